/*
 * Shows the hourly ranking's top entries as a list of avatar, rank number, nickname and live tag.
 * Ranks 1 to 3 get a crown image and a colored rank number. Ranks 1 to 3 also get a colored avatar
 * ring. The static nested holder inflates its own layout and does all styling in bind. The adapter
 * only fetches the Rank for the position and attaches a click listener that receives the adapter,
 * the rank and the holder.
 */
package com.pelraria.busniess.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.common.view.widget.CircularWithBoxImage;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveHoursRankBean;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveHourTopRankAdapter extends RecyclerView.Adapter<LiveHourTopRankAdapter.TxRankTopListHolder> {

    private List<LiveHoursRankBean.Rank> ranks;

    public LiveHourTopRankAdapter(List<LiveHoursRankBean.Rank> ranks) {
        this.ranks = ranks;
    }

    @Override
    public void onBindViewHolder(TxRankTopListHolder viewHolder, int position) {
        final LiveHoursRankBean.Rank rank = ranks.get(position);
        viewHolder.bind(rank, position);
        // A new listener per bind ties the click to the rank now shown, since holders are reused
        // across positions.
        viewHolder.itemView.setOnClickListener(new RankItemClickListener(this, rank, viewHolder));
    }

    @Override
    public int getItemCount() {
        if (ranks == null || ranks.isEmpty()) {
            return 0;
        }
        return ranks.size();
    }

    @Override
    public TxRankTopListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context; create inflates with a null root, so the layout's root
        // layout_ attributes are not applied.
        return TxRankTopListHolder.create(parent.getContext());
    }

    public static class TxRankTopListHolder extends RecyclerView.ViewHolder {

        private CircularWithBoxImage avatarView;
        private TextView rankNumView;
        private ImageView crownView;
        private TextView nickView;
        private Context context;
        private ImageView livingTagView;

        public TxRankTopListHolder(View itemView) {
            super(itemView);
            rankNumView = (TextView) itemView.findViewById(R.id.tv_rank_num);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            crownView = itemView.findViewById(R.id.iv_crown);
            livingTagView = itemView.findViewById(R.id.iv_living_tag);
            nickView = (TextView) itemView.findViewById(R.id.tv_nick);
            context = itemView.getContext();
        }

        public static TxRankTopListHolder create(Context context) {
            return new TxRankTopListHolder(LayoutInflater.from(context).inflate(R.layout.item_live_hours_top_rank, null));
        }

        /**
         * Every visibility and text style is set in both branches of each condition so a recycled
         * holder does not keep the previous rank's look.
         */
        public void bind(LiveHoursRankBean.Rank rank, int position) {
            ImageLoader.loadCircleWithPlaceholder(context, avatarView, rank.getUrl(), R.drawable.icon_round_userimg_default);
            rankNumView.setText(rank.getSortNo() + "");
            nickView.setText(rank.getName());
            // Status "2" or "3" shows the live tag; any other value, including null, hides it,
            // because equals is called on the literal.
            if ("2".equals(rank.getStatus()) || "3".equals(rank.getStatus())) {
                livingTagView.setVisibility(View.VISIBLE);
            } else {
                livingTagView.setVisibility(View.GONE);
            }
            // Example: sortNo 2 shows the crown with the second crown image, sets 11 sp bold text,
            // and sets the ring color; sortNo 4 hides the crown and uses 9 sp normal text.
            if (rank.getSortNo() == 1) {
                crownView.setVisibility(View.VISIBLE);
                rankNumView.setTextColor(Color.parseColor("#FFFFF40E"));
                avatarView.setCircleBox(Color.parseColor("#FFFFF40E"));
                crownView.setImageResource(R.drawable.live_rank_crown_gold);
                rankNumView.setTextSize(11);
                rankNumView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (rank.getSortNo() == 2) {
                crownView.setVisibility(View.VISIBLE);
                rankNumView.setTextColor(Color.parseColor("#FFCEFFFF"));
                avatarView.setCircleBox(Color.parseColor("#FFCEFFFF"));
                crownView.setImageResource(R.drawable.live_rank_crown_slive);
                rankNumView.setTextSize(11);
                rankNumView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (rank.getSortNo() == 3) {
                crownView.setVisibility(View.VISIBLE);
                rankNumView.setTextColor(Color.parseColor("#FFFFC179"));
                avatarView.setCircleBox(Color.parseColor("#FFFFC179"));
                crownView.setImageResource(R.drawable.live_rank_crown_copper);
                rankNumView.setTextSize(11);
                rankNumView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                rankNumView.setTextColor(Color.parseColor("#99FFFFFF"));
                crownView.setVisibility(View.GONE);
                rankNumView.setTextSize(9);
                rankNumView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }
}
