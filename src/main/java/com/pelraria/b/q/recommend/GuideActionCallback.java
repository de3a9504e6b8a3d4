/*
 * Routes a novice reward action type, chosen in the rewards dialog or header, to the matching
 * screen. Each screen opens from the activity stored by NoviceRewardsManager.init.
 */
package com.pelraria.b.q.recommend;

import android.os.Bundle;

import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.channel.XMParams;
import com.pelraria.mine.service.impl.AuthManager;
import com.pelraria.busniess.mine.userprofile.UserProfileActivity;
import com.pelraria.busniess.mine.view.activity.AuthenticityActivity;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.mine.voicesignature.VoiceSignatureActivity;
import com.pelraria.busniess.realnameauth.activity.RealNameAuthActivity;
import com.pelraria.widget.callback.ActionSelectedCallback;

class GuideActionCallback implements ActionSelectedCallback {
    final NoviceRewardsManager manager;

    GuideActionCallback(NoviceRewardsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActionSelected(String type) {
        // The handled types match exactly the set that CallTypeChecker.isBillingType accepts (2,
        // 3, 4, 5, 6, 20). Any other type does nothing, and a null type throws
        // NullPointerException from the string switch.
        Bundle bundle;
        switch (type) {
            case "3":
                bundle = new Bundle();
                // Passes getRejectReason under the key voiceuri, or an empty string when that
                // value is null.
                bundle.putString("voiceuri", AuthManager.getInstance().getRejectReason() != null ? AuthManager.getInstance().getRejectReason() : "");
                ActivityNavigator.open(manager.activity, VoiceSignatureActivity.class, bundle);
                break;
            case "4":
                ActivityNavigator.open(manager.activity, AuthenticityActivity.class);
                break;
            case "2":
            case "5":
                bundle = new Bundle();
                // The profile page is keyed by XMParams.getAccountId, the detail page below by the IM
                // accid.
                bundle.putString(UserProfileActivity.TAG_USER_ACCID, XMParams.getAccountId());
                ActivityNavigator.open(manager.activity, UserProfileActivity.class, bundle);
                break;
            case "6":
                bundle = new Bundle();
                bundle.putString(UserDetailActivity.tagAccidKey, AccountManager.getInstance(manager.activity).getAccid());
                ActivityNavigator.open(manager.activity, UserDetailActivity.class, bundle);
                break;
            case "20":
                ActivityNavigator.open(manager.activity, RealNameAuthActivity.class);
                break;
        }
    }
}
