/*
 * Receives the FamilyHomePageBean built by FamilyHomePageHandler, or its failure message.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyHomePageBean;

public interface FamilyHomePageCallback {
    void onHomePageLoaded(FamilyHomePageBean familyHomePageBean);

    void onHomePageFailed(String msg);
}
