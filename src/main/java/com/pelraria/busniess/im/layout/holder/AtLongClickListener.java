/*
 * Forwards a long press on an @-mention message to the holder's item listener, passing the
 * holder's content layout as the anchor rather than the pressed view.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class AtLongClickListener implements View.OnLongClickListener {
    final CustomMessageAtHolder holder;
    final MessageInfo message;
    final int position;

    AtLongClickListener(CustomMessageAtHolder customMessageAtHolder, int i, MessageInfo messageInfo) {
        this.holder = customMessageAtHolder;
        this.position = i;
        this.message = messageInfo;
    }

    @Override
    public boolean onLongClick(View view) {
        CustomMessageAtHolder customMessageAtHolder = this.holder;
        CustomMessageLayout.OnItemClickListener messageActionListener2 = customMessageAtHolder.clickListener;
        // Returns true whether or not a listener is set, so the long press is always consumed and
        // no normal click follows it.
        if (messageActionListener2 != null) {
            messageActionListener2.onMessageLongClick(customMessageAtHolder.contentLayout, this.position, this.message);
            return true;
        }
        return true;
    }
}
