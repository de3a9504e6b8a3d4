/*
 * Toggles following for one recommended user when tapped. It builds a request holding the item's
 * accid and sends either an unfollow or a follow call, based on the item's current flag. It passes
 * itself to the callback so the callback can update this same item and holder.
 */
package com.pelraria.busniess.community.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.DynamicRecommendInfo;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;

class FollowToggleClickListener implements View.OnClickListener {
    final DynamicRecommendAdapter adapter;
    final DynamicRecommendInfo info;
    final DynamicRecommendAdapter.RecommendHolder holder;

    FollowToggleClickListener(DynamicRecommendAdapter adapter, DynamicRecommendInfo info, DynamicRecommendAdapter.RecommendHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        ReqParamsFollowBean bean = new ReqParamsFollowBean();
        bean.setUserId(this.info.getAccid());
        // The flag is changed only by the callbacks after a successful reply, so this branch
        // follows the last confirmed state.
        if (this.info.isFollowed()) {
            FriendsApi.unfollow(bean, new UnfollowCallback(this));
        } else {
            FriendsApi.follow(bean, new FollowCallback(this));
        }

    }
}
