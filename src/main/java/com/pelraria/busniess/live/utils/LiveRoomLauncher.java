package com.pelraria.busniess.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.MediaAndLiveCache;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.bean.LiveInfo;

import java.util.List;

/**
 * Opens the swipe live viewer. A room id opens that room; a list opens the room at its position
 * and lets the viewer page through the list. from is the entry number the viewer reports (extra
 * live_from), source the enter source (extra live_enter_source).
 */
public class LiveRoomLauncher {

    public static void launch(Context context, String liveId, String cover, int from, String source) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("live_id", liveId);
        intent.putExtra("live_cover", cover);
        intent.putExtra("live_from", from);
        intent.putExtra("live_enter_source", source);
        start(context, intent);
    }

    public static void launch(Context context, String liveId, String cover, int from) {
        launch(context, liveId, cover, from, "");
    }

    /**
     * The list goes through MediaAndLiveCache, which the viewer reads when no room id is given.
     */
    public static void launch(Context context, List<LiveInfo> list, int position, int from, String source) {
        MediaAndLiveCache.getInstance().setLiveList(list);
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("live_data_position", position);
        if (list != null && position >= 0 && position < list.size()) {
            intent.putExtra("live_cover", list.get(position).getCover());
        }
        intent.putExtra("live_from", from);
        intent.putExtra("live_enter_source", source);
        start(context, intent);
    }

    /**
     * Goes back to the room the user is in, if any.
     */
    public static void launch(Context context) {
        String liveId = ChatRoomState.getInstance().getLiveId();
        if (!TextUtils.isEmpty(liveId)) {
            launch(context, liveId, ChatRoomState.getInstance().getCover2(), 0, "");
        }
    }

    public static void enterLiveRoom(Context context, String liveId, String cover, int from, String source) {
        launch(context, liveId, cover, from, source);
    }

    public static void openLiveRoom(Context context, String liveId, String cover, int from, String source) {
        launch(context, liveId, cover, from, source);
    }

    public static void openLive(Context context, String liveId, String cover, int from, String source) {
        launch(context, liveId, cover, from, source);
    }

    public static void open(Context context, String liveId, String cover, int from, String source) {
        launch(context, liveId, cover, from, source);
    }

    public static void launchRoom(Context context, String liveId, String cover, int from, String source) {
        launch(context, liveId, cover, from, source);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
