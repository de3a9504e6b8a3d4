/*
 * Completes a conversation invite. On success it flags the conversation selected and restyles the
 * invite button with the invited text, the adapter's unselected background and grey text. Errors
 * leave the row unchanged.
 */
package com.pelraria.busniess.family.adapter;

import android.graphics.Color;

import com.pelraria.callback.RequestCallback;
import com.xyz.qingtian.R;

class FamilyInviteResultCallback implements RequestCallback<Boolean> {
    final FamilyInviteClickListener clickListener;

    FamilyInviteResultCallback(FamilyInviteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // Setting selected makes FamilyInviteClickListener ignore further taps on this
        // conversation.
        clickListener.conversation.setSelected(true);
        clickListener.holder.inviteButton.setText(R.string.family_invited);
        clickListener.holder.inviteButton.setBackground(clickListener.adapter.unselectedBackground);
        clickListener.holder.inviteButton.setTextColor(Color.parseColor("#BDBDBD"));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }
}
