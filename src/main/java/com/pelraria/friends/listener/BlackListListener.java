/*
 * Delivers a list of BlackInfoBean entries on success, or a failure message.
 */
package com.pelraria.friends.listener;

import com.pelraria.busniess.mine.view.blacklist.bean.BlackInfoBean;

import java.util.List;

public interface BlackListListener {
    void onSuccess(List<BlackInfoBean> blackInfoBeans);
    void onFailure(String msg);
}
