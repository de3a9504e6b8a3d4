/*
 * Provides an overlay padded below the status bar that holds a close button. Clicks on the button
 * are forwarded to an OnLiveEndListener once one is set.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

public class LiveNoSlideLayout extends RelativeLayout implements View.OnClickListener {
    private ImageView ivCloseView;
    private OnLiveEndListener onLiveEndListener;

    public LiveNoSlideLayout(Context paramContext) {
        super(paramContext);
        init();
    }

    public LiveNoSlideLayout(Context paramContext, @Nullable AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }

    public LiveNoSlideLayout(Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.live_no_slide_layout, this);
        ivCloseView = (ImageView) findViewById(R.id.ivClose);
        ivCloseView.setOnClickListener(this);
        // Top padding equal to the status bar height keeps the content below it.
        setPadding(0,  ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
    }

    /**
     * Setting another click listener on this view replaces the layout's own listener, so onLiveEnd
     * would no longer be called.
     */
    public ImageView getIvCloseView() {
        return ivCloseView;
    }

    @Override
    public void onClick(View paramView) {
        // Every click is passed to TrackMethodHook before it is handled.
        TrackMethodHook.onClick(paramView);
        // Close clicks are ignored until a listener is set through setLiveEndOnClickListener.
        if (paramView.getId() == R.id.ivClose && onLiveEndListener != null) {
            onLiveEndListener.onLiveEnd();
        }
    }

    public void setLiveEndOnClickListener(OnLiveEndListener paramOnLiveEndListener) {
        onLiveEndListener = paramOnLiveEndListener;
    }

    public interface OnLiveEndListener {
        void onLiveEnd();
    }
}
