/*
 * Subclass of the base PK layout whose onPkEnd does nothing, so ending a PK here neither sends
 * event 147 nor clears pkActive.
 */
package com.pelraria.busniess.live.pk.view;

import android.content.Context;
import android.util.AttributeSet;

public class TouristLivePkView extends LivePkBaseView {
    public TouristLivePkView(Context context) {
        super(context);
    }

    public TouristLivePkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPkEnd() {
    }
}
