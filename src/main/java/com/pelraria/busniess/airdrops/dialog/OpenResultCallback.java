/*
 * Handles the reply to the open request sent after the open animation. A non-null bean goes to
 * openListener and the dialog is dismissed, while a null bean only shows a network error. Codes
 * 1002, 1003 and 1004 each switch the button to the disabled look, show the detail button, set
 * status 3, 2 or 1 and post event 114 with the airdrop id; any other code only shows the message.
 */
package com.pelraria.busniess.airdrops.dialog;

import android.view.View;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.airdrops.bean.AirdropsOpenBean;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.busniess.airdrops.net.AirdropsApi;
import com.xyz.qingtian.R;

class OpenResultCallback implements AirdropsApi.OpenListener
{
    /**
     * Reaches the dialog through holder.dialog, so updates land on the dialog whose animation
     * started the request.
     */
    final AirdropOpenAnimCallback holder;
    
    OpenResultCallback(final AirdropOpenAnimCallback holder) {
        this.holder = holder;
    }
    
    @Override
    public void onOpenFailed(final String code, final String message) {
        if (!StringUtils2.isBlank(code)) {
            // Moving status off 0 makes later taps on the open button do nothing, since onClick
            // requires status 0 before it starts the animation.
            if (code.equals("1002")) {
                this.holder.dialog.openButton.setText("\u7a7a\u6295\u5df2\u88ab\u62a2\u5149");
                this.holder.dialog.openButton.setTextColor(ResourceUtils.getColor2(R.color.color_BDBDBD));
                this.holder.dialog.openButton.setBackground(this.holder.dialog.disabledBackground);
                this.holder.dialog.detailButton.setVisibility(View.VISIBLE);
                // Unlike 1003 and 1004, this code shows a fixed message instead of the given message.
                UserErrorToaster.showErrorMessage("\u624b\u6162\u5566\uff0c\u7a7a\u6295\u5df2\u88ab\u62a2\u5149\u54af~");
                this.holder.dialog.status = 3;
                EventDispatcher.getInstance().sendEventWithData(114, this.holder.dialog.airdropId);
                return;
            }
            if (code.equals("1003")) {
                this.holder.dialog.openButton.setText("\u7a7a\u6295\u5df2\u8fc7\u671f");
                this.holder.dialog.openButton.setTextColor(ResourceUtils.getColor2(R.color.color_BDBDBD));
                this.holder.dialog.openButton.setBackground(this.holder.dialog.disabledBackground);
                this.holder.dialog.detailButton.setVisibility(View.VISIBLE);
                UserErrorToaster.showErrorMessage(message);
                this.holder.dialog.status = 2;
                EventDispatcher.getInstance().sendEventWithData(114, this.holder.dialog.airdropId);
                return;
            }
            if (code.equals("1004")) {
                this.holder.dialog.openButton.setText("\u7a7a\u6295\u5df2\u9886\u53d6");
                this.holder.dialog.openButton.setTextColor(ResourceUtils.getColor2(R.color.color_BDBDBD));
                this.holder.dialog.openButton.setBackground(this.holder.dialog.disabledBackground);
                this.holder.dialog.detailButton.setVisibility(View.VISIBLE);
                UserErrorToaster.showErrorMessage(message);
                this.holder.dialog.status = 1;
                EventDispatcher.getInstance().sendEventWithData(114, this.holder.dialog.airdropId);
                return;
            }
        }
        // A blank or unknown code only shows message; the dialog state is left unchanged, so the user
        // can tap again.
        UserErrorToaster.showErrorMessage(message);
    }
    
    @Override
    public void onOpened(final AirdropsOpenBean airdropsOpenBean, final boolean b) {
        // The boolean is passed through untouched and never read here.
        if (airdropsOpenBean != null) {
            if (this.holder.dialog.openListener != null) {
                this.holder.dialog.openListener.onOpenResult(airdropsOpenBean, b);
            }
            // openListener is told before this check, so it hears the result even when the dialog
            // is left up.
            if (!this.holder.dialog.activity.isFinishing()) {
                this.holder.dialog.dismiss();
            }
        }
        else {
            // A null bean changes no state, so status stays 0 and the open button can be tapped
            // again.
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.net_exception_please_try_again));
        }
    }
}
