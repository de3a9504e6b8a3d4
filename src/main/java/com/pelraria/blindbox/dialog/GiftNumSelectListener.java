/*
 * Receives the count chosen in the detail dialog's GiftNumPopup. It stores the component as the
 * one the giving button will report and shows its count; for example, a component with count 10
 * shows "10".
 */
package com.pelraria.blindbox.dialog;

import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.widget.GiftNumPopup;

/**
 * 弹窗的监听处理
 */
class GiftNumSelectListener implements GiftNumPopup.GiftSelectListener {
    final BlindBoxDetailDialog dialog;

    GiftNumSelectListener(BlindBoxDetailDialog blindBoxDetailDialog) {
        this.dialog = blindBoxDetailDialog;
    }

    @Override // com.pelraria.busniess.gift.widget.GiftNumPopup.GiftSelectListener
    public void onGiftSelected(GiftComponent giftComponent) {
        this.dialog.selectedComponent = giftComponent;
        this.dialog.giftNumText.setText(String.valueOf(giftComponent.getCount()));
    }
}
