/*
 * Stores a selected tag in the activity's content and sets isChanged. Empty values and a
 * reselection of the current tag are ignored, so isChanged is set only when the choice differs.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.mine.view.activity.adpter.UserTagAdapter;

/**
 * 功能：选择某个个人标签后回调监听
 */
class UserTagSelectListener implements UserTagAdapter.OnTagClickListener {

    final UserTagSettingActivity activity;

    UserTagSelectListener(UserTagSettingActivity roof) {
        activity = roof;
    }

    @Override
    public void onTagSelected(View view, String data) {
        if (!TextUtils.isEmpty(data) && !data.equals(activity.content)) {
            activity.content = data;
            activity.isChanged = true;
        }
    }
}
