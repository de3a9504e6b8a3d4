/*
 * Returns owner.selectedScope under key_visible_scope with RESULT_OK and finishes the activity. If
 * no scope was chosen, whatever selectedScope holds, possibly null, is returned.
 */
package com.pelraria.busniess.community.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.pelraria.common.view.widget.TitleBar;

class VisibleScopeConfirmListener implements TitleBar.OnRightBtnClickListener {

    final VisibleScopeActivity owner;

    VisibleScopeConfirmListener(VisibleScopeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        final Intent intent = new Intent();
        intent.putExtra("key_visible_scope", owner.selectedScope);
        owner.setResult(Activity.RESULT_OK, intent);
        owner.finish();
    }
}
