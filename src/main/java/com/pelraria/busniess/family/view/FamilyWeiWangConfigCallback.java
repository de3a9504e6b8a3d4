/*
 * Callback that hands a loaded config bean straight to FamilyWeiWangView.renderConfig. On error it
 * does nothing, so the view keeps whatever it showed before.
 */
package com.pelraria.busniess.family.view;

import com.pelraria.busniess.family.bean.FamilyWeiWangConfigBean;

class FamilyWeiWangConfigCallback implements com.pelraria.family.callback.FamilyWeiWangConfigCallback {
    final FamilyWeiWangView view;

    FamilyWeiWangConfigCallback(FamilyWeiWangView view) {
        this.view = view;
    }
    
    @Override
    public void onWeiWangConfigLoaded(FamilyWeiWangConfigBean bean) {
        view.renderConfig(bean);
    }

    @Override
    public void onError(String msg) {
    }
}
