/*
 * Handles the result of a CP invite from the CP user list. On success it shows the in-progress
 * toast and sends a default CP chat message to the invited user. When finishAfter is set, it then
 * ends the loading state and swipes the top card right.
 */
package com.pelraria.busniess.mine.view.activity;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chat.message.MessageSender;
import com.xyz.qingtian.R;

class CpInviteResultCallback implements CompleteCallback<Boolean> {

    final CpUserListActivity activity;

    final String accId;
    final String inviteCode;
    final String nickName;
    /**
     * When true, the loading state is ended and the card swiped right whether or not the invite
     * succeeded.
     */
    final boolean finishAfter;

    CpInviteResultCallback(CpUserListActivity activity, String accId, String inviteCode, String nickName, boolean finishAfter) {

        this.activity = activity;

        this.accId = accId;
        this.inviteCode = inviteCode;
        this.nickName = nickName;

        this.finishAfter = finishAfter;
    }

    @Override
    public void onComplete(Boolean isSuccess) {
        if (isSuccess) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_cp_invitation_ing));
            // The three numbers and the empty string are passed as fixed values, and threeDayLover
            // is read from the activity at the moment of sending.
            MessageSender.sendCpDefaultMessage(
                    activity.threeDayLover,
                    accId,
                    inviteCode,
                    nickName,
                    2049,
                    6,
                    1,
                    "");
        }
        if (finishAfter) {
            activity.hideLoading();
            activity.touchHelper.swipe(ItemTouchHelper.RIGHT);
        }
    }
}
