package com.pelraria.busniess.chatroom.audio.pager;

import android.view.MotionEvent;
import android.view.View;

class MusicListTouchListener implements View.OnTouchListener {
    final MusicListPager pager;

    MusicListTouchListener(MusicListPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only finger-up enters search mode, with an emptied result list in place of the tabs.
        // Returning true consumes it, and other actions pass through.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            pager.showKeyboard();
            pager.cancelSearch.setVisibility(View.VISIBLE);
            pager.searchList.setVisibility(View.VISIBLE);
            pager.magicIndicator.setVisibility(View.GONE);
            pager.childPager.setVisibility(View.GONE);
            pager.searchResults.clear();
            pager.adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }
}
