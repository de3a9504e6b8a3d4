/*
 * Opens ImageGalleryActivity for a tapped image message. It builds the gallery list from the
 * message's TIM image element. For the user's own message, a non-empty local path is used first;
 * otherwise the URL of each original-size entry in the element's image list is used. The list, a
 * start index of 0 and the message id go into a Bundle for the gallery.
 */
package com.pelraria.busniess.im.layout.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.imagepicker.bean.ImageInfo;
import com.pelraria.common.imagepicker.view.activity.ImageGalleryActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final CustomMessageImageHolder holder;
    final MessageInfo message;

    ImageClickListener(CustomMessageImageHolder customMessageImageHolder, MessageInfo messageInfo) {
        this.holder = customMessageImageHolder;
        this.message = messageInfo;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        ArrayList arrayList = new ArrayList();
        ImageInfo imageInfo = new ImageInfo();
        // Messages whose element is not a TIMImageElem are ignored entirely, and no gallery opens.
        if (this.message.getTimElem() instanceof TIMImageElem) {
            TIMImageElem tIMImageElem = (TIMImageElem) this.message.getTimElem();
            // An own message can still carry a local file path, which is tried before the server
            // copies in the image list.
            if (this.message.isSelf()) {
                if (!TextUtils.isEmpty(tIMImageElem.getPath())) {
                    imageInfo.setUrl(tIMImageElem.getPath());
                    arrayList.add(imageInfo);
                } else {
                    ArrayList<TIMImage> imageList = tIMImageElem.getImageList();
                    int size = imageList.size();
                    for (int i = 0; i < size; i++) {
                        TIMImage tIMImage = imageList.get(i);
                        // Only TIMImageType.Original entries are kept and other sizes are skipped,
                        // so a message with no original entry opens the gallery with an empty
                        // list.
                        if (tIMImage.getType() == TIMImageType.Original) {
                            imageInfo.setUrl(tIMImage.getUrl());
                            arrayList.add(imageInfo);
                        }
                    }
                }
            } else {
                ArrayList<TIMImage> imageList2 = tIMImageElem.getImageList();
                int size2 = imageList2.size();
                for (int i = 0; i < size2; i++) {
                    TIMImage tIMImage2 = imageList2.get(i);
                    if (tIMImage2.getType() == TIMImageType.Original) {
                        imageInfo.setUrl(tIMImage2.getUrl());
                        arrayList.add(imageInfo);
                    }
                }
            }
            Bundle bundle = new Bundle();
            // The gallery starts at the first entry of the list.
            bundle.putSerializable("image_index", 0);
            bundle.putSerializable("image_list", arrayList);
            bundle.putString("im_image_msgId", this.message.getTimMessage().getMsgId());
            // Started with the application context from AppGlobals rather than with an activity.
            ActivityNavigator.start(AppGlobals.getContext(), ImageGalleryActivity.class, bundle);
        }
    }
}
