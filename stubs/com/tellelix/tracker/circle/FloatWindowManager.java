// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.utils.LogUtil;

/**
 * Adds, moves and removes the circle tool's floating windows; a refused window (no overlay
 * permission) or an unknown view is only logged.
 */
public class FloatWindowManager {

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    private WindowManager windowManager() {
        return (WindowManager) TelleLix.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void addView(View view, ViewGroup.LayoutParams params) {
        try {
            windowManager().addView(view, params);
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        try {
            windowManager().updateViewLayout(view, params);
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    public void removeView(View view) {
        try {
            if (view != null && view.getParent() != null) {
                windowManager().removeView(view);
            }
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }
}
