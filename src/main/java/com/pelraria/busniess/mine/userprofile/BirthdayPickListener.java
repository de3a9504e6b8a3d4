/*
 * Checks a birthday picked in the date dialog and applies it to the profile screen. A date after
 * today is rejected, and so is an age under 18. A date that passes updates the activity's birthday
 * text, its edited profile model and the constellation text. It then submits only the birthday
 * field through the activity.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.anim.DateUtil;
import com.pelraria.busniess.mine.view.widget.calendar.dialog.DatePickerDialog;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.HashMap;

class BirthdayPickListener implements DatePickerDialog.OnDatePickedListener {
    final UserProfileActivity activity;

    BirthdayPickListener(UserProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDatePicked(String selectedYear, String selectedMonth, String selectedDay) {
            // The parts are joined with hyphens exactly as the picker supplies them; no zero
            // padding is added here.
            String selectedDate = selectedYear + "-" + selectedMonth + "-" + selectedDay;
            // 有效的日期范围：当前日期之前
            long duration = DateUtil.daysBetween(DateUtil.dateAfterDays("yyyy-MM-dd", 0), selectedDate, "yyyy-MM-dd");
            // A positive day count from today to the chosen date means a future date, which is
            // rejected. A count of 0 (today) passes this check and is then caught by the age
            // check.
            if (duration > 0) {
                UserErrorToaster.showErrorMessage("出生日期选择有误");
                return;
            }

            int age = DateUtils.getAgeFromBirthday(selectedDate);// 根据生日算年龄
            if (age < 18) {
                UserErrorToaster.showErrorMessage("生日修改失败，年龄最小为18岁");// 非18岁不让修改
                return;
            }

            // Nothing is written until both checks pass, so a rejected date leaves the view, the
            // model and the constellation text unchanged.
            activity.birthdayText.setText(selectedDate);
            activity.birthdayText.setTextColor(activity.getResources().getColor(R.color.userinfo_enabletext));
            activity.editedProfile.setBrithday(selectedDate);
            activity.constellationText.setText(
                    DateUtils.getZodiacName(StringUtils2.toInt(selectedMonth), StringUtils2.toInt(selectedDay)));
            // 提交修改后的个人信息
            HashMap<String, String> params = new HashMap<>();
            // The key is spelled "brithday" to match the model's accessor. Only this one key is
            // sent, so the other profile fields are not resubmitted.
            params.put("brithday", activity.editedProfile.getBrithday());
            activity.submitProfile(params);
    }
}
