/*
 * Decides whether to show the drag view. The master must be present, bound for at most 7 days, and
 * the stored show time must not fall on today per DateUtils.isSameDay. For example, bind_days 7
 * passes and 8 does not; request failures are ignored.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.channel.XMParams;
import com.pelraria.busniess.im.bean.UserMasterBean;
import com.pelraria.common.drawable.DateUtils;

class MasterInfoCheckCallback implements FindMasterManager.MasterInfoListener {
    final FindMasterManager manager;

    MasterInfoCheckCallback(FindMasterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMasterInfo(UserMasterBean userMasterBean) {
        UserMasterBean.MasterInfo master = userMasterBean.getMaster();
        boolean recentlyBound = userMasterBean.getBind_days() <= 7;
        boolean shownToday = DateUtils.isSameDay(SharedPrefsHelper.getLong2("key_find_master_window_show_time" + XMParams.getAccountId(), 0L));
        if (recentlyBound && !shownToday && master != null) {
            manager.setMaster(master);
        }
    }

    @Override
    public void onFailure() {
    }
}
