/*
 * Bridges the game SDK's image-loading interface to the app's own image loader, keeping the
 * context given at construction.
 */
package com.pelraria.game.pk;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.wellelia.game.model.Callback;
import com.wellelia.game.model.ImageLoader;

final class GameImageLoader implements ImageLoader {
    final Context context;

    GameImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadInto(Context context, ImageView view, String url) {
        // Loads with the stored context rather than the one passed in, fitting the image into the
        // view.
        com.pelraria.business.image.ImageLoader.loadFitImage(this.context, view, url);
    }

    @Override
    public void loadBitmap(Context context, String url, Callback<Bitmap> callback) {
        // The bitmap comes back through ImageLoadCallback, which hands null to the SDK callback
        // when loading fails.
        com.pelraria.business.image.ImageLoader.loadBitmapCallback(context, url, new ImageLoadCallback(this, callback));
    }
}
