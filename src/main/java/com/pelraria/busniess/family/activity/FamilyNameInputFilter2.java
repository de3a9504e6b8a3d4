/*
 * Rejects any typed or pasted text that contains whitespace and shows an error toast; other input
 * passes unchanged.
 */
package com.pelraria.busniess.family.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.pelraria.toast.UserErrorToaster;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FamilyNameInputFilter2 implements InputFilter {

    final EditFamilyNameActivity activity;

    FamilyNameInputFilter2(EditFamilyNameActivity activity) {
        this.activity = activity;
        pattern = Pattern.compile("[\\s]");
    }

    Pattern pattern;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = pattern.matcher(source);
        // Returning "" drops the whole inserted chunk, so pasting "ab c" inserts nothing;
        // returning null keeps the source as typed, per InputFilter.
        if (matcher.find()) {
            UserErrorToaster.showErrorMessage("输入不合法");
            return "";
        }
        return null;
    }
}
