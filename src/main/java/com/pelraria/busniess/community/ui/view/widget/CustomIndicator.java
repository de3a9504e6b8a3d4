/*
 * Draws a horizontal row of page dots from two bitmaps, one for the selected dot and one for the
 * rest. initDots must run first, directly or through setIndicatorImages, because selectDot reads
 * the dot list it builds. selectDot then swaps bitmaps and plays a short scale-in on the chosen
 * dot, cancelling a previous animation that is still running.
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

//* 类名称：CustomIndicator
//* 类描述：CustomView 自定义指示器
public class CustomIndicator extends LinearLayout {

    private Context context;
    private Bitmap selectedBitmap;
    private Bitmap normalBitmap;
    /**
     * Filled by initDots in the same order as the child views; null until initDots runs.
     */
    private ArrayList<ImageView> dots;
    private AnimatorSet animatorSet;

    public CustomIndicator(Context context) {
        this(context, null);
    }

    public CustomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        this.selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.indicator_point_select);
        this.normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.indicator_point_nomal);
    }

    /**
     * Rebuilds from scratch: old children are removed and a new list is made. Each dot sits
     * centered in its own RelativeLayout with 2dp side margins, and dot 0 starts selected; a count
     * of 0 leaves the row empty.
     */
    public void initDots(int dotCount) {
        dots = new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < dotCount; i++) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rlParams.leftMargin = DensityUtils.dpIntToPx(2);
            rlParams.rightMargin = DensityUtils.dpIntToPx(2);
            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView dot = new ImageView(context);
            dot.setImageBitmap(i == 0 ? selectedBitmap : normalBitmap);
            relativeLayout.addView(dot, rlParams);
            addView(relativeLayout, params);
            dots.add(dot);
        }
    }

    /**
     * Decodes the two drawable resources and rebuilds the dots, so any earlier selection is lost
     * and dot 0 is selected again.
     */
    public void setIndicatorImages(int dotCount, int selected, int noSelected) {
        this.selectedBitmap = BitmapFactory.decodeResource(getResources(), selected);
        this.normalBitmap = BitmapFactory.decodeResource(getResources(), noSelected);
        initDots(dotCount);
    }

    /**
     * position must be from 0 to the dot count minus 1. The chosen dot scales from a quarter to
     * full size on both axes over 100 ms.
     */
    public void selectDot(int position) {
        for (ImageView dot : dots) {
            dot.setImageBitmap(normalBitmap);
        }
        dots.get(position).setImageBitmap(selectedBitmap);
        ImageView animImage = dots.get(position);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(animImage, "scaleX", 0.25f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(animImage, "scaleY", 0.25f, 1f);
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
        animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setDuration(100);
        animatorSet.start();
    }
}
