/*
 * Delivers IsBlackBean results as a list on success, or a failure message.
 */
package com.pelraria.friends.listener;

import com.pelraria.busniess.friends.bean.IsBlackBean;

import java.util.List;

public interface IsBlackListener {
    void onSuccess(List<IsBlackBean> isBlackBean);
    void onFailure(String msg);
}
