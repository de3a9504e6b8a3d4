/*
 * Draws a horizontal row of banner indicator dots, one per page, and highlights the current page.
 * initIndicators builds the row and the list of dots, and it must run before selectIndicator,
 * which reads that list. The selected and normal bitmaps are decoded once in the constructor and
 * shared by every dot.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;

/**
 * 描述 话题列表 banner指示器
 */

public class TopicIndicator extends LinearLayout {

    private Context context;

    private Bitmap selectedBitmap, normalBitmap;

    private ArrayList<ImageView> indicators;

    private AnimatorSet animatorSet;

    public TopicIndicator(Context context) {
        this(context, null);
    }

    public TopicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(HORIZONTAL);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.indicator_selected);
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.indicator_normal);
    }

    /**
     * Rebuilds the row from scratch: the list is replaced and the old views are removed, so
     * calling this again with a new count leaves no stale dots. A count of 0 or less gives an
     * empty row.
     */
    public void initIndicators(int count) {
        indicators = new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            // Each dot sits centred in its own wrap-content RelativeLayout with 2dp margins on the
            // left and right, so neighbouring dots are 4dp apart.
            RelativeLayout container = new RelativeLayout(context);
            LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dp2px(2);
            layoutParams.rightMargin = DensityUtils.dp2px(2);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView imageView = new ImageView(context);
            // The first dot starts out selected.
            imageView.setImageBitmap(i == 0 ? selectedBitmap : normalBitmap);
            container.addView(imageView, layoutParams);
            addView(container, containerLayoutParams);
            indicators.add(imageView);
        }
    }

    /**
     * Resets every dot to the normal bitmap, then marks the dot at position, which must lie
     * between 0 and count - 1. The chosen dot pops in by scaling from a quarter of its size to
     * full size over 100 ms.
     */
    public void selectIndicator(int position) {
        for (ImageView indicator : indicators) {
            indicator.setImageBitmap(normalBitmap);
        }
        indicators.get(position).setImageBitmap(selectedBitmap);
        ImageView indicator = indicators.get(position);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(indicator, "scaleX", 0.25f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(indicator, "scaleY", 0.25f, 1);
        // Any previous animation that is still running is cancelled before the new set starts, so
        // quick page changes do not stack animations.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(100);
        animatorSet.start();

    }
}
