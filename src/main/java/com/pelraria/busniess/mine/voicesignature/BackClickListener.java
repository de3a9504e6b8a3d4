/*
 * Closes the voice signature screen by finishing the activity when the title bar's left button is
 * clicked.
 */
package com.pelraria.busniess.mine.voicesignature;

import com.pelraria.common.view.widget.TitleBar;

//返回按钮
class BackClickListener implements TitleBar.OnLeftBtnClickListener {
    final VoiceSignatureActivity activity;

    BackClickListener(VoiceSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
