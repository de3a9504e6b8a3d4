/*
 * Renders each visitor as a row with avatar, name, sex and age, and visit time, from a list it
 * shares with the activity rather than copies. At bind time the noble flag decides whether a row
 * shows the real avatar and nickname, or a blurred avatar and a fixed anonymous line. setNoble
 * changes the flag but leaves rebinding to the caller. Each bind attaches a VisitorClickListener,
 * which reads the same flag when clicked.
 */
package com.pelraria.busniess.noble.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.busniess.noble.bean.NobleVisitorBean;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.Date;
import java.util.List;

public class NobleVisitorRecordAdapter extends RecyclerView.Adapter<NobleVisitorRecordAdapter.VisitorViewHolder> {

    Context context;

    /**
     * Shared, not copied: its size and contents follow whatever the activity's callback adds or
     * clears.
     */
    private List<NobleVisitorBean> visitors;

    boolean noble;

    public NobleVisitorRecordAdapter(Context context, List<NobleVisitorBean> visitors, boolean noble) {
        this.context = context;
        this.visitors = visitors;
        this.noble = noble;
    }

    @Override
    public void onBindViewHolder(@NonNull VisitorViewHolder holder, int position) {
        NobleVisitorBean bean = visitors.get(position);
        // Read on every bind, so rows drawn before a flag change keep their old look until they
        // are rebound.
        if (noble) {
            ImageLoader.loadWithPlaceholder(
                    context,
                    holder.avatarView, bean.getHeadImg(), R.drawable.default_circle_head);
            holder.nickNameView.setText(bean.getNickName());
        } else {
            // Non-nobles only see a blurred avatar and no name
            ImageLoader.blurViewWithRadius(
                    context,
                    holder.avatarView, DensityUtils.dpIntToPx(48), DensityUtils.dpIntToPx(48), bean.getHeadImg(), Color.parseColor("#00000000"), 3);
            holder.nickNameView.setText("TA偷偷查看了你");
        }
        // Only the string "1" counts as male; TextUtils.equals also returns false for a null sex.
        boolean male = TextUtils.equals("1",bean.getSex());
        holder.sexAgeView.updateAgeByFlag(bean.getAge() + "",male);
        // callTime is converted to a long and wrapped in a Date, which treats it as milliseconds
        // since the epoch, before formatting.
        holder.cameTimeView.setText("来访时间：" + DateUtils.formatDate(new Date(StringUtils2.toLong2(bean.getCallTime()))));
        // A new listener on each bind, so a recycled row always opens the visitor it currently
        // shows.
        holder.avatarView.setOnClickListener(new VisitorClickListener(this,bean));
    }

    /**
     * No notify call here; visible rows change only when the adapter next rebinds them.
     */
    public void setNoble(boolean noble) {
        this.noble = noble;
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    @NonNull
    @Override
    public VisitorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_noble_visitor_record_layout, parent, false);
        return new VisitorViewHolder(view);
    }

    /**
     * Looks up the four child views once, when the row is inflated, so binding only sets their
     * content.
     */
    public class VisitorViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;

        TextView nickNameView;

        LiveSexAgeView sexAgeView;

        TextView cameTimeView;

        public VisitorViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nickNameView = itemView.findViewById(R.id.tv_nick_name);
            sexAgeView = itemView.findViewById(R.id.lsav_age);
            cameTimeView = itemView.findViewById(R.id.tv_came_time);
        }
    }
}
