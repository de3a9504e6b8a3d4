/*
 * Handles a tap on one picture of a DynamicPictureAdapter. It packs the adapter's whole image list
 * and the tapped index into a Bundle, then passes that Bundle, the image URL and one-based
 * position and count text to the adapter's listener.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.imagepicker.bean.ImageInfo;

import java.io.Serializable;

// 图片查看的点击监听器
class PictureClickListener implements View.OnClickListener {
    final DynamicPictureAdapter adapter;
    final int position;
    final ImageInfo imageInfo;

    PictureClickListener(DynamicPictureAdapter adapter, int pos, ImageInfo img) {
        this.adapter = adapter;
        this.position = pos;
        this.imageInfo = img;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_list", (Serializable) this.adapter.images);
        // The Bundle keeps the zero-based index, while the callback below gets one-based text. For
        // the third of five images that gives index 2, "3" and "5". The Bundle is built even when
        // no listener is set.
        bundle.putSerializable("image_index", this.position);

        if (this.adapter.listener != null) {
            // 调用回调，传递点击图片的信息和 Bundle
            this.adapter.listener.onPictureClick(
                    this.imageInfo.getUrl(), // 传递图片的URL
                    String.valueOf(this.position + 1), // 传递点击图片的位置
                    String.valueOf(this.adapter.images.size()), // 传递图片总数量
                    bundle // 传递包含图片列表的 Bundle
            );
        }
    }
}
