/*
 * Drops a shower of images from just above the top edge to below the bottom. showTexts shuffles
 * the given image sources and creates 25 ImageViews, each at a random X, falling for 3 s with
 * staggered delays. FloatingUpdateListener moves the images and sways them by the shared rotation,
 * and FloatingAnimListener shows them and later removes them. TextLayoutListener replaces
 * screenHeight with the view's measured height after the first layout.
 */
package com.pelraria.busniess.newyear;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class NewYearsTextAnimView extends FrameLayout {
    /**
     * The loop creates itemCount − 1 views, that is, 25.
     */
    private final int itemCount = 26;
    RelativeLayout floatContainer;
    // 屏幕宽高
    private int screenWidth = ScreenUtils.getScreenWidth(AppGlobals.getContext());
    /**
     * Starts as the screen height. It is overwritten with this view's height after the first
     * layout and marks the end of each fall.
     */
    int screenHeight = ScreenUtils.getScreenHeight(AppGlobals.getContext());
    private int marginLeft = DensityUtils.dpIntToPx(30);
    private int marginRight = DensityUtils.dpIntToPx(10);
    // 飘出屏幕底部的额外距离
    private int bottomOffset = DensityUtils.dpIntToPx(30);

    /**
     * Lower bound for the start X, 20 dp left of the edge, so items may begin partly off-screen.
     */
    private int minX = -DensityUtils.dpIntToPx(20);
    private int maxX = (screenWidth - marginRight);
    Random random;
    /**
     * A single sway angle that every falling item reads and updates.
     */
    float rotation;
    private List<String> texts = new ArrayList<>();
    private Context context;

    public NewYearsTextAnimView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewYearsTextAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.new_years_anim_view, this);
        floatContainer = findViewById(R.id.fg_love_root);
        random = new Random();
        floatContainer.getViewTreeObserver().addOnGlobalLayoutListener(new TextLayoutListener(this));
    }

    private void startFloat(ImageView view, int startY, long startDelay) {
        // Animates Y from startY to screenHeight + bottomOffset, so each item ends 30 dp below the
        // view.
        ValueAnimator floatAnimator = ObjectAnimator.ofInt(startY, screenHeight + bottomOffset);
        floatAnimator.addUpdateListener(new FloatingUpdateListener(this, view));
        floatAnimator.addListener(new FloatingAnimListener(this, view));
        floatAnimator.setDuration(3000);
        floatAnimator.setStartDelay(startDelay);
        floatAnimator.start();
    }

    public void showTexts(List<String> texts) {
        // A non-empty container means a round is still running, because items are removed as they
        // finish, so the call is ignored.
        if (floatContainer.getChildCount() > 0) {
            return;
        }
        this.texts.clear();
        this.texts.addAll(texts);
        Collections.shuffle(this.texts);
        floatContainer.removeAllViews();
        setVisibility(VISIBLE);
        for (int i = 0, j = 0; i < itemCount - 1; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setVisibility(GONE);
            Random r = new Random();
            int offset = r.nextInt(8);
            // For example, with maxX 1000 and minX −50, nextInt gives 0 to 999, the modulus by
            // 1051 leaves that unchanged, and startX falls in −50 to 949.
            int startX = (random.nextInt(maxX) % (maxX - minX + 1) + minX);
            // Size is 25 to 32 dp. It sets only the start Y, so each item begins just above the
            // top edge.
            int size = DensityUtils.dpIntToPx(25 + offset);
            floatContainer.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            ImageLoader.loadImageNoTransform(context, iv, this.texts.get(j));
            iv.setX(startX);
            iv.setY(-size);
            // Delays step by 180 ms, so the last of the 25 items starts 4320 ms after the first.
            startFloat(iv, -size, i * 180);
            j++;
            // Cycles through the shuffled list and reshuffles it each time it is used up, so a
            // short list repeats in new orders.
            if (j == this.texts.size()) {
                Collections.shuffle(this.texts);
                j = 0;
            }
        }
    }
}
