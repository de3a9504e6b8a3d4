/*
 * Opens the shared live room when its share card in a chat is tapped. It passes the room id and
 * cover captured at bind time, plus the fixed launch arguments 10 and "17".
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;

class LiveRoomShareClickListener implements View.OnClickListener {

    private final CustomMessageLiveRoomShareHolder holder;
    private final String roomId;
    private final String roomCover;

    LiveRoomShareClickListener(CustomMessageLiveRoomShareHolder liveRoomShareHolder, String id, String coverImage) {
        this.holder = liveRoomShareHolder;
        this.roomId = id;
        this.roomCover = coverImage;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Passes the application context rather than the view's context to the launcher.
        LiveRoomLauncher.launch(AppGlobals.getContext(), roomId, roomCover, 10, "17");
    }
}
