/*
 * Holds the process-wide account record, loaded from AccountPrefs when the singleton is built, and
 * answers login state and profile fields from it. Most getters first call isLoggedIn, which needs
 * a record, a LoginInfo for its current platform and the online flag, and otherwise return an
 * empty string or false. Most setters change the shared AccountInfo in place and then call
 * updateAccount, which stores it, pushes name, avatar and ranks to the IM profile through
 * ImProfileUtils, and dispatches an event when given one. Logout marks the record offline, saves
 * it, logs out of IM and blanks the stored user signature.
 */
package com.pelraria.account.im;

import android.content.Context;
import android.text.TextUtils;

import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.channel.XMParams;
import com.pelraria.account.store.AccountPrefs;
import com.pelraria.cache.BalanceManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.core.report.EventReporter;
import com.pelraria.common.drawable.StringUtils2;

import java.util.Map;

public class AccountManager {

    private static AccountManager instance;
    /**
     * Application context, so the long-lived singleton holds no Activity; AccountPrefs reads and
     * writes through it.
     */
    private Context context;
    /**
     * The one shared record; null until AccountPrefs returns one, which makes every login check
     * false. Setters mutate this object itself, so holders of getAccountInfo's result see changes
     * at once.
     */
    private AccountInfo accountInfo;

    private AccountManager(Context context) {
        this.context = context.getApplicationContext();
        loadAccountInfo(this.context);
    }

    /**
     * True when any of sex, nickname, birthday or head image is null or empty; both callers check
     * isLoggedIn first, so the record is not null here.
     */
    private boolean hasEmptyBasicInfo() {
        return TextUtils.isEmpty(accountInfo.getSex())
                || TextUtils.isEmpty(accountInfo.getNickName())
                || TextUtils.isEmpty(accountInfo.getBrithday())
                || TextUtils.isEmpty(accountInfo.getHeadImg());
    }

    /**
     * Builds the instance once under the class lock; only the first caller's context is used and
     * later arguments are ignored.
     */
    public static AccountManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    // Saves the account and dispatches an event carrying the given code
    private synchronized void saveAccountWithCode(AccountInfo accountInfo, int code) {
        // Wrapping the code in a TaggedValue makes updateAccount dispatch it after the save;
        // logout passes 5 when notice is wanted.
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.setCode(code);
        updateAccount(accountInfo, taggedValue);
    }

    private synchronized void loadAccountInfo(Context context) {
        accountInfo = AccountPrefs.loadAccount(context);
    }

    /**
     * Does nothing without a record. Clears the online flag before saving, so isLoggedIn is false
     * from then on, while the record and its login entries stay stored. With isNeedNotice the save
     * dispatches code 5; otherwise no event is sent.
     */
    private void logout(boolean isNeedNotice) {
        if (accountInfo == null) return;
        EventReporter.onLogout();
        BalanceManager.getInstance().reset();
        accountInfo.setOnLine(false);
        if (isNeedNotice) {
            saveAccountWithCode(accountInfo, 5);
        } else {
            updateAccount(accountInfo, null);
        }
        // IM logout runs after the save, so the profile sync inside updateAccount still sees IM
        // logged in.
        ImProfileUtils.logout2();
        ImTokenStore.setUserSig("");
        SharedPrefsHelper.applyInt("user_recharge_times", 0);
    }

    /**
     * Example: a record whose current platform has no entry in the account map counts as logged
     * out even with the online flag set.
     */
    public boolean isLoggedIn() {
        if (accountInfo == null) {
            return false;
        }
        LoginInfo curLoginInfo = getCurrentLoginInfo();
        if (curLoginInfo == null) {
            return false;
        }
        return accountInfo.isOnLine();
    }

    public boolean isDefaultPlatform() {
        // With no record getCurPlatform returns -1, so this is false rather than matching platform
        // 0.
        return getCurPlatform() == 0;
    }

    public boolean isJuvenile() {
        if (!isLoggedIn()) {
            return false;
        }
        // Only the exact string "1" counts; null or any other value gives false.
        return TextUtils.equals(accountInfo.getJuvenile_status(), "1");
    }

    public void logoutWithNotify() {
        logout(true);
    }

    public void logoutSilently() {
        logout(false);
    }

    /**
     * Same as isProfileIncomplete except that a san_lian_jump value of "1" suppresses the prompt
     * even when basic fields are empty.
     */
    public boolean needsProfileCompletionPrompt() {
        if (!isLoggedIn()) {
            return false;
        }
        if (TextUtils.equals("1", accountInfo.getSan_lian_jump())) {
            return false;
        }
        return hasEmptyBasicInfo();
    }

    public boolean isProfileIncomplete() {
        if (!isLoggedIn()) {
            return false;
        }
        return hasEmptyBasicInfo();
    }

    /**
     * False when the channel city is blank, as there is nothing to compare. Otherwise a blank
     * place is a mismatch, and non-blank values match when either contains the other: place
     * "Shenzhen Nanshan" and city "Shenzhen" match, "Beijing" and "Shenzhen" do not.
     */
    public boolean hasMismatchedPlace() {
        if (!isLoggedIn()) {
            return false;
        }
        String place = getPlace();
        String city = XMParams.getCity();
        if (StringUtils2.isBlank(city)) {
            return false;
        }
        return StringUtils2.isBlank(place) || !place.contains(city) && !city.contains(place);
    }

    /**
     * Looks up any platform's entry, not only the current one, and skips the online check; null
     * when there is no record or no entry.
     */
    public LoginInfo getLoginInfo(int platform) {
        if (accountInfo != null) {
            Map<Integer, LoginInfo> loginInfos = accountInfo.getAccountMap();
            return loginInfos.get(platform);
        } else {
            return null;
        }
    }

    public String getAccid() {
        if (!isLoggedIn()) {
            return "";
        }
        return accountInfo.getAccid();
    }

    /**
     * Replaces the held record with the argument, persists it, then syncs it to IM; setters pass
     * the same object they just changed. ImProfileUtils drops the sync when IM is logged out, but
     * the local save still happens. The event goes out last, only for a non-null taggedValue.
     */
    public synchronized void updateAccount(AccountInfo accountInfo,
                                           TaggedValue taggedValue) {
        setAccountInfo(accountInfo);
        AccountPrefs.saveAccount(context, accountInfo);
        ImProfileUtils.updateSelfProfile(accountInfo.getNickName(), accountInfo.getHeadImg(), accountInfo.getAccid(),
                accountInfo.getSex(), accountInfo.getPeerlevel(), accountInfo.getBeautnum(), accountInfo.getSuperRGrade());
        if (taggedValue != null) {
            EventDispatcher.getInstance().dispatchEvent(taggedValue);
        }
    }

    /**
     * Besides the full sync in updateAccount, also writes Fresh as its own custom IM field.
     */
    public void setFresh(String fresh) {
        if (isLoggedIn()) {
            accountInfo.setFresh(fresh);
            updateAccount(accountInfo, null);
            ImProfileUtils.setCustomProfile("Fresh", fresh);
        }
    }

    public void setHaveInvited(boolean haveInvited) {
        if (!isLoggedIn()) return;
        // Changes only the in-memory record: unlike the other setters it skips updateAccount, so
        // the value reaches storage only when a later update saves the record.
        accountInfo.setHaveInvited(haveInvited);
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setHeadImg(String headImg) {
        if (isLoggedIn()) {
            accountInfo.setHeadImg(headImg);
            updateAccount(accountInfo, null);
        }
    }

    /**
     * Example: one bound entry, record platform 1, argument 0 gives true; it compares the record's
     * current platform, not the key of the single entry.
     */
    public boolean hasOnlyOtherPlatform(int curPlatform) {
        return accountInfo != null
                && accountInfo.getAccountMap().size() == 1
                && accountInfo.getCurPlatform() != curPlatform;
    }

    public String getAccount() {
        if (!isLoggedIn()) return "";
        LoginInfo loginInfo = getCurrentLoginInfo();
        if (loginInfo != null) {
            return loginInfo.getAccount();
        }
        return "";
    }

    public void setNickName(String nickName) {
        if (isLoggedIn()) {
            accountInfo.setNickName(nickName);
            updateAccount(accountInfo, null);
        }
    }

    public String getBeautNum() {
        if (!isLoggedIn()) return "";
        return accountInfo.getBeautnum();
    }

    public void setPeerLevel(String peerLevel) {
        if (isLoggedIn()) {
            accountInfo.setPeerlevel(peerLevel);
            updateAccount(accountInfo, null);
        }
    }

    public String getBirthday() {
        if (!isLoggedIn()) return "";
        return accountInfo.getBrithday();
    }

    public void setPerfectV(String perfectV) {
        if (isLoggedIn()) {
            accountInfo.setPerfect_v(perfectV);
            updateAccount(accountInfo, null);
        }
    }

    /**
     * No login check here, because isLoggedIn relies on this method.
     */
    public LoginInfo getCurrentLoginInfo() {
        if (accountInfo != null) {
            int platform = accountInfo.getCurPlatform();
            Map<Integer, LoginInfo> loginInfos = accountInfo.getAccountMap();
            return loginInfos.get(platform);
        } else {
            return null;
        }
    }

    public void setSuperRGrade(String superRGrade) {
        if (isLoggedIn()) {
            accountInfo.setSuperRGrade(superRGrade);
            updateAccount(accountInfo, null);
        }
    }

    public int getCurPlatform() {
        if (accountInfo != null) {
            return accountInfo.getCurPlatform();
        } else {
            return -1;
        }
    }

    public void setJuvenileStatus(String juvenile_status) {
        if (isLoggedIn()) {
            accountInfo.setJuvenile_status(juvenile_status);
            updateAccount(accountInfo, null);
        }
    }

    public String getFigureUrl() {
        if (!isLoggedIn()) {
            return "";
        }
        int platForm = getCurPlatform();
        String figureUrl = "";
        Map<Integer, LoginInfo> map = accountInfo.getAccountMap();
        if (map == null) {
            return figureUrl;
        }
        if (map.containsKey(platForm)) {
            LoginInfo loginInfo = map.get(platForm);
            if (loginInfo != null) {
                figureUrl = loginInfo.getFigureurl();
            }
        }
        return figureUrl;
    }

    /**
     * Unlike getNickName, which reads the account record, this reads the nickname of the current
     * platform's LoginInfo; "" when the map or entry is missing.
     */
    public String getNickname() {
        if (!isLoggedIn()) {
            return "";
        }
        int platForm = getCurPlatform();
        String nick = "";
        Map<Integer, LoginInfo> map = accountInfo.getAccountMap();
        if (map == null) {
            return nick;
        }
        if (map.containsKey(platForm)) {
            LoginInfo loginInfo = map.get(platForm);
            if (loginInfo != null) {
                nick = loginInfo.getNickname();
            }
        }
        return nick;
    }

    public String getSexText() {
        if (!isLoggedIn()) {
            return "";
        }
        int platForm = getCurPlatform();
        String sex = "";
        Map<Integer, LoginInfo> map = accountInfo.getAccountMap();
        if (map == null) {
            return sex;
        }
        if (map.containsKey(platForm)) {
            LoginInfo loginInfo = map.get(platForm);
            if (loginInfo != null) {
                // Appending "" turns the LoginInfo sex into text, e.g. 1 becomes "1".
                sex = loginInfo.getSex() + "";
            }
        }
        return sex;
    }

    public String getHeadImg() {
        if (!isLoggedIn()) return "";
        return accountInfo.getHeadImg();
    }

    public String getInviteCode() {
        if (!isLoggedIn()) return "";
        return accountInfo.getInviteCode();
    }

    /**
     * Skips the login check: since logout keeps the record, this still returns the stored token
     * after logout, and gives "" only with no record.
     */
    public String getLoginTokenSafe() {
        return accountInfo == null ? "" : accountInfo.getLoginToken();
    }

    public String getLoginToken() {
        if (!isLoggedIn()) return "";
        return accountInfo.getLoginToken();
    }

    public String getMobile() {
        if (!isLoggedIn()) return "";
        return accountInfo.getMobile();
    }

    public String getMid() {
        if (!isLoggedIn()) return "";
        return accountInfo.getMid();
    }

    public String getNickName() {
        if (!isLoggedIn()) return "";
        return accountInfo.getNickName();
    }

    public String getPeerLevel() {
        if (!isLoggedIn()) return "";
        return accountInfo.getPeerlevel();
    }

    public String getPerfectV() {
        if (!isLoggedIn()) return "";
        return accountInfo.getPerfect_v();
    }

    public String getPlace() {
        if (!isLoggedIn()) return "";
        return accountInfo.getPlace();
    }

    public String getRegisterTime() {
        if (!isLoggedIn()) return "";
        return accountInfo.getRegisterTime();
    }

    public String getSex() {
        if (!isLoggedIn()) return "";
        return accountInfo.getSex();
    }

    public String getSuperRGrade() {
        if (!isLoggedIn()) return "";
        return accountInfo.getSuperRGrade();
    }

    public String getTsid() {
        if (!isLoggedIn()) return "";
        return accountInfo.getTsid();
    }

    public String getFresh() {
        if (!isLoggedIn()) return "";
        return accountInfo.getFresh();
    }

    /**
     * The private-letter switch of the polling configuration: "0" hides the chat's sakura gift
     * prompts; "" until a poll brought it.
     */
    public String getDisplayFlag() {
        // Reads preferences directly, independent of the account record and login state.
        return SharedPrefsHelper.getString3("polling_private_letter_switch", "");
    }

    public boolean isNewUser() {
        if (!isLoggedIn()) return false;
        return TextUtils.equals("1", accountInfo.getNew_user_status());
    }

}
