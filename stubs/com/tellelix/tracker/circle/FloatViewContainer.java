// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.circle;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Root of the circle tool's floating windows.
 */
public class FloatViewContainer extends FrameLayout {

    public FloatViewContainer(Context context) {
        super(context);
    }
}
