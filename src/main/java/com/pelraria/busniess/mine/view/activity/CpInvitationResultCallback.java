/*
 * Completes a CP invitation started from the user detail card. On true it toasts an in-progress
 * string and sends a default CP message built from the viewed profile. In every case it returns
 * RESULT_OK with direction 8, finishes the activity and hides loading.
 */
package com.pelraria.busniess.mine.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.pelraria.chat.message.MessageSender;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

/**
 * 功能：CP邀请确认结果回调
 */
class CpInvitationResultCallback implements CompleteCallback<Boolean> {

    final UserDetailCpBottomListener owner;

    CpInvitationResultCallback(UserDetailCpBottomListener roof) {
        owner = roof;
    }

    @Override
    public void onComplete(Boolean data) {
        if (data) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getString(R.string.im_str_cp_invitation_ing));
            MessageSender.sendCpDefaultMessage(owner.activity.isThreeDayLovers, owner.activity.profile.getAccid(),
                    owner.activity.profile.getInvitecode(), owner.activity.profile.getNickName(),
                    2049, 6, 1, "");
        }
        // Direction 8 tells this exit apart from the close path in UserDetailCpBottomListener,
        // which uses 4.
        Intent intent = new Intent();
        intent.putExtra("direction", 8);
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
        owner.activity.dismissLoading();
    }
}
