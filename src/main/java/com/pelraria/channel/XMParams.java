/*
 * Gathers app, device, location and account parameters behind one static facade. Most getters
 * forward straight to the XMParam library. The account getters ask the AccountManager singleton
 * built from the global application context, and a few others read string resources or shared
 * preferences. No state is kept here, so each call returns the underlying source's current value.
 */
package com.pelraria.channel;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.ResourceIds;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.util.PrivacyGate;
import com.pelraria.prefs.SharedPrefsHelper;

import com.xm.xmcommon.XMParam;

import java.util.Map;

public class XMParams {

    /**
     * Goes through AccountManager.getInstance with AppGlobals' context, as every account getter
     * here does, so AppGlobals must already hold a context.
     */
    public static String getAccountId() {
        return AccountManager.getInstance(AppGlobals.getContext()).getAccid();
    }

    public static String getInviteCode() {
        return AccountManager.getInstance(AppGlobals.getContext()).getInviteCode();
    }

    public static String getAppInfo() {
        return XMParam.getAppInfo();
    }

    public static String getAppInfoListForRisk() {
        return XMParam.getAppInfoListForRisk();
    }

    public static String getAppTypeId() {
        return XMParam.getAppTypeId();
    }

    public static String getAppVer() {
        return XMParam.getAppVer();
    }

    public static String getInstallTime() {
        // Returns the install time that XMParam keeps for risk control, not a separately tracked
        // value.
        return XMParam.getInstallTimeForRiskControl();
    }

    public static String getIsTourist() {
        return XMParam.getIstourist();
    }

    public static String getLat() {
        return XMParam.getLat();
    }

    public static String getLng() {
        return XMParam.getLng();
    }

    public static String getOs() {
        return XMParam.getOs();
    }

    public static String getAccountName() {
        return AccountManager.getInstance(AppGlobals.getContext()).getAccount();
    }

    public static String getCleanAppQid() {
        return XMParam.getCleanAppQid();
    }

    /**
     * Alias of getAppVer, so both names return the same XMParam value.
     */
    public static String getAppVersion() {
        return getAppVer();
    }

    /**
     * Three maps come from XMParam: this risk-control common map, then the general and the second
     * common parameter maps below. XMParam decides which keys each one holds.
     */
    public static Map<String, String> getRiskControlAppCommonMap() {
        return XMParam.getRiskControlAppCommonMap();
    }

    public static Map<String, String> getAppCommonParams() {
        return XMParam.getAppCommonParamMap();
    }

    public static Map<String, String> getSecondAppCommonParamMap() {
        return XMParam.getSecondAppCommonParamMap();
    }

    public static String getBaseStation() {
        return XMParam.getBaseStation();
    }

    public static String getCity() {
        return XMParam.getCity();
    }

    public static String getDevice() {
        return XMParam.getDevice();
    }

    public static String getLastGyroXYZ() {
        return XMParam.getLastGyroXYZ();
    }

    public static String getNetwork() {
        return XMParam.getNetwork();
    }

    public static String getProvince() {
        return XMParam.getProvince();
    }

    public static String getSmDeviceId() {
        return XMParam.getSmDeviceId();
    }

    public static String getThisGyroXYZ() {
        return XMParam.getThisGyroXYZ();
    }

    /**
     * Login state is read from AccountManager on each call, not cached.
     */
    public static boolean isLoggedIn() {
        return AccountManager.getInstance(AppGlobals.getContext()).isLoggedIn();
    }

    /**
     * True once the privacy agreement is agreed, that is once PrivacyGate no longer has it to show.
     */
    public static boolean isPrivacyAgreed() {
        return !PrivacyGate.shouldShowPrivacyPolicy();
    }

    public static String getLoginToken() {
        return AccountManager.getInstance(AppGlobals.getContext()).getLoginToken();
    }

    public static String getShareInstallFrom() {
        return XMParam.getShareInstallFrom();
    }

    public static String getShareInstallKey(boolean isDebug) {
        // Picks the test key resource when isDebug is true and the regular key otherwise.
        return isDebug ? AppGlobals.getContext().getString(ResourceIds.share_install_key_test) : AppGlobals.getContext().getString(ResourceIds.share_install_key);
    }

    public static String getNickName() {
        return AccountManager.getInstance(AppGlobals.getContext()).getNickName();
    }

    public static String getShareInstallInviteCode() {
        return XMParam.getShareInstallInviteCode();
    }

    public static String getShareInstallValues() {
        // Reads the stored share-install values from preferences, giving an empty string when
        // nothing was saved under that key.
        return SharedPrefsHelper.getString3("key_shareinstall_values", "");
    }
}
