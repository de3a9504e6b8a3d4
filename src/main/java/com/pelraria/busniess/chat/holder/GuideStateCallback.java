/*
 * Receives the result of the FriendsApi follow request made by GuideFollowClickListener. It passes
 * only the boolean to the guide holder's onFollowResult and does not use the account id.
 */
package com.pelraria.busniess.chat.holder;

import com.pelraria.friends.listener.BooleanResultListener;

/**
 * 主播关注的请求回调
 *
 */
class GuideStateCallback implements BooleanResultListener {
    GuideFollowClickListener owner;

    GuideStateCallback(GuideFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult2(String accountId, boolean result) {
        owner.holder.onFollowResult(result);
    }
}
