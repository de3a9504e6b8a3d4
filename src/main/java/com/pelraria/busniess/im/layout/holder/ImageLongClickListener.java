/*
 * Forwards a long press on an image message to the holder's item listener, using the pressed view
 * itself as the anchor.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class ImageLongClickListener implements View.OnLongClickListener {
    final CustomMessageImageHolder holder;
    final MessageInfo message;
    final int position;

    ImageLongClickListener(CustomMessageImageHolder customMessageImageHolder, int i, MessageInfo messageInfo) {
        this.holder = customMessageImageHolder;
        this.position = i;
        this.message = messageInfo;
    }

    @Override
    public boolean onLongClick(View view) {
        CustomMessageLayout.OnItemClickListener messageActionListener2 = this.holder.clickListener;
        // Returns true either way, so the long press is consumed even when no listener is set.
        if (messageActionListener2 != null) {
            messageActionListener2.onMessageLongClick(view, this.position, this.message);
            return true;
        }
        return true;
    }
}
