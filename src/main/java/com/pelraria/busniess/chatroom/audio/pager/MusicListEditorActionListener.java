/*
 * Runs a fresh search when the keyboard action key is pressed: resets paging on MusicListPager,
 * starts searchMusic and hides the keyboard.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.view.KeyEvent;
import android.widget.TextView;

class MusicListEditorActionListener implements TextView.OnEditorActionListener {
    final MusicListPager pager;

    MusicListEditorActionListener(MusicListPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        // Every action id is treated as a submit. The reset matches a pull-down refresh: empty
        // keyword, page 1, searchActive true.
        pager.keyword = "";
        pager.page = 1;
        pager.searchActive = true;
        pager.searchMusic();
        pager.hideKeyboard();
        return true;
    }
}
