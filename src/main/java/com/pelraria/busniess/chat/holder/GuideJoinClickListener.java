/*
 * Starts the guide join flow on a tap. It requests the target group's ban list, lets
 * GuideDialogCallback open the reason dialog when the request succeeds, and reports the tap under
 * the holder's stat code.
 */
package com.pelraria.busniess.chat.holder;

import android.view.View;

import com.pelraria.family.api.FamilyApi;
import com.pelraria.image.span.ClickableImageSpan;
import com.pelraria.report.sender.ViewReporter;

class GuideJoinClickListener implements ClickableImageSpan.ClickListener {

    ChatGuideMsgHolder holder;

    GuideJoinClickListener(ChatGuideMsgHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FamilyApi.requestGroupBanList(holder.targetGroupId, new GuideDialogCallback(this));
        ViewReporter.reportDetailed(holder.getStatCode(), 1, "", "", null);
    }
}
