/*
 * Click handler for a family chat-room entry that branches on the room info held by
 * FamilyChatRoomView. A public room opens the audio room directly. A member goes to
 * FamilyChatRoomCreateActivity with the view's source fields in a bundle. Anyone else sees
 * FamilyCheckRoomDialog listing the room's conditions. Each click is first reported to
 * TrackMethodHook.
 */
package com.pelraria.busniess.family.view;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.family.activity.FamilyChatRoomCreateActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.family.dialog.FamilyCheckRoomDialog;

class FamilyChatRoomClickListener implements View.OnClickListener {
    final FamilyChatRoomView view;

    FamilyChatRoomClickListener(FamilyChatRoomView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(View clickedView) {
        TrackMethodHook.onClick(clickedView);
        // The room info is null until the view receives it, so clicks before then are tracked but
        // do nothing.
        if (this.view.chatRoomInfo != null) {
            // isPublic is tested before isMember, so a member of a public room still opens the
            // audio room and never reaches the create screen.
            if (this.view.chatRoomInfo.isPublic()) {
                ChatRoomAudioActivity.start(this.view.context, this.view.chatRoomInfo.getCover(), "14");


            } else if (this.view.chatRoomInfo.isMember()) {
                // Each bundle key carries one of the view's source strings to the create screen.
                Bundle bundle = new Bundle();
                bundle.putString("key_family_cover", this.view.sourcePage);
                bundle.putString("key_family_group_id", this.view.sourceId);
                bundle.putString("key_family_type", this.view.sourceExtra);
                ActivityNavigator.startActivity(this.view.context, FamilyChatRoomCreateActivity.class, bundle);

            } else {
                FamilyCheckRoomDialog dialog = new FamilyCheckRoomDialog(this.view.context);
                dialog.addConditions(this.view.chatRoomInfo.getConditions());
                dialog.show();
            }
        }

    }
}
