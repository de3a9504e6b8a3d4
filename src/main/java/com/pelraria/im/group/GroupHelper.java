/*
 * Starts joining or leaving an IM group through TIMGroupManager and skips null or blank ids.
 * Results arrive later in JoinGroupCallback or QuitGroupCallback, which only report failures.
 */
package com.pelraria.im.group;

import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMGroupManager;

public class GroupHelper {
    public static void joinGroup(String groupId) {
        if (StringUtils2.isBlank(groupId)) {
            return;
        }
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new JoinGroupCallback(groupId));
    }

    public static void quitGroup2(String groupId) {
        if (StringUtils2.isBlank(groupId)) {
            return;
        }
        TIMGroupManager.getInstance().quitGroup(groupId, new QuitGroupCallback(groupId));
    }

}
