/*
 * A long press on a gallery PhotoView opens a save-picture dialog for the page's URL. Returning
 * false leaves the event unconsumed, so other long-press handling may still run.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.view.View;

import com.pelraria.busniess.im.dialog.SavePictureDialog;

class PhotoLongClickListener implements View.OnLongClickListener {

    final ImageGalleryAdapter adapter;
    final String url;

    PhotoLongClickListener(ImageGalleryAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public boolean onLongClick(View v) {
        new SavePictureDialog(adapter.activity).showWithPath(url);
        return false;
    }
}
