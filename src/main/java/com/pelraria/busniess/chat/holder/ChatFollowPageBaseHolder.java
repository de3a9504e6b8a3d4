/*
 * Base holder for follow-page items. The constructor gives the item view full-width, wrap-content
 * FrameLayout parameters, and bind does nothing here, so subclasses override it to fill their own
 * view.
 */
package com.pelraria.busniess.chat.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.live.bean.LiveInfoHolder;

public class ChatFollowPageBaseHolder extends RecyclerView.ViewHolder {
    private Context context;
    public ChatFollowPageBaseHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bind(LiveInfoHolder liveInfo,int visibleState) {
    }
}
