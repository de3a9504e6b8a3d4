/*
 * Handles a tap on a card's accost animation view: unless the phone-binding check shows its
 * dialog, it plays the animation and sends an accost request for the card's user through
 * DashanHelper, with a callback that does nothing with the result.
 */
package com.pelraria.busniess.card.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.channel.XMParams;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.busniess.social.api.DashanHelper;
import com.pelraria.busniess.card.entity.CpUserInfo;

class AccostRequestListener implements View.OnClickListener {
    final CpCardUserListAdapter adapter;
    final CpCardUserListAdapter.CpUserCardHolder holder;
    final CpUserInfo info;

    AccostRequestListener(CpCardUserListAdapter cpCardUserListAdapter, CpCardUserListAdapter.CpUserCardHolder cpUserCardHolder, CpUserInfo cpUserInfo) {
        this.adapter = cpCardUserListAdapter;
        this.holder = cpUserCardHolder;
        this.info = cpUserInfo;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // When showIfNeeded returns true, this tap neither plays the animation nor sends the
        // request.
        if (!BindPhoneDialog.showIfNeeded()) {
            holder.accostView.startAnimation();
            DashanHelper.sendDashan(v.getContext(), XMParams.getAccountId(), info.getAccId(), info.getInviteCode(), "10021", 97, new EmptyRequestCallback(this));
        }
    }
}
