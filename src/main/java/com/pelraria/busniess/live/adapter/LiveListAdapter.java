/*
 * Builds the live list screen from a mixed list of LiveInfo items. getItemViewType maps each
 * item's item type and live type, together with the adapter's display type, to a view type.
 * onCreateViewHolder turns that view type into a holder class. The adapter keeps a reference to
 * the banner holder it creates so pauseHolders and resumeHolders can forward detach and attach
 * calls. When logging is enabled, rows are added to and removed from a ScreenLogManager as they
 * enter and leave the window.
 */
package com.pelraria.busniess.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.chatroom.audio.holder.LiveAudioRoomListCommonHolder;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.holder.LiveChatRoomHolder;
import com.pelraria.busniess.live.holder.LiveChatRoomRecommendHolder;
import com.pelraria.busniess.live.holder.LiveFamilyHallHolder;
import com.pelraria.busniess.live.holder.LiveListBannerHolder;
import com.pelraria.busniess.live.holder.LiveListBaseHolder;
import com.pelraria.busniess.live.holder.LiveListHolder;
import com.pelraria.busniess.live.holder.LiveMorePeopleHolder;
import com.pelraria.busniess.live.holder.LiveMoreVideoListHolder;
import com.pelraria.busniess.live.holder.LiveRecommendTabAudioHolder;
import com.pelraria.busniess.screenlog.ScreenLogManager;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListBaseHolder> {

    private Context context;
    private LayoutInflater inflater;

    private List<LiveInfo> items;
    private boolean logEnabled;
    /**
     * Overwritten each time a banner holder is created, so only the most recent one is paused or
     * resumed.
     */
    private LiveListBannerHolder bannerHolder;
    private LiveRecommendTabAudioHolder audioHolder;
    private int displayType;

    /**
     * Read only when a banner holder is created with display type 13, so setScale must be called
     * before that row is first created.
     */
    private float scale;

    public LiveListAdapter(Context context, List<LiveInfo> items, int displayType) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.logEnabled = true;
        this.displayType = displayType;
    }

    public LiveListAdapter(Context context, List<LiveInfo> items, boolean logEnabled, int displayType) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.logEnabled = logEnabled;
        this.displayType = displayType;
    }

    /**
     * Null checks let these run at any time, even before the holders exist.
     */
    public void pauseHolders() {
        if (bannerHolder != null) {
            bannerHolder.onDetach();
        }
        if (audioHolder != null) {
            audioHolder.onDetach();
        }
    }

    public void resumeHolders() {
        if (bannerHolder != null) {
            bannerHolder.onAttach();
        }
        if (audioHolder != null) {
            audioHolder.onAttach();
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a live item with liveType "5" maps to view type 3, but with displayType 2 or 3
        // it falls back to 0, the default list holder.
        int itemType = items.get(position).getItemType();
        if (itemType == LiveInfo.ITEM_TYPE_LIVE) {
            String liveType = items.get(position).getLiveType();
            if (TextUtils.equals("3", liveType)
                    || TextUtils.equals("5", liveType)) {
                if (displayType == 2 || displayType == 3) {
                    return 0;
                }
                return 3; //语音房间
            } else if (TextUtils.equals("4", liveType)) {
                return 7; //多人连麦
            } else if (TextUtils.equals("6", liveType)) {
                return 0;
            } else if (TextUtils.equals("7", liveType)
                    || TextUtils.equals("8", liveType)
                    || TextUtils.equals("2", liveType)) {

                return 8; //多人视频
            } else {
                return 0;
            }
        } else if (itemType == LiveInfo.ITEM_TYPE_BANNER) {
            return 4; //banner
        } else if (itemType == LiveInfo.ITEM_TYPE_AUDIO_HALL) {
            return 5; //语音聊天厅: the chat rooms in one row
        }
        // Item types other than live, banner and audio hall fall back to the default holder.
        return 0;
    }

    @Override
    public LiveListBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveListBaseHolder holder;
        switch (viewType) {
            case 1:
                holder = LiveChatRoomHolder.create(inflater, parent);
                break;
            case 2:
                holder = LiveFamilyHallHolder.create(inflater, parent);
                break;
            case 3:
                holder = LiveAudioRoomListCommonHolder.create(inflater, parent);
                break;
            case 4:
                // Display type 13 creates the banner with the stored scale ratio; any other
                // display type uses the plain factory.
                if (13 == displayType) {
                    bannerHolder = LiveListBannerHolder.createWithRatio(parent, scale);
                } else {
                    bannerHolder = LiveListBannerHolder.create(parent);
                }
                holder = bannerHolder;
                break;
            case 5:
                holder = LiveChatRoomRecommendHolder.create(parent);
                break;
            case 7:
                holder = LiveMorePeopleHolder.create(inflater, parent);
                break;
            case 8: //多人视频
                holder = LiveMoreVideoListHolder.create(inflater, parent);
                break;
            default:
                holder = LiveListHolder.create(inflater, parent);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(LiveListBaseHolder viewHolder, int position) {
        // The holder also receives the whole list and the display type, so it can look at
        // neighbouring items or vary its layout.
        viewHolder.bind(items.get(position), position, items, displayType);
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(LiveListBaseHolder holder) {
        // When logging is enabled, the row's LiveInfo is registered with the log manager for its
        // point id type while it is on screen; rows whose holder has no liveInfo are skipped.
        if (holder != null && logEnabled && holder.liveInfo != null) {
            ScreenLogManager.getInstance(holder.liveInfo.getPointIdType()).addEntity(holder.liveInfo);
        }
    }

    @Override
    public void onViewDetachedFromWindow(LiveListBaseHolder holder) {
        // Mirrors the attach step with the same manager key, so each added entity is removed from
        // the same instance.
        if (holder != null && logEnabled && holder.liveInfo != null) {
            ScreenLogManager.getInstance(holder.liveInfo.getPointIdType()).removeEntity(holder.liveInfo);
        }
    }
}
