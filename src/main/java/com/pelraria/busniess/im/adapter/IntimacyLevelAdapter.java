/*
 * Shows intimacy levels as a list, each row holding a level label and its description taken
 * straight from the bean at that position.
 */
package com.pelraria.busniess.im.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.im.bean.IntimacyLevelDesBean;
import com.xyz.qingtian.R;

import java.util.List;

public class IntimacyLevelAdapter extends RecyclerView.Adapter<IntimacyLevelAdapter.IntimacyLevelViewHolder> {

    private List<IntimacyLevelDesBean> levels;

    public IntimacyLevelAdapter(List<IntimacyLevelDesBean> levels) {
        this.levels = levels;
    }

    @Override
    public void onBindViewHolder(@NonNull IntimacyLevelViewHolder holder, int position) {
        // The list must be non-null. Unlike some adapters here, getItemCount has no null check.
        IntimacyLevelDesBean level = levels.get(position);
        holder.levelId.setText(level.getLevel());
        holder.levelDesc.setText(level.getDesc());
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @NonNull
    @Override
    public IntimacyLevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item's layout_* attributes apply
        // inside the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intimacy_level_layout, parent, false);
        return new IntimacyLevelViewHolder(itemView);
    }

    public static class IntimacyLevelViewHolder extends RecyclerView.ViewHolder {

        TextView levelId;
        TextView levelDesc;

        public IntimacyLevelViewHolder(@NonNull View itemView) {
            super(itemView);
            levelId = itemView.findViewById(R.id.tv_level_id);
            levelDesc = itemView.findViewById(R.id.tv_level_des);
        }
    }
}
