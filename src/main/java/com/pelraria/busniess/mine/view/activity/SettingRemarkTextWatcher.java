/*
 * Keeps the remark screen's controls in step with the edit field after each change. Blank text
 * greys the right button and hides the clear button; other text shows the clear button and uses
 * the accent colour. The counter is refreshed in both cases.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;

/**
 * 功能：设置备注文本框监听器
 */
class SettingRemarkTextWatcher implements TextWatcher {

    final SettingRemarkActivity activity;
    final TitleBar titleBar;

    SettingRemarkTextWatcher(SettingRemarkActivity roof, TitleBar bar) {
        activity = roof;
        titleBar = bar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isBlank(s.toString())) {
            titleBar.setRightBtnTextColor(ResourceUtils.getColor(R.color.color_999999));
            // Each visibility change is guarded by the current state, so only a real switch
            // between VISIBLE and GONE is made.
            if (activity.clearButton.getVisibility() == View.VISIBLE) {
                activity.clearButton.setVisibility(View.GONE);
            }
        } else {
            if (activity.clearButton.getVisibility() == View.GONE) {
                activity.clearButton.setVisibility(View.VISIBLE);
            }
            titleBar.setRightBtnTextColor(ResourceUtils.getColor(R.color.color_8D57FC));
        }
        // The counter shows the current length against a fixed 10; for example, typing "abc"
        // formats 3 and 10 into int_current_count.
        activity.countText.setText(ResourceUtils.getFormattedString(R.string.int_current_count,
                new Object[]{s.length(), 10}));
    }
}
