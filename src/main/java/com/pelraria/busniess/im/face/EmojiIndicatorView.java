/*
 * Horizontal row for the emoji panel's page indicator dots. The constructor loads the selected and
 * unselected dot bitmaps and an inset size. setIndicatorCount shows the first pageCount indicators
 * and hides the rest together with their parent views.
 */
package com.pelraria.busniess.im.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xyz.qingtian.R;

import java.util.ArrayList;

/**
 * 用于显示表情指示器
 */
public class EmojiIndicatorView extends LinearLayout {
    /**
     * setIndicatorCount does nothing while this list is null.
     */
    private ArrayList<ImageView> indicators;//指示点View的集合
    private Bitmap selectedBitmap;//选中时bitmap
    private Bitmap normalBitmap;//没选中时bitmap
    private Context context;
    private int indicatorSizeDp = 16;
    private int indicatorPaddingPx;


    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        // The 16 dp size is converted to pixels once here and kept as the indicator padding.
        indicatorPaddingPx = EmojiSpanHelper.dpToPx(this.context, indicatorSizeDp);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.indicator_point_select);
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.indicator_point_nomal);
    }

    /**
     * 设置每页的表情数量的指示器
     */
    public void setIndicatorCount(int pageCount) {
        if (indicators == null) {
            return;
        }
        // Only a count no larger than the list is applied. With 5 indicators and pageCount 3,
        // indices 0 to 2 are shown and 3 and 4 are hidden, while pageCount 6 changes nothing.
        if (pageCount <= indicators.size()) {
            for (int i = 0; i < indicators.size(); i++) {
                if (i >= pageCount) {
                    indicators.get(i).setVisibility(View.GONE);
                    ((View) indicators.get(i).getParent()).setVisibility(View.GONE);
                } else {
                    indicators.get(i).setVisibility(View.VISIBLE);
                    ((View) indicators.get(i).getParent()).setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
