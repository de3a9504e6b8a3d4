/*
 * Plain RecyclerView holder, used as is for title rows and as the base class for team rows.
 */
package com.pelraria.busniess.live.pk.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LiveUserViewBaseHolder extends RecyclerView.ViewHolder {
    public LiveUserViewBaseHolder(View itemView) {
        super(itemView);
    }
}
