/*
 * Click handler for an hourly rank entry that sends an invite to the ranked live room through
 * LiveStatusManager, using the holder's context.
 */
package com.pelraria.busniess.live.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveStatusManager;
import com.pelraria.busniess.live.bean.LiveHoursRankBean;

class RankItemClickListener implements View.OnClickListener {
    final LiveHourTopRankAdapter adapter;

    final LiveHoursRankBean.Rank rank;

    final LiveHourTopRankAdapter.TxRankTopListHolder holder;

    RankItemClickListener(LiveHourTopRankAdapter tempOuterClass, LiveHoursRankBean.Rank tempRank, LiveHourTopRankAdapter.TxRankTopListHolder tempHolder) {
        this.adapter = tempOuterClass;
        this.rank = tempRank;
        this.holder = tempHolder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Nothing happens when the rank's live id equals the live id held by ChatRoomState.
        if (!TextUtils.equals(ChatRoomState.getInstance().getLiveId(), rank.getLiveId())) {
            // Only live types "4" and "1" send an invite, and any other type is ignored. The two
            // calls differ only in the first boolean argument: false for "4" and true for "1".
            if ("4".equals(rank.getLiveType())) {
                LiveStatusManager.getInstance().sendInvite(holder.itemView.getContext(), "", rank.getLiveType(), rank.getLiveId(),
                        "", false, false);
            } else if ("1".equals(rank.getLiveType())) {
                LiveStatusManager.getInstance().sendInvite(holder.itemView.getContext(), "", rank.getLiveType(), rank.getLiveId(),
                        "", true, false);
            }
        }
    }
}
