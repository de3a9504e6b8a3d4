/*
 * Handles a tap on one amount cell of the coin-rain charge grid, reading and writing state through
 * adapter.pager. The custom-amount entry opens SendCustomCoinDialog seeded with the pager's
 * activity, room id, packet type and coin amount, and any other entry replaces the pager's
 * selection.
 */
package com.pelraria.busniess.live.redpackage.pager;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.redpacket.room.SendCustomCoinDialog;

// View click listener for coin amount cells in SendRoomCoinRainPager$ChargeAdapter.
// Handles selecting a preset amount or launching the custom coin dialog.
class CoinAmountClickListener implements View.OnClickListener {
    final String option;
    final SendRoomCoinRainPager.ChargeAdapter adapter;

    CoinAmountClickListener(SendRoomCoinRainPager.ChargeAdapter adapterInstance, String optionValue) {
        this.adapter = adapterInstance;
        this.option = optionValue;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Only an exact match on the custom-amount label opens the dialog, and that path leaves
        // the selection untouched.
        if (TextUtils.equals(this.option, "自定义金额")) {
            new SendCustomCoinDialog(
                    this.adapter.pager.activity,
                    this.adapter.pager.roomId,
                    this.adapter.pager.packetType,
                    this.adapter.pager.coinAmount
            ).show();
        } else {
            if (!this.adapter.pager.selectedOptions.isEmpty()) {
                this.adapter.pager.selectedOptions.clear();
            }
            // Because the selection was just cleared, it now holds only this option.
            this.adapter.pager.selectedOptions.add(this.option);
            this.adapter.notifyDataSetChanged();
        }
    }
}
