/*
 * Handles the outcome of the praise request for the holder, which it reaches through its
 * PraiseClickListener. Success updates the story locally, redraws the blessing views, broadcasts
 * event 209 with the story and re-enables praising. Failure only re-enables praising and leaves
 * the data unchanged.
 */
package com.pelraria.busniess.lovestory.holder;

import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.community.api.DynamicActionApi;

import java.util.ArrayList;

class PraiseCallback implements DynamicActionApi.ActionListener {
    final PraiseClickListener listener;

    PraiseCallback(PraiseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFail() {
        listener.holder.canPraise = true;
    }

    @Override
    public void onSuccess() {
        // A story with no avatar list gets an empty one, so the current user's head image can be
        // put first.
        if (listener.holder.loveStoryInfo.getLsPraiseHeadImageList() == null) {
            listener.holder.loveStoryInfo.setLsPraiseHeadImageList(new ArrayList<>());
        }
        listener.holder.loveStoryInfo.getLsPraiseHeadImageList().add(0, AccountManager.getInstance(listener.holder.context).getHeadImg());
        listener.holder.loveStoryInfo.setPraise(true);
        // The count goes up by one locally, for example from 25 to 26. bindPraise must run after
        // this to show the new number.
        listener.holder.loveStoryInfo.setLikeNum(listener.holder.loveStoryInfo.getLikeNum() + 1);
        listener.holder.bindPraise();
        EventDispatcher.getInstance().sendEventWithData(209, listener.holder.loveStoryInfo);
        listener.holder.canPraise = true;
    }
}
