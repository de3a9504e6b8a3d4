/*
 * Shows the stages a love story can be set in, each as a cover image with a description and a pink
 * rounded outline when its selected flag is set. The adapter only reads that flag;
 * StageSelectListener sets it on each stage and calls notifyDataSetChanged. Each row gets a click
 * listener built from the adapter and its position, and the selection callback is held in a
 * package-private field.
 */
package com.pelraria.busniess.lovestory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.lovestory.bean.LoveStoryStageInfo;
import com.pelraria.common.loopview.OnItemSelectedListener;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class LoveStoryStageAdapter extends RecyclerView.Adapter<LoveStoryStageAdapter.LoveStoryStageViewHolder> {

    private Context context;
    OnItemSelectedListener listener;
    private List<LoveStoryStageInfo> stages;

    public LoveStoryStageAdapter(Context context, List<LoveStoryStageInfo> stages, OnItemSelectedListener listener) {
        this.context = context;
        this.stages = stages;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LoveStoryStageViewHolder holder, int position) {
        // Unlike the friend adapter, there is no null check here, so every stage entry must be
        // non-null.
        LoveStoryStageInfo stage = stages.get(position);
        // The default stage drawable shows until the banner loads, and stays if it never does.
        ImageLoader.loadWithPlaceholder(context, holder.cover, stage.getBanner(), R.drawable.love_story_stage_default);
        holder.name.setText(stage.getDesc());

        // The outline is built again on every bind from a fixed color and two dp sizes.
        if (stage.isSelected()) {
            holder.selectedBg.setBackground(DrawableUtils.createStrokeDrawable(ResourceUtils.parseColor("#FF59C0"),
                    DensityUtils.dpIntToPx(6), DensityUtils.dpIntToPx(2)));
            holder.selectedBg.setVisibility(View.VISIBLE);
        } else {
            // Must be hidden explicitly because a recycled holder may still show the outline from
            // an earlier selected stage.
            holder.selectedBg.setVisibility(View.GONE);
        }

        // Carries the position as it was at bind time.
        holder.itemView.setOnClickListener(new LoveStoryStageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        if (stages == null) {
            return 0;
        }
        return stages.size();
    }

    @Override
    public LoveStoryStageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root takes no layout params from its XML.
        return new LoveStoryStageViewHolder(View.inflate(context, R.layout.item_love_story_stage, null));
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class LoveStoryStageViewHolder extends RecyclerView.ViewHolder {

        RoundCornerImageView cover;
        TextView name;
        View selectedBg;

        public LoveStoryStageViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            name = itemView.findViewById(R.id.name);
            selectedBg = itemView.findViewById(R.id.selected_bg);
        }
    }
}
