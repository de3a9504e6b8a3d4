/*
 * Common base for the live-list holders: it keeps the item view and its context, and gives bind,
 * onAttach and onDetach empty bodies that subclasses override as needed.
 */
package com.pelraria.busniess.live.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.live.bean.LiveInfo;

import java.util.List;

public class LiveListBaseHolder extends RecyclerView.ViewHolder {
    /**
     * This public field shadows ViewHolder.itemView and holds the same view.
     */
    public View itemView;
    public Context context;
    public LiveInfo liveInfo;

    public LiveListBaseHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        this.itemView = itemView;
    }

    public void bind(LiveInfo info, int pos, List<LiveInfo> pageList, int classify) {

    }

    public void onAttach() {

    }

    public void onDetach() {

    }
}
