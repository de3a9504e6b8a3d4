/*
 * Feeds recommended users into RecommendedItemView cells, which are built in code rather than
 * inflated. A fixed cell size is computed once from 284dp and handed to each cell on bind,
 * together with the item count and the shared OnRecommendActionListener. The cell view decides its
 * own layout and actions from those values.
 */
package com.pelraria.busniess.maindialog.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.main.view.widget.RecommendedItemView;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

import java.util.List;

public class RecommonAdapter extends RecyclerView.Adapter<RecommonAdapter.RecommendViewHolder> {

    private List<UserInfoEntity> items;

    private OnRecommendActionListener listener;
    private int itemWidth;
    private int itemHeight;

    public RecommonAdapter(List<UserInfoEntity> items) {
        this.items = items;
        // Width is half and height a third of 284dp in pixels, with integer division. For example,
        // if 284dp converts to 852px, cells are 426px wide and 284px tall.
        this.itemWidth = DensityUtils.dpIntToPx(284) / 2;
        this.itemHeight = DensityUtils.dpIntToPx(284) / 3;
    }

    public void setOnRecommendActionListener(OnRecommendActionListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        UserInfoEntity item = items.get(position);
        // The holder's itemView field is already typed as RecommendedItemView, so bind needs no
        // cast. The total count is passed because the cell receives it alongside its size.
        holder.itemView.bind(item, getItemCount(), itemWidth, itemHeight, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecommendedItemView itemView = new RecommendedItemView(parent.getContext());
        // The 8dp right and bottom margins space
        // neighbouring cells.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtils.dpIntToPx(8);
        layoutParams.bottomMargin = DensityUtils.dpIntToPx(8);
        itemView.setLayoutParams(layoutParams);
        return new RecommendViewHolder(itemView);
    }


    static class RecommendViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides the inherited itemView, so holder.itemView in this adapter resolves to
         * the typed reference.
         */
        private RecommendedItemView itemView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            // The cast assumes the view is a RecommendedItemView, which onCreateViewHolder always
            // supplies.
            this.itemView = (RecommendedItemView) itemView;
        }
    }

    public interface OnRecommendActionListener {

        void onAction();

    }
}
