/*
 * Wraps a full-size VideoPlayView as a RecyclerView item. create builds a LiveVideoPlayView, and
 * bindPlayView pushes a LiveInfo into a play view and tags the view with a string built from the
 * position.
 */
package com.pelraria.busniess.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.view.LiveVideoPlayView;
import com.pelraria.busniess.live.view.VideoPlayView;

public class LivePlayHolder extends RecyclerView.ViewHolder {
    public LivePlayHolder(VideoPlayView itemView) {
        super(itemView);
        // Fills the parent in both directions, so each item takes the whole page.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(params);
    }

    public static LivePlayHolder create(Context context) {
        VideoPlayView playView = new LiveVideoPlayView(context);
        return new LivePlayHolder(playView);
    }


    /**
     * For example, position 3 gives "live_play_page_3". Being protected, the format can be
     * overridden by subclasses.
     */
    protected String buildPageTag(int position) {
        return "live_play_page_" + position;
    }

    public void bindPlayView(View view, int position, LiveInfo liveInfo) {
        // Any view that is not a VideoPlayView is ignored without error.
        if(view instanceof VideoPlayView) {
            VideoPlayView playView = (VideoPlayView) view;
            playView.updateLiveInfo(liveInfo);
            playView.setTag(buildPageTag(position));
        }
    }
}
