/*
 * Handles the two actions of the photo operator dialog for one album item, identified by the
 * position captured when the owning UserPhotoItemClickListener built this callback.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.busniess.mine.dialog.PhotoOperatorDialog;

class AlbumPhotoActionCallback implements PhotoOperatorDialog.PhotoOperatorListener {
    final UserPhotoItemClickListener owner;
    final int position;

    AlbumPhotoActionCallback(UserPhotoItemClickListener owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void onShowView() {
        this.owner.activity.openImageGallery(this.position);
    }

    @Override
    public void onDeleteView() {
        // The size check covers a list that has shrunk since the dialog opened: position 3 with
        // only 3 photos left skips the call instead of throwing.
        if (this.owner.activity.photoAdapter.getPhotos().size() > this.position) {
            this.owner.activity.presenter.checkImages(this.owner.activity.photoAdapter.getPhotos().get(this.position).getImageId());
        }
    }
}
