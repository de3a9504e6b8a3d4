/*
 * Handles a value picked on the single-wheel dialog for any profile field. The field is identified
 * by the key given at construction. The value is shown on the given view when that view is a
 * UserEditItemView, and is submitted under the key through the activity.
 */
package com.pelraria.busniess.mine.userprofile;

import android.view.View;

import com.pelraria.busniess.mine.view.widget.UserEditItemView;
import com.pelraria.busniess.mine.view.widget.calendar.view.SingleWheelDialog;

import java.util.HashMap;

class UserEditListener implements SingleWheelDialog.OnWheelSelectListener {
    final UserProfileActivity activity;
    final View view;
    final String key;

    UserEditListener(UserProfileActivity activity, View view, String key) {
        this.activity = activity;
        this.view = view;
        this.key = key;
    }

    @Override
    public void onValueSet(String value) {
        // Any other view type gets no text update, but the value is still submitted.
        if (view instanceof UserEditItemView) {
            ((UserEditItemView)view).setTvDes(value);
        }
        // 提交修改后的个人信息
        HashMap<String, String> params = new HashMap<>();
        // The key is sent as given, so it must be a field name the edit endpoint accepts.
        params.put(key, value);
        activity.submitProfile(params);
    }
}
