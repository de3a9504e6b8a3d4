/*
 * Routes each live input bar button to the matching action on the video live view. Most buttons
 * forward directly. The face button builds its dialog once and reuses it. Sharing is rate limited,
 * and opening gifts also clears that gift source's new-gift tip flag.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.busniess.chatroom.dialog.CustomFaceDialog;
import com.pelraria.busniess.live.view.LiveInputLayout;
import com.pelraria.common.drawable.ClickThrottle;

/**
 * 直播输入栏菜单回调
 */
class LiveInputCallback extends LiveInputLayout.OnLiveInputMenuClickListener {

    final BaseVideoLiveView view;

    LiveInputCallback(BaseVideoLiveView view) {
        this.view = view;
    }

    @Override
    public void onInputClick() {
        view.showEmptyInput();
    }

    @Override
    public void onFaceClick() {
        // The dialog is created on first use and kept on the view, so later taps reuse the same
        // instance and its FaceSelectHandler.
        if (view.customFaceDialog == null) {
            view.customFaceDialog = new CustomFaceDialog(view.activity, new FaceSelectHandler(this));
        }
        view.customFaceDialog.show();
    }

    @Override
    public void onShareClick() {
        // Taps that ClickThrottle rejects are dropped, which keeps quick repeat taps from opening
        // several share sheets.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        view.showShareDialog();
    }

    @Override
    public void onMicClick() {
        view.toggleMic();
    }

    @Override
    public void onBeautyClick() {
        view.showBeautyPanel();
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
    public void onGiftClick() {
        view.setupGiftPanel();
        // The panel is set up before its pager state is cleared. The tip key ends with the gift
        // source, so each source keeps its own seen flag.
        view.giftPanel.setPagerChecked(false);
        SharedPrefsHelper.putBoolean2("key_show_new_gift_tip" + view.getGiftSource(), false);
    }

    @Override
    public void onMoreClick() {
        view.showMoreDialog();
    }
}
