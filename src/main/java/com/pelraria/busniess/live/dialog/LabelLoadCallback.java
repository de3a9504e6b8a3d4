/*
 * Takes the label list loaded for LiveLabelDialog, replaces the dialog's labels with it, and tells
 * the adapter to redraw.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.busniess.live.bean.LiveLabelBean;
import com.pelraria.live.callback.LabelListListener;

import java.util.List;

class LabelLoadCallback implements LabelListListener {

    final LiveLabelDialog dialog;

    LabelLoadCallback(LiveLabelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoaded(List<LiveLabelBean> result) {
        // Clears and refills the same list object because the adapter was built over it. onError
        // leaves the current list unchanged.
        dialog.labels.clear();
        dialog.labels.addAll(result);
        dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {

    }
}
