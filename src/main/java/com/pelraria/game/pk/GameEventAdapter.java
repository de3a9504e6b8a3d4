/*
 * Answers the game SDK's PK callbacks by closing the screen: showing a PK result and exiting the
 * game both finish the given activity without reading the result bean, and every other callback
 * does nothing.
 */
package com.pelraria.game.pk;

import android.app.Activity;

import com.wellelia.game.bean.PkResultBean;
import com.wellelia.game.model.Callback;
import com.wellelia.game.model.PkCallback;

public class GameEventAdapter implements PkCallback {
    @Override
    public void close() {

    }

    @Override
    public void showPkResult(Activity activity, PkResultBean bean) {
        activity.finish();
    }

    @Override
    public void showToast(Activity activity, String text) {

    }

    @Override
    public void showMessage(Activity activity, String message, boolean isAnchor) {

    }

    /**
     * The callback is not kept, so no token is ever passed back through this adapter.
     */
    @Override
    public void setTokenListener(Callback<String> callback) {

    }

    @Override
    public void onEvent(String eventId) {

    }

    @Override
    public void setFullscreen(boolean isFullscreen) {

    }

    @Override
    public void exitGame(Activity activity, PkResultBean bean) {
        activity.finish();
    }
}
