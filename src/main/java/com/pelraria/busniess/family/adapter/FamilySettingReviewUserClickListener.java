/*
 * Opens the user detail screen for a reviewed entry when its row is tapped. The bundle carries an
 * empty title, the entry's id as accid and a type that depends on whether that id is the logged-in
 * account. Navigation goes through ActivityNavigator with the adapter's context.
 */
package com.pelraria.busniess.family.adapter;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.bean.FamilyRoomInfo;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.ActivityNavigator;

class FamilySettingReviewUserClickListener implements View.OnClickListener {
    final FamilySettingReviewListAdapter adapter;
    final FamilyRoomInfo reviewItem;

    FamilySettingReviewUserClickListener(FamilySettingReviewListAdapter adapter, FamilyRoomInfo reviewItem) {
        this.adapter = adapter;
        this.reviewItem = reviewItem;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        Bundle bundle = new Bundle();
        // The title is always an empty string here, whichever branch runs below.
        bundle.putString(UserDetailActivity.tagTitleKey, "");

        String accid = reviewItem.getId();
        // The accid is the same in both branches. Only the type differs: 1 when the id equals the
        // account id, otherwise 0, also for a null id.
        if (XMParams.getAccountId().equals(accid)) {
            bundle.putString(UserDetailActivity.tagAccidKey, accid);
            bundle.putInt(UserDetailActivity.tagTypeKey, 1);
        } else {
            bundle.putString(UserDetailActivity.tagAccidKey, accid);
            bundle.putInt(UserDetailActivity.tagTypeKey, 0);
        }

        // The adapter's context is used rather than the tapped view's, so the screen starts from
        // whatever context the adapter was given.
        ActivityNavigator.navigate(adapter.context, UserDetailActivity.class, bundle);
    }
}
