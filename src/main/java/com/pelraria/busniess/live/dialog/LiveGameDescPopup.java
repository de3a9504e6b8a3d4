/*
 * Small fixed-size tooltip popup holding one line of text: the constructor inflates and sizes it,
 * setDesc fills the text, and showAbove places it over an anchor view using the anchor's window
 * coordinates.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

/**
 * 彩种游戏描述文字提示
 */
public class LiveGameDescPopup extends PopupWindow {

    private TextView descText;

    public LiveGameDescPopup(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.popup_more_lottery_games, null);
        descText = view.findViewById(R.id.tv_game_des);
        // Fixed at 128×32dp; the offsets in showAbove are worked out for this size.
        setWidth(DensityUtils.dpIntToPx(128));
        setHeight(DensityUtils.dpIntToPx(32));
        setContentView(view);
        // A fully transparent background drawable, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 显示提示在 view 控件上方
     *
     * @param view 锚点 view 控件
     */
    public void showAbove(View view) {

        try {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // 36dp up is the 32dp height plus a 4dp gap, so the popup sits just above the anchor's
            // top edge. 46dp left puts the popup's centre, 64dp in, at 18dp right of the anchor's
            // left edge.
            showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] - DensityUtils.dpIntToPx(46),
                    location[1] - DensityUtils.dpIntToPx(36)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDesc(String desc) {
        descText.setText(desc);
    }
}
