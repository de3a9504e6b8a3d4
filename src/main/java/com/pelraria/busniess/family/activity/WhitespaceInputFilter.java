/*
 * Input filter for CreateFamilyActivity's text entry that rejects any insertion containing
 * whitespace.
 */
package com.pelraria.busniess.family.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.pelraria.toast.UserErrorToaster;

class WhitespaceInputFilter implements InputFilter {
    final CreateFamilyActivity activity;
    Pattern whitespacePattern;

    WhitespaceInputFilter(CreateFamilyActivity activity) {
        this.activity = activity;
        whitespacePattern = Pattern.compile("[\\s]");
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        Matcher mMatcher = this.whitespacePattern.matcher(source);

        // A single whitespace character anywhere in the inserted text, such as pasting "a b",
        // drops the whole insertion and shows a toast. Returning null keeps the insertion
        // unchanged.
        if (mMatcher.find()) {
            UserErrorToaster.showErrorMessage("输入不合法");
            return "";
        }

        return null;
    }
}
