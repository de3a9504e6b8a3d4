/*
 * Adapts the app's bitmap result to the game SDK callback, passing the loaded bitmap on success
 * and null on failure. A null callback turns both into no-ops.
 */
package com.pelraria.game.pk;

import android.graphics.Bitmap;

import com.pelraria.business.image.BitmapCallback;
import com.wellelia.game.model.Callback;

class ImageLoadCallback implements BitmapCallback {
    final GameImageLoader listener;
    final Callback<Bitmap> callback;

    ImageLoadCallback(GameImageLoader listener, Callback<Bitmap> callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onFailed() {
        if (callback != null) {
            callback.accept(null);
        }
    }

    @Override
    public void onLoaded(Bitmap resource) {
        if (callback != null) {
            callback.accept(resource);
        }
    }
}
