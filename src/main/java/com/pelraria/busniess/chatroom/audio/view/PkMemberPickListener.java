/*
 * After members are picked for a friend PK, opens a family PK dialog for the current live and room
 * name, filtered to the chosen positions.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.chatroom.audio.pk.PkFamilyDialog;
import com.pelraria.busniess.chatroom.dialog.PkMemberSelectedDialog;
import com.pelraria.b.m.callbacks.ChatRoomState;

class PkMemberPickListener implements PkMemberSelectedDialog.SelectionListener {
    final MatchMenuClickListener viewModel;
    final String roomName;

    PkMemberPickListener(MatchMenuClickListener listener, String roomName) {
        this.viewModel = listener;
        this.roomName = roomName;
    }

    /**
     * The selected flag is ignored, so the dialog opens whatever its value.
     */
    @Override
    public void onMembersChosen(boolean selected, String positions) {
        (new PkFamilyDialog(this.viewModel.container.getContext(),
                ChatRoomState.getInstance().getLiveId(), this.roomName))
                .showFiltered(positions);

    }
}
