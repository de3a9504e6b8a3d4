/*
 * Applies the join result to the clicked recommendation row, walking owner.owner.owner back to the
 * RecommendClickListener for its item and holder.
 */
package com.pelraria.busniess.family.adapter;

import com.xyz.qingtian.R;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyCountCallback;

class JoinResultCallback implements FamilyCountCallback {
    final ApplyReasonListener owner;

    JoinResultCallback(ApplyReasonListener listener) {
        this.owner = listener;
    }

    @Override
    public void onCount(int status) {
        // Only status 3 counts as joined: the item becomes 3 with the label "已加入". Any other
        // value, such as 0 or 2, sets the item to 2 with "待审核". Either way the item leaves status
        // 1, so RecommendClickListener ignores later taps on it.
        if (3 == status) {
            this.owner.owner.owner.item.setStatus(3);
            this.owner.owner.owner.holder.joinsText.setText("已加入");
            this.owner.owner.owner.holder.joinsText.setTextColor(-6710887);
            this.owner.owner.owner.holder.joinsText.setBackgroundResource(R.drawable.family_has_joins_bg);
            UserErrorToaster.showErrorToast(R.string.family_join_success);
        } else {
            this.owner.owner.owner.item.setStatus(2);
            this.owner.owner.owner.holder.joinsText.setText("待审核");
            this.owner.owner.owner.holder.joinsText.setTextColor(-6710887);
            this.owner.owner.owner.holder.joinsText.setBackgroundResource(R.drawable.family_has_joins_bg);
            UserErrorToaster.showErrorToast(R.string.family_ask_join_reason);
        }

    }

    @Override
    public void onCountFailed(String message) {
        UserErrorToaster.showErrorMessage(message);
    }
}
