/*
 * Supplies the game SDK's parameter object with values read on each call from the signed-in
 * account and channel settings: common request parameters, avatar, nickname, app key, and a user
 * type derived from sex. Sandbox and offline mode are both fixed off.
 */
package com.pelraria.game.pk;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.wellelia.game.model.GameParams;

import java.util.Map;

final class GameConfigProvider extends GameParams {
    @Override
    public Map<String, String> getCommonParams() {
        return XMParams.getAppCommonParams();
    }

    @Override
    public String getAvatar() {
        return AccountManager.getInstance(AppGlobals.getContext()).getHeadImg();
    }

    @Override
    public String getUserType() {
        // Sex "1" maps to user type "1" and sex "0" to "2"; any other value, null included, leaves
        // the default "0".
        String userType = "0";
        String sex = AccountManager.getInstance(AppGlobals.getContext()).getSex();
        if ("1".equals(sex)) {
            userType = "1";
        } else if ("0".equals(sex)) {
            userType = "2";
        }
        return userType;
    }

    @Override
    public String getAppKey() {
        return XMParams.getAccountId();
    }


    @Override
    public String getNickName() {
        return AccountManager.getInstance(AppGlobals.getContext()).getNickName();
    }

    @Override
    public boolean isSandbox() {
        return false;
    }

    @Override
    public boolean isOfflineMode() {
        return false;
    }
}
