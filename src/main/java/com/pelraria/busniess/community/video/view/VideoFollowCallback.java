/*
 * Maps a follow-relation query onto the view's follow state. Only a "200" code changes it: the
 * state becomes true when msg equals either of two FriendsCodes constants, and false for any other
 * msg.
 */
package com.pelraria.busniess.community.video.view;

import android.text.TextUtils;

import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.friends.listener.PairResultListener;

class VideoFollowCallback implements PairResultListener {
    final VideoDscView view;

    VideoFollowCallback(VideoDscView view) { this.view = view; }

    @Override
    public void onResult(String code, String msg) {
        if (TextUtils.equals("200", code)) {
            view.setFollowed(TextUtils.equals(FriendsCodes.defaultCode, msg) || TextUtils.equals(FriendsCodes.codeThree, msg));
        }
    }
}
