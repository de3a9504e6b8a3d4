/*
 * Base for the two panel tabs, holding the engine's BeautyParams in controller, which stays null
 * until setOnFUControlListener is called, so subclasses check it before each engine call.
 */
package com.pelraria.busniess.faceunity.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import beauty.render.control.BeautyParams;
import crypto.BeautyEngine;

import com.pelraria.busniess.main.view.pager.BasePager;

public abstract class FaceUnityBaseFrameLayout extends BasePager {

    protected BeautyParams controller;

    public FaceUnityBaseFrameLayout(@NonNull Context context) {
        super(context);
    }

    public void setOnFUControlListener(@NonNull BeautyEngine engine) {
        controller = engine.getBeautyParams();
    }
}
