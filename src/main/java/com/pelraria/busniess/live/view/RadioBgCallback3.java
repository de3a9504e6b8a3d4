/*
 * Result of the radio background change request. On success the chosen bean becomes PublishView's
 * audio station background, reached through the select listener. On error the returned message is
 * shown.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.live.bean.RadioLiveBgBean;
import com.pelraria.chatroom.callback.SimpleCallback;

class RadioBgCallback3 implements SimpleCallback {
    final RadioBgSelectListener owner;
    final RadioLiveBgBean bean;

    RadioBgCallback3(RadioBgSelectListener listener, RadioLiveBgBean radioLiveBgBean) {
        this.owner = listener;
        this.bean = radioLiveBgBean;
    }

    @Override
    public void onError(String msg) {
        UserErrorToaster.showErrorMessage(msg);
    }

    @Override
    public void onSuccess() {
        owner.view.setAudioStationBg(bean);
    }
}
