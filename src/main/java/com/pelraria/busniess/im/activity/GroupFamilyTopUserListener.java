/*
 * Handles the top-user card options in the family group chat. The option type passed in is not
 * consulted; the activity's roleType decides instead. Role "1" opens a family-channel report
 * against the user. Any other role asks FamilyApi for the target's powers and lets
 * GroupFamilyPowerCallback2 choose between the detail page and the power dialog. The @ action
 * inserts a mention with the member's head image, shows the keyboard and posts
 * GroupChatScrollRunnable to scroll to the end after 200 ms.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.busniess.friends.report.ReportHelper;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;
import com.pelraria.busniess.live.widget.CustomChatEditText;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.family.api.FamilyApi;

class GroupFamilyTopUserListener implements ChatRoomGiftTopUserInfoView.OptionsCallback {

    final GroupFamilyChatActivity activity;
    final GroupMemberBean memberBean;

    @Override // com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView.OptionsCallback
    public void onAvatarClick(String accId, String userId, String nickName) {
    }

    GroupFamilyTopUserListener(GroupFamilyChatActivity groupFamilyChatActivity, GroupMemberBean groupMemberBean) {
        this.activity = groupFamilyChatActivity;
        this.memberBean = groupMemberBean;
    }

    @Override // com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView.OptionsCallback
    public void onOptionSelected(String accId, String userId, String nickName, String type) {
        // A null or any non-"1" roleType takes the power route below instead of the report.
        if (TextUtils.equals(this.activity.roleType, "1")) {
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.setType("1");
            reportInfo.setChannel("family");
            // userId is sent as the accused invite code, while the power request below uses accId.
            reportInfo.setAccusedInviteCode(userId);
            reportInfo.setGroupId(this.activity.groupInfo.getId());
            ReportHelper.openLiveReport(this.activity.currentActivity, reportInfo);
            return;
        }
        // GroupFamilyPowerCallback2 keeps accId, userId and nickName so that whichever screen it
        // opens has them.
        FamilyApi.requestTargetPower(this.activity.groupInfo.getId(), accId, new GroupFamilyPowerCallback2(this, accId, userId, nickName));
    }

    @Override // com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView.OptionsCallback
    public void onAtClick(String accId, String userId, String nickName) {
        // Returns when both accId and nickName are blank; one of them is enough for the mention.
        if (StringUtils2.isBlank(accId) && StringUtils2.isBlank(nickName)) {
            return;
        }
        this.activity.giftPanel.hide();
        CustomChatEditText inputText = this.activity.chatLayout.getInputLayout().getInputText();
        inputText.insertAtWithInfo("@", nickName, userId, accId, nickName, this.memberBean.getHeadImg());
        ScreenUtils.showSoftInput(inputText);
        this.activity.chatLayout.postDelayed(new GroupChatScrollRunnable(this), 200L);
    }
}
