/*
 * Single-method callback that reports a success flag with a list of FamilyPowerBean.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyPowerBean;

import java.util.List;

public interface FamilyPowerCallback {
    void onPowersLoaded(boolean success, List<FamilyPowerBean> list);
}
