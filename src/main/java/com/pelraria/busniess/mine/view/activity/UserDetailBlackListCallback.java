/*
 * Reads the block-status list returned for the detail page and copies the status of the entry
 * whose uid matches the page's accid into defaultValue. Results and errors are dropped once the
 * activity is finishing or destroyed.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;

import com.pelraria.busniess.friends.bean.IsBlackBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.IsBlackListener;

import java.util.List;

class UserDetailBlackListCallback implements IsBlackListener {

    final UserDetailActivity activity;

    UserDetailBlackListCallback(UserDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(String message) {
        if (activity.isFinishingOrDestroyed()) return;
        UserErrorToaster.showErrorMessage(message);
    }

    @Override
    public void onSuccess(List<IsBlackBean> data) {
        if (activity.isFinishingOrDestroyed()) return;
        // Scans every entry, so if several match the last one wins. With no match, defaultValue
        // stays unchanged.
        for (int i = 0; i < data.size(); i++) {
            IsBlackBean result = data.get(i);
            if (TextUtils.equals(activity.accid, result.getUid())) {
                activity.defaultValue = result.getStatus();
            }
        }
    }
}
