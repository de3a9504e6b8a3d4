/*
 * Opens a ConfirmOrderDialog for the skill tapped in SkillWindowView's list. The dialog gets the
 * shown user's id, the view's whole skills list and the tapped position.
 */
package com.pelraria.busniess.mine.view.widget;

import com.pelraria.busniess.mine.dialog.ConfirmOrderDialog;
import com.pelraria.busniess.mine.view.activity.adpter.SkillWindowAdapter;
import com.pelraria.common.drawable.ClickThrottle;

/**
 * A skill of the price window: the order dialog opens on it for the shown user.
 */
class SkillClickListener implements SkillWindowAdapter.SkillWindowListener {
    final SkillWindowView view;
    final String userId;

    SkillClickListener(SkillWindowView view, String userId) {
        this.view = view;
        this.userId = userId;
    }

    @Override
    public void onSkillClick(int position) {
        // A tap the shared throttle rejects, such as a fast second tap, opens nothing.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        ConfirmOrderDialog dialog = new ConfirmOrderDialog(view.getContext());
        dialog.setOrderData(userId, view.skills, position, "2");
        dialog.show();
    }
}
