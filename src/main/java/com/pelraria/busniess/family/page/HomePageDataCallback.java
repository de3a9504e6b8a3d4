/*
 * Receives the family home page data, and both paths return early once the pager is destroyed.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.family.callback.FamilyHomePageCallback;

class HomePageDataCallback implements FamilyHomePageCallback {

    final FamilyCenterHomePager pager;

    HomePageDataCallback(FamilyCenterHomePager pager) {
        this.pager = pager;
    }

    @Override
    public void onHomePageLoaded(FamilyHomePageBean result) {
        if (pager.isDestroyed) {
            return;
        }
        // The personal title is applied, then event 135 carries the bean to other listeners, and
        // only then is the family info bound to the views.
        pager.applyPersonalTitle(result);
        EventDispatcher.getInstance().sendEventWithData(135, result);
        pager.bindFamilyInfo(result);
    }

    @Override
    public void onHomePageFailed(String message) {
        if (pager.isDestroyed) {
            return;
        }
        // Failure only shows the server message; the pager's views are left as they were.
        UserErrorToaster.showErrorMessage(message);
    }
}
