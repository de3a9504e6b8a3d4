/*
 * Rejects nickname input that contains any character outside an allowed set: each inserted chunk
 * is scanned, and a chunk with such a character is dropped with an error toast, otherwise it is
 * kept.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.pelraria.toast.UserErrorToaster;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能：输入框内容过滤器
 */
class NickNameInputFilter implements InputFilter {

    final NickNameEditActivity activity;
    /**
     * A negated class, so find() succeeds on the first character the set does not list.
     */
    Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

    NickNameInputFilter(NickNameEditActivity roof) {
        activity = roof;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        Matcher matcher = pattern.matcher(source);
        if (matcher.find()) {
            // A lone newline, as from the enter key, is dropped without the toast.
            if (!"\n".equals(source)) {
                UserErrorToaster.showErrorMessage("输入不合法");
            }
            // The empty result discards the whole chunk, valid characters included.
            return "";
        }
        // Null keeps the inserted text unchanged.
        return null;
    }
}
