/*
 * Receives the details requested from the room dialog. It switches the dialog to its detail view,
 * replaces the listed entries and refreshes the adapter. A failure shows the given message, or the
 * bad_net_work string when the message is empty.
 */
package com.pelraria.b.m.redpacket.room;

import android.text.TextUtils;

import com.pelraria.busniess.redpacket.bean.RedPacketBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.redpacket.api.RedPacketApi;
import com.xyz.qingtian.R;

import java.util.List;

class RedPacketDetailCallback implements RedPacketApi.BeanListener {
    final RoomRedPacketDialog dialog;

    RedPacketDetailCallback(RoomRedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBean(RedPacketBean bean) {
        if (null == bean) {
            return;
        }
        dialog.showDetails(bean);
        List<RedPacketBean.Details> details = bean.getDetails();
        // A response without a list keeps the old entries. Otherwise the list is refilled in
        // place, keeping the instance given to the adapter's constructor.
        if (details != null) {
            dialog.details.clear();
            dialog.details.addAll(details);
        }
        // True only when every share is taken and the packet is not overdue: 5 of 5 gives true, 4
        // of 5 gives false.
        dialog.adapter.setLuckyMode(bean.getRecNum() == bean.getNum() && !bean.isOverdue());
        dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = ResourceUtils.getResourceString(R.string.bad_net_work);
        }
        UserErrorToaster.showErrorMessage(msg);
    }
}
