package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.b.m.i.sharedialog.ShareAppDialog;
import com.pelraria.busniess.live.dialog.LiveAnchorMoreDialog;

/**
 * 主播更多菜单回调
 */
class AnchorMoreCallback extends LiveAnchorMoreDialog.MenuActionListener {

    /**
     * Every menu action forwards straight to the view, and no other state is kept here. Which
     * row calls which action is set by the dialog's ManagerActionListener, as for the voice room's
     * MoreMenuListener.
     */
    final BaseVideoLiveView view;

    AnchorMoreCallback(BaseVideoLiveView view) {
        this.view = view;
    }

    /**
     * The red-packet row (handed on as openAdminList): the room's red packet sheet.
     */
    @Override
    public void openAdminList() {
        view.showRedPacketDialog();
    }

    /**
     * The beauty row of a user on a seat (handed on as openLiveSettings).
     */
    @Override
    public void openLiveSettings() {
        view.showBeautyPanel();
    }

    /**
     * The camera-flip row of a user on a seat (handed on as openRankList).
     */
    @Override
    public void openRankList() {
        view.flipCamera();
    }

    /**
     * The share row: the share sheet, as in the voice room.
     */
    @Override
    public void onBeauty() {
        new ShareAppDialog(view.getContext()).open();
    }

    /**
     * The room's lists load again in the manage dialog, where it shows.
     */
    @Override
    public void onAbstractClick() {
        view.refreshManageDialog();
    }

    /**
     * The burst-light row: the room switches to that sub type ("0" back to normal).
     */
    @Override
    public void onRedPacketAction(String name) {
        view.showSwitchModeDialog(name);
    }

    @Override
    public void onCountdown() {
        view.showClearGiftDialog();
    }

    @Override
    public void onSwitchAction(String name) {
        // The name from the menu is passed on unchanged.
        view.showSwitchModeDialog(name);
    }

    public void onMusicClick() {
        view.showMusicPanel();
    }

    public void onLinkMicClick() {
        view.showLinkMicPanel();
    }

    /**
     * The seats and the mic queue (free or apply mode) in the manage dialog.
     */
    @Override
    public void onFreeMode() {
        view.showManageDialog();
    }
}
