/*
 * Keeps the appeal submit button and the character counter in step with the appeal input. Any
 * non-blank text enables the button with the active background and white text and shows the
 * trimmed length. Blank text disables the button with the inactive style and shows 0.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class AppealTextWatcher implements TextWatcher {
    final AccountAppealActivity activity;

    AppealTextWatcher(AccountAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Length is taken after trim, so input made only of spaces counts as 0 and keeps the
        // button disabled, while "  ab " counts as 2.
        int length = this.activity.appealEdit.getText().toString().trim().length();
        if (length > 0) {
            this.activity.appealText.setBackgroundResource(R.drawable.bg_appeal_btn);
            this.activity.appealText.setTextColor(ResourceUtils.getColor2(R.color.white));
            this.activity.numberText.setText("" + length);
            this.activity.appealText.setEnabled(true);
            return;
        }
        this.activity.appealText.setBackgroundResource(R.drawable.bg_no_appeal_btn);
        this.activity.appealText.setTextColor(ResourceUtils.getColor2(R.color.account_appeal_color4));
        this.activity.numberText.setText("0");
        this.activity.appealText.setEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
