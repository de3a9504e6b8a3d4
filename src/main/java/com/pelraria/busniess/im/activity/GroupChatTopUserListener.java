/*
 * Handles the options on the top-user card of a group chat's gift panel. Option type "1" requests
 * group powers for the chosen user and hands them to GroupPowerCallback, which builds the operator
 * dialog. Any other type opens a public-channel report against the user. The @ action inserts a
 * mention that carries the member's head image, opens the keyboard and posts
 * RefreshMessageRunnable2 after 200 ms. Avatar clicks are ignored.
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
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.chat.message.GroupApi;

class GroupChatTopUserListener implements ChatRoomGiftTopUserInfoView.OptionsCallback {

    final GroupChatActivity activity;
    final GroupMemberBean memberBean;

    @Override // com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView.OptionsCallback
    public void onAvatarClick(String accId, String userId, String nickName) {
    }

    GroupChatTopUserListener(GroupChatActivity groupChatActivity, GroupMemberBean groupMemberBean) {
        this.activity = groupChatActivity;
        this.memberBean = groupMemberBean;
    }

    @Override // com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView.OptionsCallback
    public void onOptionSelected(String accId, String userId, String nickName, String type) {
        if (TextUtils.equals(type, "1")) {
            // Skipped once the activity is gone, because GroupPowerCallback would go on to create
            // and show a dialog on it.
            if (!ActivityUtils.isActivityGone(this.activity)) {
                GroupApi.fetchGroupPowers(this.activity.groupInfo.getId(), userId, new GroupPowerCallback(this, userId, nickName, accId));
                // The gift panel is hidden right after the request is sent, not when its result
                // arrives.
                this.activity.giftPanel.hide();
                return;
            }
            return;
        }
        // Reached by every type other than "1", including null, since TextUtils.equals(null, "1")
        // is false.
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.setType("1");
        reportInfo.setChannel("public");
        // The userId value is what is sent as the accused invite code.
        reportInfo.setAccusedInviteCode(userId);
        reportInfo.setGroupId(this.activity.groupInfo.getId());
        ReportHelper.openLiveReport(this.activity.currentActivity, reportInfo);
    }

    @Override // com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView.OptionsCallback
    public void onAtClick(String accId, String userId, String nickName) {
        // Needs a non-blank accId or nickName; the head image comes from the memberBean captured
        // at construction, not from the arguments.
        if (StringUtils2.isBlank(accId) && StringUtils2.isBlank(nickName)) {
            return;
        }
        this.activity.giftPanel.hide();
        CustomChatEditText inputText = this.activity.chatLayout.getInputLayout().getInputText();
        inputText.insertAtWithInfo("@", nickName, userId, accId, nickName, this.memberBean.getHeadImg());
        ScreenUtils.showSoftInput(inputText);
        this.activity.chatLayout.postDelayed(new RefreshMessageRunnable2(this), 200L);
    }
}
