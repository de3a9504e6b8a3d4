/*
 * Opens the sender's profile when a received self-introduction message is tapped. It reads
 * fromAccid from the message's custom JSON and starts UserDetailActivity with that id in a Bundle.
 */
package com.pelraria.busniess.im.layout.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

import org.json.JSONObject;

class SelfIntroClickListener implements View.OnClickListener {
    final CustomMessageSelfIntroductionHolder holder;
    final MessageInfo message;

    SelfIntroClickListener(CustomMessageSelfIntroductionHolder h, MessageInfo msg) {
        holder = h;
        message = msg;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Taps on one's own introduction do nothing.
        if (!message.isSelf()) {
            JSONObject jsonObject = message.getCustomJson();
            if (jsonObject != null) {
                String fromAccid = jsonObject.optString("fromAccid");
                // A missing fromAccid becomes "" through optString, so no screen opens.
                if (!TextUtils.isEmpty(fromAccid)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(UserDetailActivity.tagAccidKey, fromAccid);
                    // The item view's context is used to start the activity.
                    ActivityNavigator.startActivity(holder.itemView.getContext(), UserDetailActivity.class, bundle);
                }

            }
        }
    }
}
