/*
 * Receives a MyHousekeeperBean result or a failure signal with no arguments.
 */
package com.pelraria.mine.service.callback;

import com.pelraria.busniess.mine.bean.MyHousekeeperBean;

public interface HousekeeperCallback {
    void onHousekeeper(MyHousekeeperBean bean);
    void onFailure();
}
