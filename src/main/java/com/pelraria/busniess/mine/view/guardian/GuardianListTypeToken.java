/*
 * Carries the List<GuardianBean> generic type so Gson can parse the guardians array into typed
 * entries.
 */
package com.pelraria.busniess.mine.view.guardian;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GuardianListTypeToken extends TypeToken<List<GuardianBean>> {
    final GuardianListActivity activity;

    GuardianListTypeToken(GuardianListActivity guardianListActivity) {
        this.activity = guardianListActivity;
    }
}
