/*
 * Handles the CP bottom bar on the user detail screen. Inviting shows loading and calls GameApi.a
 * with the viewed accid and a CpInvitationResultCallback, which later closes the screen. Closing
 * returns RESULT_OK with direction 4 and finishes.
 */
package com.pelraria.busniess.mine.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.pelraria.game.api.GameApi;
import com.pelraria.busniess.card.CardCpBottomView;

/**
 * 功能：CP邀请底部栏监听器
 */
class UserDetailCpBottomListener implements CardCpBottomView.CpBottomListener {

    final UserDetailActivity activity;

    UserDetailCpBottomListener(UserDetailActivity roof) {
        activity = roof;
    }

    @Override
    public void onInvite() {
        activity.showLoading();
        GameApi.a(activity.accid, 2, new CpInvitationResultCallback(UserDetailCpBottomListener.this));
    }

    @Override
    public void onClose() {
        Intent intent = new Intent();
        intent.putExtra("direction", 4);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
