/*
 * Delivers a FamilyWeiWangConfigBean, or an error message on failure.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyWeiWangConfigBean;

public interface FamilyWeiWangConfigCallback {
    void onWeiWangConfigLoaded(FamilyWeiWangConfigBean familyWeiWangConfigBean);

    void onError(String msg);
}
