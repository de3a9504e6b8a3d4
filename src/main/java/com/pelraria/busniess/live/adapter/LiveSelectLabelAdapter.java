/*
 * Shows labels as pill-shaped chips whose look follows each LiveLabelBean's isSelect flag.
 * LabelClickListener changes those flags and the package-visible selectedPosition, then redraws.
 * Selected chips use a purple gradient, or whatever style setSelectedStyle supplied, with the
 * selected text colour. The other chips get a light grey 1dp outline with grey text.
 */
package com.pelraria.busniess.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.live.bean.LiveLabelBean;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveSelectLabelAdapter extends RecyclerView.Adapter<LiveSelectLabelAdapter.LiveOnlineUserViewHolder> {

    /**
     * Package-visible so LabelClickListener can reach the previously selected label by index and
     * clear its flag.
     */
    List<LiveLabelBean> labels;
    /**
     * Index of the last clicked label, or -1 before any click. It is not derived from the beans'
     * isSelect flags, so a label already selected in the list is unknown here.
     */
    int selectedPosition = -1;

    private Context context;

    private GradientDrawable selectedDrawable;
    private GradientDrawable unselectedDrawable;
    private int selectedTextColor = Color.parseColor("#FFFFFF");

    public LiveSelectLabelAdapter(Context context, List<LiveLabelBean> labels) {
        this.context = context;
        this.labels = labels;
        // Both drawables are built once here and each row gets its own copy. The 17dp radius gives the
        // pill shape.
        selectedDrawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(17), new int[]{0xffe05dff, 0xff8d57fc}, GradientDrawable.Orientation.TL_BR);
        unselectedDrawable = DrawableUtils.createStrokeDrawable(Color.parseColor("#ECECEC"), DensityUtils.dpIntToPx(17), DensityUtils.dpIntToPx(1));
    }

    /**
     * Takes effect only for rows bound after the call; chips already on screen keep the old look
     * until they are rebound.
     */
    public void setSelectedStyle(GradientDrawable drawable, int textColor) {
        selectedDrawable = drawable;
        selectedTextColor = textColor;
    }

    @Override
    public void onBindViewHolder(LiveOnlineUserViewHolder holder, int position) {
        final LiveLabelBean bean = labels.get(position);
        holder.labelView.setText(bean.getName());
        if (bean.isSelect) {
            // newDrawable gives each row its own instance built from the shared constant state, so
            // bounds or state set on one chip do not change another.
            holder.labelView.setBackground(selectedDrawable.getConstantState().newDrawable());
            holder.labelView.setTextColor(selectedTextColor);
        } else {
            holder.labelView.setBackground(unselectedDrawable.getConstantState().newDrawable());
            holder.labelView.setTextColor(Color.parseColor("#666666"));
        }
        // A new listener is made on every bind, capturing this row's position and bean.
        holder.itemView.setOnClickListener(new LabelClickListener(this, position, bean));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public LiveOnlineUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's layout params are not applied.
        return new LiveOnlineUserViewHolder(View.inflate(context, R.layout.item_live_label_layout, null));
    }

    public class LiveOnlineUserViewHolder extends RecyclerView.ViewHolder {

        TextView labelView;

        public LiveOnlineUserViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_label);
        }

    }

}
