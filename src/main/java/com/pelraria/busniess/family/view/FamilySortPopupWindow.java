/*
 * Full-screen popup for picking a sort field (0 for the wealth view, otherwise charm) and a
 * direction (0 for up, otherwise down). Both values are kept in shared preferences. The
 * constructor builds two rounded backgrounds, and initView inflates the layout, restores the saved
 * pair and paints it. Tapping an option only changes the in-memory fields and repaints. Only the
 * confirm view saves both values, reports them to the listener given to show, and dismisses.
 * Tapping the root layout dismisses without saving.
 */
package com.pelraria.busniess.family.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

public class FamilySortPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Starts from the value saved under "key_family_sort_type", or 0 when nothing is saved.
     */
    private int sortType;
    /**
     * Starts from the value saved under "key_family_sort", or 0 when nothing is saved.
     */
    private int sortOrder;
    /**
     * Each of the two drawables is set on one view of each pair at once, so up to two views share
     * one drawable instance.
     */
    private GradientDrawable unselectedBackground;
    private GradientDrawable selectedBackground;
    private TextView wealthTextView;
    private TextView charmTextView;
    private TextView upTextView;
    private TextView downTextView;
    private TextView sureTextView;
    private LinearLayout rootLayout;

    /**
     * Replaced on every show call. While it is null, confirming only saves and dismisses.
     */
    private OnSortSelectedListener sortListener;

    public FamilySortPopupWindow(Context ctx) {
        super(ctx);
        // Both backgrounds use a 22 dp corner radius, converted to pixels.
        this.unselectedBackground = DrawableUtils.createRoundRectDrawable(Color.parseColor("#F0F0F0"), DensityUtils.dpIntToPx(22));
        this.selectedBackground = DrawableUtils.createRoundRectDrawable(Color.parseColor("#AD86FF"), DensityUtils.dpIntToPx(22));
        this.initView(ctx);

    }

    /**
     * The chosen view in each pair gets white text on the selected background, and the other gets
     * dark text on the unselected one. For example, sortType 1 with sortOrder 0 highlights charm
     * and up.
     */
    private void updateSortColors() {
        if (this.sortType == 0) {
            this.wealthTextView.setTextColor(ResourceUtils.getColor2(R.color.white));
            this.charmTextView.setTextColor(ResourceUtils.getColor2(R.color._ff333333));
            this.wealthTextView.setBackground(this.selectedBackground);
            this.charmTextView.setBackground(this.unselectedBackground);
        } else {
            this.charmTextView.setTextColor(ResourceUtils.getColor2(R.color.white));
            this.wealthTextView.setTextColor(ResourceUtils.getColor2(R.color._ff333333));
            this.wealthTextView.setBackground(this.unselectedBackground);
            this.charmTextView.setBackground(this.selectedBackground);
        }

        if (this.sortOrder == 0) {
            this.upTextView.setTextColor(ResourceUtils.getColor2(R.color.white));
            this.downTextView.setTextColor(ResourceUtils.getColor2(R.color._ff333333));
            this.upTextView.setBackground(this.selectedBackground);
            this.downTextView.setBackground(this.unselectedBackground);
        } else {
            this.downTextView.setTextColor(ResourceUtils.getColor2(R.color.white));
            this.upTextView.setTextColor(ResourceUtils.getColor2(R.color._ff333333));
            this.upTextView.setBackground(this.unselectedBackground);
            this.downTextView.setBackground(this.selectedBackground);
        }


    }

    private void initView(Context ctx) {
        // Inflated with no parent, so the root's layout params are not applied. The popup's size
        // comes from the setters below.
        View view = LayoutInflater.from(ctx).inflate(R.layout.family_sort_item, null);
        this.setContentView(view);
        // The popup covers the window.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches outside the content dismiss the popup. The transparent background drawable set
        // next is what PopupWindow needs to handle those touches.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOnDismissListener(new SortPopupDismissListener(this));
        this.wealthTextView = (TextView) view.findViewById(R.id.tv_wealth);
        this.charmTextView = (TextView) view.findViewById(R.id.tv_charm);
        this.upTextView = (TextView) view.findViewById(R.id.tv_up);
        this.downTextView = (TextView) view.findViewById(R.id.tv_down);
        this.sureTextView = (TextView) view.findViewById(R.id.tv_sure);
        this.rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
        // Tapping the backdrop closes the popup without writing anything. The option views handle
        // their own clicks.
        this.rootLayout.setOnClickListener(new SortPopupDismissOnClickListener(this));
        // The fields must be restored before updateSortColors so the first paint shows the saved
        // choice.
        this.sortType = SharedPrefsHelper.getInt2("key_family_sort_type", 0);
        this.sortOrder = SharedPrefsHelper.getInt2("key_family_sort", 0);
        this.updateSortColors();
        this.sureTextView.setOnClickListener(this);
        this.wealthTextView.setOnClickListener(this);
        this.charmTextView.setOnClickListener(this);
        this.upTextView.setOnClickListener(this);
        this.downTextView.setOnClickListener(this);
    }

    /**
     * If showAtLocation throws, the exception is only printed and the popup stays hidden, but the
     * listener has already been stored.
     */
    public void show(View anchor, OnSortSelectedListener listener) {
        try {
            this.sortListener = listener;
            // Zero offsets from the top.
            this.showAtLocation(anchor, Gravity.TOP, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View view) {
        // Option taps change only memory. Dismissing before confirming drops those changes, and
        // the next popup restores the last saved pair.
        TrackMethodHook.onClick(view);
        switch (view.getId()) {
            case R.id.tv_wealth:
                this.sortType = 0;
                this.updateSortColors();
                break;
            case R.id.tv_charm:
                this.sortType = 1;
                this.updateSortColors();
                break;

            case R.id.tv_up:
                this.sortOrder = 0;
                this.updateSortColors();
                break;
            case R.id.tv_down:
                this.sortOrder = 1;
                this.updateSortColors();
                break;
            case R.id.tv_sure:
                // The throttle drops rapid repeat confirmations, so the pair is not saved and
                // reported twice. A dropped tap leaves the popup open.
                if (!ClickThrottle.canClickSecondary()) {
                    return;
                }
                // Both values are written before the listener runs, so anything it triggers that
                // reads these keys sees the new choice.
                SharedPrefsHelper.putInt2("key_family_sort_type", this.sortType);
                SharedPrefsHelper.putInt2("key_family_sort", this.sortOrder);
                if (this.sortListener != null) {
                    this.sortListener.onSortSelected(this.sortType, this.sortOrder);
                }

                dismiss();
                break;
            default:
        }

    }

    /**
     * Receives the confirmed pair. Values set by taps here are always 0 or 1.
     */
    public interface OnSortSelectedListener {
        void onSortSelected(int sortType, int sortOrder);
    }
}
