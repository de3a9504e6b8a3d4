/*
 * Callback for a group detail query made for GroupFamilyChatActivity. Errors are ignored.
 */
package com.pelraria.busniess.im.activity;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.List;

class GroupFamilyDetailCallback implements TIMValueCallBack<List<TIMGroupDetailInfoResult>> {

    final GroupFamilyChatActivity familyActivity;

    GroupFamilyDetailCallback(GroupFamilyChatActivity chatActivity) {
        this.familyActivity = chatActivity;
    }

    @Override
    public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetails) {
        // An empty result list is skipped, so get(0) never runs on it.
        if (timGroupDetails.size() > 0) {
            timGroupDetails.get(0).getGroupName();
        }
    }

    @Override
    public void onError(int i, String s) {

    }

}
