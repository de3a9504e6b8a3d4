/*
 * Handles a tap on one menu row of SimpleBottomDialog's ButtonMenuAdapter by passing that row's
 * TextCountBean count, not its adapter position, to the adapter's listener.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.TextCountBean;

class ButtonMenuClickListener implements View.OnClickListener {
    final SimpleBottomDialog.ButtonMenuAdapter adapter;
    final TextCountBean item;

    ButtonMenuClickListener(SimpleBottomDialog.ButtonMenuAdapter adapter, TextCountBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // With no listener set on the adapter, the tap is only tracked and goes nowhere.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(item.getCount());
        }
    }
}
