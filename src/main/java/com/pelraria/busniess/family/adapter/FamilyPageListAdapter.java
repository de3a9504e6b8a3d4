/*
 * Feeds a family page list made of ordinary list rows and banner rows. The view type of each row
 * comes from the item itself. The adapter keeps the most recently created banner holder, so the
 * hosting screen can pause and resume the carousel through stopBanner and startBanner. Every row
 * binds with the item, its position and the adapter-wide mode.
 */
package com.pelraria.busniess.family.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.busniess.family.holder.FamilyBannerHolder;
import com.pelraria.busniess.family.holder.FamilyPageBaseHolder;
import com.pelraria.busniess.family.holder.FamilyPageListHolder;

import java.util.List;

/**
 * Description：家族页面列表数据适配
 */
public class FamilyPageListAdapter extends RecyclerView.Adapter<FamilyPageBaseHolder> {
    private List<FamilyPageItem> items;
    /**
     * This value is passed unchanged to every holder's bind call.
     */
    private int mode;
    // banner布局的holder
    private FamilyPageBaseHolder bannerHolder;

    public FamilyPageListAdapter(List<FamilyPageItem> items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    /**
     * 停止轮播图滚动
     */
    public void stopBanner() {
        // This does nothing until a banner row has been created. If several banner holders are
        // created, only the latest one is paused.
        if (bannerHolder != null && bannerHolder instanceof FamilyBannerHolder) {
            bannerHolder.onPause();
        }
    }


    @Override
    public void onBindViewHolder(FamilyPageBaseHolder holder, int position) {
        // The holder decides how to render based on its own type, so this adapter does no type
        // checks when binding.
        holder.bind(items.get(position), position, this.mode);
    }

    /**
     * 开始轮播图滚动
     */
    public void startBanner() {
        if (bannerHolder != null && bannerHolder instanceof FamilyBannerHolder) {
            bannerHolder.onResume();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public FamilyPageBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 creates a banner holder and remembers it for startBanner and stopBanner. Type 1
        // and any unknown type fall back to a list holder.
        switch (viewType) {
            case 1: { //列表
                return FamilyPageListHolder.create(parent.getContext(), parent);
            }
            case 2: {//banner
                bannerHolder = FamilyBannerHolder.create(parent);
                return bannerHolder;
            }
            default: {
                return FamilyPageListHolder.create(parent.getContext(), parent);
            }
        }
    }
}
