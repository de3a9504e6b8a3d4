/*
 * Saves the settings loaded for the layout's liveType, read when the reply arrives, into
 * settingsMap, tagging the bean with that type. restoreSetting runs whether the reply carries a
 * bean, is null or fails.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.live.bean.LiveSettingBean;

class LiveSettingCallback implements RequestCallback<LiveSettingBean> {
    /** 外部类 */
    final LivePreLayout layout;

    LiveSettingCallback(LivePreLayout outer) {
        this.layout = outer;
    }

    @Override
    public void onError(int errCode, String err) {
        layout.restoreSetting();
    }

    @Override
    public void onSuccess(LiveSettingBean liveSettingBean) {
        if (liveSettingBean != null) {
            liveSettingBean.setLiveType(layout.liveType);
            layout.settingsMap.put(layout.liveType, liveSettingBean);
        }
        layout.restoreSetting();
    }
}
