/*
 * Forwards the pair relation result code and relation string unchanged to the detail activity's
 * onRelationResult.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.friends.listener.PairResultListener;

class UserDetailSessionCallback implements PairResultListener {

    final UserDetailActivity activity;

    UserDetailSessionCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String code, String relation) {
        activity.onRelationResult(code, relation);
    }
}
