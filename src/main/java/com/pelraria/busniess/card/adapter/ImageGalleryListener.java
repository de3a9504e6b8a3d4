/*
 * Opens the image gallery for a card user's album when the photo-count badge is tapped. It turns
 * each album entry into an ImageInfo that carries only its URL and passes the list to
 * ImageGalleryActivity in a Bundle.
 */
package com.pelraria.busniess.card.adapter;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.card.entity.CpUserInfo;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.common.imagepicker.bean.ImageInfo;
import com.pelraria.common.imagepicker.view.activity.ImageGalleryActivity;
import com.pelraria.common.drawable.ActivityNavigator;

import java.util.ArrayList;

class ImageGalleryListener implements View.OnClickListener {
    final CpCardUserListAdapter adapter;
    final CpUserInfo info;
    final int position;

    ImageGalleryListener(CpCardUserListAdapter cpCardUserListAdapter, CpUserInfo cpUserInfo, int i) {
        this.adapter = cpCardUserListAdapter;
        this.info = cpUserInfo;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        ArrayList<ImageInfo> images = new ArrayList<>();
        // A null album list makes the tap do nothing, while an empty but non-null list still opens
        // the gallery with no images.
        if (info.getUserAlbumList() != null) {
            for (UserProfileBean.UserAlbumListBean albumListBean : info.getUserAlbumList()) {
                ImageInfo imageInfo = new ImageInfo();
                // Entries keep album order, so index 0 in the bundle is the first entry that
                // getUserAlbumList returns.
                imageInfo.setUrl(albumListBean.getImageURL());
                images.add(imageInfo);
            }
            Bundle bundle = new Bundle();
            // The gallery opens at the first album photo.
            bundle.putSerializable("image_index", 0);
            bundle.putSerializable("image_list", images);
            ActivityNavigator.startActivity(v.getContext(), ImageGalleryActivity.class, bundle);
        }
    }
}
