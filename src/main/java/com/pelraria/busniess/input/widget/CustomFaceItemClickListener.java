/*
 * Grid click handler for CustomFaceView. After tracking the click, it looks up the emoji at the
 * clicked position in the view's emojis list and passes it to the view's select listener, if one
 * is set. That list is the same one the grid adapter was built with.
 */
package com.pelraria.busniess.input.widget;

import android.view.View;
import android.widget.AdapterView;

import com.tellelix.tracker.TrackMethodHook;

class CustomFaceItemClickListener implements AdapterView.OnItemClickListener {
    final CustomFaceView view;

    CustomFaceItemClickListener(CustomFaceView view) {
        this.view = view;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
        TrackMethodHook.onItemClick(this, adapterView, itemView, i, l);
        if (view.listener != null){
            view.listener.onEmojiSelected(view.emojis.get(i));
        }
    }
}
