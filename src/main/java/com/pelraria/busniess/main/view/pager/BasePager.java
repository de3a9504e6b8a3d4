/*
 * Base view for the main pages: a FrameLayout that carries a loaded flag, plus no-op refresh and
 * show/hide hooks for subclasses to override. Every constructor gives the page the same view id.
 */
package com.pelraria.busniess.main.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.blinddate.callback.ActionCallback;
import com.xyz.qingtian.R;

public class BasePager extends FrameLayout implements ActionCallback {

    // 当前页面是否已加载
    protected boolean loaded;

    public BasePager(@NonNull Context context) {
        super(context);
        initPageId();
    }

    public BasePager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPageId();
    }

    public BasePager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPageId();
    }

    private void initPageId() {
        setId(R.id.base_page_root);
    }


    /**
     * The argument is ignored, so this does exactly what clearLoaded does.
     */
    public void setLoadedFalse(boolean refresh) {
        loaded = false;
    }

    public void clearLoaded() {
        loaded = false;
    }

    /**
     * The argument is ignored here as well.
     */
    public void setLoadedTrue(boolean refresh) {
        loaded = true;
    }

    /**
     * Reloads the page's content; pages that can reload override it.
     */
    public void refresh() {
    }

    /**
     * By default the show and hide hooks do nothing.
     */
    public void onPageShow() {

    }

    public void onPageHide() {

    }

}
