/*
 * Uses a LiveRecommendTabAudioView as the whole item view. It feeds the view the list kept in the
 * item's local data, and resumes or pauses its scrolling as the item attaches to or detaches from
 * the list.
 */
package com.pelraria.busniess.live.holder;

import android.view.View;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.view.LiveRecommendTabAudioView;

import java.util.List;

public class LiveRecommendTabAudioHolder extends LiveListBaseHolder {

    private LiveRecommendTabAudioView audioView;

    @Override
    public void bind(LiveInfo info, int position, List<LiveInfo> list, int liveTabType) {
        super.bind(info, position, list, liveTabType);
        // getLocalData() is cast to a raw List, so its element type is not checked here.
        audioView.setAudioList((List) info.getLocalData());
    }

    @Override
    public void onAttach() {
        super.onAttach();
        audioView.resumeScroll();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        audioView.pauseScroll();
    }

    protected LiveRecommendTabAudioHolder(View itemView) {
        super(itemView);
        // The item view must be a LiveRecommendTabAudioView, or this cast throws
        // ClassCastException.
        audioView = (LiveRecommendTabAudioView) itemView;
    }
}
