/*
 * Handles a tap on a group invite message by sending a welcome message built from the inviter
 * fields in the custom JSON, then reporting the click.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.busniess.im.modules.message.MessageInfo;

import org.json.JSONObject;

class GroupInviteClickListener implements View.OnClickListener {
    final MessageInfo message;
    final CustomMessageSelfIntroductionHolder holder;

    GroupInviteClickListener(final CustomMessageSelfIntroductionHolder holder, final MessageInfo message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        JSONObject jo = message.getCustomJson();
        // A null JSON sends nothing and reports nothing. Missing keys are passed on as empty
        // strings by optString.
        if (jo != null) {
            MessageSender.sendWelcomeMessage(jo.optString("groupId"), jo.optString("fromAccid"), jo.optString("fromInviteCode"), jo.optString("fromNickName"), jo.optString("fromHeadImg"));
            // Reported as event "197" only after the welcome send call has been made.
            ViewReporter.reportSimple("197", 1);
        }
    }
}
