/*
 * Applies the current user's family role and enter mode to the group chat once member info
 * arrives. It stores and caches the role, then shows either the join tip or the role state. It
 * adds a top-rank avatar to the title bar, whose click opens the rules page for this group.
 * Finally it picks the sign view and the audio room entry visibility by enter mode.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.im.callback2.FamilyMemberCallback;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.im.utils.FamilyRoleCache;
import com.xyz.qingtian.R;

/**
 * 获取族成员信息回调
 */
class GroupFamilyInfoCallback implements FamilyMemberCallback {
    final GroupFamilyChatActivity activity;

    GroupFamilyInfoCallback(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFamilyMember(String roleType, String updateJoinedTime, FamilyMemberInfo
            familyMemberInfo, String enterMode) {

        // Returns early when the activity is destroyed or chatLayout is null, since the title bar
        // used below comes from chatLayout.
        if (activity.isDestroyed() || activity.chatLayout == null) {
            return;
        }

        activity.roleType = roleType;
        activity.enterMode = enterMode;
        // The role is cached under the group id, so groupInfo must already be set when this
        // callback runs.
        FamilyRoleCache.getInstance().saveRole(activity.groupInfo.getId(), activity.roleType);

        // New members see the join tip instead of the role state update.
        if (activity.isNewMember) {
            activity.showJoinFamilyTip();
        } else {
            activity.updateRoleState();
        }
        ViewGroup viewGroup = activity.chatLayout.getTitleBar().getLayoutRightGroup();
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.setPadding(0, 0, DensityUtils.dpIntToPx(12), 0);
        // Each call inflates and adds another avatar item to the right group. The lookup below
        // finds the first ivAvatar inside that group.
        viewGroup.addView(LayoutInflater.from(activity).inflate(R.layout.item_group_family_top_rank_user, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        ImageView ivAvatar = viewGroup.findViewById(R.id.ivAvatar);
        // With null member info, an empty string is passed as the image URL together with the
        // default circle head placeholder.
        ImageLoader.loadCircleWithPlaceholder(activity,
                ivAvatar, familyMemberInfo != null ? familyMemberInfo.getHeadImg()
                        : "", R.drawable.default_circle_head);

        ivAvatar.setOnClickListener(new GroupIdLinkClickListener(this));

        // Enter mode "0" shows the sign view. The audio room entry is shown only for a new member
        // with an invite code in a family that is not official. It is hidden when the member is
        // not new or the invite code is empty.
        if (TextUtils.equals(activity.enterMode, "0")) {
            activity.showSignView();
            if (activity.isNewMember && !TextUtils.isEmpty(activity.inviteCode)) {
                if (!activity.isOfficialFamily()) {
                    activity.audioRoomEnterLayout.setVisibility(View.VISIBLE);
                    // audioTipShown limits the enter event to one report, and this flag is shared
                    // with the other branch and with GroupLiveInfoCallback.
                    if (!activity.audioTipShown) {
                        activity.reportEnterEvent(false);
                        activity.audioTipShown = true;
                    }
                }
            } else {
                activity.audioRoomEnterLayout.setVisibility(View.GONE);
            }
        } else {
            // Any other enter mode hides the sign view. The entry is then shown only when
            // audioRoomOpen is set and the family is not official; otherwise its visibility is
            // left unchanged.
            activity.hideSignView();
            if (activity.audioRoomOpen && !activity.isOfficialFamily()) {
                activity.audioRoomEnterLayout.setVisibility(View.VISIBLE);
                if (!activity.audioTipShown) {
                    activity.reportEnterEvent(false);
                    activity.audioTipShown = true;
                }
            }
        }
    }
}
