/*
 * Forwards a click on a collapse span of an AdjustEndTextView to that view's clickListener as
 * onCollapse, and does nothing when no listener is set.
 */
package com.pelraria.busniess.community.ui.view.widget;

class AdjustEndTextCollapseListener implements AdjustEndTextView.ExpandSpan.ExpandSpanListener {
    final AdjustEndTextView view;

    AdjustEndTextCollapseListener(AdjustEndTextView view) {
        this.view = view;
    }

    @Override
    public void onSpanClick() {
        if (view.clickListener != null) {
            view.clickListener.onCollapse();
        }
    }
}
