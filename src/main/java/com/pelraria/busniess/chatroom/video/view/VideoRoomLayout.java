/*
 * Base RelativeLayout for video room views, marked with RoomStateMarker. Its setSelfRole and
 * release do nothing here; VideoLiveBroadcastBaseView overrides setSelfRole.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelraria.chatroom.callback.RoomStateMarker;

public class VideoRoomLayout extends RelativeLayout implements RoomStateMarker {
    public VideoRoomLayout(Context context) {
        super(context);
    }

    public VideoRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelfRole(String role) {

    }

    public void release() {

    }
}
