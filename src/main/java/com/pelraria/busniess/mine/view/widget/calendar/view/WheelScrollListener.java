/*
 * Applies WheelScroller callbacks to WheelView's shared fields scrollingPerformed and
 * scrollingOffset, so the start and end notifications reach the view once per scroll.
 */
package com.pelraria.busniess.mine.view.widget.calendar.view;

class WheelScrollListener implements WheelScroller.ScrollListener {
	final WheelView wheelView;

	WheelScrollListener(WheelView view) {
		this.wheelView = view;
	}
	
	
	@Override
	public void onScrollEnd() {
		if (wheelView.scrollingPerformed){
			wheelView.notifyScrollEnd();
			wheelView.scrollingPerformed = false;
		}
		wheelView.scrollingOffset = 0;
		wheelView.invalidate();
	}


	@Override
	public void onScroll(int distance) {
		// After the distance is handed on, scrollingOffset is clamped to one view height in either
		// direction, and the running scroll stops at that bound.
		WheelView.access$9300(wheelView, distance);
		int height = wheelView.getHeight();
		if (wheelView.scrollingOffset > height) {
			wheelView.scrollingOffset = height;
			wheelView.scroller.forceStop();
		} else if (wheelView.scrollingOffset < -height) {
			wheelView.scrollingOffset = -height;
			wheelView.scroller.forceStop();
		}
	}


	@Override
	public void onScrollFinished() {
		// An offset of 30 starts smoothScroll(30, 0), which runs over the scroller's default 400
		// ms; offsets from -1 to 1 are left as they are.
		if (Math.abs(wheelView.scrollingOffset) > 1) {
			wheelView.scroller.smoothScroll(wheelView.scrollingOffset, 0);
		}
	}


	@Override
	public void onScrollStart() {
		wheelView.scrollingPerformed = true;
		wheelView.notifyScrollStart();
	}

}
