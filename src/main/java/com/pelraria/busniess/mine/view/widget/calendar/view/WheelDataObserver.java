/*
 * Forwards adapter data-set notifications to the wheel: a change calls invalidateWheel(false) and
 * an invalidation calls invalidateWheel(true).
 */
package com.pelraria.busniess.mine.view.widget.calendar.view;

import android.database.DataSetObserver;

class WheelDataObserver extends DataSetObserver {
	final WheelView wheelView;

	WheelDataObserver(WheelView view) {
		this.wheelView = view;
	}
	
	
	@Override
	public void onChanged() {
		wheelView.invalidateWheel(false);
	}
	

	@Override
	public void onInvalidated() {
		wheelView.invalidateWheel(true);
	}
}
