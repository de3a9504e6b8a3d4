/*
 * Adapts a list of conversations for the vertical marquee, creating one MsgLoopView per slot and
 * binding the conversation at the given position into it.
 */
package com.pelraria.b.r.adapter;

import android.view.View;

import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.maintab.view.MsgLoopView;
import com.pelraria.busniess.maintab.view.VerticalMarqueeView;

import java.util.List;

public class ConversationMarqueeAdapter extends MarqueeAdapter<ConversationInfo> {
    public ConversationMarqueeAdapter(List<ConversationInfo> items) {
        super(items);
    }

    @Override
    public View createView(VerticalMarqueeView parent) {
        return new MsgLoopView(parent.getContext());
    }

    @Override
    public void bindView(View view, int position) {
        final MsgLoopView mlv = (MsgLoopView) view;
        // The position tag lets click handlers or later binds find which conversation the recycled
        // view currently shows.
        mlv.setTag(position);
        mlv.bind(items.get(position));
    }
}
