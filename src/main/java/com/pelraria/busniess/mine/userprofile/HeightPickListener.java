/*
 * Applies a height picked on the single-wheel dialog to the profile screen. It shows the value in
 * heightText with the enabled text color, stores it in editedProfile, and submits only that field
 * under the "height" key through the activity.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.busniess.mine.view.widget.calendar.view.SingleWheelDialog;
import com.xyz.qingtian.R;

import java.util.HashMap;

class HeightPickListener implements SingleWheelDialog.OnWheelSelectListener {
    final UserProfileActivity activity;

    HeightPickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSet(String selectedHeight) {
        activity.heightText.setText(selectedHeight);
        activity.heightText.setTextColor(activity.getResources().getColor(R.color.userinfo_enabletext));
        activity.editedProfile.setHeight(selectedHeight);
        // 提交修改后的个人信息
        HashMap<String, String> params = new HashMap<>();
        // The value is read back from editedProfile, so the submitted height always matches the
        // stored one.
        params.put("height", activity.editedProfile.getHeight());
        activity.submitProfile(params);
    }
}
