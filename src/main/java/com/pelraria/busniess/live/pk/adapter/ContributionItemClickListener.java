/*
 * Handles a tap on a contribution row's avatar. It records the click with the tracker, dispatches
 * a TaggedValue with code 45 that carries the contributor's user id, and then passes the row
 * position to the adapter's ContributionListener when one is set.
 */
package com.pelraria.busniess.live.pk.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.busniess.live.bean.PkContributionInfo;

class ContributionItemClickListener implements View.OnClickListener {
    final LivePkContributionAdapter adapter;
    final PkContributionInfo  contribution;
    final int position;

    ContributionItemClickListener(LivePkContributionAdapter adapter, PkContributionInfo  contribution, int position) {
        this.adapter = adapter;
        this.contribution = contribution;
        this.position=position;

    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);

        TaggedValue taggedValue = new TaggedValue();
        taggedValue.setCode(45);
        taggedValue.setTag(contribution.getUserId());
        EventDispatcher.getInstance().dispatchEvent(taggedValue);

        // The listener is read from the adapter at click time, so a listener set after binding
        // still receives taps.
        if(adapter.listener !=  null){
            adapter.listener.onItemClick(position);
        }

    }
}
