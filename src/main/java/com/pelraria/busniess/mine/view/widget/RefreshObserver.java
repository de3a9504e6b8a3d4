package com.pelraria.busniess.mine.view.widget;

/**
 * The flow layout's adapter changed: the layout rebuilds its child views.
 */
class RefreshObserver implements RouteeFlowLayout.DataObserver {
    final RouteeFlowLayout layout;

    RefreshObserver(RouteeFlowLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDataChanged() {
        layout.populateViews();
    }
}
