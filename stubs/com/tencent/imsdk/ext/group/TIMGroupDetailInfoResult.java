package com.tencent.imsdk.ext.group;

import java.util.Map;

/** Stand-in for Tencent IM SDK (TIMGroupDetailInfoResult): a group's info as a query answers it. */
public class TIMGroupDetailInfoResult extends TIMGroupDetailInfo {
    public TIMGroupDetailInfoResult(String groupId, String groupName, String groupOwner, String groupNotification,
                                    String faceUrl, long memberNum, Map<String, byte[]> custom) {
        super(groupId, groupName, groupOwner, groupNotification, faceUrl, memberNum, custom);
    }
}
