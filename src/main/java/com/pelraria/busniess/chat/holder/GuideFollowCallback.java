/*
 * Passes the Boolean result of the family live follow switch, started by GuideFollowClickListener,
 * to the guide holder's onFollowResult.
 */
package com.pelraria.busniess.chat.holder;

import com.pelraria.callback.CompleteCallback;

/**
 * 引导关注回调
 *
 */
class GuideFollowCallback implements CompleteCallback<Boolean> {
    GuideFollowClickListener owner;

    GuideFollowCallback(GuideFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Boolean aBoolean) {
        owner.holder.onFollowResult(aBoolean);
    }
}
