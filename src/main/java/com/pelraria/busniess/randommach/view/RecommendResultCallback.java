/*
 * Handles a blind date recommendation result. It clears the entrance view's chatRequesting flag,
 * then routes on the recommendation type. Type "1" enters an open live room or an audio chat room,
 * depending on the live type. Type "2" opens the recommended family group chat. A null result, a
 * missing live bean, an unmatched type or live type, or a missing chat bean shows an error toast
 * instead.
 */
package com.pelraria.busniess.randommach.view;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.main.bean.BlindDateBean;
import com.pelraria.busniess.main.bean.BlindDateRecommendBean;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.live.type.LiveTypeUtils;

class RecommendResultCallback implements CompleteCallback<BlindDateRecommendBean> {

    final RandomChatEntranceView entranceView;

    RecommendResultCallback(RandomChatEntranceView entranceView) {
        this.entranceView = entranceView;
    }

    @Override
    public void onComplete(BlindDateRecommendBean chatRecommendBean) {
        // Cleared before anything else, so a new request can be made whatever the outcome.
        entranceView.chatRequesting = false;
        // Set only when a room or chat is actually opened; if it is still false at the end, the
        // toast is shown.
        boolean isGroupChat = false;
        if (chatRecommendBean != null) {
            BlindDateBean recommendLiveBean = chatRecommendBean.getRecomandLive();
            if (recommendLiveBean != null) {
                if (TextUtils.equals("1", recommendLiveBean.getType())) {
                    // The open type is checked before the audio type, so a live type that matches
                    // both enters the live room.
                    if (LiveTypeUtils.isOpenType(recommendLiveBean.getLiveType())) {
                        LiveRoomLauncher.enterLiveRoom(entranceView.context, recommendLiveBean.getLiveId(),
                                recommendLiveBean.getCover(), -1, "1");
                        isGroupChat = true;
                    } else if (LiveTypeUtils.isAudioType(recommendLiveBean.getLiveType())) {
                        ChatRoomAudioActivity.start(entranceView.context, recommendLiveBean.getLiveId(),
                                -1, "1");
                        isGroupChat = true;
                    }
                } else if (TextUtils.equals("2", recommendLiveBean.getType())) {
                    // The chat bean is read from the outer result rather than from
                    // recommendLiveBean, yet this branch is still reached only when
                    // recommendLiveBean is non-null.
                    BlindDateRecommendBean.RecommendChatBean chatBean = chatRecommendBean.getRecomandChat();
                    if (chatBean != null) {
                        ChatLauncher.openFamilyGroupChat(entranceView.context, chatBean.getGroupId(),
                                chatBean.getGroupName());
                        isGroupChat = true;
                    }
                }
            }
        }
        if (!isGroupChat) {
            UserErrorToaster.showErrorMessage("当前没有公开的家族群聊");
        }
    }
}
