/*
 * Receives a success flag, a page of group members and the pageParams string from
 * GroupMemberListParser.
 */
package com.pelraria.im.callback2;

import com.pelraria.busniess.im.bean.GroupMemberBean;

import java.util.List;

public interface GroupMemberCallback {
    void onGroupMembers(boolean status, List<GroupMemberBean> list, String pageParams);
}
