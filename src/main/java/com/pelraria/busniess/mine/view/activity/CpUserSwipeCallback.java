/*
 * Drives the CP card stack as the user swipes. It fades in the close or CP icon as the card is
 * dragged. After each swipe it records the selection, sends a match request on a right swipe and
 * logs the card, then either loads the next page or shows the empty view.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.card.CardSwipeListener;
import com.pelraria.busniess.card.entity.CpUserInfo;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.xyz.qingtian.R;

class CpUserSwipeCallback implements CardSwipeListener<CpUserInfo> {
    final CpUserListActivity activity;
    final int width;

    CpUserSwipeCallback(CpUserListActivity activity, int width) {
        this.activity = activity;
        this.width = width;
    }

    @Override
    public void onReset() {
        activity.selectedIndex = -1;
        activity.selectedUser = null;
    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder viewHolder, float dX, float dY, int direction) {
        // Alpha grows with horizontal drag relative to width, e.g. a dX of -250 on a width of 1000
        // gives 0.25 on the close icon.
        float alpha = Math.abs(dX) / (width * 1.0f);

        switch (direction) {
            case ItemTouchHelper.LEFT:
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_close)).setAlpha(alpha);
                break;
            case ItemTouchHelper.RIGHT:
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_cp)).setAlpha(alpha);
                break;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, CpUserInfo cpUserInfo, int direction) {
        // selectedIndex counts swiped cards starting from the -1 that onReset sets, so the first
        // swipe after a reset makes it 0.
        activity.selectedIndex++;
        activity.selectedUser = cpUserInfo;
        if (direction == ItemTouchHelper.LEFT) {
            ((ImageView) viewHolder.itemView.findViewById(R.id.iv_close)).setAlpha(0.0f);
        } else if (direction == ItemTouchHelper.RIGHT) {
            ((ImageView) viewHolder.itemView.findViewById(R.id.iv_cp)).setAlpha(0.0f);
            activity.requestMatch(cpUserInfo.getAccId(), cpUserInfo.getInviteCode(), cpUserInfo.getNickName(), false);
        }

        ScreenLogManager.getInstance("cp_page").addAndUpload(cpUserInfo);

        // With more than 10 users loaded, the next page is requested when selectedIndex reaches
        // matchType - 10, e.g. at index 10 of 20. With 10 or fewer, the empty view appears when
        // the last card, at index matchType - 1, is swiped.
        if (activity.matchType - 10 > 0) {
            //10个以上的数据
            if (activity.selectedIndex == activity.matchType - 10) {
                activity.pageIndex++;
                activity.loadUsers();
            }
        } else {
            if (activity.selectedIndex == activity.matchType - 1) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.emptyView.setEmptyText("暂无更多数据");
            }
        }
    }
}
