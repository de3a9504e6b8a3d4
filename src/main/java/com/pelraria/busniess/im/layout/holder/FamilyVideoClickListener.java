/*
 * Handles a tap on a family video message by checking room access through the family API.
 * FamilyVideoAccessCallback then launches the room or shows a toast.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.family.api.FamilyApi;

class FamilyVideoClickListener implements View.OnClickListener {
    final String familyId;
    final String roomId;
    final CustomMessageFamilyVideoCreatedHolder holder;

    FamilyVideoClickListener(final CustomMessageFamilyVideoCreatedHolder holder, final String roomId, final String familyId) {
        this.roomId = roomId;
        this.familyId = familyId;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The request is keyed by the room id, while the callback later launches by this
        // listener's family id.
        FamilyApi.requestGroupOwner(roomId, new FamilyVideoAccessCallback(this));
    }
}
