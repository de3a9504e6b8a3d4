/*
 * Feeds the hot-tab list: each entity's tab type picks a row holder, with type 2 giving a banner
 * row and any other type a default user row, and binding hands the entity and position to that
 * holder. The entity list is held by reference, so the owning page edits it in place and then
 * notifies the adapter. Rows entering and leaving the window are added to and removed from the
 * exposure logger keyed by each entity's pointIdType.
 */
package com.pelraria.busniess.maintab.hot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.maintab.hot.viewholder.HotBannerHolder;
import com.pelraria.busniess.maintab.hot.viewholder.HotDefaultHolder;
import com.pelraria.busniess.maintab.viewholder.MainTabUserInfoBaseHolder;
import com.pelraria.busniess.screenlog.ScreenLogManager;

import java.util.List;

public class MainHotPageAdapter extends RecyclerView.Adapter<MainTabUserInfoBaseHolder> {

    private Context context;
    private List<UserInfoEntity> entities;
    private LayoutInflater inflater;

    /**
     * Last banner holder created. startBanner and stopBanner act on it, and a null value fails the
     * instanceof check, so both calls do nothing before a banner row exists.
     */
    private MainTabUserInfoBaseHolder bannerHolder;

    public MainHotPageAdapter(Context context, List<UserInfoEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    public void startBanner() {
        if (bannerHolder instanceof HotBannerHolder) {
            bannerHolder.onReset();
        }
    }

    public void stopBanner() {
        if (bannerHolder instanceof HotBannerHolder) {
            bannerHolder.onRecycled();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MainTabUserInfoBaseHolder holder) {
        if (holder != null && holder.userInfo != null) {
            ScreenLogManager.getInstance(holder.userInfo.pointIdType).addEntity(holder.userInfo);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MainTabUserInfoBaseHolder holder) {
        if (holder != null && holder.userInfo != null) {
            ScreenLogManager.getInstance(holder.userInfo.pointIdType).removeEntity(holder.userInfo);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are only called
        // while the list is set.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        return entities.get(position).getTabType();
    }

    @NonNull
    @Override
    public MainTabUserInfoBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
            case 3:
                return HotDefaultHolder.create(inflater, parent);
            case 2:
                bannerHolder = HotBannerHolder.create(parent);
                return bannerHolder;

        }
        return HotDefaultHolder.create(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull MainTabUserInfoBaseHolder holder, int position) {
        holder.bind(context, entities.get(position), position);
        // Records the adapter position on the row view for the tracker.
        TelleLix.getInstance().setViewPosition(holder.itemView,position);
    }

}
