/*
 * Shows an age label on a background chosen by sex and by whether an age is present. Both update
 * methods set the text first, then pick one of four drawables: male or female, each with an "age"
 * variant used when the age is not blank. updateAgeByCode reads sex from a string code, and
 * updateAgeByFlag takes a boolean.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

public class LiveSexAgeView extends LinearLayout {
    private LinearLayout bgLayout;
    private TextView ageText;

    public LiveSexAgeView(Context context) {
        super(context);
        initView(context);
    }

    public LiveSexAgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.live_sex_age_layout, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.RIGHT);
        bgLayout = findViewById(R.id.ll_age_bg);
        ageText = findViewById(R.id.tv_age);
    }

    /**
     * Sex code "1" selects the male backgrounds. Any other value, null included, selects the
     * female ones.
     */
    public void updateAgeByCode(String age, String sex) {
        ageText.setText(age);
        // A blank age selects the background without the age styling, so the badge shows only the
        // sex look. For example, age "" with sex "1" gives live_man_bg, and age "23" with sex "1"
        // gives live_age_man_bg.
        boolean isBlank = StringUtils2.isBlank(age);
        if (TextUtils.equals("1", sex)) {
            bgLayout.setBackgroundResource(isBlank ? R.drawable.live_man_bg : R.drawable.live_age_man_bg);
        } else {
            bgLayout.setBackgroundResource(isBlank ? R.drawable.live_women_bg : R.drawable.live_age_women_bg);
        }
    }

    /**
     * Same selection as updateAgeByCode, with the sex given as a boolean, so callers without the
     * string code can use it.
     */
    public void updateAgeByFlag(String age, boolean isBoy) {
        ageText.setText(age);
        boolean isBlank = StringUtils2.isBlank(age);
        if (isBoy) {
            bgLayout.setBackgroundResource(isBlank ? R.drawable.live_man_bg : R.drawable.live_age_man_bg);
        } else {
            bgLayout.setBackgroundResource(isBlank ? R.drawable.live_women_bg : R.drawable.live_age_women_bg);
        }

    }
}
