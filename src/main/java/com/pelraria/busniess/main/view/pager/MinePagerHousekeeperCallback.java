/*
 * Forwards housekeeper data to the mine page. A failure is passed on as null, so updateHousekeeper
 * must accept null.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.busniess.mine.bean.MyHousekeeperBean;
import com.pelraria.mine.service.callback.HousekeeperCallback;

class MinePagerHousekeeperCallback implements HousekeeperCallback {
    final MainMinePager pager;

    MinePagerHousekeeperCallback(MainMinePager pager) {
        this.pager = pager;
    }

    @Override
    public void onHousekeeper(MyHousekeeperBean bean) {
        pager.updateHousekeeper(bean);
    }

    @Override
    public void onFailure() {
        pager.updateHousekeeper(null);
    }
}
