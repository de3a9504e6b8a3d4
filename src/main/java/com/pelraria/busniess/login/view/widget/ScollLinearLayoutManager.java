/*
 * Linear layout manager that sends every smooth scroll through ManagerSmoothScroller instead of
 * the default scroller. LoginActivity uses it for the background list, so its scroll toward the
 * middle position moves at that scroller's pace.
 */
package com.pelraria.busniess.login.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScollLinearLayoutManager extends LinearLayoutManager {

    private Context context;
    float scrollDistance = 50F;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // It is built from the RecyclerView's context, so each smooth-scroll request gets a new
        // scroller aimed at the requested position.
        RecyclerView.SmoothScroller smoothScroller = new  ManagerSmoothScroller(this, recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
