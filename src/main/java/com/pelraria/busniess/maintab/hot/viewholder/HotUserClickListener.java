/*
 * Click handler for a user row. It records the click and sends two reports. It then asks the
 * live-status manager to join the user's live invite, and opens the user's detail page only when
 * that call returns false.
 */
package com.pelraria.busniess.maintab.hot.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.b.m.callbacks.LiveStatusManager;
import com.pelraria.common.drawable.ActivityNavigator;

class HotUserClickListener implements View.OnClickListener {
    final HotDefaultHolder holder;
    final UserInfoEntity entity;
    /**
     * Zero-based adapter position, reported one-based, so position 3 is sent as "4".
     */
    final int position;
    final Context context;

    HotUserClickListener(HotDefaultHolder hotDefaultHolder, UserInfoEntity userInfoEntity, int position, Context context) {
        this.holder = hotDefaultHolder;
        this.entity = userInfoEntity;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.holder.reportClick(this.entity, "1");
        ViewReporter.reportDetailed("1", 1, String.valueOf(this.position + 1), this.entity.getAccId(), this.holder.itemView);
        // A true result ends the click here. It is called with the holder's context, the user's
        // status, invite code, live type, live id and account id, and the source tag "5".
        if (!LiveStatusManager.getInstance().joinLiveInvite(this.holder.context, this.entity.getUstatus(), this.entity.getInvitecode(), this.entity.getLiveType(), this.entity.getLiveId(), this.entity.getAccId(), "5")) {
            Bundle bundle = new Bundle();
            // The detail page receives tag type 0 and the account id under the keys that
            // UserDetailActivity defines.
            bundle.putInt(UserDetailActivity.tagTypeKey, 0);
            bundle.putString(UserDetailActivity.tagAccidKey, this.entity.getAccId());
            ActivityNavigator.open(this.context, UserDetailActivity.class, bundle);
        }
    }
}
