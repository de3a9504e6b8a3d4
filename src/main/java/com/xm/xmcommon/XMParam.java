/*
 * Static gateway that assembles the common request parameters an app sends out. It draws on global
 * app state, custom user parameters, device utilities, location and the identifier, risk and
 * anti-fraud modules. Three maps are built: a base set of identity, version, device and location
 * fields, a second set of risk, gyroscope, base-station and coordinate data, and a risk-control
 * set. Each map stays empty until XMGlobal reports the SDK initialized. Single getters can also be
 * called directly, and getThisGyroXYZ changes what getLastGyroXYZ returns next.
 */
package com.xm.xmcommon;

import android.os.Build;
import android.text.TextUtils;

import com.xm.thirdsdk.alocation.XMLocationFlavor;
import com.xm.thirdsdk.amdid.XMOaidFlavor;
import com.xm.thirdsdk.arisk.XMRiskFlavor;
import com.xm.thirdsdk.ashum.XMShuMeiFlavor;
import com.xm.xmcommon.base.XMFlavorShade;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.base.XMParamFade;
import com.xm.xmcommon.business.location.XMLocationManager;
import com.xm.xmcommon.business.manager.AppSrcqidManager;
import com.xm.xmcommon.business.referrer.AppMarketReferrerManager;
import com.xm.xmcommon.business.storage.XMCommonSpManager;
import com.xm.xmcommon.interfaces.IXMLogDataProvider;
import com.xm.xmcommon.manager.XMServiceManager;
import com.xm.xmcommon.thirdsdkmodule.oaid.XMOaidHelper;
import com.xm.xmcommon.thirdsdkmodule.risk.XMRiskParam;
import com.xm.xmcommon.thirdsdkmodule.shumei.XMShuMeiHelper;
import com.xm.xmcommon.util.XMDateUtil;
import com.xm.xmcommon.util.XMDeviceIdUtil;
import com.xm.xmcommon.util.XMHmOsParamUtil;
import com.xm.xmcommon.util.XMMD5Util;
import com.xm.xmcommon.util.XMNetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class XMParam {

    /**
     * Cached by getOpenBatchId once generated. Because it is static, every caller in the process
     * sees the same value.
     */
    private static String openBatchId;

    public static String getAccid() {
        return XMParamFade.getCustomParams().getAccid();
    }

    /**
     * 获取app需要向外部传递的参数列表
     *
     * @return Map
     */
    public static Map<String, String> getAppCommonParamMap() {
        Map<String, String> map = new HashMap<>();
        // Before init, callers get an empty map instead of the fields.
        if (!XMGlobal.isSdkInit()) {
            return map;
        }
        map.put("imei", getIme());
        map.put("deviceid", getDeviceId());
        map.put("lt", getLoginToken());
        map.put("accid", getAccid());
        map.put("muid", getMuid());
        map.put("apptypeid", getAppTypeId());
        map.put("appqid", getAppQid());
        map.put("appcqid", getCleanAppQid());
        map.put("appver", getAppVer());
        map.put("appverint", getAppVerInt());
        map.put("os", getOs());
        map.put("osversion", getOsVersion());
        map.put("device", getDevice());
        map.put("devicebrand", getDeviceBrand());
        // The country key below carries the district value from the location manager.
        map.put("province", getProvince());
        map.put("city", getCity());
        map.put("country", getDistrict());
        map.put("pixel", getPixel());
        map.put("network", getNetwork());
        map.put("istourist", getIstourist());
        map.put("obatchid", getOpenBatchId());
        map.put("isyueyu", getIsyueyu());
        // ts is in whole seconds and is computed afresh on every call.
        map.put("ts", getTs());
        map.put("aaid", getAAID());
        map.put("oaid", getOAID());
        map.put("appvers", getAppSmallVer());
        map.put("appversint", getAppSmallVerInt());
        map.put("srcplat", getSrcplat());
        map.put("srcqid", getSrcqid());
        map.put("userinfo", getUserInfo());
        map.put("refqid", getRefQidInfo());
        map.put("googleid", getGoogleAdId());
        map.put("timezone", getTimeZone());
        return map;
    }

    /**
     * 第二批公共参数：风控、陀螺仪、基站、经纬度与imei
     *
     * @return Map
     */
    public static Map<String, String> getSecondAppCommonParamMap() {
        Map<String, String> map = new HashMap<>();
        if (!XMGlobal.isSdkInit()) {
            return map;
        }

        map.put("appinfo", getAppInfo());// 风控参数
        // laststat is filled before thisstat, so it holds the reading from the previous call and
        // thisstat then replaces the cache. The calls run in source order, so the HashMap's
        // ordering does not affect this.
        map.put("laststat", getLastGyroXYZ());// 陀螺仪 x|y|z 值
        map.put("thisstat", getThisGyroXYZ());
        map.put("basestation", getBaseStation());// 基站信息
        map.put("lng", getLng());// 经度
        map.put("lat", getLat());// 纬度

        // The two SIM slots, 1 and 2, are read separately.
        map.put("imei1", XMDeviceIdUtil.getImei(XMGlobal.getContext(), 1));
        map.put("imei2", XMDeviceIdUtil.getImei(XMGlobal.getContext(), 2));
        return map;
    }

    /**
     * 风控appinfo字段，附带定位类型与经纬度
     *
     * @return json
     */
    public static String getAppInfo() {
        JSONObject appInfoJsonObj = XMRiskParam.getAppInfo();
        // Returns null without adding the location fields when the risk module supplies no object.
        if (appInfoJsonObj == null) {
            return null;
        }

        try {
            // Location mode 1 is labelled "gaode"; any other mode is labelled "system".
            appInfoJsonObj.put("locationType", XMLocationFlavor.getInstance().getSdkType() == 1
                            ? "gaode"
                            : "system");
            appInfoJsonObj.put("lng", getLng());
            appInfoJsonObj.put("lat", getLat());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appInfoJsonObj.toString();
    }

    public static String getBaseStation() {
        return XMRiskParam.getBaseStation();
    }

    /**
     * 定位城市
     *
     * @return String地址
     */
    public static String getCity() {
        return XMLocationManager.getInstance().getCity();
    }

    public static String getCleanAppQid() {
        return XMGlobal.getCleanAppQid();
    }

    public static String getDevice() {
        return Build.MODEL;
    }

    /**
     * 手机品牌
     *
     * @return string
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceId() {
        // deviceid is the Android ID; the IMEI is supplied separately by getIme.
        return XMDeviceIdUtil.getAndroidID(XMGlobal.getContext());
    }

    /**
     * 定位地区
     *
     * @return String地址
     */
    public static String getDistrict() {
        return XMLocationManager.getInstance().getDistrict();
    }

    public static String getGoogleAdId() {
        return XMFlavorShade.getInstance().getGoogleId();
    }

    /**
     * 获取IMEI
     */
    public static String getIme() {
        return XMDeviceIdUtil.getIme(XMGlobal.getContext());
    }

    /**
     * app首次安装日期
     */
    public static String getInstallTime() {
        return XMGlobal.getInstallDate();
    }

    /**
     * 获取app首次安装日期
     *
     * 格式yyyy-MM-dd
     */
    public static String getInstallTimeForRiskControl() {
        try {
            String installTime = XMGlobal.getInstallDate();
            // Strict parsing rejects impossible dates. Input in yyMMdd form is reformatted as
            // yyyy-MM-dd, and a null or malformed install date ends in the catch and returns an
            // empty string.
            SimpleDateFormat format = new SimpleDateFormat("yyMMdd");
            format.setLenient(false);
            Date date = format.parse(installTime);
            format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getIstourist() {
        boolean isVisitor = XMParamFade.getCustomParams().isVisitor();
        // The visitor flag is sent as "1" or "0".
        return isVisitor ? "1" : "0";
    }

    public static String getIsyueyu() {
        // isyueyu carries the root check from the risk module.
        return XMRiskParam.isRoot();
    }

    /**
     * 获取Lat
     */
    public static String getLat() {
        return XMLocationManager.getInstance().getLat();
    }

    /**
     * 获取Lng
     */
    public static String getLng() {
        return XMLocationManager.getInstance().getLng();
    }

    public static String getLoginToken() {
        return XMParamFade.getCustomParams().getLoginToken();
    }

    public static String getLastGyroXYZ() {
        return XMRiskParam.getLastGyroXYZ();
    }

    public static String getMoblie() {
        return XMParamFade.getCustomParams().getMobile();
    }

    public static String getMuid() {
        return XMParamFade.getCustomParams().getMuid();
    }

    /**
     * 获取网络类型
     *
     * @return string
     */
    public static String getNetwork() {
        return XMNetworkUtil.getNetWorkStatus(XMGlobal.getContext());
    }

    /**
     * 获取AAID
     */
    public static String getAAID() {
        return XMOaidHelper.getAAID();
    }

    public static String getOAID() {
        return XMOaidHelper.getOAID();
    }

    public static String getOpenBatchId() {
        // On first use, builds the ID from the current time, the IMEI and the Android ID, reduces
        // it with XMMD5Util.parseStrToMd5L16, and reuses it afterwards. If the result is empty,
        // the next call generates it again.
        if (TextUtils.isEmpty(openBatchId)) {
            String s = System.currentTimeMillis() + XMParam.getIme() + XMParam.getDeviceId();
            openBatchId = XMMD5Util.parseStrToMd5L16(s);
        }
        return openBatchId;
    }

    public static String getOs() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPixel() {
        StringBuilder sb = new StringBuilder();
        // Width then height in pixels, joined by "*", for example 1080*2340.
        sb.append(XMGlobal.getContext().getResources().getDisplayMetrics().widthPixels).append("*").append(XMGlobal.getContext().getResources().getDisplayMetrics().heightPixels);
        return sb.toString();
    }

    /**
     * 定位省份
     *
     * @return String地址
     */
    public static String getProvince() {
        return XMLocationManager.getInstance().getProvince();
    }

    public static String getAppVerInt() {
        return XMGlobal.getAppVerInt();
    }

    public static String getAppQid() {
        return XMGlobal.getAppQid();
    }

    public static String getTs() {
        // Seconds since the epoch: for example, 1700000000123 ms becomes "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public static String getAppVer() {
        return XMGlobal.getAppVer();
    }

    public static String getAppTypeId() {
        return XMGlobal.getAppTypeId();
    }

    public static String getTimeZone() {
        return XMDateUtil.getCurrentTimeZone();
    }

    public static String getAppSmallVer() {
        return XMGlobal.getAppSmallVer();
    }

    public static String getAppSmallVerInt() {
        return XMGlobal.getAppSmallVerInt();
    }

    /**
     * 获取渠道号码
     */
    public static String getSrcqid() {
        return AppSrcqidManager.getInstance().getSrcQid();
    }

    /**
     * 获取市场渠道号码
     */
    public static String getSrcplat() {
        return AppSrcqidManager.getInstance().getSrcPlat();
    }

    /**
     * 获取用户信息
     *
     * @return json
     */
    public static String getUserInfo() {
        JSONObject jsonObject = new JSONObject();

        try {
            Map map = new HashMap();
            // The last install time is converted from milliseconds to seconds, and zero or less
            // becomes an empty string.
            long install = XMGlobal.getAppLastInstallTime() / 1000;
            map.put("sex", XMParamFade.getCustomParams().getSex());
            map.put("bd", XMParamFade.getCustomParams().getBirthday());
            map.put("regts", XMParamFade.getCustomParams().getRegisterTime());
            map.put("lastinstall", install > 0 ? String.valueOf(install) : "");
            map.put("usertype", XMParamFade.getCustomParams().getUserType());
            map.put("appsubid", XMParam.getAppSubId());

            // 鸿蒙系统参数
            HashMap<String, String> hmOsParamMap = XMHmOsParamUtil.getParamMap();
            // Merge order sets precedence on key clashes: platform parameters override the base
            // fields, and extra user info overrides both.
            if (hmOsParamMap != null && hmOsParamMap.size() > 0) {
                map.putAll(hmOsParamMap);
            }

            Map<String, String> extraUserInfoMap = XMParamFade.getCustomParams().getExtraUserInfoMap();
            if (extraUserInfoMap != null && extraUserInfoMap.size() > 0) {
                map.putAll(extraUserInfoMap);
            }

            Set set = map.entrySet();
            for (Object aSet : set) {
                Map.Entry entry = (Map.Entry) aSet;
                String key = (String) entry.getKey();

                // Null values become empty strings and null keys are dropped. A non-String value
                // throws ClassCastException into the catch, so the entries after it are left out.
                String value = entry.getValue() == null ? "" : (String) entry.getValue();
                if (key != null) {
                    jsonObject.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always returns a JSON string, at worst "{}".
        return jsonObject.toString();
    }

    /**
     * 获取子包ID
     */
    public static String getAppSubId() {
        return XMGlobal.getAppSubId();
    }

    /**
     * 使用风控相关的参数信息
     */
    public static Map<String, String> getRiskControlAppCommonMap() {
        Map<String, String> map = new HashMap<>();
        // Same init guard as the other maps: an empty map before init.
        if (!XMGlobal.isSdkInit()) {
            return map;
        }
        map.put("smdeviceid", getSmDeviceId());
        map.put("appinfolist", getAppInfoListForRisk());
        map.put("installtime", getInstallTimeForRiskControl());
        map.put("device_restart", XMRiskParam.getDeviceRestartTime());
        map.put("open_password", XMRiskParam.openPassword());
        return map;
    }

    public static String getAppInfoListForRisk() {
        XMServiceManager instance = XMServiceManager.getInstance();
        IXMLogDataProvider xmLogDataProvider = instance.getXmLogDataProvider();
        // Returns null when no log-data provider is registered with XMServiceManager.
        if (xmLogDataProvider != null) {
            return xmLogDataProvider.getAppListForRisk();
        }
        return null;
    }

    /**
     * 获取sdk的版本及各模块的模式
     */
    public static String getSdkVersion() {
        JSONObject json = new JSONObject();
        try {
            // v joins the fixed prefix 2.0.0 with the shade type, for example "2.0.0_1" for type
            // 1. l, m, s and f hold the mode codes of the location, OAID, anti-fraud and risk
            // modules; with the classes shown, m is 2 and s and f are 1.
            json.put("v", "2.0.0_" + XMFlavorShade.getInstance().getSdkType());
            json.put("l", XMLocationFlavor.getInstance().getSdkType());
            json.put("m", XMOaidFlavor.getInstance().getSdkType());
            json.put("s", XMShuMeiFlavor.getInstance().getSdkType());
            json.put("f", XMRiskFlavor.getInstance().getSdkType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /// 数美参数
    public static String getSmDeviceId() {
        return XMShuMeiHelper.getSmDeviceId();
    }

    public static String getRefQidInfo() {
        return AppMarketReferrerManager.getInstance().getRefQidInfo();
    }

    /**
     * 从风控中获取本次陀螺仪x|y|z 的值
     */
    public static String getThisGyroXYZ() {
        return XMRiskParam.getThisGyroXYZ();
    }

    /**
     * 分享安装-批次id
     */
    public static String getShareInstallBatchId() {
        // Like the two share-install getters after it, reads from XMCommonSpManager and returns an
        // empty string when the key is unset.
        return XMCommonSpManager.getInstance().getString("share_install_batchid", "");
    }

    /**
     * 分享安装-来源
     */
    public static String getShareInstallFrom() {
        return XMCommonSpManager.getInstance().getString("share_install_from", "");
    }

    /**
     * 分享安装-参数-邀请码
     */
    public static String getShareInstallInviteCode() {
        return XMCommonSpManager.getInstance().getString("share_install_invite_code", "");
    }
}
