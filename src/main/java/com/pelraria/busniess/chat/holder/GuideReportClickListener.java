/*
 * On a tap on a guide message image, sends app event 163 through EventDispatcher with no data. It
 * then reports the click under the holder's stat code, and reads nothing else from the holder.
 */
package com.pelraria.busniess.chat.holder;

import android.view.View;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.image.span.ClickableImageSpan;
import com.pelraria.report.sender.ViewReporter;

/**
 * 引导消息点击处理
 *
 */
class GuideReportClickListener implements ClickableImageSpan.ClickListener {

    ChatGuideMsgHolder holder;

    GuideReportClickListener(ChatGuideMsgHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        EventDispatcher.getInstance().sendEvent(163);
        ViewReporter.reportDetailed(holder.getStatCode(), 1, "", "", null);
    }
}
