/*
 * Handles a tap on one seat row: empty seats are ignored, otherwise the seat's checked flag is
 * toggled while the adapter's shared selectedCount is kept in step, and a new selection past the
 * limit is refused with an error toast.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.toast.UserErrorToaster;

/**
 * 切换座位成员的选中状态，最多选中4个
 */
class SeatClickListener implements View.OnClickListener {
    final PkMemberSelectedDialog.SeatMemberAdapter adapter;
    final Seat seat;
    final int position;

    SeatClickListener(PkMemberSelectedDialog.SeatMemberAdapter adapter, Seat seat, int position) {
        this.adapter = adapter;
        this.seat = seat;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (seat.isNoUser()) {
            //没有人的情况下点击不生效
            return;
        }

        // The count is changed before the flag flips, so it reads the old state; with
        // selectedCount at 4, an unchecked seat is refused and a checked one drops the count to 3.
        if (seat.isChecked()) {
            adapter.selectedCount--;
        } else {
            if (adapter.selectedCount >= 4) {
                UserErrorToaster.showErrorMessage("PK\u56e2\u6218\u6700\u591a\u53ea\u80fd\u9009\u4e2d4\u4e2a\u6210\u5458\u54e6");
                return;
            }
            adapter.selectedCount++;
        }
        seat.setChecked(!(seat.isChecked()));
        adapter.notifyItemChanged(position);
        // Refreshes every row from this one to the end of the list.
        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
    }
}
