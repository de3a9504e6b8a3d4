/*
 * Click handler tied to a radio text holder. Each click is first reported to TrackMethodHook, then
 * a TaggedValue with code 45 and the holder's accId is posted through the shared EventDispatcher.
 */
package com.pelraria.busniess.chat.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;

class AccountClickListener implements View.OnClickListener {
    final ChatRadioTextMsgHolder holder;

    AccountClickListener(ChatRadioTextMsgHolder chatRadioTextMsgHolder) {
        holder = chatRadioTextMsgHolder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.setCode(45);
        // accId is read at click time, so it reflects the message currently bound to the holder.
        taggedValue.setTag(holder.accId);
        EventDispatcher.getInstance().dispatchEvent(taggedValue);
    }
}
