/*
 * Shows the lottery games offered in a live room as an icon and title grid. Each row's click is
 * handed to a top-level LotteryGameClickListener class built with this adapter and the game. A
 * listener for game clicks is set separately through setListener.
 */
package com.pelraria.busniess.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveLotteryGameBean;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveMoreLotteryGamesAdapter extends RecyclerView.Adapter<LiveMoreLotteryGamesAdapter.LiveLotteryGameViewHolder> {

    private Context context;
    private List<LiveLotteryGameBean> games;

    LotteryGameClickListener listener;

    public LiveMoreLotteryGamesAdapter(Context context, List<LiveLotteryGameBean> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public void onBindViewHolder(LiveLotteryGameViewHolder holder, final int position) {
        final LiveLotteryGameBean game = games.get(position);
        ImageLoader.loadFitImage(context, holder.iconView, game.getImage());
        holder.nameView.setText(game.getTitle());
        // The fully qualified name is needed because the nested interface LotteryGameClickListener
        // shadows the top-level class with the same simple name.
        holder.itemView.setOnClickListener(new com.pelraria.busniess.live.adapter.LotteryGameClickListener(this, game));
    }

    public void setListener(LotteryGameClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // No null check here, so games must be non-null from construction on.
        return games.size();
    }

    @Override
    public LiveLotteryGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated into the parent without attaching, so the item's XML layout params are kept and
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_more_lottery_games, parent, false);
        return new LiveLotteryGameViewHolder(itemView);
    }


    public interface LotteryGameClickListener {
        void onGameClick(LiveLotteryGameBean gameBean);
    }

    public class LiveLotteryGameViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        public LiveLotteryGameViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_lottery_game_icon);
            nameView = itemView.findViewById(R.id.tv_lottery_game_name);
        }
    }


}
