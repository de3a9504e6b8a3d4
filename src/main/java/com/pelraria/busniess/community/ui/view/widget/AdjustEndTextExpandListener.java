/*
 * Forwards a click on an expand span of an AdjustEndTextView to that view's clickListener as
 * onExpand, and does nothing when no listener is set.
 */
package com.pelraria.busniess.community.ui.view.widget;

class AdjustEndTextExpandListener implements AdjustEndTextView.ExpandSpan.ExpandSpanListener {
    final AdjustEndTextView view;

    AdjustEndTextExpandListener(AdjustEndTextView view) {
        this.view = view;
    }

    @Override
    public void onSpanClick() {
        if (view.clickListener != null) {
            view.clickListener.onExpand();
        }
    }
}
