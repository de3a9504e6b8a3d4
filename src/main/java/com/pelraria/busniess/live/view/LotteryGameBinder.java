/*
 * Binds each page of LiveMoreLotteryGamesView's pager. The game at index i of view.games has its
 * image loaded into the game icon, and a LotteryGameClickListener is attached to that icon.
 */
package com.pelraria.busniess.live.view;

import android.view.View;
import android.widget.ImageView;

import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveLotteryGameBean;
import com.xyz.qingtian.R;

class LotteryGameBinder implements InitRecycleViewpager.ItemClickListener {
    final LiveMoreLotteryGamesView view;

    LotteryGameBinder(LiveMoreLotteryGamesView gamesView) {
        this.view = gamesView;
    }

    @Override
    public void onItemClick(View itemView, int i) {
        // i must be a valid index into view.games. The listener holds this binder rather than the
        // bean, so every icon's tap does the same thing.
        LiveLotteryGameBean bean = view.games.get(i);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon_game);
        ImageLoader.loadFitImage(view.context, iconView, bean.getImage());
        iconView.setOnClickListener(new LotteryGameClickListener(this));
    }
}
