/*
 * Item listener that passes a tapped small-view position unchanged to
 * FamilyWeiWangView.requestStage.
 */
package com.pelraria.busniess.family.view;

class FamilyWeiWangViewListener implements FamilyWeiWangSmallView.OnItemClickListener {
    final FamilyWeiWangView view;

    FamilyWeiWangViewListener(FamilyWeiWangView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(int position) {
        view.requestStage(position);
    }
}
