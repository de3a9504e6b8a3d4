/*
 * Applies the result of a join request to a family list row. A count of 3 means joined at once:
 * the status is set to 3, the row is restyled and the group chat opens. Any other count sets
 * status 2 and shows the pending label. Both outcomes end with a toast from a string resource, and
 * a failure shows the returned message.
 */
package com.pelraria.busniess.family.holder;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.family.callback.FamilyCountCallback;
import com.pelraria.launcher.ChatLauncher;
import com.xyz.qingtian.R;

class JoinResultCallback implements FamilyCountCallback {
    final FamilyPageListHolder holder;
    final FamilyPageItem bean;

    JoinResultCallback(FamilyPageListHolder holder, FamilyPageItem bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onCount(int count) {
        int successRes;
        // For example, a count of 3 sets status 3 and opens the chat, while a count of 1 sets
        // status 2 with no navigation.
        if (3 == count) {
            // With status 3 on the bean, later clicks on this item take FamilyItemClickListener's
            // group-chat branch. That listener has no branch for status 2.
            bean.setStatus(3);
            holder.joinText.setText("已加入");
            // Opaque grey in ARGB, the same in both branches.
            holder.joinText.setTextColor(0xFF999999);
            holder.joinLayout.setBackgroundResource(R.drawable.family_has_joins_bg);
            String groupId = bean.getGroupInfo().getGroupId();
            String groupName = bean.getGroupInfo().getGroupName();
            ChatLauncher.openFamilyGroupChat(holder.itemView.getContext(), groupId, groupName);
            successRes = R.string.family_join_success;
        } else {
            bean.setStatus(2);
            holder.joinText.setText("待审核");
            holder.joinText.setTextColor(0xFF999999);
            holder.joinLayout.setBackgroundResource(R.drawable.family_has_joins_bg);
            successRes = R.string.family_ask_join_reason;
        }
        UserErrorToaster.showErrorToast(successRes);
    }

    @Override
    public void onCountFailed(String message) {
        UserErrorToaster.showErrorMessage(message);
    }
}
