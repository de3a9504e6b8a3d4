/*
 * Receives either an empty signal or a single GuardianInfoBean result.
 */
package com.pelraria.mine.service.callback;

import com.pelraria.busniess.mine.view.guardian.GuardianInfoBean;

public interface GuardianCallback {
    void onEmpty();
    void onGuardianInfo(GuardianInfoBean bean);
}
