/*
 * Routes one pick from a family member's power menu. Id "7" opens that member's profile. Id "9"
 * shows a confirm dialog whose callback gets this listener and the id. Every other id, null
 * included, goes to the activity's remark change. The member's account, group and nickname are
 * fixed when the listener is built and reused for each pick.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.family.dialog.FamilyPowerDialog;

/**
 * One instance serves one member's menu, so each pick acts on the same account and group.
 */
class GroupFamilyChatMenuListener implements FamilyPowerDialog.SelectListener {
        final String accid;
        final String groupId;
        final String nickname;
        final GroupFamilyChatActivity activity;

        GroupFamilyChatMenuListener(GroupFamilyChatActivity activity, String accid, String groupId, String nickname) {
            this.activity = activity;
            this.accid = accid;
            this.groupId = groupId;
            this.nickname = nickname;
        }

        @Override
        public void onSelect(String id) {
            if (TextUtils.equals("7", id)) {
                activity.openUserDetail(accid, false);
            }

            // "9" asks for confirmation before blocking the member
            else if (TextUtils.equals("9", id)) {
                DialogFactory.showThreeButtonDialog(
                        activity.currentActivity,
                        "拉黑会将该用户立即踢出群聊，并禁止该用户进入群聊",
                        "取消",
                        "拉黑",
                        new GroupFamilyConfirmCallback(this, id))
                        .show();
            }

            else {
                // TextUtils.equals treats null as unequal to "7" and "9", so a null id also lands
                // here.
                activity.changeMemberRemark(id, accid, groupId, nickname);
            }
        }
    }
