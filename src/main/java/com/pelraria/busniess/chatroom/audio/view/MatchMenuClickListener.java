/*
 * Handles the PK setting menu, where the friend and random buttons each branch on the number of
 * non-compere seats. With more than four seats, a member picker is shown and kept as
 * pkMemberDialog on the container, and the pick continues in PkMemberPickListener or
 * RandomMatchSelectListener. Otherwise the friend button opens the family dialog directly and the
 * random button starts a match at once.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;

import com.pelraria.busniess.chatroom.audio.pk.PkFamilyDialog;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.dialog.PkMemberSelectedDialog;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.live.pk.dialog.PkSettingDialog;
import com.xyz.qingtian.R;

import java.util.List;

class MatchMenuClickListener implements PkSettingDialog.PkSettingListener {
    final AudioViewContainer container;

    MatchMenuClickListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onPkAction(int viewId, String roomName, Dialog dialog) {

        List<Seat> seats = ChatRoomState.getInstance().getNonCompereSeats();
        if (viewId == R.id.im_friend) {
            // More than four means five or more. With exactly four or fewer seats the picker is
            // skipped, and showAll is used instead of the filtered call a pick leads to.
            if (seats.size() > 4) {
                this.container.pkMemberDialog =
                        PkMemberSelectedDialog.showDialog(this.container.getContext(), true);
                this.container.pkMemberDialog
                        .setOnSelectListener(new PkMemberPickListener(this, roomName));
            } else {
                (new PkFamilyDialog(this.container.getContext(),
                        ChatRoomState.getInstance().getLiveId(), roomName)).showAll();
            }
        } else if (viewId == R.id.im_random) {
            if (seats.size() > 4) {
                this.container.pkMemberDialog =
                        PkMemberSelectedDialog.showDialog(this.container.getContext(), true);
                this.container.pkMemberDialog
                        .setOnSelectListener(new RandomMatchSelectListener(this));
            } else {
                // Same three steps as RandomMatchSelectListener, but without chosen positions. A
                // timeout then shows a RandomPkToast through RandomMatchNoUserCallback.
                this.container.startPkMatch();
                PkManager.getInstance().setStateInviting();
                PkManager.getInstance().startMatch(new RandomMatchNoUserCallback(this));
            }
        }

    }

}
