/*
 * Shows a list of FaceParam entries as cells with an icon and a name, and marks one cell as
 * selected. onBindViewHolder compares each position with selectedPosition to pick either the pink
 * stroked background and pink text or a transparent background with white text, and it installs a
 * FaceBeautyClickListener. That listener sits in the same package, writes selectedPosition and
 * reads itemClickListener directly, then rebinds every cell and reports the chosen FaceParam.
 * selectedPosition starts at 0, so the first item is highlighted before any tap.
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

import com.pelraria.busniess.faceunity.entity.FaceParam;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * 美颜的adapter
 */
public class FaceBeautyAdapter extends RecyclerView.Adapter<FaceBeautyAdapter.FaceBeautyViewHolder> {

    private List<FaceParam> items;

    /**
     * The drawable is created once in the constructor and reused for whichever cell is selected,
     * since only one position can equal selectedPosition at a time.
     */
    private GradientDrawable selectedBackground;
    //选中的位置
    int selectedPosition;
    //点击回调
    FaceBeautyItemListener itemClickListener;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The caller's list is kept itself, so later edits to it must be followed by a notify call
     * before the cells reflect them.
     */
    public FaceBeautyAdapter(List<FaceParam> items) {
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
        FaceParam param = items.get(position);
        holder.nameView.setText(param.getDescription());
        holder.iconView.setImageResource(param.getResId());
        // Both branches set the background and the text color because RecyclerView reuses holders;
        // without the else, a recycled cell would keep an earlier highlight.
        if (selectedPosition == position) {
            holder.maskView.setBackground(selectedBackground);
            holder.nameView.setTextColor(0xFFFF3256);
        } else {
            holder.maskView.setBackgroundResource(R.color.transparent);
            holder.nameView.setTextColor(Color.WHITE);
        }
        // A new listener is created on every bind and captures this holder and param, while the
        // position is read again at click time.
        holder.itemView.setOnClickListener(new FaceBeautyClickListener(this, holder, param));
    }

    //设置点击回调
    public void setItemClickListener(FaceBeautyItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public FaceBeautyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, but the parent is still
        // passed so the layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_beauty_layout, parent, false);
        return new FaceBeautyViewHolder(view);
    }

    public interface FaceBeautyItemListener {
        void onItemSelected(FaceParam param);
    }
}
