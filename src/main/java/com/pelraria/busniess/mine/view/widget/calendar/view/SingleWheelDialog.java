/*
 * BottomSheetDialog built in code: cancel and confirm text buttons at either end of a bar, above a
 * five-row WheelView whose adapter reads the given strings. Confirm reads the wheel's current
 * index at the moment of the click and passes the same value to both listener kinds when set,
 * OnWheelSelectListener first. A click on either button closes the sheet.
 */
package com.pelraria.busniess.mine.view.widget.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelraria.busniess.mine.view.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with one wheel of strings and "取消"/"确定"; 确定 hands the current string to the
 * listener and closes.
 */
public class SingleWheelDialog extends BottomSheetDialog implements View.OnClickListener {

    /** Told the picked string. */
    public interface OnWheelSelectListener {
        void onValueSet(String value);
    }

    /** The same, under the search screen's name. */
    public interface WheelSelectListener {
        void onWheelSelected(String value);
    }

    /**
     * Never null: a null list becomes an empty one, and confirm then passes nothing.
     */
    private final List<String> items;
    final WheelView wheelView;
    private final TextView sureView;
    private OnWheelSelectListener selectListener;
    private WheelSelectListener wheelSelectListener;

    public SingleWheelDialog(Context context, List<String> items) {
        super(context);
        this.items = items == null ? new ArrayList<String>() : items;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancelView = button(context, "取消");
        sureView = button(context, "确定");
        View space = new View(context);
        bar.addView(cancelView);
        // A zero-width spacer with weight 1 pushes the two buttons to opposite ends of the bar.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sureView);
        root.addView(bar);
        wheelView = new WheelView(context);
        wheelView.setVisibleItems(5);
        wheelView.setViewAdapter(new ListAdapter(context, this.items));
        root.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        setContentView(root);
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // 16dp of padding converted to pixels, so the buttons get a larger touch area.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setOnItemSelectListener(OnWheelSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * This overload fills a separate field, so both kinds of listener can be set at once; each
     * call replaces only its own kind.
     */
    public void setOnItemSelectListener(WheelSelectListener listener) {
        this.wheelSelectListener = listener;
    }

    public void setSelectedIndex(int index) {
        // Forwarded to the wheel, which is never made cyclic here, so an out-of-range index is
        // ignored.
        wheelView.setCurrentItem(index);
    }

    @Override
    public void onClick(View view) {
        // With an empty list, confirm only closes the sheet.
        if (view == sureView && !items.isEmpty()) {
            String value = items.get(wheelView.getCurrentItem());
            if (selectListener != null) {
                selectListener.onValueSet(value);
            }
            if (wheelSelectListener != null) {
                wheelSelectListener.onWheelSelected(value);
            }
        }
        // Runs for cancel and confirm alike.
        dismiss();
    }

    private static final class ListAdapter extends AbstractWheelTextAdapter {
        private final List<String> items;

        ListAdapter(Context context, List<String> items) {
            super(context, 0, 0, -1, 18, 16);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            // The size is read from the list each time it is asked.
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }
}
