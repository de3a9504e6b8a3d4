/*
 * Applies the pupil relation result to the single chat screen. A status of "1" marks the peer as a
 * friend, shows the pupil task view and hides the novice rewards and the video guide. A null bean
 * or any other status shows the rewards, binds the video guide to the chat and hides the mentor
 * entrance. An error hides the task view and the mentor entrance but leaves the rewards and guide
 * untouched.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.chatroom.bean.PupilRelationBean;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.channel.XMParams;
import com.pelraria.callback.RequestCallback;

class SingleChatPupilCallback implements RequestCallback<PupilRelationBean> {

    final SingleChatActivity activity;

    SingleChatPupilCallback(SingleChatActivity singleChatActivity) {
        this.activity = singleChatActivity;
    }

    @Override // com.pelraria.callback.RequestCallback
    public void onSuccess(PupilRelationBean pupilRelationBean) {
        if (pupilRelationBean != null) {
            // isFriend is written before the branch, so a non-"1" status sets it false, while a
            // null bean leaves the earlier value in place.
            this.activity.isFriend = TextUtils.equals(pupilRelationBean.getStatus(), "1");
            if (this.activity.isFriend) {
                this.activity.pupilTaskView.setVisibility(View.VISIBLE);
                this.activity.noviceRewardsContainer.setVisibility(View.GONE);
                this.activity.chatLayout.getVideoGuideView().setVisibility(View.GONE);
                // The mentor entrance is shown only when the master equals this account id and the
                // relation is under 7 days old. Otherwise it is left unchanged, not hidden.
                if (TextUtils.equals(pupilRelationBean.getMaster(), XMParams.getAccountId()) && !DateUtils.isAtLeastDaysAgo(DateUtils.toMillis(pupilRelationBean.getCreateTime()), 7)) {
                    this.activity.chatLayout.getInputLayout().showMentorEntrance(true);
                    return;
                }
                return;
            }
        }
        // Reached for a null bean or for any status other than "1".
        this.activity.pupilTaskView.setVisibility(View.GONE);
        this.activity.noviceRewardsContainer.setVisibility(View.VISIBLE);
        this.activity.chatLayout.getVideoGuideView().bindChatInfo(this.activity.chatInfo);
        this.activity.chatLayout.getInputLayout().showMentorEntrance(false);
    }

    @Override // com.pelraria.callback.RequestCallback
    public void onError(int code, String msg) {
        // On error isFriend is not changed, and the novice rewards view keeps its current
        // visibility.
        this.activity.pupilTaskView.setVisibility(View.GONE);
        this.activity.chatLayout.getInputLayout().showMentorEntrance(false);
    }
}
