/*
 * Sets the record fragment's tip text, packaged as a runnable so the text can be posted to the
 * thread that owns the view.
 */
package com.webank.facelight.ui.verify;

class TextRunnable implements Runnable {
    final FaceRecordFragment fragment;
    final String text;

    TextRunnable(final FaceRecordFragment fragment,
                 final String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        fragment.tipText.setText(text);
    }
}
