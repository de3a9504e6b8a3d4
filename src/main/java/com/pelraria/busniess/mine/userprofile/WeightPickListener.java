/*
 * Applies a weight picked on the single-wheel dialog to the profile screen. It shows the value in
 * weightText with the enabled text color, stores it in editedProfile, and submits only that field
 * under the "weight" key through the activity.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.busniess.mine.view.widget.calendar.view.SingleWheelDialog;
import com.xyz.qingtian.R;

import java.util.HashMap;

class WeightPickListener implements SingleWheelDialog.OnWheelSelectListener {
    final UserProfileActivity activity;

    WeightPickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSet(String selectedWeight) {
        activity.weightText.setText(selectedWeight);
        activity.weightText.setTextColor(activity.getResources().getColor(R.color.userinfo_enabletext));
        activity.editedProfile.setWeight(selectedWeight);
        // 提交修改后的个人信息
        HashMap<String, String> params = new HashMap<>();
        // Reading back from editedProfile keeps the submitted weight equal to the stored one.
        params.put("weight", activity.editedProfile.getWeight());
        activity.submitProfile(params);
    }
}
