/*
 * Routes group push signals into the state and views of GroupFamilyChatActivity: the top-message
 * banner, the noble entry animation, the join-request notice, the user's family role and the
 * room's public flag. It writes activity fields such as roleType, isNewMember and memberRole
 * directly. GroupJoinCallback2 also sets isNewMember and memberRole, so whichever runs last
 * decides their value. Ring start and ring end do nothing.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.app.AppGlobals;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.busniess.im.component.CustomNoticeLayout;
import com.pelraria.busniess.im.utils.FamilyRoleCache;
import com.pelraria.videochat.callback.CallSignalListener;

import org.json.JSONObject;

/**
 * Handles group signal pushes by the name in signalType. A null payload and unknown names are ignored.
 */
class GroupEventListener implements CallSignalListener {
    @Override
    public void onRingEnd() {
    }

    @Override
    public void onRingStart() {
    }

    GroupEventListener(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    GroupFamilyChatActivity activity;

    @Override
    public void onSignalReceived(JSONObject jSONObject, String signalType) {
        if (jSONObject != null) {
            if (TextUtils.equals(signalType, "topMessageChange")) {
                // The banner gets the group id and the raw payload; if the notice layout is
                // currently visible it is also animated with the flag true.
                this.activity.topMsgBanner.showTopMessage(this.activity.groupInfo.getId(), jSONObject);
                CustomNoticeLayout noticeLayout = this.activity.chatLayout.getNoticeLayout();
                if (noticeLayout.getVisibility() == View.VISIBLE) {
                    this.activity.animateNoticeLayout(noticeLayout, true);
                }
            } else if (TextUtils.equals(signalType, "cancelTopMessage")) {
                this.activity.topMsgBanner.cancelTopMessage(this.activity.groupInfo.getId(), jSONObject);
            } else if (TextUtils.equals(signalType, "enterScene")) {
                this.activity.nobleAnimView.onEnterEvent(jSONObject, this.activity.groupInfo.getId());
            } else if (TextUtils.equals(signalType, "joinGroup")) {
                String optString = jSONObject.optString("inviteCode");
                // A profile is fetched only for another user whose profile is not cached yet, that
                // is when the invite code differs from the signed-in account's and
                // fetchUserProfile returns null; the fetch passes no callback.
                if (!TextUtils.equals(optString, AccountManager.getInstance(AppGlobals.getContext()).getInviteCode()) && ImProfileUtils.fetchUserProfile(optString) == null) {
                    ImProfileUtils.fetchUserProfileCallBack(optString, (RequestCallback) null);
                }
            } else if (TextUtils.equals(signalType, "applyJoinGroup")) {
                // A missing waitVerifySize reads as 0 and hides the notice; a count such as 3
                // shows the payload's content text instead.
                if (jSONObject.optInt("waitVerifySize") > 0) {
                    this.activity.showNotice(jSONObject.optString("content"));
                } else {
                    this.activity.chatLayout.getNoticeLayout().setShown(false);
                }
            } else if (TextUtils.equals(signalType, "familyKick")) {
                // Only the kicked user reacts: the payload's accid must equal the signed-in
                // account's accid, and then the content is shown as an error and the activity
                // closes.
                if (TextUtils.equals(jSONObject.optString("accid"), AccountManager.getInstance(AppGlobals.getContext()).getAccid())) {
                    UserErrorToaster.showErrorMessage(jSONObject.optString("content"));
                    this.activity.finish();
                }
            } else if (TextUtils.equals(signalType, "familyPriority")) {
                this.activity.roleType = jSONObject.optString("role");
                // Role "0" marks a new member; any other value, including the empty string from a
                // missing key, clears isNewMember. The role is then cached under the group id.
                this.activity.isNewMember = TextUtils.equals(this.activity.roleType, "0");
                FamilyRoleCache.getInstance().saveRole(this.activity.groupInfo.getId(), this.activity.roleType);
            } else if (TextUtils.equals(signalType, "setChatRoomPrivate")) {
                boolean optBoolean = jSONObject.optBoolean("isPublic");
                // isPublic true stores memberRole "1", false or missing stores "0"; the airdrop
                // dialog is only updated if it has already been created.
                this.activity.memberRole = optBoolean ? "1" : "0";
                if (this.activity.sendAirdropsDialog != null) {
                    this.activity.sendAirdropsDialog.setPublic(optBoolean);
                }
            }
        }
    }
}
