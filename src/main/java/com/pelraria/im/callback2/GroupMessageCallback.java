/*
 * Two-method callback: one receives a group message with its sender, content and paging details,
 * the other a group event identified by an int command.
 */
package com.pelraria.im.callback2;

import com.pelraria.busniess.im.modules.message.MessageInfo;

public interface GroupMessageCallback {

    void onGroupMessage(MessageInfo messageInfo, String groupId, String accid, String content, int pageFlag, String type, String userInfo);
    void onGroupEvent(int eventCmd, String groupId, String accids, String content);
}
