/*
 * Toggles a group member's selection when its row is tapped, sets the row's selected icon to
 * match, and announces the new state on the EventDispatcher with code 70 for selected or 71 for
 * deselected.
 */
package com.pelraria.busniess.im.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;

class GroupMemberSelectListener implements View.OnClickListener {
    final GroupMemberAdapter adapter;
    final GroupMemberBean member;
    final GroupMemberAdapter.MemberViewHolder memberViewHolder;

    GroupMemberSelectListener(GroupMemberAdapter adapter, GroupMemberBean groupMemberBean, GroupMemberAdapter.MemberViewHolder memberViewHolder) {
        this.adapter = adapter;
        this.member = groupMemberBean;
        this.memberViewHolder = memberViewHolder;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        GroupMemberBean groupMemberBean = this.member;
        // The state is stored on the GroupMemberBean rather than the view, so any other holder of
        // the same bean sees the change.
        boolean selected = !groupMemberBean.isSelected();
        groupMemberBean.setSelected(selected);
        this.memberViewHolder.selectedIcon.setSelected(this.member.isSelected());
        TaggedValue taggedValue = new TaggedValue();
        // Read after the toggle: an unselected member becomes selected and sends 70, and a second
        // tap sends 71.
        int code = this.member.isSelected() ? 70 : 71;
        taggedValue.setCode(code);
        taggedValue.setTag(this.member);
        EventDispatcher.getInstance().dispatchEvent(taggedValue);
    }
}
