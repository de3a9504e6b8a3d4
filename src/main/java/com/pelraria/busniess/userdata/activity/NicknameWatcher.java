/*
 * Keeps the activity in step with the nickname field after each edit. It toggles the random-name
 * row for account users, flags user edits, stores the text and refreshes the next button.
 */
package com.pelraria.busniess.userdata.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class NicknameWatcher implements TextWatcher {
    final LoginUserDataActivity activity;

    NicknameWatcher(LoginUserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        if (activity.isAccount) {
            activity.ll_random.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
        // Only text that differs from a non-empty accountName is flagged. For example, accountName
        // "Tom" with text "Tomy" sets isNameFocused, which stays true until ll_random clears it.
        if(!TextUtils.isEmpty(activity.accountName) && !TextUtils.equals(activity.accountName,s.toString())){
            activity.isNameFocused = true;
        }
        activity.userData.setNickName(s.toString());
        activity.refreshNextButton();
    }
}
