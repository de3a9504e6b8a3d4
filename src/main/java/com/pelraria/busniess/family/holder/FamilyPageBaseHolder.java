/*
 * Common base for family page rows. bind, onResume and onPause are empty hooks that
 * FamilyBannerHolder and FamilyPageListHolder override, and the constructor caches the item view's
 * Context.
 */
package com.pelraria.busniess.family.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.family.bean.FamilyPageItem;

public class FamilyPageBaseHolder extends RecyclerView.ViewHolder {

    private Context context;

    public FamilyPageBaseHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public void bind(FamilyPageItem item, int pos, int chooseType) {

    }

    public void onResume() {

    }

    public void onPause() {

    }
}
