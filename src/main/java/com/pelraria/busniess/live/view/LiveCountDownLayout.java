/*
 * A dimmed, clickable overlay that inflates its layout, loads the countdown drawable into its
 * image with a listener given this view, and four seconds later posts CountDownTickTask with this
 * view. finish() hides the image and notifies the listener once.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

public class LiveCountDownLayout extends RelativeLayout {

    ImageView imageView;
    private OnCountDownClickListener clickListener;
    private boolean isFinished;

    public LiveCountDownLayout(Context context) {
        super(context);
        init();
    }

    public LiveCountDownLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveCountDownLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_count_down_layout, this);
        // Semi-transparent black backdrop over the views beneath.
        setBackgroundColor(ResourceUtils.getColor(R.color.color_60black));
        imageView = findViewById(R.id.iv_live_count_down);
        ImageLoader.loadResourceWithCallback(imageView, R.drawable.live_count_down, 1, new CountDownImageListener(this));
        // Clickable so touches do not pass through the overlay.
        setClickable(true);
        // The 4000 ms delay starts when init runs, which every constructor calls.
        postDelayed(new CountDownTickTask(this), 4000);
    }

    /**
     * The isFinished guard makes later calls no-ops, so the listener fires at most once; if none
     * is set at the first call it is never called.
     */
    final void finish() {
        if(!isFinished) {
            //倒计时结束，隐藏动画并回调
            imageView.setVisibility(GONE);
            if(clickListener != null && !isFinished) {
                clickListener.onClick();
            }
            isFinished = true;
        }
    }

    public void setLiveEndOnClickListener(OnCountDownClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnCountDownClickListener {
        void onClick();
    }
}
