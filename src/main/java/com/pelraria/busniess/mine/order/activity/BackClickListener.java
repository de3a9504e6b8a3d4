/*
 * Finishes the held OrderManagerActivity when the title bar's left button is clicked, which closes
 * that screen.
 */
package com.pelraria.busniess.mine.order.activity;

import com.pelraria.common.view.widget.TitleBar;

class BackClickListener implements TitleBar.OnLeftBtnClickListener {
    final OrderManagerActivity activity;

    BackClickListener(OrderManagerActivity oma) {
        activity = oma;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
