/*
 * Shows the FaceUnity beauty panel as a bottom popup over a camera preview and passes the on/off
 * switch to the preview's beauty engine. The popup is built on the first show and reused after
 * that, so the engine is attached as the panel's listener only once. A null engine leaves the
 * panel without a control listener and makes setEnabled do nothing.
 */
package com.pelraria.module.beauty.panel;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.busniess.faceunity.ui.FaceUnityPagerPanel;

import crypto.BeautyEngine;

/**
 * The beauty settings of a camera preview: the FaceUnity panel at the bottom of the screen,
 * driving the preview's beauty engine.
 */
public class BeautyPanel {
    private final FragmentActivity activity;
    private final BeautyEngine engine;
    private PopupWindow window;

    public BeautyPanel(FragmentActivity activity, BeautyEngine engine) {
        this.activity = activity;
        this.engine = engine;
    }

    public void show(Activity host, View anchor) {
        // Later calls reuse this window, so the panel keeps its state between openings.
        if (window == null) {
            FaceUnityPagerPanel panel = new FaceUnityPagerPanel(activity);
            if (engine != null) {
                panel.setOnFUControlListener(engine);
            }
            // Full width at its own height, and focusable so it takes touches; outside touches
            // close it.
            window = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setOutsideTouchable(true);
        }
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setEnabled(boolean enabled) {
        if (engine != null) {
            engine.setBeautyEnabled(enabled);
        }
    }
}
