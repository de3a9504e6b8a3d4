package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.mine.dialog.UserOperatorDialog;
import com.pelraria.common.drawable.ClickThrottle;
import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

/**
 * The "more" button on another user's profile: opens the remark / report / blacklist sheet. The
 * blacklist row offers removal while the user is blacklisted (defaultValue "1").
 */
class ShieldClickListener implements View.OnClickListener {
    final UserDetailActivity activity;

    ShieldClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary() || activity.profile == null) {
            return;
        }
        UserOperatorDialog dialog = new UserOperatorDialog(activity, activity.accid, new UserOperatorActionListener(this));
        dialog.setPullBlackText(activity.getString(TextUtils.equals("1", activity.defaultValue)
                ? R.string.im_setting_addblack_title_remove : R.string.im_setting_addblack_title_add));
        dialog.show();
    }
}
