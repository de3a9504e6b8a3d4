/*
 * Hides the soft keyboard when a finger lifts over empty space in the message list, and resets the
 * input panel state on every lift. It is registered as a RecyclerView item-touch listener that
 * only observes events and never claims them.
 */
package com.pelraria.busniess.im.layout.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 触摸事件监听，点击消息区域空白处隐藏软键盘
 */
class ChatTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Chat layout whose input layout is hidden and reset; kept for the listener's lifetime.
     */
    final CustomAbsChatLayout layout;

    ChatTouchListener(CustomAbsChatLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Only the up event is handled, so a drag or a long press acts once, when the finger
        // lifts.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            View v = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // findChildViewUnder returns null when no row lies under the point, which is the
            // empty-space case that hides the keyboard.
            if (v == null) {
                layout.getInputLayout().hideSoftInput();
            } else if (v instanceof ViewGroup) {
                ViewGroup viewGroup = ((ViewGroup) v);
                int childCount = viewGroup.getChildCount();
                float posX = motionEvent.getRawX();
                float posY = motionEvent.getRawY();
                for (int i = childCount - 1; i >= 0; i--) {
                    View childView = viewGroup.getChildAt(i);
                    int[] pos = new int[2];
                    childView.getLocationOnScreen(pos);
                    if (posX >= pos[0] && posX <= pos[0] + childView.getMeasuredWidth() && posY >= pos[1] && posY <= pos[1] + childView.getMeasuredHeight()) {
                        break;
                    }
                }
            }
            // Runs for every up event, whether or not a row was hit.
            layout.getInputLayout().resetInputStateIfNeeded();
        }
        // Returning false keeps the RecyclerView from intercepting, so rows and scrolling still
        // receive the event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
