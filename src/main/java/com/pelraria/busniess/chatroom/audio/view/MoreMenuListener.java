/*
 * Handles the room's more-menu actions for an audio view container, mostly by asking the container
 * to open a confirmation dialog. Most mode-switch handlers refuse while the PK manager's state is
 * 2 or 3. Several also refuse while an auction layout reports a running auction. Each one then
 * picks the prompt text, and that text adds a warning when the KTV player has a singing user. The
 * other actions open the red-packet, clear-coin, message list, share, management and speaking-mode
 * sheets, or reload the room.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.bean.KtvUserPlayer;
import com.pelraria.busniess.chatroom.dialog.MessageListDialog;
import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.live.dialog.LiveAnchorMoreDialog;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.b.m.i.sharedialog.ShareAppDialog;

class MoreMenuListener extends LiveAnchorMoreDialog.MenuActionListener {
    final AudioViewContainer container;

    MoreMenuListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onAction(String modeType) {
        // PK states 2 and 3 stop the switch with a toast asking to cancel PK matching first.
        int rtcMode = PkManager.getInstance().getState();
        if (rtcMode == 2 || rtcMode == 3) {
            UserErrorToaster.showErrorMessage("请先取消PK匹配");
            return;
        } else if (container.seatLayout instanceof AudioSeatsLayoutRelationAuction) {
            if (((AudioSeatsLayoutRelationAuction) container.seatLayout).isAuctionRunning()) {
                UserErrorToaster.showErrorMessage("当前拍卖未结束，请先结束");
                return;
            }
        }
        // Mode "0" switches back to normal mode, and any other value gets the auction-mode prompt.
        // The mode string goes on to the dialog unchanged.
        if (TextUtils.equals("0", modeType)) {
            KtvUserPlayer player = KtvMusicPlayer.getInstance().getSingingUser();
            // A non-null singing user turns the prompt into a warning that someone is still
            // singing.
            container.showRemoveSeatDialog(player != null ? "当前有用户用户在演唱中，是否切换普通模式？" : "是否切换到普通模式？", modeType);
        } else {
            container.showRemoveSeatDialog("是否切换到拍卖模式？", modeType);
        }
    }

    @Override
    public void onCountdown() {
        // In the love layout, a started game blocks clearing the seats' gold counts with a toast.
        // Every other layout goes straight to the confirmation dialog.
        if (container.seatLayout instanceof AudioSeatsLayoutLove) {
            if (((AudioSeatsLayoutLove) container.seatLayout).isGameStarted())
                UserErrorToaster.showErrorMessage("心动游戏期间不支持清除麦位金币");
            else {
                container.showCancelDialog("是否清空房间内麦位上的金币数展示", null);
            }
        } else {
            container.showCancelDialog("是否清空房间内麦位上的金币数展示", null);
        }
    }

    @Override
    public void onCountdownAction(String typeMode) {
        int rtcMode = PkManager.getInstance().getState();
        if (rtcMode == 2 || rtcMode == 3) {
            UserErrorToaster.showErrorMessage("请先取消PK匹配");
            return;
        } else if (container.seatLayout instanceof AudioSeatsLayoutMasterAuction) {
            if (((AudioSeatsLayoutMasterAuction) container.seatLayout).isAuctionRunning()) {
                UserErrorToaster.showErrorMessage("当前拍卖未结束，请先结束");
                return;
            }
        }
        if (TextUtils.equals("0", typeMode)) {
            KtvUserPlayer player = KtvMusicPlayer.getInstance().getSingingUser();
            container.showRemoveSeatDialog(player != null ? "当前有用户用户在演唱中，是否切换普通模式？" : "是否切换到普通模式？", typeMode);
        } else {
            container.showRemoveSeatDialog("是否切换到拍卖模式？", typeMode);
        }
    }

    /**
     * The red-packet row (ManagerActionListener hands it on as openAdminList): the room's red
     * packet sheet.
     */
    @Override
    public void openAdminList() {
        container.showRedPacketDialog();
    }

    /**
     * The radio room's row that clears this session's gold (handed on as openFansList).
     */
    @Override
    public void openFansList() {
        container.showClearCoinDialog();
    }

    @Override
    public void onAbstractClick() {
        container.reloadRoom();
    }

    @Override
    public void onSetting(String modeType) {
        // No PK or auction check runs here. The singing warning goes on the birthday-mode prompt,
        // not the normal-mode one.
        if (TextUtils.equals("0", modeType)) {
            container.showRemoveSeatDialog("是否切换到普通模式？", modeType);
        } else {
            KtvUserPlayer player = KtvMusicPlayer.getInstance().getSingingUser();
            container.showRemoveSeatDialog(player != null ?
                    "当前有用户用户在演唱中，是否切换生日模式？" : "是否切换到生日模式？", modeType);
        }
    }

    @Override
    public void onSwitch() {
        new MessageListDialog(container.getContext()).show();
    }

    @Override
    public void onRedPacket() {
        // Selecting an item in this sheet hands the row position to SpeakTypeSelectListener, which
        // holds this listener as its owner to reach the container later.
        SimpleBottomDialog guessDialog = new SimpleBottomDialog(container.getContext());
        guessDialog.addItems(guessDialog.buildSpeakOptions());
        guessDialog.setOnMenuItemSelectedListener(new SpeakTypeSelectListener(this));
        guessDialog.show();
    }

    @Override
    public void onRedPacketAction(String typeMode) {
        int rtcMode = PkManager.getInstance().getState();
        if (rtcMode == 2 || rtcMode == 3) {
            UserErrorToaster.showErrorMessage("请先取消PK匹配");
            return;
        } else if (container.seatLayout instanceof AudioSeatsLayoutMasterAuction) {
            if (((AudioSeatsLayoutMasterAuction) container.seatLayout).isAuctionRunning()) {
                UserErrorToaster.showErrorMessage("当前拍卖未结束，请先结束");
                return;
            }
        }
        if (TextUtils.equals("0", typeMode)) {
            KtvUserPlayer player = KtvMusicPlayer.getInstance().getSingingUser();
            container.showRemoveSeatDialog(player != null ?
                    "当前有用户用户在演唱中，是否切换普通模式？" : "是否切换到普通模式？", typeMode);
        } else {
            // Any mode other than "0" gets the burst-lamp mode prompt.
            container.showRemoveSeatDialog("是否切换到爆灯模式？", typeMode);
        }
    }

    @Override
    public void onFreeMode() {
        container.showManageDialog();
    }

    @Override
    public void onFreeModeAction(String modeType) {
        // A KTV switch checks only the PK state; no auction layout can block it.
        int rtcMode = PkManager.getInstance().getState();
        if (rtcMode == 2 || rtcMode == 3) {
            UserErrorToaster.showErrorMessage("请先取消PK匹配");
            return;
        }
        if (TextUtils.equals("0", modeType)) {
            KtvUserPlayer player = KtvMusicPlayer.getInstance().getSingingUser();
            container.showRemoveSeatDialog(player != null ? "当前有用户用户在演唱中，是否切换普通模式？" : "是否切换到普通模式？", modeType);
        } else {
            container.showRemoveSeatDialog("是否切换到KTV模式？", modeType);
        }
    }


    @Override
    public void onBeauty() {
        new ShareAppDialog(container.getContext()).open();
    }

    @Override
    public void onBeautyAction(String typeMode) {
        int rtcMode = PkManager.getInstance().getState();
        if (rtcMode == 2 || rtcMode == 3) {
            UserErrorToaster.showErrorMessage("请先取消PK匹配");
            return;
        } else if (container.seatLayout instanceof AudioSeatsLayoutMasterAuction) {
            if (((AudioSeatsLayoutMasterAuction) container.seatLayout).isAuctionRunning()) {
                UserErrorToaster.showErrorMessage("当前拍卖未结束，请先结束");
                return;
            }
        }
        if (TextUtils.equals("0", typeMode)) {
            KtvUserPlayer player = KtvMusicPlayer.getInstance().getSingingUser();
            container.showRemoveSeatDialog(player != null ?
                    "当前有用户用户在演唱中，是否切换普通模式？" : "是否切换到普通模式？", typeMode);
        } else {
            // Any mode other than "0" gets the heartbeat mode prompt.
            container.showRemoveSeatDialog("是否切换到心动模式？", typeMode);
        }
    }

    @Override
    public void onShareAction(String typeMode) {
        // As in onSetting, no PK or auction check runs, and the singing warning applies to the
        // love-mode prompt.
        if (TextUtils.equals("0", typeMode)) {
            container.showRemoveSeatDialog("是否切换到普通模式？", typeMode);
        } else {
            KtvUserPlayer player = KtvMusicPlayer.getInstance().getSingingUser();
            container.showRemoveSeatDialog(player != null ?
                    "当前有用户用户在演唱中，是否切换恋爱模式？" : "是否切换到恋爱模式？", typeMode);
        }
    }
}
