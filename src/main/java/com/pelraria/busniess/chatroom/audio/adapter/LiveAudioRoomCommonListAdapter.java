/*
 * Shows LiveInfo entries in a RecyclerView and keeps ScreenLogManager informed of which entries
 * are on screen. An entry's live type picks its holder class. Binding gives the holder the entry,
 * its position, the whole list and the listType set at construction. As rows attach to and detach
 * from the window, each holder's liveInfo is added to or removed from the ScreenLogManager
 * instance selected by its point id type.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.chatroom.audio.holder.LiveAudioRoomListCommonHolder;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.holder.LiveListBaseHolder;
import com.pelraria.busniess.live.holder.LiveMoreVideoListHolder;
import com.pelraria.busniess.screenlog.ScreenLogManager;

import java.util.List;

public class LiveAudioRoomCommonListAdapter extends RecyclerView.Adapter<LiveListBaseHolder> {

    private Context context;
    private List<LiveInfo> liveInfos;
    private LayoutInflater inflater;
    /**
     * Not read by the adapter itself; it is passed to every holder's bind call.
     */
    private int listType;

    public LiveAudioRoomCommonListAdapter(Context context, List<LiveInfo> liveInfos, int listType) {
        this.context = context;
        this.liveInfos = liveInfos;
        inflater = LayoutInflater.from(context);
        this.listType = listType;
    }

    @Override
    public void onViewAttachedToWindow(LiveListBaseHolder holder) {
        // A holder without a liveInfo is skipped. Attach and detach look up the same manager
        // instance by the same point id type, so each add has a matching remove.
        if (holder != null && holder.liveInfo != null) {
            ScreenLogManager.getInstance(holder.liveInfo.getPointIdType())
                    .addEntity(holder.liveInfo);
        }
    }

    @Override
    public void onViewDetachedFromWindow(LiveListBaseHolder holder) {
        if (holder != null && holder.liveInfo != null) {
            ScreenLogManager.getInstance(holder.liveInfo.getPointIdType())
                    .removeEntity(holder.liveInfo);
        }
    }

    @Override
    public int getItemCount() {
        return liveInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        String liveType = liveInfos.get(position).getLiveType();
        // Live types "7", "8" and "2" all map to view type 8. Any other value, including null,
        // maps to 0.
        if (TextUtils.equals("7", liveType) || TextUtils.equals("8", liveType) || TextUtils.equals("2", liveType)) {
            return 8;
        }
        return 0;
    }

    @Override
    @NonNull
    public LiveListBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LiveListBaseHolder liveAudioRoomListHolder;
        // View type 8 gets LiveMoreVideoListHolder; every other type gets
        // LiveAudioRoomListCommonHolder.
        if (viewType == 8) {
            liveAudioRoomListHolder = LiveMoreVideoListHolder.create(inflater, parent);
        } else {
            liveAudioRoomListHolder = LiveAudioRoomListCommonHolder.create(inflater, parent);
        }
        return liveAudioRoomListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListBaseHolder holder, int position) {
        holder.bind(liveInfos.get(position), position, liveInfos, listType);
    }
}
