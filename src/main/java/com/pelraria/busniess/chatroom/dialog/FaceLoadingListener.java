/*
 * Calls setColorEnabled(false) on the clicked list's dialog when a series face animation starts,
 * and setColorEnabled(true) when it finishes.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.busniess.im.face.SeriesFaceManager;

class FaceLoadingListener implements SeriesFaceManager.AnimationCallback {
    final SeriesFaceItemClickListener parent;

    FaceLoadingListener(SeriesFaceItemClickListener listener) {
        parent = listener;
    }

    @Override
    public void onStart() {
        parent.dialog.setColorEnabled(false);
    }

    @Override
    public void onFinish() {
        parent.dialog.setColorEnabled(true);
    }
}
