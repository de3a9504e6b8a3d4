/*
 * Callback that shows the punishment_upper_wheat error toast on failure and a fixed success text
 * through UserErrorToaster on a result.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.live.callback.UpperWheatCallbackBase;
import com.xyz.qingtian.R;

class UpperWheatCallback implements UpperWheatCallbackBase {

    final LivePersonalMoreDialog dialog;

    UpperWheatCallback(LivePersonalMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure() {
        UserErrorToaster.showErrorToast(R.string.punishment_upper_wheat);
    }

    @Override
    public void onResult(String result) {
        // Shows the success text whatever result contains.
        UserErrorToaster.showErrorMessage("操作成功");
    }
}
