/*
 * Subclassing TypeToken keeps List<GroupMemberBean> as a runtime type, so Gson builds a list of
 * beans; the owner reference is only stored.
 */
package com.pelraria.chat.message;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.im.bean.GroupMemberBean;

import java.util.List;

class GroupMemberListToken extends TypeToken<List<GroupMemberBean>> {
    final GroupMemberListCallback owner;

    GroupMemberListToken(GroupMemberListCallback groupMemberListCallback) {
        owner = groupMemberListCallback;
    }
}
