/*
 * Receives the open request's result for RoomRedPacketDialog. Success posts a RedPacketClaimTask
 * to the main handler 800 ms later, the length of one spin cycle set in the dialog's onClick, and
 * that task finishes the work. An error re-enables the open button, shows the message or the
 * bad_net_work string, and ends the spin at once.
 */
package com.pelraria.b.m.redpacket.room;

import android.animation.ObjectAnimator;
import android.text.TextUtils;

import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class RoomRedPacketCallback implements RequestCallback<RoomRedPacketBean> {

    final RoomRedPacketDialog dialog;
    final ObjectAnimator animator;

    RoomRedPacketCallback(RoomRedPacketDialog dialog, ObjectAnimator animator) {
        this.dialog = dialog;
        this.animator = animator;
    }

    @Override
    public void onSuccess(RoomRedPacketBean bean) {
        ThreadUtils2.getMainHandler().postDelayed(new RedPacketClaimTask(this, bean), 800);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        dialog.openButton.setClickable(true);
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = ResourceUtils.getResourceString(R.string.bad_net_work);
            UserErrorToaster.showErrorMessage(errMsg);
        } else {
            UserErrorToaster.showErrorMessage(errMsg);
        }
        animator.end();
    }
}
