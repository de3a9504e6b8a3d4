/*
 * Click handler for a family video-room entry, reading videoRoomInfo from FamilyChatRoomView. A
 * public room enters the live room by its cover value. A member opens
 * FamilyVideoRoomCreateActivity with four source fields in a bundle. Anyone else sees a dialog of
 * the room's conditions.
 */
package com.pelraria.busniess.family.view;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.activity.FamilyVideoRoomCreateActivity;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.family.dialog.FamilyCheckRoomDialog;

class FamilyVideoRoomClickListener implements View.OnClickListener {
    final FamilyChatRoomView view;

    FamilyVideoRoomClickListener(FamilyChatRoomView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(View clickedView) {
        TrackMethodHook.onClick(clickedView);
        // While videoRoomInfo is null, clicks are tracked but do nothing.
        if (this.view.videoRoomInfo != null) {
            // Public is tested first, so a member of a public room enters it directly instead of
            // opening the create screen.
            if (this.view.videoRoomInfo.isPublic()) {
                LiveRoomLauncher.enterLiveRoom(this.view.context, this.view.videoRoomInfo.getCover(), "", 0, "14");

            } else if (this.view.videoRoomInfo.isMember()) {
                Bundle bundle = new Bundle();
                // This bundle also carries key_family_name, which the chat-room handler's bundle
                // does not.
                bundle.putString("key_family_name", this.view.sourceTag);
                bundle.putString("key_family_cover", this.view.sourcePage);
                bundle.putString("key_family_group_id", this.view.sourceId);
                bundle.putString("key_family_type", this.view.sourceExtra);
                ActivityNavigator.startActivity(this.view.context, FamilyVideoRoomCreateActivity.class, bundle);

            } else {
                FamilyCheckRoomDialog dialog = new FamilyCheckRoomDialog(this.view.context);
                dialog.addConditions(this.view.videoRoomInfo.getConditions());
                dialog.show();
            }
        }

    }
}
