/*
 * Applies a successful like to the video view: it sets praised to true, swaps the icon and raises
 * the count. It then copies both values into dynamicInfo before dispatching event 88 with it.
 */
package com.pelraria.busniess.community.video.view;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.community.api.DynamicActionApi;
import com.xyz.qingtian.R;

class VideoPraiseCallback implements DynamicActionApi.ActionListener {
    final VideoDscView view;

    VideoPraiseCallback(VideoDscView view) { this.view = view; }

    @Override public void onFail() { }

    @Override
    public void onSuccess() {
        // The guard stops a second success on an already liked video from counting twice; failures
        // change nothing.
        if (!view.praised) {
            view.praised = !view.praised;
            view.likeIcon.setImageResource(R.drawable.video_zan_iconed);
            view.likeNum++;
            view.likeCountText.setText(String.valueOf(view.likeNum));
            view.dynamicInfo.setPraise(view.praised);
            view.dynamicInfo.setLikeNum(view.likeNum);
            EventDispatcher.getInstance().sendEventWithData(88, view.dynamicInfo);
        }
    }
}
