/*
 * Input filter for the name field of FamilyChatEditNameActivity that rejects any insertion
 * containing whitespace.
 */
package com.pelraria.busniess.family.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.pelraria.toast.UserErrorToaster;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FamilyNameInputFilter implements InputFilter {
    Pattern pattern;


    final FamilyChatEditNameActivity activity;

    FamilyNameInputFilter(FamilyChatEditNameActivity activity) {
        this.activity = activity;
        // Compiled once for each filter instance; it matches any single whitespace char.
        pattern = Pattern.compile("[\\s]");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = pattern.matcher(source);
        // The whole source is scanned, so pasting "ab c" inserts nothing and shows a message.
        // Returning null keeps the input unchanged.
        if (matcher.find()) {
            UserErrorToaster.showErrorMessage("输入不合法");
            return "";
        }
        return null;
    }


}
