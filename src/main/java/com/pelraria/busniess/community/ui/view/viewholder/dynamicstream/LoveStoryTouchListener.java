package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.view.MotionEvent;
import android.view.View;

/**
 * The stories banner does not scroll by itself while a finger is on it; it starts again when the
 * finger leaves. The touch still reaches the list.
 */
class LoveStoryTouchListener implements View.OnTouchListener {
    final SquareLoveStoryHolder holder;

    LoveStoryTouchListener(SquareLoveStoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                holder.stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holder.startAutoScroll();
                break;
            default:
                break;
        }
        return false;
    }
}
