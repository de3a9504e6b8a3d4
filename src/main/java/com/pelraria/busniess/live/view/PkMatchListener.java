/*
 * Follows the link of one PK match. On accept it adds a notice to the local message list and sends
 * a separate notice to the room, both built with the PK nickname. On countdown or close it clears
 * the main handler's queue.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.pk.view.AnchorLivePkView;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.im.group.LiveMessageHelper;

// PK匹配回调
class PkMatchListener implements AnchorLivePkView.PkLinkListener {
    final PkEventListener owner;
    /**
     * Set on the first countdown so the failure message and endPk run once per listener.
     * onRankUpdated creates a new listener for each match.
     */
    boolean timedOut;

    PkMatchListener(PkEventListener listener) {
        this.owner = listener;
    }

    @Override
    public void onLinkAccepted() {
        MessageInfo info = LiveMessageHelper.buildLiveNoticeNoSelfData(owner.view.getCurrentLiveInfo(),
                "你即将与" + ChatRoomState.getInstance().getOrCreatePkInfo().getMyUserInfo().getNickName() + "进行PK，收到非幸运礼物可以获得双倍PK值哦，战斗起来吧");
        owner.view.addMessage(info);
        LiveMessageHelper.sendLiveNotice(owner.view.getCurrentLiveInfo(),
                "主播即将与" + ChatRoomState.getInstance().getOrCreatePkInfo().getMyUserInfo().getNickName() + "进行PK,收到非幸运礼物可以获得双倍PK值哦");
    }

    @Override
    public void onLinkCountdown(int seconds) {
        // Removes the message queued in onRankUpdated, along with anything else pending on that
        // handler.
        owner.view.mainHandler.removeCallbacksAndMessages(null);
        if (!timedOut) {
            timedOut = true;
            UserErrorToaster.showErrorMessage("匹配失败!请重试");
            owner.view.endPk();
        }
    }

    @Override
    public void onLinkClosed() {
        owner.view.mainHandler.removeCallbacksAndMessages(null);
    }
}
