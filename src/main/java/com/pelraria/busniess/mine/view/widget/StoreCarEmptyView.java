/*
 * Shows an empty-state panel with two rounded buttons, each of which opens a different in-app web
 * page when tapped. Every constructor calls initView, which inflates the layout, looks up both
 * buttons, registers this view as their click listener and sets their backgrounds. onClick then
 * picks the page URL from the button's id.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.nativeh5.navigator.H5Navigator;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class StoreCarEmptyView extends RelativeLayout implements View.OnClickListener {
    private TextView openNobleView;
    private TextView buyCarView;
    /**
     * Kept so onClick can pass it to H5Navigator.
     */
    private Context context;

    public StoreCarEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public StoreCarEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StoreCarEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children just added.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_store_car_view, this, true);
        openNobleView = view.findViewById(R.id.tv_open_noble);
        buyCarView = view.findViewById(R.id.tv_buy_car);
        openNobleView.setOnClickListener(this);
        buyCarView.setOnClickListener(this);
        // Each button gets its own drawable because the colors differ; the 25dp radius is
        // converted to pixels so the corners scale with screen density.
        GradientDrawable shape = DrawableUtils.createRoundRectDrawable(Color.parseColor("#F8DE84"), DensityUtils.dp2px(25));
        GradientDrawable shape1 = DrawableUtils.createRoundRectDrawable(Color.parseColor("#A27DFF"), DensityUtils.dp2px(25));
        openNobleView.setBackground(shape);
        buyCarView.setBackground(shape1);
    }


    @Override
    public void onClick(View v) {
        // The click is reported to the tracker before any navigation.
        TrackMethodHook.onClick(v);
        int vId = v.getId();
        // Ids other than the two buttons match no case and do nothing.
        switch (vId) {
            case R.id.tv_open_noble:
                H5Navigator.open(context, UrlConfig.walletPayUrl);
                break;
            case R.id.tv_buy_car:
                H5Navigator.open(context, UrlConfig.centerUrl);
                break;
        }
    }
}
