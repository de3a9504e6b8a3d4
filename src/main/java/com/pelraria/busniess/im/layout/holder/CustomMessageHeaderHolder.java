/*
 * Shows or collapses a plain header row, based on a flag that setHeaderVisible sets before bind. A
 * hidden row gets zero width and height as well as GONE, so it takes no space in the list.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.im.modules.message.MessageInfo;

public class CustomMessageHeaderHolder extends CustomMessageBaseHolder {

    private boolean visible;

    public CustomMessageHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // The params are changed in either branch and then applied once by setLayoutParams below.
        if (visible) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setVisibility(View.VISIBLE);
        } else {
            params.height = 0;
            params.width = 0;
            rootView.setVisibility(View.GONE);
        }
        rootView.setLayoutParams(params);
    }

    public void setHeaderVisible(boolean visible) {
        this.visible = visible;
    }
}
