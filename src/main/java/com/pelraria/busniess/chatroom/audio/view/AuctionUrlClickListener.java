/*
 * Click handler bound to one URL. Each click is first reported to the tracking hook. Unless the
 * URL is blank, the URL is then sent on the shared event dispatcher as a tagged event with code
 * 45.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.StringUtils2;

class AuctionUrlClickListener implements View.OnClickListener {
    private final AudioSeatsLayoutMasterAuction owner;

    private final String url;

    AuctionUrlClickListener(AudioSeatsLayoutMasterAuction owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // A blank URL ends the click here, so no event is ever dispatched with an empty tag.
        if (StringUtils2.isBlank(url)) {
            return;
        }
        TaggedValue start = new TaggedValue();
        start.setCode(45);
        start.setTag(url);
        EventDispatcher.getInstance().dispatchEvent(start);
    }
}
