/*
 * Opens the profile screen of a blind box receiver when its row is tapped. The adapter is held
 * only for its context and the bean only for its account id. That id and a fixed type of 0 go into
 * a bundle that is handed to the navigator.
 */
package com.pelraria.busniess.gift.adapter;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.gift.bean.BlindBoxReceiverBean;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class BlindBoxReceiverClickListener implements View.OnClickListener
{
    final BlindBoxReceiverAdapter adapter;
    final BlindBoxReceiverBean receiverBean;

    BlindBoxReceiverClickListener(BlindBoxReceiverAdapter adapter, BlindBoxReceiverBean receiverBean)
    {
        this.adapter = adapter;
        this.receiverBean = receiverBean;
    }

    @Override
    public void onClick(View v) {
        // The tracker hook runs before anything else, so the tap is recorded before navigation
        // starts.
        TrackMethodHook.onClick(v);
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, receiverBean.getAccid());
        // Every receiver row passes the same type value, 0, so the detail screen cannot tell these
        // taps apart by type.
        bundle.putInt(UserDetailActivity.tagTypeKey, 0);
        ActivityNavigator.open(adapter.context, UserDetailActivity.class, bundle);
    }
}
