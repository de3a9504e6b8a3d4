package com.pelraria.busniess.mine.view.widget.wheel.adapter;

import android.content.Context;

/**
 * AbstractWheelTextAdapter under the name the location picker uses, with its name for the text
 * view setter.
 */
public abstract class WheelTextAdapter extends AbstractWheelTextAdapter {

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
                               int maxTextSize, int minTextSize) {
        super(context, itemResource, itemTextResource, currentIndex, maxTextSize, minTextSize);
    }

    public void setTextViewResource(int itemTextResourceId) {
        setItemTextResource(itemTextResourceId);
    }

    /** Tells the wheel to rebuild its items. */
    protected void notifyDataChanged() {
        notifyDataChangedEvent();
    }
}
