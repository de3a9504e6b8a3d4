/*
 * Random-match adapter used when no member picker was shown. On timeout it shows a RandomPkToast
 * with the container's context.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.live.pk.dialog.RandomPkToast;

class RandomMatchNoUserCallback extends PkManager.PkAdapter {
    final MatchMenuClickListener container;

    RandomMatchNoUserCallback(MatchMenuClickListener listener) {
        this.container = listener;
    }

    @Override
    public void onTimeout() {
        (new RandomPkToast(this.container.container.getContext())).showToast();
    }

}
