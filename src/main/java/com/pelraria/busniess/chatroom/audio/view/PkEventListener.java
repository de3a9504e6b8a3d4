/*
 * Reacts to PK events for an audio view container. It reads state through ChatRoomState and
 * PkManager, and writes results into the container's dialogs, seat layout and message list.
 * Incoming invites are answered through a PkInvitingDialog backed by a PkInviteListener. An error
 * closes the open PK dialogs, and a reset hides the PK view. The main path is a rank update with
 * exactly two entries while the PK state is 1, 2 or 3. It splits the entries into this room's and
 * the opponent's, starts media relay, fills the room's PK info and posts a start notice. Then it
 * switches to the PK seat layout and starts its countdown and animation.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.bean.AudioPkChannelToken;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.PkMatchInfo;
import com.pelraria.busniess.live.bean.PkRoomState;
import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.live.pk.dialog.PkInvitingDialog;

import java.util.List;

import org.json.JSONObject;

class PkEventListener implements PkManager.PkListener {
    final AudioViewContainer container;

    PkEventListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onPkReset() {
        // Only a PK seat layout has a PK view to hide; with any other layout the reset does
        // nothing.
        if (container.seatLayout instanceof AudioSeatsLayoutPK)
            ((AudioSeatsLayoutPK) container.seatLayout).hidePkView();
    }

    @Override
    public void onInviteRejected(String fromUniqueId) {
    }

    @Override
    public void onInviteReceived(PkTeamInfo inviteInfo) {
        // Only in PK state 3 does this act: it shows the refusal toast, cancels the invite by the
        // team's name, refreshes room state and closes a showing match dialog.
        if (PkManager.getInstance().getState() == 3) {
            UserErrorToaster.showErrorMessage("对方拒绝了PK邀请");
            PkManager.getInstance().cancelPkInvite(inviteInfo.getName());
            container.refreshRoomState();
            if (container.pkMatchDialog != null && container.pkMatchDialog.isShowing())
                container.pkMatchDialog.dismiss();
        }
    }

    @Override
    public void onInviteAccepted(PkTeamInfo inviteInfo) {
        // States 4, 5 and 6 drop the event without sending any reply.
        if (PkManager.getInstance().getState() == 4 ||
                PkManager.getInstance().getState() == 5 ||
                PkManager.getInstance().getState() == 6) {
            return;
        }
        //已经收到一个邀请
        if (container.pkInvitingDialog != null && container.pkInvitingDialog.isShowing()) {
            PkManager.getInstance().rejectPk(inviteInfo.getName());
            return;
        }

        // isTypeThreeLive rooms pass "1" to the dialog and isTypeFourLive rooms pass "2". Each
        // accepted event replaces the container's dialog object.
        if (ChatRoomState.getInstance().isTypeThreeLive()) {
            container.pkInvitingDialog = new PkInvitingDialog(container.activity, "1");
        } else if (ChatRoomState.getInstance().isTypeFourLive()) {
            container.pkInvitingDialog = new PkInvitingDialog(container.activity, "2");
        }
        container.pkInvitingDialog.showInvite(inviteInfo, new PkInviteListener(this, inviteInfo));
    }

    @Override
    public void onRankUpdated(List<PkMatchInfo> ranks) {
        if (PkManager.getInstance().getState() == 2 ||
                PkManager.getInstance().getState() == 3 ||
                PkManager.getInstance().getState() == 1) {
            // Only a list of exactly two entries starts the PK. Any other size just falls through
            // to closing the match dialog.
            if (ranks.size() == 2) {
                PkManager.getInstance().setStateRejected();
                PkMatchInfo localRank = null;
                PkMatchInfo remoteRank = null;
                for (int i = 0; i < ranks.size(); i++) {
                    // The entry whose title equals this room's live id is the local one, and every
                    // other entry counts as remote. If neither title matches, localRank stays null
                    // and the method returns before the match dialog is closed.
                    if (TextUtils.equals(ranks.get(i).getTitle(), ChatRoomState.getInstance().getLiveId())) {
                        localRank = ranks.get(i);
                    } else {
                        remoteRank = ranks.get(i);
                    }
                }
                if (localRank == null || remoteRank == null)
                    return;
                // Relay starts from the local entry's icon, avatar URL, remark and badge. The same
                // four values form the channel token below: icon and avatar URL are the source
                // channel name and token, and remark and badge are the destination ones.
                RtcEngineManager.getInstance().startMediaRelay(localRank.getIcon(),
                        localRank.getAvatarUrl(),
                        localRank.getRemark(),
                        localRank.getBadge());
                PkRoomState pkRoomState = ChatRoomState.getInstance().getOrCreatePkInfo();
                pkRoomState.setType(String.valueOf(1));
                pkRoomState.setDescription(PkManager.getInstance().getRequestId());
                pkRoomState.setNotice(localRank.getMatchId());
                // The remote entry's title lands in the opponent's avatar URL slot, and the start
                // notice below reads it back into its text.
                pkRoomState.getOpponent().setAvatarUrl(remoteRank.getTitle());
                pkRoomState.getOpponent().setCoverUrl(remoteRank.getSubtitle());
                pkRoomState.getOpponent().setContent(remoteRank.getEndTime());
                pkRoomState.getOpponent().setFrameUrl(remoteRank.getStartTime());
                pkRoomState.getOpponent().setName(remoteRank.getPkId());
                pkRoomState.getOpponent().setStatusText(remoteRank.getStatusText());
                pkRoomState.getOpponent().setTitle(remoteRank.getNickname());
                container.updateBackground();
                PkManager.getInstance().setStateEnded();
                AudioPkChannelToken origin = new AudioPkChannelToken();
                origin.setSrcToken(localRank.getAvatarUrl());
                origin.setSrcChannelName(localRank.getIcon());
                origin.setDestToken(localRank.getBadge());
                origin.setDestChannelName(localRank.getRemark());
                pkRoomState.setHost(origin);

                LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
                // The notice reads "our voice room is about to PK with <opponent> voice room,
                // let's fight", and it goes into the container's message list.
                String beginText = "我方语音房即将与" + ChatRoomState.getInstance().getOrCreatePkInfo().getOpponent().getAvatarUrl()
                        + "语音房进行PK，战斗起来吧";
                MessageInfo infoMsg = LiveMessageHelper.buildLiveNoticeNoSelfData(info, beginText);
                container.addMessage(infoMsg);

                // The cast below relies on switchSeatLayout(1) having put a PK layout into
                // seatLayout.
                container.switchSeatLayout(1);
                AudioSeatsLayoutPK layout = (AudioSeatsLayoutPK) container.seatLayout;
                layout.restoreCountDown();
                layout.playStartAnimation();
                container.inputLayout.updatePkView();
                container.pkTipsView.setVisibility(View.VISIBLE);
                layout.setDesPkInfo(remoteRank);

                JSONObject extra = localRank.getExtra();
                layout.sendPkExtraMessage(new ImMessageSendCallback(this, extra, info));
                container.tipsSent = false; // the next PK end posts its notice again
            }
            // The match dialog closes for every rank update in states 1 to 3 that gets this far,
            // whether or not a PK started.
            if (container.pkMatchDialog != null && container.pkMatchDialog.isShowing())
                container.pkMatchDialog.dismiss();
        }
    }

    @Override
    public void onPkError(String error) {
        // An open inviting dialog is told the invite was cancelled with the error text, and an
        // open member picker is dismissed.
        if (container.pkInvitingDialog != null && container.pkInvitingDialog.isShowing()) {
            container.pkInvitingDialog.onInviteCancelled(error);
        }
        if (container.pkMemberDialog != null && container.pkMemberDialog.isShowing()) {
            container.pkMemberDialog.dismiss();
        }
    }
}
