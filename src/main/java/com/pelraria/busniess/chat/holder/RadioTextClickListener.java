/*
 * On a click, notifies the tracker hook and then dispatches a TaggedValue with code 45 through
 * EventDispatcher. The tag is the ChatRadioTextMsgHolder's accId, read at click time, so a rebound
 * holder sends its current account.
 */
package com.pelraria.busniess.chat.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;

class RadioTextClickListener implements View.OnClickListener {

    ChatRadioTextMsgHolder holder;

    RadioTextClickListener(ChatRadioTextMsgHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.setCode(45);
        taggedValue.setTag(holder.accId);
        EventDispatcher.getInstance().dispatchEvent(taggedValue);
    }
}
