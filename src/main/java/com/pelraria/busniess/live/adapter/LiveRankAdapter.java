/*
 * RecyclerView adapter for a ranking of users, where each row shows a round avatar and, when
 * present, a coin amount styled by rank. onBindViewHolder hands drawing to the holder's bind
 * together with the row position, wires an avatar click to RankUserClickListener and tags the row
 * for the tracker. Positions 0, 1 and 2 each get their own gradient badge and text colour. Every
 * later position gets a black badge with white text.
 */
package com.pelraria.busniess.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveRankAdapter extends RecyclerView.Adapter<LiveRankAdapter.TxRankTopListHolder> {

    /**
     * Kept by reference; a null list is handled only by getItemCount, which then reports no rows.
     */
    private List<LiveUserInfoBean> beans;

    public LiveRankAdapter(List<LiveUserInfoBean> beans) {
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(TxRankTopListHolder holder, int position) {
        final LiveUserInfoBean bean = beans.get(position);
        holder.bind(bean,position);
        holder.avatarView.setOnClickListener(new RankUserClickListener(this, bean));
        // Tags the row view with its adapter position for the TelleLix tracker.
        TelleLix.getInstance().setViewPosition(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so the adapter can be built before data
        // arrives.
        return beans == null || beans.isEmpty() ? 0 : beans.size();
    }

    @Override
    public TxRankTopListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder layout.
        return TxRankTopListHolder.create(parent.getContext());
    }

    public static class TxRankTopListHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;
        private TextView coinView;
        private Context context;

        public TxRankTopListHolder(View itemView) {
            super(itemView);
            this.avatarView = itemView.findViewById(R.id.ivAvatar);
            this.coinView = itemView.findViewById(R.id.tv_coin);
            this.context = itemView.getContext();
        }

        public static TxRankTopListHolder create(Context context) {
            // The row is inflated with a null parent, so the layout root's layout_ attributes are
            // not applied against the RecyclerView.
            View item = LayoutInflater.from(context).inflate(R.layout.item_live_top_rank_layout, null);
            return new TxRankTopListHolder(item);
        }


        public void bind(LiveUserInfoBean bean, int position) {
            // The default round avatar drawable is passed as the placeholder while the head image
            // loads.
            ImageLoader.loadCircleWithPlaceholder(context, avatarView, bean.getHeadImg(), R.drawable.icon_round_userimg_default);
            String coin = bean.getCostGold();
            // A null or empty coin string hides the badge. The other branch sets VISIBLE again
            // because a recycled view may arrive hidden.
            if (TextUtils.isEmpty(coin)) {
                coinView.setVisibility(View.GONE);
            } else {
                coinView.setVisibility(View.VISIBLE);
                GradientDrawable gradientDrawable;
                int textColor;
                // Styling goes by adapter position, so position 0 is the first row. Rows 0 to 2
                // get left-to-right gradients with dark text; row 3 and later get a solid black
                // badge with 12dp corners and white text.
                if (position == 0) {
                    gradientDrawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(12), new int[]{Color.parseColor("#F0B92F"), Color.parseColor("#F9DE75")}, GradientDrawable.Orientation.LEFT_RIGHT);
                    textColor = Color.parseColor("#6B4A06");
                    coinView.setBackground(gradientDrawable);
                } else if (position == 1) {
                    gradientDrawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(12), new int[]{Color.parseColor("#B8BBD2"), Color.parseColor("#CED2E3")}, GradientDrawable.Orientation.LEFT_RIGHT);
                    textColor = Color.parseColor("#464751");
                } else if (position == 2) {
                    gradientDrawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(12), new int[]{Color.parseColor("#E8AE73"), Color.parseColor("#EBC28E")}, GradientDrawable.Orientation.LEFT_RIGHT);
                    textColor = Color.parseColor("#6B4A06");
                } else {
                    gradientDrawable = DrawableUtils.createSolidDrawable(Color.parseColor("#000000"), DensityUtils.dpIntToPx(12));
                    textColor = Color.parseColor("#FFFFFF");
                }
                // Background, text colour and text are all set on every bind, so a recycled view
                // never keeps an earlier row's rank style.
                coinView.setBackground(gradientDrawable);
                coinView.setTextColor(textColor);
                coinView.setText(coin);
            }
        }
    }
}
