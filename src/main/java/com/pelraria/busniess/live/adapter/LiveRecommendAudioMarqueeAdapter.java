/*
 * Feeds rows to a VerticalMarqueeView. createView builds a new LiveRecommendTabAudioItemView on
 * the marquee's context, and bindView fills a given view with the audio item at that position in
 * the items list held by MarqueeAdapter.
 */
package com.pelraria.busniess.live.adapter;

import android.view.View;

import com.pelraria.b.r.adapter.MarqueeAdapter;
import com.pelraria.busniess.live.bean.LiveRecommendTabAudioBean;
import com.pelraria.busniess.live.view.LiveRecommendTabAudioItemView;
import com.pelraria.busniess.maintab.view.VerticalMarqueeView;

import java.util.List;

public class LiveRecommendAudioMarqueeAdapter extends MarqueeAdapter<LiveRecommendTabAudioBean> {

    public LiveRecommendAudioMarqueeAdapter(List<LiveRecommendTabAudioBean> items) {
        super(items);
    }

    @Override
    public View createView(VerticalMarqueeView parent) {
        // The item view is built in code rather than inflated, so no layout resource is involved.
        LiveRecommendTabAudioItemView itemView = new LiveRecommendTabAudioItemView(parent.getContext());
        return itemView;
    }

    /**
     * The cast assumes bindView only receives views that came from createView.
     */
    @Override
    public void bindView(View itemView, int position) {
        ((LiveRecommendTabAudioItemView)itemView).bindData(items.get(position));
    }
}
