/*
 * Continues the live base pager's flow once user info is fetched. A loaded profile triggers the
 * pager's real-name auth check; missing info shows a network error toast instead.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.mine.bean.UserDetailBean;
import com.pelraria.mine.service.impl.AuthManager;

class LiveNetworkCallback implements AuthManager.UserInfoCallback {

    /**
     * 绑定的外部视图/容器。
     */
    final LiveCommonBasePager pager;

    LiveNetworkCallback(LiveCommonBasePager liveCommonBasePager) {
        this.pager = liveCommonBasePager;
    }

    @Override
    public void onNoUserInfo() {
        UserErrorToaster.showErrorMessage("网络异常!");
    }

    @Override
    public void onUserInfoLoaded(UserDetailBean userDetailBean) {
        this.pager.checkRealNameAuth();
    }
}
