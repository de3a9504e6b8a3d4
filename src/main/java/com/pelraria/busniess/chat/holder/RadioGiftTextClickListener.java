/*
 * On a click, notifies the tracker hook and then dispatches a TaggedValue with code 45 through
 * EventDispatcher. The tag is the text fixed at construction rather than the holder's accId, so
 * later changes to the holder do not change what is sent.
 */
package com.pelraria.busniess.chat.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;

class RadioGiftTextClickListener implements View.OnClickListener {

    ChatRadioGiftMsgHolder holder;
    String text;

    RadioGiftTextClickListener(ChatRadioGiftMsgHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.setCode(45);
        taggedValue.setTag(text);
        EventDispatcher.getInstance().dispatchEvent(taggedValue);
    }
}
