/*
 * Applies a fetched random nickname for the sex captured when the request was made: "1" takes the
 * boy name and any other value takes the girl name. Both success and failure dismiss the loading
 * dialog that fetchNickname showed.
 */
package com.pelraria.busniess.userdata.activity;

import android.text.TextUtils;

import com.pelraria.userdata.callback.NickNameQueryCallback;

class NicknameLoadCallback implements NickNameQueryCallback {
    final LoginUserDataActivity activity;
    final String sex;

    NicknameLoadCallback(LoginUserDataActivity activity, String sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void onSuccess(String boyNickName, String girlNickName) {
        if (TextUtils.equals(sex, "1")) {
            // accountName is set before setText, so NicknameWatcher sees matching text and does
            // not mark the name as a user edit.
            activity.accountName = boyNickName;
            activity.ed_name.setText(boyNickName);
            activity.ed_name.setSelection(activity.ed_name.getText().length());
            activity.userData.setNickName(boyNickName);
        } else {
            activity.accountName = girlNickName;
            activity.ed_name.setText(girlNickName);
            activity.ed_name.setSelection(activity.ed_name.getText().length());
            activity.userData.setNickName(girlNickName);
        }
        activity.dismissLoading();
    }

    @Override
    public void onFail(String error) {
        // On failure the current name is left unchanged.
        activity.dismissLoading();
    }
}
