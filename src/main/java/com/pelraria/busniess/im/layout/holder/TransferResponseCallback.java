/*
 * Updates a family-transfer row once the request started by FamilyTransferClickListener returns.
 * Success sets the message's custom int to 1 and shows "已接受". Failure status "211" sets it to 3
 * and shows "已失效". Both cases grey both buttons, and every failure also shows the server message
 * as a toast.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.family.callback.FamilyOperationCallback;
import com.xyz.qingtian.R;

// 家族转让响应处理
class TransferResponseCallback implements FamilyOperationCallback{
    final FamilyTransferClickListener listener;

    TransferResponseCallback(FamilyTransferClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOperationDone() {
        // FamilyTransferAcceptListener ignores taps once the custom int is 1 or more, so after
        // this a reject tap does nothing.
        listener.message.setCustomInt(1);
        listener.holder.tvReceive.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
        listener.holder.tvIgnore.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
        listener.holder.tvIgnore.setText("拒绝");
        listener.holder.tvReceive.setText("已接受");
        listener.holder.tvReceive.setBackground(listener.holder.grayBackground);
    }

    @Override
    public void onOperationFailed(String status, String message) {
        // Only "211" changes the row; any other failure leaves the state and buttons as they were.
        if (TextUtils.equals(status, "211")) {
            listener.message.setCustomInt(3);
            listener.holder.tvReceive.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
            listener.holder.tvIgnore.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
            listener.holder.tvIgnore.setText("拒绝");
            listener.holder.tvReceive.setText("已失效");
            listener.holder.tvReceive.setBackground(listener.holder.grayBackground);
        }
        UserErrorToaster.showErrorMessage(message);
    }
}
