/*
 * Image-load callback whose only job is logging failed loads under the chat list adapter's tag.
 * Successful loads are left to other code, so nothing is drawn here.
 */
package com.solrarix.client.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solrarix.client.lib.Logger;
import com.solrarix.client.ui.utils.ImageLoader;

class ImageLoadLogListener implements ImageLoader.ImageLoadCallback {
    final ChatListAdapter adapter;

    ImageLoadLogListener(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(String uri, ImageView view, Bitmap bitmap) {

    }

    @Override
    public void onImageLoadFailed(ImageLoader loader, String uri, ImageView view) {
        // Logs the URI that failed, so a broken image link can be traced.
        Logger.warn("ClientChatListAdapter", "ImageLoader->failure url:" + uri);
    }
}
