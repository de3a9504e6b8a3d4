/*
 * A RecyclerView that, while a finger moves over it, asks its parent not to intercept touch
 * events, so it keeps the gesture in any direction. The request is cleared on down, up and cancel,
 * and it is made before the normal dispatch runs.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {
    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A detached view has no parent, so the call is skipped.
     */
    private void requestParentDisallowIntercept(boolean isIntercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(isIntercept);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Clearing the request on down drops anything left over from an earlier gesture.
                requestParentDisallowIntercept(false);
                break;

            case MotionEvent.ACTION_MOVE:
                requestParentDisallowIntercept(true);
                break;

            case MotionEvent.ACTION_CANCEL:
                requestParentDisallowIntercept(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
