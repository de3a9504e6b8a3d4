/*
 * Opens the user detail page for a tapped CP card, passing whether the card belongs to the
 * signed-in account, the account id, a fixed source value and the activity's threeDayLover flag.
 */
package com.pelraria.busniess.mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.card.adapter.CpCardUserListAdapter;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;

class CpUserItemClickListener implements CpCardUserListAdapter.CardClickListener {

    final CpUserListActivity activity;

    CpUserItemClickListener(CpUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardClick(View v, String accId) {
        // type is 1 only when the card's accId equals the signed-in account id; otherwise it is 0.
        int type = TextUtils.equals(AccountManager.getInstance(v.getContext()).getAccid(), accId) ? 1 : 0;
        Bundle bundle = new Bundle();
        bundle.putInt(UserDetailActivity.tagTypeKey, type);
        bundle.putString(UserDetailActivity.tagAccidKey, type == 1 ? AccountManager.getInstance(AppGlobals.getContext()).getAccid() : accId);
        bundle.putInt(UserDetailActivity.tagSourceKey, 16);
        bundle.putBoolean("isThreeDayLovers", activity.threeDayLover);
        Intent intent = new Intent(v.getContext(), UserDetailActivity.class);
        intent.putExtras(bundle);
        // Started for a result, so the detail page's reply comes back to the list activity under
        // request code 200.
        activity.startActivityForResult(intent, 200);
    }
}
