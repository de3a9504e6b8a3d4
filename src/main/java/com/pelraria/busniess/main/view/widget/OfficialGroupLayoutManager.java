package com.pelraria.busniess.main.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays out the official-group rows at full height inside the page, so the list itself never
 * scrolls.
 */
class OfficialGroupLayoutManager extends LinearLayoutManager {
    final OfficialGroupTopMsgView view;

    OfficialGroupLayoutManager(OfficialGroupTopMsgView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
