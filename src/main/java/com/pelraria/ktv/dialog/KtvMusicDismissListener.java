/*
 * When a KtvMusicListDialog is dismissed, removes it from EventDispatcher so it stops receiving
 * events, then clears the loaded state of its song-list pager. This is the counterpart of the
 * addObserver call in the dialog's initView.
 */
package com.pelraria.ktv.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.chatroom.audio.pager.MusicListPager;

class KtvMusicDismissListener implements DialogInterface.OnDismissListener {
    final KtvMusicListDialog dialog;

    KtvMusicDismissListener(KtvMusicListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        EventDispatcher.getInstance().deleteObserver(dialog);
        MusicListPager pager = dialog.musicListPager;
        // The pager field may not be set, so it is checked before clearLoaded.
        if (pager != null) {
            pager.clearLoaded();
        }
    }
}
