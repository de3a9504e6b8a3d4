/*
 * Replaces the layout's background list with the loaded radio backgrounds. When no background with
 * an id is selected yet, it selects the first one and tells the listener. An empty or null reply,
 * or an error, leaves the list and the selection unchanged.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.live.bean.RadioLiveBgBean;
import com.pelraria.common.drawable.StringUtils2;

import java.util.List;

class RadioBgCallback implements RequestCallback<List<RadioLiveBgBean>> {
    /** 外部类 */
    final LivePreLayout layout;

    RadioBgCallback(LivePreLayout outer) {
        this.layout = outer;
    }

    @Override
    public void onError(int errCode, String err) {
    }

    @Override
    public void onSuccess(List<RadioLiveBgBean> bgBeans) {
        if (bgBeans != null && !bgBeans.isEmpty()) {
            if (layout.selectedBg == null || StringUtils2.isBlank(layout.selectedBg.getId())) {
                layout.selectedBg = bgBeans.get(0);
                if (layout.listener != null) {
                    layout.listener.onRadioBgChanged(layout.selectedBg);
                }
            }

            layout.bgList.clear();
            layout.bgList.addAll(bgBeans);
        }
    }
}
