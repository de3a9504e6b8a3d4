/*
 * RelativeLayout that inflates an empty-state layout into itself and exposes setters for its
 * image, text and title. Every constructor calls initView, which binds the three child views by
 * id. Each setter null-checks its view, so a call is ignored when the layout lacks that view.
 */
package com.pelraria.business.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.app.IdRes2;
import com.pelraria.app.LayoutRes;
import com.pelraria.common.drawable.DensityUtils;

public class RecycleEmptyView extends RelativeLayout {

    private TextView emptyText;
    private ImageView emptyImage;
    private TextView emptyTitle;
    private Context context;

    public RecycleEmptyView(Context context) {
        super(context);
        initView(context);
    }
    public RecycleEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public RecycleEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView(context);
    }



    // 宽高以dp为单位
    public void setEmptyImageSizeDp(int width,int height){
        // Width and height are in dp and converted with DensityUtils. A fresh
        // LinearLayout.LayoutParams replaces the image's params, so margins or weights set earlier
        // are dropped.
        if (null!=emptyImage){
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams
                    (DensityUtils.dpIntToPx(width), DensityUtils.dpIntToPx(height));
            emptyImage.setLayoutParams(params);

        }

    }

    public void initView(Context context) {
        this.context =context;
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the whole subtree.
        View view = LayoutInflater.from(this.context).inflate(LayoutRes.layout_empty_view, this, true);
        emptyText = view.findViewById(IdRes2.tv_empty);
        emptyImage = view.findViewById(IdRes2.iv_empty);
        emptyTitle = view.findViewById(IdRes2.tv_empty_title);

    }

    /**
     * Same as setEmptyImageSizeDp, but width and height are raw pixels.
     */
    public void setEmptyImageSize(int width, int height) {
        if (null!=emptyImage){
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width, height);
            emptyImage.setLayoutParams(params);

        }
    }

    public void setEmptyImageResource(int resId) {
        if (null != emptyImage) {
            emptyImage.setImageResource(resId);
        }
    }

    /**
     * Takes a string resource id, while the overload below takes literal text.
     */
    public void setEmptyText(int resId) {
        if (null != emptyText) {
            emptyText.setText(resId);
        }
    }

    public void setEmptyText(String text) {
        if (null != emptyText) {
            emptyText.setText(text);
        }
    }

    public void setEmptyTitleText(String text) {
        if (null != emptyTitle) {
            emptyTitle.setText(text);
        }
    }

    public void setEmptyTitleVisible(boolean visible) {
        if (null != emptyTitle) {
            // GONE rather than INVISIBLE, so a hidden title takes no space.
            emptyTitle.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
