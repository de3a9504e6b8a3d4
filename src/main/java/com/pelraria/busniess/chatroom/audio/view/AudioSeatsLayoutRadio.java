/*
 * Inflates the radio seat layout and, as part of initialization, requests the live-room JSON for
 * the current live id, handing the result to RadioCoinCallback.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.xyz.qingtian.R;

public class AudioSeatsLayoutRadio extends SeatsLayout {
    public AudioSeatsLayoutRadio(Context context) {
        super(context);
    }

    public AudioSeatsLayoutRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSeatsLayoutRadio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_seats_layout_radio, this, true);
        loadLiveData();
    }

    /**
     * 加载直播间数据
     */
    public void loadLiveData() {
        // The live id is read from ChatRoomState each time, so calling this again fetches data for
        // whatever room is current then.
        String liveId = ChatRoomState.getInstance().getLiveId();
        LiveRoomApi.fetchLiveJson(liveId, new RadioCoinCallback(this));
    }
}
