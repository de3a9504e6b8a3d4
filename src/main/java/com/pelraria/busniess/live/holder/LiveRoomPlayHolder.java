/*
 * A LivePlayHolder whose play view is a FamilyVideoRoomPlayView built with a list type. Layout and
 * binding come from LivePlayHolder unchanged.
 */
package com.pelraria.busniess.live.holder;

import android.content.Context;

import com.pelraria.busniess.live.view.FamilyVideoRoomPlayView;
import com.pelraria.busniess.live.view.VideoPlayView;

public class LiveRoomPlayHolder extends LivePlayHolder {
    public LiveRoomPlayHolder(VideoPlayView itemView) {
        super(itemView);
    }

    public static LiveRoomPlayHolder create(Context context, int listType) {
        VideoPlayView playView = new FamilyVideoRoomPlayView(context, listType);
        return new LiveRoomPlayHolder(playView);
    }
}
