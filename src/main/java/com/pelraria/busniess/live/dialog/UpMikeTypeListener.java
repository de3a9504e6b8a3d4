/*
 * Sends the seat mode picked in the bottom menu to the server. Type-four rooms use LiveRoomApi
 * with a parameter map and MikeTypeCallback, and all other rooms use FamilyApi with
 * MikeTypeResultCallback. Both callbacks receive the same menu index.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.family.api.FamilyApi;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;

import java.util.HashMap;
import java.util.Map;

class UpMikeTypeListener implements SimpleBottomDialog.OnMenuItemSelectedListener {

    final ManagerActionListener owner;

    UpMikeTypeListener(ManagerActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int index) {
        if(ChatRoomState.getInstance().isTypeFourLive()) {
            Map<String, String> params = new HashMap<>();
            params.put("liveId", ChatRoomState.getInstance().getLiveId());
            params.put("isPublic", ChatRoomState.getInstance().getLiveInfo().getIsPublicAudioLive());
            // Index 0 maps to "1" and any other index maps to "2"; for example, index 1 sends "2".
            params.put("upMikeType", index == 0 ? "1" : "2");
            LiveRoomApi.fetchByParams(params, new MikeTypeCallback(this, index));
        } else {
            // The same mapping as integers: index 0 sends 1, and any other index sends 2.
            FamilyApi.requestLiveState(ChatRoomState.getInstance().getFamilyGroupId2(), index == 0 ? 1 : 2,
                    ChatRoomState.getInstance().getLiveType2(), new MikeTypeResultCallback(this, index));
        }
    }
}
