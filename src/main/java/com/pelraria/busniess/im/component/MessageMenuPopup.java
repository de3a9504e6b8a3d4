/*
 * Builds a new popup each time show is called: a horizontal bar of white text items on a dark
 * rounded background, placed centred above the anchor view. A click dismisses the popup first and
 * then reports the item's index to the listener. A long press reports the index as well. Only the
 * latest window is kept, so dismiss closes the one most recently shown.
 */
package com.pelraria.busniess.im.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;

import java.util.List;

/**
 * The small menu shown above a long-pressed message: one text entry per action, side by side.
 */
public class MessageMenuPopup {

    /**
     * onItemClick gets the long-pressed view, its list position and the index of the entry.
     */
    public interface ComponentItemListener {
        void onItemClick(View contentView, int contextPosition, int index);

        boolean onItemLongClick(View contentView, View targetView, int index);
    }

    private final Context context;
    /**
     * Null until the first show; dismiss checks for that.
     */
    private PopupWindow window;

    public MessageMenuPopup(Context context) {
        this.context = context;
    }

    public void show(final View anchor, List<String> items, final ComponentItemListener listener) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(DensityUtils.dpIntToPx(6));
        bar.setBackground(background);
        int padding = DensityUtils.dpIntToPx(10);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        // The second argument is always 0 here, so the listener gets no list
                        // position from this popup.
                        listener.onItemClick(anchor, 0, index);
                    }
                }
            });
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // With no listener the long press is consumed (true). Otherwise the listener's
                    // return value decides whether it is consumed.
                    return listener == null || listener.onItemLongClick(anchor, v, index);
                }
            });
            bar.addView(item);
        }
        // The last argument makes the window focusable, so it takes the touches. Together with
        // setOutsideTouchable, a touch outside the bar closes it.
        window = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        // The bar is measured without bounds before it is shown, because its measured width and
        // height are needed to place it.
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the bar over the anchor. An anchor at x 100, 300 wide, with a bar 200 wide gives
        // 100 + (300 - 200) / 2 = 150. The y value puts the bar's bottom edge at the anchor's top.
        int x = location[0] + (anchor.getWidth() - bar.getMeasuredWidth()) / 2;
        int y = location[1] - bar.getMeasuredHeight();
        // Clamping to 0 keeps the bar on screen near the left or top edge. For example, a bar
        // wider than an anchor at x 0 would otherwise get a negative x.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public void dismiss() {
        // Does nothing when no window has been shown yet or the window is already closed.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
