/*
 * Stores the chatroom face JSON via SharedPrefsHelper under "polling_chatroom_face_data", then
 * hands it to manager.parseFaceData to merge.
 */
package com.pelraria.busniess.im.face;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.ResponseListener;

class PollingChatroomCallback implements ResponseListener {

    final SeriesFaceManager manager;

    PollingChatroomCallback(SeriesFaceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String response) {
        SharedPrefsHelper.putString3("polling_chatroom_face_data", response);
        this.manager.parseFaceData(response);
    }

}
