/*
 * A tab icon that switches between a checked and a normal image. refreshIcon picks the source:
 * once the skin is ready it loads the skin icon strings given to setIconUrls, and until then it
 * uses the resource ids from the XML attributes or setIconResources. Every setter that changes the
 * checked state, the resource ids or the strings calls refreshIcon, so the tab redraws at once.
 * Construction also builds a scale animator for the tab.
 */
package com.pelraria.busniess.main.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.skin.SkinManager;
import com.xyz.qingtian.R;

public class MainTab extends ImageView {
    private String checkedIcon;
    private String normalIcon;
    private int iconWidth;
    private int iconHeight;
    private int checkedIconRes;
    private int normalIconRes;
    /**
     * Built once in init by getDefaultScaleAnimator.
     */
    private Animator scaleAnimator;

    /**
     * Only stored and returned, never used for drawing.
     */
    private int tabIndex;

    private boolean checked;

    public MainTab(Context context) {
        super(context);
        init(context, null);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        scaleAnimator = getDefaultScaleAnimator();
        if (attrs != null) {
            // Indices 0 and 1 in getResourceId follow this array's order: checked_icon, then
            // normal_icon. A missing attribute gives 0.
            TypedArray styleAttrs = context.obtainStyledAttributes(attrs, new int[]{R.attr.checked_icon, R.attr.normal_icon});
            checkedIconRes = styleAttrs.getResourceId(0, 0);
            normalIconRes = styleAttrs.getResourceId(1, 0);
            // Draws right away. Since checked starts false, the normal branch is chosen.
            refreshIcon();
            styleAttrs.recycle();
        }
    }

    /**
     * Plays ScaleX and ScaleY together from 0.8 to 1 over 150 ms, so the tab grows to full size.
     */
    private Animator getDefaultScaleAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "ScaleX", 0.8f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "ScaleY", 0.8f, 1f);

        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(150);
        animatorSet.setTarget(this);

        return animatorSet;
    }

    public void refreshIcon() {
        Context context = getContext();
        if (checked) {
            // When the skin is ready, the skin strings take priority and the resource ids are
            // ignored.
            if (SkinManager.getInstance().isSkinReady()) {
                ImageLoader.loadLocalOrFallback(context, this, checkedIcon, false, iconWidth, null,
                        false);
            } else {
                // An id of 0 means no resource, so the current image is left unchanged.
                if (checkedIconRes != 0) {
                    // The checked icon goes through ImageLoader, while the normal icon below is
                    // set directly.
                    ImageLoader.loadResourceWithCallback(this, checkedIconRes, 1, null);
                }
            }
        } else {
            if (SkinManager.getInstance().isSkinReady()) {
                // The normal branch passes iconHeight where the checked branch passes iconWidth.
                ImageLoader.loadLocalOrFallback(context, this, normalIcon, false, iconHeight, null,
                        false);
            } else {
                if (normalIconRes != 0) {
                    this.setImageResource(normalIconRes);
                }
            }
        }
    }

    public void setIconResources(int checkedIcon, int normalIcon) {
        this.checkedIconRes = checkedIcon;
        this.normalIconRes = normalIcon;
        refreshIcon();
    }

    public void setIconUrls(String checkedIcon, String normalIcon, int iconWidth, int iconHeight) {
        this.checkedIcon = checkedIcon;
        this.normalIcon = normalIcon;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        refreshIcon();
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setChecked(boolean checked) {
        // Redraws only on a real change, so calling setChecked(true) again does not reload the
        // icon.
        if (this.checked != checked) {
            this.checked = checked;
            refreshIcon();
        }
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
