package com.pelraria.busniess.live.dialog;

import com.pelraria.busniess.live.bean.RadioLiveBgBean;
import com.pelraria.callback.RequestCallback;

import java.util.List;

class RadioLiveBgListCallback implements RequestCallback<List<RadioLiveBgBean>> {
    final RadioLiveBgDialog dialog;

    RadioLiveBgListCallback(RadioLiveBgDialog radioLiveBgDialog) {
        dialog = radioLiveBgDialog;
    }

    @Override
    public void onSuccess(List<RadioLiveBgBean> bgList) {
        // setBgList issues a new request when the result is null or empty,
        // so only non-empty results are passed on.
        if (bgList != null && !bgList.isEmpty()) {
            dialog.setBgList(bgList);
        }
    }

    /**
     * Errors are ignored; the list keeps its current contents.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
    }
}
