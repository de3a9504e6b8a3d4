/*
 * Shows a vertical marquee of live-room audio entries under a "more detail" link, for the live
 * recommend page. initView inflates the layout, fixes the scroll interval and builds one adapter
 * around the audioBeans list. setAudioList refills that list, attaches the adapter and starts the
 * marquee. pauseScroll and resumeScroll stop and restart scrolling for the host.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.busniess.live.adapter.LiveRecommendAudioMarqueeAdapter;
import com.pelraria.busniess.live.bean.LiveRecommendTabAudioBean;
import com.pelraria.busniess.maintab.view.VerticalMarqueeView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：直播推荐页语音跑马灯
 */
public class LiveRecommendTabAudioView extends LinearLayout {

    private Context context;
    private LiveRecommendAudioMarqueeAdapter adapter;
    /**
     * The adapter is built with this same list object, so it must be refilled in place and never
     * reassigned.
     */
    private List<LiveRecommendTabAudioBean> audioBeans =new ArrayList<>();


    private TextView moreDetailView;
    private VerticalMarqueeView marqueeView;
    private boolean paused;

    public LiveRecommendTabAudioView(Context context) {
        super(context);
        initView(context);
    }

    public LiveRecommendTabAudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.live_recommend_tab_audio, this);
        setOrientation(VERTICAL);
        moreDetailView = findViewById(R.id.more_detail);
        marqueeView = findViewById(R.id.loop_audio_view);
        // The scroll interval is set once here and nothing below changes it.
        marqueeView.setInterval(5000);
        adapter = new LiveRecommendAudioMarqueeAdapter(audioBeans);
        // The click handler gets this view, not the context, so it can reach the view when the
        // link is tapped.
        moreDetailView.setOnClickListener(new RecommendAudioViewClickListener(this));
    }

    public void resumeScroll() {
        paused = false;
        marqueeView.resume();
    }

    /**
     * Clears the shared list and copies the new entries into it. With an empty input the list
     * stays empty, and the marquee gets no entries.
     */
    public void setAudioList(List<LiveRecommendTabAudioBean> audioBeans) {
        this.audioBeans.clear();
        this.audioBeans.addAll(audioBeans);
        // The adapter is attached again on every call, so the marquee reads the refilled list
        // instead of what it last held.
        marqueeView.setAdapter(adapter);
        marqueeView.startIfMultiple();
        // resume runs right after startIfMultiple, so a new list starts scrolling even if
        // pauseScroll was called earlier.
        marqueeView.resume();
    }

    public void pauseScroll() {
        paused = true;
        marqueeView.pause();
    }
}
