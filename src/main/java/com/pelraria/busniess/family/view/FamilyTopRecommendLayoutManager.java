/*
 * Linear layout manager that refuses vertical scrolling, so the list it manages in
 * FamilyTopRecommendView never scrolls vertically by itself.
 */
package com.pelraria.busniess.family.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class FamilyTopRecommendLayoutManager extends LinearLayoutManager {
    final FamilyTopRecommendView view;

    FamilyTopRecommendLayoutManager(FamilyTopRecommendView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
