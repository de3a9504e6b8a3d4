package com.pelraria.busniess.userdata.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.pelraria.toast.UserErrorToaster;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NameInputFilter implements InputFilter {

    final LoginUserDataActivity activity;
    Pattern pattern;

    NameInputFilter(LoginUserDataActivity activity) {
        this.activity = activity;
        String regex = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = pattern.matcher(source);
        // When no disallowed character is found, null keeps the text as typed. Otherwise "" drops
        // the whole insertion, so pasting "ab!" inserts nothing.
        if (!matcher.find()) {
            return null;
        } else {
            UserErrorToaster.showErrorMessage("输入不合法");
        }
        return "";
    }


}
