package com.pelraria.friends.listener;

import com.pelraria.busniess.friends.base.bean.FriendsBean;

import java.util.List;

/**
 * 结果回调接口
 */
public interface FriendsListListener {

    /**
     * @param friendsBeans 请求成功后的数据
     */
    void onSuccess(List<FriendsBean> friendsBeans);

    /**
     * @param msg 请求失败后的提示信息
     */
    void onFailure(String msg);
}
