/*
 * Timeout handler for a random match started with chosen positions. It reaches the container
 * through two owner links to show a RandomPkToast.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.live.pk.dialog.RandomPkToast;

class RandomMatchSuccessCallback extends PkManager.PkAdapter {

    final RandomMatchSelectListener owner;

    RandomMatchSuccessCallback(RandomMatchSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeout() {
        (new RandomPkToast(this.owner.owner.container.getContext())).showToast();
    }

}
