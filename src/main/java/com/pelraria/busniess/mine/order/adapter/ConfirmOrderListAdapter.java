/*
 * Lists a user's skills as rounded chips and reports taps on a chip by position. Each row's look
 * comes only from bean.isSelect(): a purple border and purple text when selected, a grey border
 * and dark text otherwise. The adapter never changes isSelect itself. The listener from
 * setOnItemClickListener receives the position through ItemClickListener, and the highlight moves
 * only after the beans change and the adapter is notified.
 */
package com.pelraria.busniess.mine.order.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.mine.bean.UserSkillBean;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class ConfirmOrderListAdapter extends RecyclerView.Adapter<ConfirmOrderListAdapter.ConfirmOrderListViewHolder> {
    /**
     * The caller's list is stored without copying, so later changes to it show up after a notify
     * call.
     */
    private List<UserSkillBean> skills;
    public OnSkillClickListener itemClickListener;
    private GradientDrawable selectedBackground;
    private GradientDrawable normalBackground;

    public interface OnSkillClickListener {
        public void onSkillClick(int position);
    }

    public ConfirmOrderListAdapter(List<UserSkillBean> skills) {
        this.skills = skills;
        // Both backgrounds are built once in the constructor and shared by every bound row,
        // instead of being created on each bind.
        selectedBackground = DrawableUtils.createStrokeDrawable(
                Color.WHITE, 0xFF8D57FC, DensityUtils.dpIntToPx(18), DensityUtils.dpIntToPx(1));
        normalBackground = DrawableUtils.createStrokeDrawable(
                Color.WHITE, 0xFFE1E2E3, DensityUtils.dpIntToPx(18), DensityUtils.dpIntToPx(1));
    }

    @Override
    public void onBindViewHolder(ConfirmOrderListViewHolder holder, int position) {
        UserSkillBean bean = skills.get(position);
        holder.nameView.setText(bean.getName());
        // Both branches set the background and the text colour, so a recycled holder never keeps
        // the previous row's look.
        if (bean.isSelect()) {
            holder.nameView.setBackground(selectedBackground);
            holder.nameView.setTextColor(0xFF8D57FC);
        } else {
            holder.nameView.setBackground(normalBackground);
            holder.nameView.setTextColor(0xFF222222);
        }
        // A fresh listener on each bind carries this row's position and replaces the one left on a
        // recycled view.
        holder.nameView.setOnClickListener(new ItemClickListener(ConfirmOrderListAdapter.this, position));
    }

    /**
     * This can be set after construction; until then, taps are dropped by the null check in
     * ItemClickListener.
     */
    public void setOnItemClickListener(OnSkillClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    @Override
    public ConfirmOrderListAdapter.ConfirmOrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_order_list_layout, parent, false);
        return new ConfirmOrderListAdapter.ConfirmOrderListViewHolder(view);
    }

    public static class ConfirmOrderListViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ConfirmOrderListViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_skill_name);
        }
    }
}
