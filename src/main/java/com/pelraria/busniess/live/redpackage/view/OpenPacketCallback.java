/*
 * Completes the grab started by RedPacketFloatView.grabPacket. Both outcomes make the view
 * clickable again; success opens RoomRedPacketDialog with the returned packet, and failure shows a
 * toast. The tapped packet stays in the float view's list.
 */
package com.pelraria.busniess.live.redpackage.view;

import android.app.Activity;
import android.text.TextUtils;

import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.b.m.redpacket.room.RoomRedPacketDialog;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

// 领取（fetchRedPacket）回调 - 成功后打开红包弹窗，失败弹错误 Toast
class OpenPacketCallback implements RequestCallback<RoomRedPacketBean> {
    final RedPacketFloatView floatView;
    final RoomRedPacketBean packet;

    OpenPacketCallback(RedPacketFloatView view, RoomRedPacketBean bean) {
        this.floatView = view;
        this.packet = bean;
    }

    @Override
    public void onSuccess(RoomRedPacketBean roomRedPacketBean) {
        this.floatView.setClickable(true);
        if (roomRedPacketBean == null) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.bad_net_work));
            return;
        }
        // Stamps the tapped packet's id onto the reply, so the dialog is bound to that id whatever
        // the reply carried.
        roomRedPacketBean.setRedpacketId(this.packet.getRedpacketId());
        // Without an Activity context no dialog is shown, though clickability has already been
        // restored.
        if (this.floatView.context instanceof Activity) {
            new RoomRedPacketDialog((Activity) this.floatView.context).bindRedPacket(roomRedPacketBean, false);
        }
    }

    @Override
    public void onError(int code, String msg) {
        this.floatView.setClickable(true);
        UserErrorToaster.showErrorMessage(TextUtils.isEmpty(msg)
                ? ResourceUtils.getResourceString(R.string.net_exception_please_try_again)
                : msg);
    }
}
