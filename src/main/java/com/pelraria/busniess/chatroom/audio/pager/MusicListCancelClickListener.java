/*
 * Handles the search cancel button on MusicListPager. If the search list is showing, it hides that
 * list with its empty and feedback views and the cancel button, brings back the indicator and
 * child pager, and empties the input.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class MusicListCancelClickListener implements View.OnClickListener {
    final MusicListPager pager;

    MusicListCancelClickListener(MusicListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (pager.searchList.getVisibility() == View.VISIBLE) {
            pager.searchList.setVisibility(View.GONE);
            pager.noDataView.setVisibility(View.GONE);
            pager.feedbackView.setVisibility(View.GONE);
            pager.magicIndicator.setVisibility(View.VISIBLE);
            pager.childPager.setVisibility(View.VISIBLE);
            pager.cancelSearch.setVisibility(View.GONE);
            pager.searchInput.setText("");
        }
        // The keyboard is hidden even when the search list was not showing.
        pager.hideKeyboard();
    }
}
