/*
 * Applies intimacy info to ChatSelectDialog only while it is showing, so results that arrive
 * before show() or after dismissal are dropped. It shows the free-use count, reveals the women row
 * when both switches allow it, chooses unlocked or locked icons by whether getUnlockCall() equals
 * "1", and stores the bean so invite clicks can check it.
 */
package com.pelraria.common.view.widget.dialog;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.im.bean.IntimacyInfoBean;
import com.pelraria.im.callback2.IntimacyInfoCallback;
import com.pelraria.feature.polling.config.PollingConfig;

// 亲密度信息返回后更新弹窗
class IntimacyCallback implements IntimacyInfoCallback {
    final ChatSelectDialog dialog;

    IntimacyCallback(ChatSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onIntimacyInfo(IntimacyInfoBean bean) {
        if (!dialog.isShowing()) {
            return;
        }
        dialog.freeNumText.setText(bean.getFreeNum() + "次");
        if (PollingConfig.isWomanSwitchOn() && bean.isInviteOnoff()) {
            dialog.womenLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals("1", bean.getUnlockCall())) {
            dialog.bindIntimacyInfo(bean);
        } else {
            dialog.showLockedIcons();
        }
        dialog.intimacyInfo = bean;
    }
}
