/*
 * Base class for the login requests. It supplies the shared request parameters and turns a
 * successful LoginResponseInfo into an AccountInfo stored through AccountManager. Subclass
 * callbacks call saveLoginAccount, which picks the TaggedValue code, or call saveAccountInfo
 * directly with their own code. After the account is stored, saveAccountInfo triggers the profile
 * upload and sync calls.
 */
package com.pelraria.login.account.request;

import android.content.Context;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.login.bean.LoginConfig;
import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.userdata.impl.UserProfileApi;
import com.pelraria.util.holder.TaggedValue;
import com.xm.xmcommon.XMCommonManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseLoginRequest {

    /**
     * If both maps hold the same key, the risk-control value wins because it is put last. Callers
     * putAll this map after their own keys, so a common value also replaces any same-named key
     * they set earlier.
     */
    protected Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(XMParams.getSecondAppCommonParamMap());
        params.putAll(XMParams.getRiskControlAppCommonMap());
        return params;
    }

    public void saveAccountInfo(Context context, LoginResponseInfo loginResponseInfo, int loginType, TaggedValue taggedValue) {
        LoginResponseInfo.DataBean data = loginResponseInfo.getData();
        // Saving stops silently if data, userinfo or user_info_arr is missing. In that case
        // nothing is stored and the profile calls below are not made.
        if (data == null) {
            return;
        }
        LoginResponseInfo.DataBean.UserinfoBean userinfo = data.getUserinfo();
        if (userinfo == null) {
            return;
        }
        LoginResponseInfo.DataBean.UserInfoArrBean userInfoArr = data.getUser_info_arr();
        if (userInfoArr == null) {
            return;
        }
        List<LoginResponseInfo.DataBean.UserinfoBean.InfoBean> infoList = userinfo.getInfo();

        // Keyed by platform parsed from usertype. If two entries share a usertype, the later one
        // replaces the earlier one. A null info list leaves the map empty.
        Map<Integer, LoginInfo> loginInfoMap = new HashMap<>();
        if (infoList != null) {
            for (LoginResponseInfo.DataBean.UserinfoBean.InfoBean infoBean : infoList) {
                int sex = StringUtils2.toInt(infoBean.getSex());
                int platform = StringUtils2.toInt(infoBean.getUsertype());
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setNickname(infoBean.getNickname());
                loginInfo.setFigureurl(infoBean.getFigureurl());
                loginInfo.setAccount(infoBean.getAccountname());
                loginInfo.setSex(sex);
                loginInfo.setPlatform(platform);
                loginInfo.setRegDate(infoBean.getCreatetime());
                loginInfoMap.put(platform, loginInfo);
            }
        }
        AccountInfo accountInfo = new AccountInfo(loginInfoMap, loginType);
        accountInfo.setLoginToken(data.getLogin_token());
        accountInfo.setTsid(data.getTsid());
        accountInfo.setInviteCode(data.getInvite_code());
        accountInfo.setAccid(userinfo.getAccid());
        accountInfo.setMid(userinfo.getMid());
        accountInfo.setMobile(userinfo.getMobile());
        accountInfo.setJuvenile_status(data.getJuvenile_status());
        accountInfo.setRegisterTime(data.getReg_time());
        accountInfo.setSan_lian_jump(data.getSan_lian_jump());
        // Only the exact string "1" counts as invited, and only then is the pending invite info
        // cleared. Any other value, including null, stores false.
        if ("1".equals(data.getHave_invited())) {
            accountInfo.setHaveInvited(true);
            XMCommonManager.getInstance().clearInviteInfoAfterLogin();
        } else {
            accountInfo.setHaveInvited(false);
        }
        accountInfo.setNew_user_status(data.getNew_user_status());
        accountInfo.setSex(userInfoArr.getSex());
        accountInfo.setNickName(userInfoArr.getNickName());
        accountInfo.setBrithday(userInfoArr.getBrithday());
        accountInfo.setHeadImg(userInfoArr.getHeadImg());
        accountInfo.setPlace(userInfoArr.getPlace());
        accountInfo.setPeerlevel(userInfoArr.getPeerlevel());
        accountInfo.setSuperRGrade(userInfoArr.getSuperRGrade());
        accountInfo.setBeautnum(userInfoArr.getBeautnum());
        accountInfo.setAvatarReview(userInfoArr.getAvatarReview());
        accountInfo.setAvatarStatus(userInfoArr.getAvatarStatus());
        accountInfo.setNicknameStatus(userInfoArr.getNicknameStatus());
        accountInfo.setNicknameReview(userInfoArr.getNicknameReview());
        accountInfo.setOnLine(true);
        LoginResponseInfo.DataBean.MorenNickName morenNickname = data.getMoren_nickname();
        // Default nicknames are optional; when moren_nickname is absent, the man and woman
        // nickname fields are left unset.
        if (morenNickname != null) {
            accountInfo.setMan_nickname(morenNickname.getMan_nickname());
            accountInfo.setWman_nickname(morenNickname.getWman_nickname());
        }
        accountInfo.setPerfect_v(userInfoArr.getPerfect_v());

        LoginResponseInfo.DataBean.UserInfoArrBean.PopupWindowBean popupWindowBean = userInfoArr.getPopup_window();
        if (popupWindowBean != null) {
            accountInfo.setPopupMale(popupWindowBean.getMale());
            accountInfo.setPopupFemale(popupWindowBean.getFemale());
        }

        // The account is stored first; the profile upload and sync run only after updateAccount
        // returns.
        AccountManager.getInstance(context).updateAccount(accountInfo, taggedValue);

        UserProfileApi.uploadDefaultProfile();
        UserProfileApi.syncProfileIfIncomplete();
    }

    /**
     * loginConfig is only null-checked here. The code is 13 for loginType 0 regardless of
     * isRegister; otherwise it is 3 when registering and 2 when not. For example, loginType 1 with
     * isRegister false gives 2.
     */
    protected void saveLoginAccount(Context context, LoginResponseInfo loginResponseInfo, int loginType, boolean isRegister, LoginConfig loginConfig) {
        if (context == null || loginResponseInfo == null || loginConfig == null) {
            return;
        }
        TaggedValue taggedValue = new TaggedValue();
        if (loginType == 0) {
            taggedValue.setCode(13);
        } else {
            taggedValue.setCode(isRegister ? 3 : 2);
        }
        saveAccountInfo(context, loginResponseInfo, loginType, taggedValue);
    }

}
