/*
 * Delivers a list of LiveLabelBean on success, or an error message.
 */
package com.pelraria.live.callback;

import com.pelraria.busniess.live.bean.LiveLabelBean;

import java.util.List;

public interface LabelListListener {
    void onLoaded(List<LiveLabelBean> list);

    void onError(String msg);
}
