/*
 * Adds the typed quick message when the title bar's right button is pressed, unless the count
 * check fails or the input is empty.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.toast.UserErrorToaster;

/**
 * 保存常用语（右侧按钮）监听器。
 */
class QuickMsgSaveListener implements TitleBar.OnRightBtnClickListener {
    final QuickMsgActivity activity;

    QuickMsgSaveListener(QuickMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // The count test compares quickMsgs.size() minus selectedIndex with minLength. For
        // example, with 10 entries, index 0 and minLength 10, the test 10 >= 10 holds, so the
        // limit toast shows.
        if (!(activity.quickMsgs.size() - activity.selectedIndex >= activity.minLength)) {
            if (TextUtils.isEmpty(activity.messageInput.getText().toString())) {
                return;
            }
            activity.addQuickMsg();
        } else {
            UserErrorToaster.showErrorMessage("自定义常用语数量已达上限");
        }
    }
}
