/*
 * Handles a tap on a guide message's follow image. In type three or five live rooms it toggles the
 * family live follow through LiveRoomApi and gets the answer in GuideFollowCallback. In other
 * rooms it sends a FriendsApi follow request built from the holder's fields and gets the answer in
 * GuideStateCallback. Both paths end in holder.onFollowResult.
 */
package com.pelraria.busniess.chat.holder;

import android.view.View;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.image.span.ClickableImageSpan;
import com.pelraria.report.sender.ViewReporter;

/**
 * 引导关注点击处理
 *
 */
class GuideFollowClickListener implements ClickableImageSpan.ClickListener {

    ChatGuideMsgHolder holder;

    GuideFollowClickListener(ChatGuideMsgHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFiveLive()) {
            // Inverts the current state, so a tap while the family is already followed requests
            // unfollowing.
            boolean follow = !ChatRoomState.getInstance().isFollowFamily();
            LiveRoomApi.switchFamilyLive(follow, holder.myLevel, new GuideFollowCallback(this));
        } else {
            ReqParamsFollowBean reqParamsFollowBean = new ReqParamsFollowBean();
            reqParamsFollowBean.setAnchorAccid(holder.myAccId);
            reqParamsFollowBean.setRoomBatch(holder.myNickName);
            reqParamsFollowBean.setRoomId(holder.myHeadImg);
            // Type six rooms send a different source code from all other rooms on this branch.
            reqParamsFollowBean.setSource(ChatRoomState.getInstance().isTypeSixLive() ? FriendsCodes.codeTwo : FriendsCodes.altDefaultCode);
            reqParamsFollowBean.setUserId(holder.myAccId);
            FriendsApi.follow(reqParamsFollowBean, new GuideStateCallback(this));
        }
        // Runs once the request is issued, whichever branch was taken, so every tap is reported
        // under the holder's stat code.
        ViewReporter.reportDetailed(holder.getStatCode(), 1, "", "", null);
    }
}
