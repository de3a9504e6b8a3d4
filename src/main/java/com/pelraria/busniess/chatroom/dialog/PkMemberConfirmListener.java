/*
 * Confirms the team PK member choice in PkMemberSelectedDialog by joining the seat IDs of
 * occupied, checked seats into one comma-separated string for the dialog's listener.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.StringUtils2;

class PkMemberConfirmListener implements View.OnClickListener {
    final PkMemberSelectedDialog dialog;

    PkMemberConfirmListener(PkMemberSelectedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Without a listener the button does nothing and the dialog stays open.
        if (dialog.listener != null) {
            StringBuilder selectedSeats = new StringBuilder();
            for (int i = 0; i < dialog.seats.size(); i++) {
                Seat seat = dialog.seats.get(i);
                if (!seat.isNoUser() && seat.isChecked()) {
                    selectedSeats.append(seat.getSeatId());
                    selectedSeats.append(",");
                }
            }

            // No checked occupied seat leaves the builder empty, so a prompt is shown and the
            // dialog stays open.
            if (StringUtils2.isBlank(selectedSeats.toString())) {
                UserErrorToaster.showErrorMessage("请先选择参与团战PK的成员~");
                return;
            }

            // Drops the trailing comma: checked seats 2 and 5 build "2,5,", and the listener
            // receives "2,5" along with the dialog's selectMode.
            String selected = selectedSeats.substring(0, selectedSeats.length() - 1);
            dialog.listener.onMembersChosen(dialog.selectMode, selected);
            dialog.dismiss();
        }
    }
}
