/*
 * Reports the result of saving the auction time setting. On success it also stores the dialog's
 * selectedType in shared preferences under key_relation_time_setting; on failure only a toast is
 * shown.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;

class SaveTimeCallback implements CompleteCallback<Boolean> {
    final AuctionTimeSettingDialog dialog;

    SaveTimeCallback(AuctionTimeSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Boolean saved) {
        // saved is unboxed, so it must not be null.
        if (saved) {
            UserErrorToaster.showErrorMessage("设置成功，将在下一场拍卖生效");
            // selectedType is read when the reply arrives, not when the save was requested.
            SharedPrefsHelper.putInt2("key_relation_time_setting", dialog.selectedType);
        } else {
            UserErrorToaster.showErrorMessage("保存失败，请稍后再试");
        }
    }
}
