/*
 * Follows the same selection pattern as the beauty adapter but for FaceFilterItem entries: it uses
 * getIconResId for the icon, the same cell layout and view ids, and the same pink selected look.
 * FaceFilterClickListener writes selectedPosition and reads itemClickListener through package
 * access, and setSelectedPosition lets outside code move the selection as well. The nested
 * FaceBeautyViewHolder is a separate type from the one in FaceBeautyAdapter despite the shared
 * name.
 */
package com.pelraria.busniess.faceunity.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import beauty.render.model.FaceFilterItem;

import java.util.List;

/**
 * 滤镜的adapter
 */
public class FaceFilterAdapter extends RecyclerView.Adapter<FaceFilterAdapter.FaceBeautyViewHolder> {

    private List<FaceFilterItem> items;

    /**
     * The drawable is built once and shared by whichever cell is currently selected.
     */
    private GradientDrawable selectedBackground;
    //选中的位置
    int selectedPosition;
    //点击回调
    FaceFilterItemListener itemClickListener;

    /**
     * The list is stored without a copy, so changes to it need a notify call to reach the screen.
     */
    public FaceFilterAdapter(List<FaceFilterItem> items) {
        this.items = items;
        selectedBackground = DrawableUtils.createStrokeDrawable(0xFFFF3256, DensityUtils.dpIntToPx(23), DensityUtils.dpToPx(1.5f));
    }

    public class FaceBeautyViewHolder extends RecyclerView.ViewHolder {

        private ImageView maskView;
        private ImageView iconView;
        private TextView nameView;

        public FaceBeautyViewHolder(@NonNull View itemView) {
            super(itemView);
            maskView = itemView.findViewById(R.id.iv_beauty_mask);
            iconView = itemView.findViewById(R.id.iv_beauty_icon);
            nameView = itemView.findViewById(R.id.tv_beauty_name);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FaceBeautyViewHolder holder, int position) {
        FaceFilterItem param = items.get(position);
        holder.nameView.setText(param.getDescription());
        holder.iconView.setImageResource(param.getIconResId());
        // Every bound cell gets both its background and its text color set, so a reused holder
        // never keeps a stale highlight.
        if (selectedPosition == position) {
            holder.maskView.setBackground(selectedBackground);
            holder.nameView.setTextColor(0xFFFF3256);
        } else {
            holder.maskView.setBackgroundResource(R.color.transparent);
            holder.nameView.setTextColor(Color.WHITE);
        }
        // The listener captures the filter item at bind time but reads the holder's position only
        // when the cell is tapped.
        holder.itemView.setOnClickListener(new FaceFilterClickListener(this, holder, param));
    }

    //设置点击回调
    public void setItemClickListener(FaceFilterItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public FaceBeautyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This inflates the same cell layout as the beauty adapter, which is why the holder looks
        // up the same view ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_beauty_layout, parent, false);
        return new FaceBeautyViewHolder(view);
    }

    public interface FaceFilterItemListener {
        void onItemSelected(FaceFilterItem item);
    }

    //设置选中位置并刷新
    public void setSelectedPosition(int selectedPosition) {
        // There is no range check, so a value outside 0 to getItemCount() minus 1, such as -1,
        // matches no cell and clears the highlight. notifyDataSetChanged rebinds every cell so the
        // old highlight is removed.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
