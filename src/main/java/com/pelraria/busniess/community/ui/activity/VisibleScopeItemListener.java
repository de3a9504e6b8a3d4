/*
 * Records a tapped scope: the adapter's selected position is updated and redrawn, and
 * owner.selectedScope is set so the confirm button returns it.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.adapter.VisibleScopeAdapter;
import com.pelraria.busniess.community.bean.ScopeBean;

class VisibleScopeItemListener implements VisibleScopeAdapter.OnScopeSelectedListener {

    final VisibleScopeActivity owner;

    VisibleScopeItemListener(VisibleScopeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScopeSelected(ScopeBean scope, int position) {
        owner.scopeAdapter.setSelectedPosition(position);
        // notifyDataSetChanged rebinds every row, so both the previous and the new selected
        // positions are redrawn.
        owner.scopeAdapter.notifyDataSetChanged();
        owner.selectedScope = scope;
    }
}
