/*
 * After members are picked for a random PK, marks the container as matching and sets PkManager to
 * inviting. It then starts a match limited to the chosen positions.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.chatroom.dialog.PkMemberSelectedDialog;
import com.pelraria.b.m.callbacks.PkManager;

class RandomMatchSelectListener implements PkMemberSelectedDialog.SelectionListener {

    final MatchMenuClickListener owner;

    RandomMatchSelectListener(MatchMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onMembersChosen(boolean selected, String positions) {
        // Same order as the no-picker path in MatchMenuClickListener.
        this.owner.container.startPkMatch();
        PkManager.getInstance().setStateInviting();
        PkManager.getInstance().startMatchWithPositions(positions, new RandomMatchSuccessCallback(this));

    }

}
