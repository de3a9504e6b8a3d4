/*
 * Callback whose result path only shows a fixed text through UserErrorToaster.showErrorMessage and
 * whose failure path does nothing.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.live.callback.SuccessToastCallbackBase;

class SuccessToastCallback implements SuccessToastCallbackBase {

    final LivePersonalMoreDialog dialog;

    SuccessToastCallback(LivePersonalMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onResult(String result) {
        // Shows the success text whatever result contains.
        UserErrorToaster.showErrorMessage("操作成功");
    }
}
