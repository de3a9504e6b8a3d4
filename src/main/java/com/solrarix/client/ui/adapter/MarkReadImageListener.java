/*
 * Image-load callback that marks the message at one ChatListAdapter position as read once its
 * image has loaded. It does not set the bitmap itself, and a failed load does nothing.
 */
package com.solrarix.client.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solrarix.client.ui.utils.ImageLoader;

class MarkReadImageListener implements ImageLoader.ImageLoadCallback {
    final ChatListAdapter adapter;
    private final int position;

    MarkReadImageListener(ChatListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onImageLoaded(String uri, ImageView view, Bitmap bitmap) {
        // Skips the update when the list is gone, shorter than the captured position, or holds
        // null there.
        if (adapter.items == null || adapter.items.size() <= position || adapter.items.get(position) == null)
            return;
        // Only the unread-to-read transition posts event 5, so repeated loads never post it twice.
        if (!adapter.items.get(position).isRead()) {
            adapter.items.get(position).setRead(true);
            adapter.context.postEvent(5);
        }
    }

    @Override
    public void onImageLoadFailed(ImageLoader loader, String uri, ImageView view) {

    }
}
