/*
 * Receives a single IntimacyInfoBean through onIntimacyInfo.
 */
package com.pelraria.im.callback2;

import com.pelraria.busniess.im.bean.IntimacyInfoBean;

public interface IntimacyInfoCallback {
    void onIntimacyInfo(IntimacyInfoBean bean);
}
