/*
 * Updates the input hint when the top-message switch flips: switched on, the hint is formatted
 * with the layout's topMsgPrice; switched off, the plain chat hint string is restored.
 */
package com.pelraria.busniess.im.layout.input;

import com.pelraria.busniess.im.layout.view.SwitchTopView;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class TopSwitchListener implements SwitchTopView.OnSwitchTopOffOnListener {
    final CustomInputLayout inputLayout;

    TopSwitchListener(CustomInputLayout layout) {
        this.inputLayout = layout;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        String hint;
        if (isChecked) {
            hint = ResourceUtils.getFormattedString(R.string.im_str_chat_input_top_hint_text, this.inputLayout.topMsgPrice);
        } else {
            hint = ResourceUtils.getResourceString(R.string.im_str_chat_input_hint_text);
        }
        this.inputLayout.inputText.setHint(hint);
    }
}
