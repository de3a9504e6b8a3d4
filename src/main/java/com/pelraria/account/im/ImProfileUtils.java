/*
 * Writes the current user's IM profile fields and reads profiles through the Tencent IM SDK's
 * TIMFriendshipManager. Each setter builds a map from SDK profile tag to value and passes it to
 * modifySelfProfile with a callback that, for most fields, reports failures through ReportSender.
 * The setters and fetches first check IM login and return silently when IM is logged out.
 * AccountManager.updateAccount drives updateSelfProfile on each save, and updateSelfProfile in
 * turn reads the birthday back from AccountManager.
 */
package com.pelraria.account.im;

import com.pelraria.app.AppGlobals;
import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ImProfileUtils {


    // 1 = IM已登录
    private static boolean isImNotLoggedIn() {
        // Every status other than 1 counts as logged out, so the guarded methods return without
        // calling the SDK and no callback fires.
        return TIMManager.getInstance().getLoginStatus() != 1;
    }

    // 获取用户主页信息
    public static void fetchUserProfileCallBack(String tsid, final RequestCallback<TIMUserProfile> callback) {
        // ProfileFetchCallBack hands only the first returned profile to callback and drops errors,
        // so on failure or when IM is logged out the callback never hears back.
        if (isImNotLoggedIn()) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(tsid);
        TIMFriendshipManager.getInstance().getUsersProfile(list, true, new ProfileFetchCallBack(callback));
    }

    // 获取系统预设资料
    public static TIMUserProfile fetchUserProfile(String platformaccount) {
        // No login check; the result goes straight to the caller, and getCustomInfoString accepts
        // a null profile.
        return TIMFriendshipManager.getInstance().queryUserProfile(platformaccount);
    }

    // 获取自定义资料
    public static String getCustomInfoString(TIMUserProfile imProfile, Object tag) {
        // Stays "" for a null profile, custom map or tag, or a missing entry; stored bytes are
        // decoded with the platform default charset.
        String value = "";
        if (imProfile != null && imProfile.getCustomInfo() != null && tag != null) {
            byte[] bytes = imProfile.getCustomInfo().get(tag);
            if (bytes != null) {
                value = new String(bytes);
            }
        }

        return value;
    }

    //设置用户 购买的标签名、颜色和背景色
    public static void setTitleGift(String giftUrl, String tagName, String titleCol, String titleBg) {

        if (isImNotLoggedIn()) {
            return;
        }
        HashMap<String, Object> profileNickMap = new HashMap<String, Object>();
        // Blank inputs are sent as the literal text "null" rather than left out, so all four
        // fields are written on every call.
        profileNickMap.put("Tag_Profile_Custom_GiftIcon", StringUtils2.isBlank(giftUrl) ? "null" : giftUrl);
        profileNickMap.put("Tag_Profile_Custom_TagName", StringUtils2.isBlank(tagName) ? "null" : tagName);
        profileNickMap.put("Tag_Profile_Custom_TitleCol", StringUtils2.isBlank(titleCol) ? "null" : titleCol);
        profileNickMap.put("Tag_Profile_Custom_TitleBg", StringUtils2.isBlank(titleBg) ? "null" : titleBg);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileNickMap, new TitleGiftCallBack());
    }

    //设置用户 SuperR
    public static void setSuperR(String superR) {

        if (isImNotLoggedIn()) {
            return;
        }
        HashMap<String, Object> profileStatusMap = new HashMap<String, Object>();
        profileStatusMap.put("Tag_Profile_Custom_SuperR", superR);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileStatusMap, new SuperRCallBack());
    }

    //设置用户 SuperR 开关
    public static void setSuperRSwitch(String superRSwitch) {

        if (isImNotLoggedIn()) {
            return;
        }
        HashMap<String, Object> profileStatusMap = new HashMap<String, Object>();
        profileStatusMap.put("Tag_Profile_Custom_SRSwitch", superRSwitch);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileStatusMap, new SuperRSwitchCallBack());
    }


    //设置用户 贵族等级
    public static void setNobleLevel(String nobleLev) {

        if (isImNotLoggedIn()) {
            return;
        }
        HashMap<String, Object> profileStatusMap = new HashMap<String, Object>();
        profileStatusMap.put("Tag_Profile_Custom_NobleLev", nobleLev);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileStatusMap, new NobleLevCallBack());
    }

    //设置用户 购买头像框
    public static void setFrame(String frameUrl) {

        if (isImNotLoggedIn()) {
            return;
        }
        HashMap<String, Object> profileNickMap = new HashMap<String, Object>();
        profileNickMap.put("Tag_Profile_Custom_Frame", frameUrl);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileNickMap, new FrameCallBack());
    }

    //设置用户 备注
    public static void setRemark(String value1, String value2) {

        if (isImNotLoggedIn()) {
            return;
        }
        // The stored value is the whole remark JSON with value1 set as a key to value2, not value2
        // alone.
        String value = buildRemarkJson(value1, value2);
        HashMap<String, Object> profileNickMap = new HashMap<String, Object>();
        profileNickMap.put("Tag_Profile_Custom_Remark", value);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileNickMap, new RemarkCallBack());
    }

    // 在当前备注JSON中加入一项
    private static String buildRemarkJson(String key, String value) {
        // Reads the Remark custom field from the locally queried profile of the id that
        // getInviteCode returns, parses it as a JSON object or starts empty when blank, then sets
        // key. Example: stored {"a":"1"} with key "b" and value "2" yields an object holding both
        // a and b. Any failure, such as unparsable stored text, is printed and gives null.
        try {
            TIMUserProfile imProfile = fetchUserProfile(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            String curRemarkText = ImProfileUtils.getCustomInfoString(imProfile, "Remark");
            JSONObject jsonObject = StringUtils2.isBlank(curRemarkText) ? new JSONObject() : new JSONObject(curRemarkText);
            jsonObject.put(key, value);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 自定义资料
    public static void setCustomProfile(final String key, final String value) {
        if (isImNotLoggedIn()) {
            return;
        }
        final HashMap<String, Object> profileNickMap = new HashMap<String, Object>();
        // Key "Fresh" becomes Tag_Profile_Custom_Fresh; the bare key also goes to
        // ModifyProfileCallBack to label any error report.
        profileNickMap.put("Tag_Profile_Custom_" + key, value);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileNickMap, new ModifyProfileCallBack(key));
    }

    // 登出IM
    public static void logout2() {
        // Runs even when IM is already logged out; only failures are acted on, through
        // LogoutCallBack.
        TIMManager.getInstance().logout(new LogoutCallBack());
    }

    //  设置头像
    public static void setHeadImg(String headImg) {
        if (isImNotLoggedIn()) {
            return;
        }
        HashMap<String, Object> profileNickMap = new HashMap<String, Object>();
        profileNickMap.put("Tag_Profile_IM_Image", headImg);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileNickMap, new HeadImgCallBack());
    }

    // 同步个人资料到IM
    public static void updateSelfProfile(String nickName, String headImg,
                                         String tseId, String sex, String peerLevel, String beautnum, String superRGrade) {

        // Nickname, image and account id are added only when non-blank, so blank local values are
        // not sent; noble level, SuperR and beautnum are always put, even when null or empty.
        if (isImNotLoggedIn()) {
            return;
        }
        HashMap<String, Object> profileNickMap = new HashMap<String, Object>();
        if (!StringUtils2.isBlank(nickName)) {
            profileNickMap.put("Tag_Profile_IM_Nick", nickName);
        }
        if (!StringUtils2.isBlank(headImg)) {
            profileNickMap.put("Tag_Profile_IM_Image", headImg);
        }
        if (!StringUtils2.isBlank(tseId)) {
            profileNickMap.put("Tag_Profile_Custom_AccId", tseId);
        }
        profileNickMap.put("Tag_Profile_Custom_NobleLev", peerLevel);
        profileNickMap.put("Tag_Profile_Custom_SuperR", superRGrade);
        // Local sex "1" becomes IM gender 1 and "0" becomes 2; any other non-blank value leaves
        // gender out of the map.
        if (!StringUtils2.isBlank(sex)) {
            // IM性别: 1 男, 2 女
            if ("1".equals(sex)) {
                profileNickMap.put("Tag_Profile_IM_Gender", 1);
            } else if ("0".equals(sex)) {
                profileNickMap.put("Tag_Profile_IM_Gender", 2);
            }
        }
        // Age comes from AccountManager's birthday, not from a parameter, and is sent only when
        // positive; getBirthday gives "" when the account is logged out locally.
        int age = DateUtils.getAgeFromBirthday(AccountManager.getInstance(AppGlobals.getContext()).getBirthday());
        if (age > 0) {
            profileNickMap.put("Tag_Profile_Custom_Age", String.valueOf(age));
        }
        profileNickMap.put("Tag_Profile_Custom_BeautNum", beautnum);
        // Passing the map lets a failure report list every tag and value that was sent.
        TIMFriendshipManager.getInstance().modifySelfProfile(profileNickMap, new ModifyMapCallBack(profileNickMap));
    }

    // 获取多个用户的资料
    public static void fetchUsersProfile(List<String> ids, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        // Several ids at once; ValueCallBackDelegate forwards both results unchanged, but when IM
        // is logged out callBack is never called.
        if (isImNotLoggedIn()) {
            return;
        }
        TIMFriendshipManager.getInstance().getUsersProfile(ids, true, new ValueCallBackDelegate(callBack));
    }

    /**
     * update beautNum
     *
     * @param beautNum
     */
    public static void setBeautNum(String beautNum) {
        if (isImNotLoggedIn()) {
            return;
        }
        HashMap<String, Object> beautNumMap = new HashMap<String, Object>();
        beautNumMap.put("Tag_Profile_Custom_BeautNum", beautNum);
        TIMFriendshipManager.getInstance().modifySelfProfile(beautNumMap, new BeautNumCallBack());
    }


}
