/*
 * Carries out the actions of the anchor's manager menu in LiveAnchorMoreDialog. Most methods
 * forward to the dialog's listener and dismiss the menu, and do nothing when no listener is set.
 * Some act directly and read room data from the ChatRoomState singleton: the live manage dialog,
 * the seat-mode picker, room settings, the notice editor and the team web page. switchToMode1, 2,
 * 3, 5, 6 and 7 first refuse with an error toast while a PK is running or while the dialog's
 * showing flag is set.
 */
package com.pelraria.busniess.live.dialog;

import android.os.Bundle;

import com.pelraria.app.UrlConfig;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;
import com.pelraria.busniess.family.activity.FamilyChatEditNoticeActivity;
import com.pelraria.busniess.family.activity.FamilyChatRoomSettingActivity;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.domain.ActivityStack;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.util.share.AppNavigator;

class ManagerActionListener implements LiveAnchorMoreDialog.LiveAnchorManagerAdapter.MenuEventListener {

    final LiveAnchorMoreDialog dialog;

    ManagerActionListener(LiveAnchorMoreDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The listener is only checked here, never called. LiveManageDialog is built from the current
     * LiveInfo, and the menu is dismissed even when there is no LiveInfo.
     */
    @Override
    public void showLiveManage() {
        if (dialog.listener != null) {
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            if (liveInfo != null) {
                LiveManageDialog liveManageDialog = new LiveManageDialog(dialog.getContext());
                liveManageDialog.updateInfo(liveInfo);
                liveManageDialog.show();
            }
            dialog.dismiss();
        }
    }

    @Override
    public void openLiveSettings() {
        if (dialog.listener != null) {
            dialog.listener.openLiveSettings();
            dialog.dismiss();
        }
    }

    /**
     * Opens a bottom menu of seat modes and passes the choice to UpMikeTypeListener, which sends
     * it to the server. This menu stays open, and the result callbacks update its seat-mode entry
     * in place.
     */
    @Override
    public void showSeatModeDialog() {
        // The local named dialog hides the field, so the context is read through this.dialog.
        SimpleBottomDialog dialog = new SimpleBottomDialog(this.dialog.getContext());
        dialog.addItems(dialog.buildSeatModeOptions());
        dialog.setOnMenuItemSelectedListener(new UpMikeTypeListener(this));
        dialog.show();
    }

    /**
     * Forwards to onRedPacket and leaves the menu open. openFansList and refreshList also leave
     * the menu open.
     */
    @Override
    public void openSeatSetting() {
        if (dialog.listener != null) {
            dialog.listener.onRedPacket();
        }
    }

    @Override
    public void openFansList() {
        if (dialog.listener != null) {
            dialog.listener.openFansList();
        }
    }

    @Override
    public void openRankList() {
        if (dialog.listener != null) {
            dialog.listener.openRankList();
            dialog.dismiss();
        }
    }

    @Override
    public void refreshList() {
        if (dialog.listener != null) {
            dialog.listener.onCountdown();
        }
    }

    /**
     * Dismisses first, then opens FamilyChatRoomSettingActivity with the live id. Only one of the
     * two boolean keys is ever set: a type-seven-or-eight room gets key_is_video_room=true, and
     * every other room gets key_is_audio_chat_room=true. The live type is added only when a
     * LiveInfo exists.
     */
    @Override
    public void openRoomSetting() {
        if (dialog.listener != null) {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("key_chat_room_info", ChatRoomState.getInstance().getLiveId());
            boolean isVideoRoom = ChatRoomState.getInstance().isTypeSevenOrEight();
            bundle.putBoolean(isVideoRoom ? "key_is_video_room" : "key_is_audio_chat_room", true);
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            if (liveInfo != null) {
                bundle.putString("key_room_live_type", liveInfo.getLiveType());
            }
            ActivityNavigator.open(dialog.getContext(), FamilyChatRoomSettingActivity.class, bundle);
        }
    }

    @Override
    public void openKickList() {
        if (dialog.listener != null) {
            dialog.listener.onBeauty();
            dialog.dismiss();
        }
    }

    @Override
    public void openBanList() {
        if (dialog.listener != null) {
            dialog.listener.onSwitch();
            dialog.dismiss();
        }
    }

    @Override
    public void openAdminList() {
        if (dialog.listener != null) {
            dialog.listener.openAdminList();
            dialog.dismiss();
        }
    }

    /**
     * The PK check comes first, so when both conditions hold only the PK message appears. When
     * neither holds but no listener is set, nothing happens and the menu stays open.
     */
    @Override
    public void switchToMode1(String mode) {
        if (ChatRoomState.getInstance().getOrCreatePkInfo().isInPk()) {
            UserErrorToaster.showErrorMessage("语音房正在团战PK中，无法切换其他模式");
        } else if (dialog.showing) {
            UserErrorToaster.showErrorMessage("当前心动游戏未结束，请先结束");
        } else {
            if (dialog.listener != null) {
                dialog.listener.onSetting(mode);
                dialog.dismiss();
            }
        }
    }

    /**
     * Same guards and order as switchToMode1; only the listener method differs. The same is true
     * of modes 3, 5, 6 and 7 below.
     */
    @Override
    public void switchToMode2(String mode) {
        if (ChatRoomState.getInstance().getOrCreatePkInfo().isInPk()) {
            UserErrorToaster.showErrorMessage("语音房正在团战PK中，无法切换其他模式");
        } else if (dialog.showing) {
            UserErrorToaster.showErrorMessage("当前心动游戏未结束，请先结束");
        } else {
            if (dialog.listener != null) {
                dialog.listener.onShareAction(mode);
                dialog.dismiss();
            }
        }
    }

    @Override
    public void switchToMode3(String mode) {

        if (ChatRoomState.getInstance().getOrCreatePkInfo().isInPk()) {
            UserErrorToaster.showErrorMessage("语音房正在团战PK中，无法切换其他模式");
        } else if (dialog.showing) {
            UserErrorToaster.showErrorMessage("当前心动游戏未结束，请先结束");
        } else {
            if (dialog.listener != null) {
                dialog.listener.onFreeModeAction(mode);
                dialog.dismiss();
            }
        }
    }

    @Override
    public void switchToMode5(String mode) {

        if (ChatRoomState.getInstance().getOrCreatePkInfo().isInPk()) {
            UserErrorToaster.showErrorMessage("语音房正在团战PK中，无法切换其他模式");
        } else if (dialog.showing) {
            UserErrorToaster.showErrorMessage("当前心动游戏未结束，请先结束");
        } else {
            if (dialog.listener != null) {
                dialog.listener.onCountdownAction(mode);
                dialog.dismiss();
            }
        }
    }

    @Override
    public void switchToMode6(String mode) {

        if (ChatRoomState.getInstance().getOrCreatePkInfo().isInPk()) {
            UserErrorToaster.showErrorMessage("语音房正在团战PK中，无法切换其他模式");
        } else if (dialog.showing) {
            UserErrorToaster.showErrorMessage("当前心动游戏未结束，请先结束");
        } else {
            if (dialog.listener != null) {
                dialog.listener.onAction(mode);
                dialog.dismiss();
            }
        }
    }

    @Override
    public void switchToMode7(String mode) {

        if (ChatRoomState.getInstance().getOrCreatePkInfo().isInPk()) {
            UserErrorToaster.showErrorMessage("语音房正在团战PK中，无法切换其他模式");
        } else if (dialog.showing) {
            UserErrorToaster.showErrorMessage("当前心动游戏未结束，请先结束");
        } else {
            if (dialog.listener != null) {
                dialog.listener.onBeautyAction(mode);
                dialog.dismiss();
            }
        }
    }

    /**
     * Unlike the mode switches above, this method and switchToMode9 make no PK or showing check.
     */
    @Override
    public void handleOption8(String mode) {
        if (dialog.listener != null) {
            dialog.listener.onSwitchAction(mode);
            dialog.dismiss();
        }
    }

    @Override
    public void switchToMode9(String mode) {
        if (dialog.listener != null) {
            dialog.listener.onRedPacketAction(mode);
            dialog.dismiss();
        }
    }

    @Override
    public void openStickerDialog() {
        if (dialog.listener != null) {
            dialog.listener.openStickerDialog();
            dialog.dismiss();
        }
    }

    /**
     * The menu is dismissed before LiveInfo is checked, so it closes even when there is no notice
     * to edit. The editor is started from ActivityStack's top activity, not from the dialog's
     * context.
     */
    @Override
    public void openEditNotice() {
        dialog.dismiss();
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo == null) {
            return;
        }
        FamilyChatEditNoticeActivity.start(liveInfo.getId(), liveInfo.getNotice(), ActivityStack.top());
    }

    /**
     * Needs no listener and leaves the menu open. The entrance id depends on room type: type three
     * keeps 10901; otherwise type four gives 10903, type five gives 10902, and any other type
     * stays at 10901. For example, a type-four room yields teamUrl + "&liveid=" + id +
     * "&entranceId=10903".
     */
    @Override
    public void openTeamPage() {

        boolean isVideo = ChatRoomState.getInstance().isTypeThreeLive();
        String entranceId = "10901";
        if (!isVideo) {
            if (ChatRoomState.getInstance().isTypeFourLive()) {
                entranceId = "10903";
            } else if (ChatRoomState.getInstance().isTypeFiveLive()) {
                entranceId = "10902";
            }
        }
        String url = UrlConfig.teamUrl + "&liveid=" + ChatRoomState.getInstance().getLiveId() + "&entranceId=" + entranceId;
        AppNavigator.openH5Url(dialog.getContext(), url);
    }

    @Override
    public void openRoomSwitch() {
        if (dialog.listener != null) {
            dialog.listener.openRoomSwitch();
            dialog.dismiss();
        }
    }
}
