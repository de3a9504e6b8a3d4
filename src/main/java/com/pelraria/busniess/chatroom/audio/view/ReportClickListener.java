/*
 * Dispatches a tagged event carrying url through the shared EventDispatcher when the bound view is
 * clicked.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.StringUtils;

/**
 * ReportClickListener —— AudioSeatsLayoutRelationAuction 的点击回调。
 * <p>
 * url 不为空时，分发一个 code 为 45、tag 为 url 的事件。url 通过构造注入。
 */
class ReportClickListener implements View.OnClickListener {

    final AudioSeatsLayoutRelationAuction relationAuction;
    final String url;

    ReportClickListener(AudioSeatsLayoutRelationAuction relationAuction, String url) {
        this.relationAuction = relationAuction;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The click is tracked even when url is blank and nothing gets dispatched.
        TrackMethodHook.onClick(v);
        if (StringUtils.isBlank(url)) return;
        // A fresh TaggedValue is built for each click, and the code and the url tag travel
        // together in it.
        TaggedValue event = new TaggedValue();
        event.setCode(45);
        event.setTag(url);
        EventDispatcher.getInstance().dispatchEvent(event);
    }
}
