/*
 * Receives the game flower reward list and passes it to ShowListRunnable through
 * ThreadUtils2.runOnMainThread, so the runnable's work happens on the main thread whichever thread
 * delivers the result.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.game.model.GameFlowerReward;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.callback.CompleteCallback;

import java.util.List;

class SingleChatFlowerCallback implements CompleteCallback<List<GameFlowerReward>> {

    final SingleChatActivity activity;

    SingleChatFlowerCallback(SingleChatActivity singleChatActivity) {
        this.activity = singleChatActivity;
    }

    @Override // com.pelraria.callback.CompleteCallback
    public void onComplete(List<GameFlowerReward> list) {
        ThreadUtils2.runOnMainThread(new ShowListRunnable(this, list));
    }
}
