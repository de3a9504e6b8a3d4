/*
 * Links the confirm-order list adapter to its dialog. A tapped skill's adapter position goes
 * straight to selectSkill, with no range check here.
 */
package com.pelraria.busniess.mine.dialog;

import com.pelraria.busniess.mine.order.adapter.ConfirmOrderListAdapter;

class ConfirmOrderAdapterListener implements ConfirmOrderListAdapter.OnSkillClickListener {
    final ConfirmOrderDialog dialog;

    ConfirmOrderAdapterListener(ConfirmOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSkillClick(int position) {
        this.dialog.selectSkill(position);
    }
}
