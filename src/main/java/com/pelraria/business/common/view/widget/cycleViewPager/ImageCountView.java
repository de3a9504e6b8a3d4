/*
 * Horizontal row of dot ImageViews used as a page indicator. setCountNum rebuilds the dots, all
 * unselected. setSelectOrder then gives one dot the selected image and all the others the
 * unselected image. update combines both and rebuilds only when the count differs. The dot
 * resources can be swapped, but existing dots change only on the next rebuild or selection.
 */
package com.pelraria.business.common.view.widget.cycleViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelraria.app.DrawableIds;

public class ImageCountView extends LinearLayout {

    private ImageView[] dots;

    /**
     * Default drawables for the selected and unselected dots.
     */
    private int selectedDotRes = DrawableIds.blue_trans_30;
    private int unselectedDotRes = DrawableIds.white_trans_30;

    public ImageCountView(Context context) {
        this(context, null);
    }

    public ImageCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
    }

    /**
     * Existing dots keep their images until setCountNum or setSelectOrder runs again.
     */
    public void setDotResources(int selected, int unSelected) {
        selectedDotRes = selected;
        unselectedDotRes = unSelected;
    }

    /**
     * Removes only the dots this view created earlier, so other children stay. A num of 0 leaves
     * an empty row, and a negative num throws NegativeArraySizeException.
     */
    public void setCountNum(int num) {
        if (null != dots) {
            for (int i = 0; i < dots.length; i++) {
                removeView(dots[i]);
            }
        }
        dots = new ImageView[num];
        for (int j = 0; j < num; j++) {
            dots[j] = new ImageView(getContext());
            dots[j].setImageResource(unselectedDotRes);
            // Padding is 5 raw pixels on each side, not dp.
            dots[j].setPadding(5, 0, 5, 0);
            addView(dots[j]);
        }
    }

    /**
     * Shows count dots (remade only when the count changed) with the one at index selected.
     */
    public void update(int index, int count) {
        // For example, 4 existing dots with count 4 keep the same views and are only recolored.
        if (dots == null || dots.length != count) {
            setCountNum(count);
        }
        setSelectOrder(index);
    }

    //选中第几个  0开始


    public void setSelectOrder(int x) {
        if (null==dots){
            return;
        }
        // An index at or past the dot count is ignored, so the current selection stays. A negative
        // index matches no dot, so every dot ends up unselected.
        if (x>=dots.length){
            return;
        }
        int index = 0;
        for (ImageView dot : dots) {
                if(index==x){
                    dot.setImageResource(selectedDotRes);
                }else {
                    dot.setImageResource(unselectedDotRes);
                }
                index++;
            }
        }

    }
