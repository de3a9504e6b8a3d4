/*
 * Opens ImagePickerActivity from the comment pager's publish button, passing extras for a dynamic
 * source with type 3 and limits of 9 images and 1 video.
 */
package com.pelraria.busniess.community.ui.pager;

import android.content.Intent;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;

class CommentPublishClickListener implements View.OnClickListener {

    final DynamicMsgCommentPager pager;

    CommentPublishClickListener(DynamicMsgCommentPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Intent intent = new Intent(pager.activity2, ImagePickerActivity.class);
        intent.putExtra("key_source", "dynamic");
        intent.putExtra("key_type", 3);
        intent.putExtra("key_max_image_select_num", 9);
        intent.putExtra("key_max_video_select_num", 1);
        // Started with startActivity rather than for a result, so the pager receives nothing back
        // from the picker.
        pager.activity2.startActivity(intent);
    }
}
