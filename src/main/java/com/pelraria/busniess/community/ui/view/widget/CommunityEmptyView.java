/*
 * Inflates the community empty-state layout and lets callers set its main and secondary lines,
 * either through the setters or through the public text view fields.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xyz.qingtian.R;

//* 类名称：CommunityEmptyView
public class CommunityEmptyView extends LinearLayout {

    /**
     * Public and assigned in initView; findViewById leaves them null if the layout lacks these
     * ids.
     */
    public TextView tips;
    public TextView subTips;

    public CommunityEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public CommunityEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommunityEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.community_empty_view, this);
        tips = findViewById(R.id.tips);
        subTips = findViewById(R.id.sub_tips);
    }

    public void setSubTips(String text) {
        subTips.setText(text);
    }

    public void setTips(String text) {
        tips.setText(text);
    }
}
