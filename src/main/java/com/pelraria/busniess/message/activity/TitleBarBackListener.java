/*
 * Title bar left-button handler that finishes the held SystemMsgActivity, closing the message
 * page.
 */
package com.pelraria.busniess.message.activity;

import com.pelraria.common.view.widget.TitleBar;

class TitleBarBackListener implements  TitleBar.OnLeftBtnClickListener {
    final SystemMsgActivity activity;
    TitleBarBackListener(SystemMsgActivity activity) {
        this.activity = activity;
    }
    @Override
     public void onClick() {
        activity.finish();
        }
}
