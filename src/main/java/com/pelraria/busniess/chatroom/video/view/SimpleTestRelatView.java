/*
 * A RelativeLayout whose constructors and overrides only call the superclass. Its visibility and
 * child-removal calls therefore behave exactly like RelativeLayout's, and each override is one
 * point through which those calls pass.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SimpleTestRelatView extends RelativeLayout {

    public SimpleTestRelatView(Context context) {
        super(context);
    }

    public SimpleTestRelatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTestRelatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
    }
}
