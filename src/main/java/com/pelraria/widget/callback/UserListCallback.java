/*
 * Callback delivering a user list along with the response code, the message and the audio and
 * video flag strings.
 */
package com.pelraria.widget.callback;

import com.pelraria.busniess.maintab.entity.UserInfoEntity;

import java.util.List;

public interface UserListCallback {

    void onUsersLoaded(int code, String message, String audioFlag, String videoFlag, String audioClosed, List<UserInfoEntity> userInfoEntities);
}
