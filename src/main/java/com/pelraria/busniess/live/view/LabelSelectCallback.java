/*
 * Passes a label picked in the label dialog to the pre-live layout, storing the label's image in
 * extraTag and showing its name in labelView.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.busniess.live.bean.LiveLabelBean;
import com.pelraria.busniess.live.dialog.LiveLabelDialog;

class LabelSelectCallback implements LiveLabelDialog.OnLabelSelectListener {
    final LivePreLayout layout;

    LabelSelectCallback(LivePreLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLabelSelect(LiveLabelBean liveLabelBean) {
        layout.extraTag = liveLabelBean.getImg();
        layout.labelView.setText(liveLabelBean.getName());
    }
}
