/*
 * Adapter for a tab list of live video rooms, where every row uses LiveTabVideoRoomHolder. Binding
 * passes the holder the room, its position, the whole list and the room type. Attaching a row adds
 * its LiveInfo to the ScreenLogManager instance chosen by the info's point id type, and detaching
 * removes it, so that manager tracks the rooms whose rows are attached.
 */
package com.pelraria.busniess.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.holder.LiveListBaseHolder;
import com.pelraria.busniess.live.holder.LiveTabVideoRoomHolder;
import com.pelraria.busniess.screenlog.ScreenLogManager;

import java.util.List;

public class LiveVideoRoomTabListAdapter extends RecyclerView.Adapter<LiveListBaseHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<LiveInfo> liveInfos;
    private int roomType;

    public LiveVideoRoomTabListAdapter(Context context,
                                       List<LiveInfo> liveInfos,
                                       int roomType) {
        this.context = context;
        this.liveInfos = liveInfos;
        inflater = LayoutInflater.from(context);
        this.roomType = roomType;
    }

    @Override
    public void onViewAttachedToWindow(LiveListBaseHolder holder) {
        // A holder whose liveInfo is still null is skipped. Detach applies the same check, which
        // keeps additions and removals paired.
        if (holder != null && holder.liveInfo != null)
            ScreenLogManager.getInstance(holder.liveInfo.getPointIdType())
                    .addEntity(holder.liveInfo);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListBaseHolder holder, int position) {
        holder.bind(liveInfos.get(position), position, liveInfos, roomType);
    }

    @Override
    public void onViewDetachedFromWindow(LiveListBaseHolder holder) {
        if (holder != null && holder.liveInfo != null)
            ScreenLogManager.getInstance(holder.liveInfo.getPointIdType())
                    .removeEntity(holder.liveInfo);
    }

    @Override
    public int getItemCount() {
        return liveInfos.size();
    }

    @NonNull
    @Override
    public LiveListBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a video room holder.
        return LiveTabVideoRoomHolder.create(inflater, parent);
    }

}
