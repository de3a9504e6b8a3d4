/*
 * Same tab title behavior as its parent class but inflating a different layout. The parent
 * constructor calls getInflateId while building the view, so this override runs before the
 * subclass is fully constructed and must not rely on its own instance fields.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.xyz.qingtian.R;

public class SimpleNewPagerTitleViewForCommunity extends SimplePagerTitleViewForCommunity {

    public SimpleNewPagerTitleViewForCommunity(Context context) {
        super(context);
    }

    public SimpleNewPagerTitleViewForCommunity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getInflateId() {
        return R.layout.community_new_tab_indicator;
    }
}
