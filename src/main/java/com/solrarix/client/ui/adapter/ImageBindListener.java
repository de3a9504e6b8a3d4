/*
 * Image-load callback bound to one row position of ChatListAdapter. On success it shows the bitmap
 * and marks that row's message read once, posting event 5 through the adapter's context. Load
 * failures are ignored.
 */
package com.solrarix.client.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solrarix.client.ui.utils.ImageLoader;

class ImageBindListener implements ImageLoader.ImageLoadCallback {
    final ChatListAdapter adapter;
    private final int position;

    ImageBindListener(ChatListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onImageLoaded(String uri, ImageView view, Bitmap bitmap) {
        // The position was captured when the load began, so the list may have shrunk or the slot
        // may be null by the time the image arrives. In that case nothing is drawn.
        if (adapter.items == null || adapter.items.size() <= position || adapter.items.get(position) == null)
            return;
        adapter.setImage(view, bitmap);
        // The read flag makes event 5 fire only on the first successful load for this message, not
        // on later reloads.
        if (adapter.items.get(position) != null && !adapter.items.get(position).isRead()) {
            adapter.items.get(position).setRead(true);
            adapter.context.postEvent(5);
        }
    }

    @Override
    public void onImageLoadFailed(ImageLoader loader, String uri, ImageView view) {

    }
}
