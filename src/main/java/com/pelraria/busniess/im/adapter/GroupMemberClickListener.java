/*
 * Turns a tap on a group member into an event: it wraps the member in a TaggedValue with code 70
 * and hands it to the shared EventDispatcher, leaving the reaction to whatever handles that code.
 */
package com.pelraria.busniess.im.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;

class GroupMemberClickListener implements View.OnClickListener {
    final GroupMemberAdapter adapter;
    final GroupMemberBean member;

    GroupMemberClickListener(GroupMemberAdapter adapter, GroupMemberBean groupMemberBean) {
        this.adapter = adapter;
        this.member = groupMemberBean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        TaggedValue taggedValue = new TaggedValue();
        // Always 70, whatever the member's isSelected flag is; this listener never reads or
        // changes that flag.
        taggedValue.setCode(70);
        taggedValue.setTag(this.member);
        EventDispatcher.getInstance().dispatchEvent(taggedValue);
    }
}
