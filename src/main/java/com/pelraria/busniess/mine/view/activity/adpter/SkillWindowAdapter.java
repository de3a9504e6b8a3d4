/*
 * Lists a user's skills with icon, name, price and unit. Each row has an order button whose taps
 * go through SkillWindowClickListener with the adapter and row position. The buttons share one
 * gradient background built in the constructor, and hideOrder decides on each bind whether they
 * are shown.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.bean.UserSkillBean;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class SkillWindowAdapter extends RecyclerView.Adapter<SkillWindowAdapter.SkillWindowViewHolder> {

    private Context context;
    private List<UserSkillBean> skills;
    SkillWindowListener listener;
    /**
     * A single GradientDrawable is built with 8dp converted to pixels and two colours running left
     * to right. That same instance is set as the background of every bound order button.
     */
    private GradientDrawable background;
    /**
     * This field is public and also set through setHideOrder. A change only reaches rows that are
     * bound again.
     */
    public boolean hideOrder;

    public SkillWindowAdapter(Context context, List<UserSkillBean> skills) {
        this.context = context;
        this.skills = skills;
        background = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(8), new int[]{0xffe05dff, 0xff8d57fc}, GradientDrawable.Orientation.LEFT_RIGHT);
    }

    @Override
    public void onBindViewHolder(SkillWindowViewHolder holder, int i) {
        UserSkillBean bean = skills.get(i);
        ImageLoader.loadWithPlaceholder(context, holder.icon, bean.getPicture(), R.drawable.default_circle_head);
        holder.nameText.setText(bean.getName());
        holder.priceText.setText(bean.getUnitPrice());
        // The unit is shown after a slash in its own view, e.g. a unit of hour shows as /hour next
        // to the price text.
        holder.priceUnitText.setText("/" + bean.getUnit());
        holder.goOrderText.setBackground(background);
        // Both branches set visibility, so a recycled row never keeps the other state.
        if (hideOrder){
            holder.goOrderText.setVisibility(View.GONE);
        }else {
            holder.goOrderText.setVisibility(View.VISIBLE);
        }

        // The listener captures the bind-time position i.
        holder.goOrderText.setOnClickListener(new SkillWindowClickListener(this, i));
    }

    public void setListener(SkillWindowListener listener) {
        this.listener = listener;
    }

    public void setHideOrder(boolean hideOrder) {
        this.hideOrder = hideOrder;
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    @Override
    public SkillWindowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.item_skill_window_layout, parent, false);
        return new SkillWindowViewHolder(rootView);
    }

    public interface SkillWindowListener {
        void onSkillClick(int send_service_id);
    }

    public static class SkillWindowViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView nameText;
        private TextView priceText;
        private TextView goOrderText;
        private TextView priceUnitText;

        /**
         * Finds the five row views once when the holder is created.
         */
        public SkillWindowViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_skill_icon);
            nameText = itemView.findViewById(R.id.tv_skill_name);
            priceText = itemView.findViewById(R.id.tv_skill_price);
            goOrderText = itemView.findViewById(R.id.tv_go_order);
            priceUnitText = itemView.findViewById(R.id.tv_skill_price_unit);

        }
    }
}
