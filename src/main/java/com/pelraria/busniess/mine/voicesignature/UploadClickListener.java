/*
 * Starts the signature upload when the title bar's right button is clicked, going through the same
 * checks as the complete button.
 */
package com.pelraria.busniess.mine.voicesignature;

import com.pelraria.common.view.widget.TitleBar;

class UploadClickListener implements TitleBar.OnRightBtnClickListener {
    final VoiceSignatureActivity activity;

    UploadClickListener(VoiceSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.uploadSignature();
    }
}
