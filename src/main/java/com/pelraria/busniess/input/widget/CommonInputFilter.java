/*
 * This is the single InputFilter installed on CommonInputView's edit box. It rewrites only the
 * incoming source text and never looks at the existing text in dest.
 */
package com.pelraria.busniess.input.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/** 替换换行为空格。pattern 字段仅作存储。 */
class CommonInputFilter implements InputFilter {

    final CommonInputView view;
    Pattern pattern;

    CommonInputFilter(CommonInputView view) {
        this.view = view;
        pattern = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5]");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Returning the replaced String swaps it in for the whole incoming range; for example,
        // pasting "a\nb" inserts "a b". Returning null keeps the input as typed, which is the
        // InputFilter rule for no change.
        if (source.toString().contains("\n")) {
            return source.toString().replace("\n", " ");
        }
        return null;
    }
}
