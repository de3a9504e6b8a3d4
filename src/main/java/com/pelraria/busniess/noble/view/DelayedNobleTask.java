/*
 * Defers one entry: when run, it passes the stored info to the view's playNobleAnim, and
 * onEnterEvent posts it one second later.
 */
package com.pelraria.busniess.noble.view;

import org.json.JSONObject;

class DelayedNobleTask implements Runnable {
    final NobleEnterAnimPlayView view;
    final JSONObject info;

    DelayedNobleTask(NobleEnterAnimPlayView view, JSONObject info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void run() {
        view.playNobleAnim(info);
    }
}
