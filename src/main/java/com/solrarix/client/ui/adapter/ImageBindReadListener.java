/*
 * Image-load callback tied to one ChatListAdapter row. When the bitmap arrives it is set on the
 * view, and the message at that position is marked read if it was not read yet, posting event 5
 * through the adapter's context. A failed load does nothing here.
 */
package com.solrarix.client.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solrarix.client.ui.utils.ImageLoader;

class ImageBindReadListener implements ImageLoader.ImageLoadCallback {
    final ChatListAdapter adapter;
    private final int position;

    ImageBindReadListener(ChatListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onImageLoaded(String uri, ImageView view, Bitmap bitmap) {
        // Guards against the list changing while the load ran. A null list, a position past the
        // end or an empty slot means no bitmap is applied.
        if (adapter.items == null || adapter.items.size() <= position || adapter.items.get(position) == null)
            return;
        adapter.setImage(view, bitmap);
        // Checking isRead first keeps event 5 to one post per message, even when the same image
        // loads again.
        if (adapter.items.get(position) != null && !adapter.items.get(position).isRead()) {
            adapter.items.get(position).setRead(true);
            adapter.context.postEvent(5);
        }
    }

    @Override
    public void onImageLoadFailed(ImageLoader loader, String uri, ImageView view) {

    }
}
