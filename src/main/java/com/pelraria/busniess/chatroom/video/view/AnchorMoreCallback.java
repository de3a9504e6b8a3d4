package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.busniess.live.dialog.LiveAnchorMoreDialog;

/**
 * 主播更多菜单回调
 */
class AnchorMoreCallback extends LiveAnchorMoreDialog.MenuActionListener {

    /**
     * Every menu action forwards straight to the view, and no other state is kept here.
     */
    final BaseVideoLiveView view;

    AnchorMoreCallback(BaseVideoLiveView view) {
        this.view = view;
    }

    @Override
    public void onSettingsClick() {
        view.showSettings();
    }

    @Override
    public void onClearGiftCoinsClick() {
        view.showClearGiftCoinsDialog();
    }

    @Override
    public void onNoticeClick(String name) {
        // The name from the menu is passed on unchanged.
        view.editNotice(name);
    }

    @Override
    public void onSubLiveTypeClick(String name) {
        view.switchSubLiveType(name);
    }

    @Override
    public void onMusicClick() {
        view.showMusicPanel();
    }

    @Override
    public void onLinkMicClick() {
        view.showLinkMicPanel();
    }

    @Override
    public void onManageClick() {
        view.showManagerList();
    }

    @Override
    public void onBlacklistClick() {
        view.showBlacklist();
    }

    @Override
    public void onMuteListClick() {
        view.showMuteList();
    }
}
