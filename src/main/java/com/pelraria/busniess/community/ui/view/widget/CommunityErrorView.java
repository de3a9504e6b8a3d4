/*
 * Inflates the community request-error layout and wires its retry view to a
 * CommunityErrorClickListener built around this view; callers supply their ErrorClickListener
 * through setOnErrorClickListener.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xyz.qingtian.R;

//* 类名称：CommunityErrorView
//* 类描述：社区请求错误View
public class CommunityErrorView extends LinearLayout {

    private TextView retryView;
    /**
     * Package-visible and null until setOnErrorClickListener is called.
     */
    ErrorClickListener errorClickListener;

    public CommunityErrorView(Context context) {
        super(context);
        initView(context);
    }

    public CommunityErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommunityErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.community_error_view, this);
        retryView = findViewById(R.id.retry);
        // Wired once at construction, before any ErrorClickListener can be set.
        retryView.setOnClickListener(new CommunityErrorClickListener(this));
    }

    public void setOnErrorClickListener(ErrorClickListener listener) {
        this.errorClickListener = listener;
    }

    public interface ErrorClickListener {
        void onRetryClick(View v);
    }
}
