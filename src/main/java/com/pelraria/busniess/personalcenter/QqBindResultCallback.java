/*
 * Second stage of QQ binding. On success it re-reads login slot 3 from AccountManager rather than
 * using the received info, and stores it in the activity so the row ignores further taps. It then
 * greys the row's label, hides its arrow and shows the success text through the error-toast
 * helper. Both outcomes dismiss the loading dialog.
 */
package com.pelraria.busniess.personalcenter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelraria.account.im.AccountManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.login.callback.LoginInfoListener;
import com.xyz.qingtian.R;

class QqBindResultCallback implements LoginInfoListener {
    final QqBindRequestCallback owner;

    QqBindResultCallback(QqBindRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginInfoReady(LoginInfo loginInfo) {
        owner.activity.qqLoginInfo = AccountManager.getInstance(owner.activity.currentActivity).getLoginInfo(3);
        owner.activity.qqBindValue.setText(owner.activity.currentActivity.getString(R.string.binded));
        owner.activity.qqBindValue.setTextColor(ContextCompat.getColor(owner.activity.currentActivity, R.color.color_c4c3c3));
        owner.activity.qqBindArrow.setVisibility(View.GONE);
        UserErrorToaster.showErrorMessage(owner.activity.currentActivity.getString(R.string.bind_susscess));
        owner.activity.dismissLoading();
    }

    @Override
    public void onVerifyResult(int loginType, int submitType, String errorCode, String resultDesc, String forbidTips) {
        owner.activity.dismissLoading();
    }
}
