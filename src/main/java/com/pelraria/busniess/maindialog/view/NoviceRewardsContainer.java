package com.pelraria.busniess.maindialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelraria.b.q.recommend.NoviceRewardsManager;

/**
 * Holds the novice guide entry on the mine page. On resume it takes the manager's current entry
 * view, if the guide is on, and reports its exposure.
 */
public class NoviceRewardsContainer extends FrameLayout {

    public NoviceRewardsContainer(Context context) {
        super(context);
    }

    public NoviceRewardsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resume() {
        NoviceRewardsView view = NoviceRewardsManager.getInstance().getRewardsView();
        if (view == null) {
            removeAllViews();
            return;
        }
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            removeAllViews();
            addView(view);
        }
        NoviceRewardsManager.getInstance().trackViewExposure(false, "61");
    }

    public void pause() {
    }
}
