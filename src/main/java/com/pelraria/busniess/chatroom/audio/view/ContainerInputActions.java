/*
 * Maps each button of the live-room input bar to an action on the owning AudioViewContainer,
 * reaching directly into its activity, dialogs, seat layout and input layout. Most handlers
 * forward straight to a container method. The emoji, share, gift and KTV handlers build their own
 * dialogs or update shared preferences. The emoji dialog is created lazily and stored on the
 * container, so that state is shared with it.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.ktv.dialog.KtvMusicListDialog;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.dialog.CustomFaceDialog;
import com.pelraria.busniess.chatroom.dialog.KtvTuningDialog;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.live.dialog.LiveShareDialog;
import com.pelraria.busniess.live.view.LiveInputLayout;
import com.pelraria.common.drawable.ClickThrottle;

class ContainerInputActions extends LiveInputLayout.OnLiveInputMenuClickListener
{
    final AudioViewContainer container;

    ContainerInputActions(AudioViewContainer container)
    {
        this.container = container;
    }

    @Override
    public void onApplySeatClick()
    {
        container.showManageDialog();
    }

    @Override
    public void onExitClick()
    {
        container.activity.finish();
    }

    @Override
    public void onEmojiClick() {
        // Created once and cached on the container, so later clicks reuse the same dialog and its
        // GiftFaceSelectListener.
        if (container.faceDialog == null) {
            container.faceDialog = new CustomFaceDialog(container.activity, new GiftFaceSelectListener(this));
        }
        container.faceDialog.show();
    }

    @Override
    public void onInputClick()
    {

        // Throttled so that rapid repeated taps send only one enter message per throttle window.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        container.sendEnterMessage();
    }

    @Override
    public void onMoreClick()
    {
        container.showMoreDialog();
    }

    @Override
    public void onPkClick()
    {
        container.showPkMenu();
    }

    @Override
    public void onRedPacketClick()
    {
        container.showRedPacketDialog();
    }

    @Override
    public void onShareClick()
    {
        LiveShareDialog shareDialog = new LiveShareDialog(container.activity);
        shareDialog.show();
        shareDialog.setShareListener(new InputCallbackListener(this));
    }

    @Override
    public void onGiftClick()
    {
        container.refreshGiftPanel();
        container.inputLayout.setGiftTipVisible(false);
        // The preference key gets a suffix for each live-room type, so the new-gift tip is cleared
        // separately per type; for example a type-five room writes key_show_new_gift_tip12.
        String key = "key_show_new_gift_tip";
        // Checks run in this order and the first match wins; any type not listed here falls back
        // to suffix 9.
        if (ChatRoomState.getInstance().isTypeFourLive())
            key += "11";
        else if (ChatRoomState.getInstance().isTypeFiveLive())
            key += "12";
        else if (ChatRoomState.getInstance().isTypeSixLive())
            key += "14";
        else
            key += "9";

        // Storing false records that the tip has been seen for this room type.
        SharedPrefsHelper.putBoolean2(key, false);
    }

    @Override
    public void onKtvClick()
    {
        // A user who is currently singing gets the tuning dialog; everyone else gets the song
        // list.
        if (KtvMusicPlayer.getInstance().isCurrentUserSinging()) {
            KtvMusic ktvMusic = null;
            // The current song is only available from a KTV seat layout; in any other layout
            // ktvMusic stays null and is passed on as null.
            if (container.seatLayout instanceof AudioSeatsLayoutKTV){
                ktvMusic = ((AudioSeatsLayoutKTV) container.seatLayout).getCurKtvMusic();
            }
            KtvTuningDialog.showDialog(container.getContext(), container.liveId, ktvMusic);
        } else {
            KtvMusicListDialog.show2(container.getContext(), container.liveId);
        }
    }

    @Override
    public void onTouristEndClick()
    {
        container.showLeaveSeatDialog();
    }
}
