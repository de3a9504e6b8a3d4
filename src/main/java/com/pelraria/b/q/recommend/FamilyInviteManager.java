/*
 * Single shared holder for the family invite fetched from the server, and the entry point for
 * several dialogs: the new-user reward and recommendation dialogs, the back-app detain dialog, the
 * family invite dialog and the daily showCpGuide dialog. requestFamilyInvite and ensureInvite fill
 * invite through FamilyInviteCallback. joinInvite acts on that invite, and showPendingInviteDialog
 * shows it once after markPendingShow. Several checks read per-account or per-day values from
 * SharedPrefsHelper, and the reward and recommendation dialogs end by calling showCpGuide.
 */
package com.pelraria.b.q.recommend;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.family.bean.FamilyInviteBean;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.maindialog.dialog.BackAppDialog;
import com.pelraria.busniess.maindialog.dialog.CpGuideDialog;
import com.pelraria.busniess.maindialog.dialog.RecommendDialog;
import com.pelraria.busniess.maindialog.dialog.RewardDialog;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.domain.ActivityStack;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.dialog.BackFamilyDialog;
import com.pelraria.app.UrlConfig;
import com.pelraria.b.p.privacy.FamilyGroupManager;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.net.HttpClient;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.widget.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class FamilyInviteManager {

    private static FamilyInviteManager instance;
    /**
     * Set by markPendingShow and consumed by showPendingInviteDialog, which clears it on its first
     * call after it is set, even when a later check stops the dialog.
     */
    private boolean pendingShow;
    /**
     * Package-visible so FamilyInviteCallback can replace it. It stays null until a response with
     * code "0" arrives, and reset() clears it again.
     */
    FamilyInviteBean invite;
    /**
     * True while a join started by joinInvite waits on a network answer; FamilyAskJoinCallback and
     * FamilyJoinCallback clear it.
     */
    boolean joinRequestPending;

    private boolean familyDialogShowing;


    private FamilyInviteManager() {

    }


    /**
     * Shows the reward dialog for the credited amount; its finish listener goes on to showCpGuide.
     * Exceptions from building or showing the dialog are printed and dropped.
     */
    final void showInviteDialog(Context activity, int reward) {
        if (activity == null) {
            return;
        }
        try {
            new RewardDialog(activity, reward, new CpGuideFinishListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单例模式
     */
    public static FamilyInviteManager getInstance() {
        if (instance == null) {
            instance = new FamilyInviteManager();
        }
        return instance;
    }

    public void reset() {
        this.invite = null;
        this.familyDialogShowing = false;
    }

    /**
     * 邀请入群。2 家族，否则进入直播间
     *
     * @param activity 邀请上下文
     */
    public void joinInvite(Context activity) {
        if (this.invite != null && TextUtils.equals("2", this.invite.getType())) {
            joinRequestPending = true;
            String groupId = invite.getFamilyGroupId();
            String groupName = invite.getFamilyGroupName();
            // Strategy "1", when FamilyGroupManager reports no groups, takes the check-then-join
            // path; any other type-2 invite opens the group chat directly.
            if (TextUtils.equals("1", invite.getRecomandStrategy()) && !FamilyGroupManager.getInstance().hasGroups()) {
                FamilyApi.requestGroupBanList(groupId, new FamilyAskJoinCallback(this, groupId, activity, groupName));
            } else {
                ChatLauncher.openFamilyGroupChat(activity, groupId, groupName);
            }
        } else if (invite != null) {
            joinRequestPending = false;
            ChatRoomAudioActivity.start(activity, invite.getLiveId(), "1");
        }
    }


    /**
     * 领取新用户奖励
     */
    public void requestBonus(SuccessCallback callback) {
        // Only the login token is sent. NewUserBonusCallback credits the bonus; when the callback
        // passed here is null and the claim fails, it falls back to the recommendation dialog.
        Map<String, String> map = new HashMap<>();
        map.put("lt", XMParams.getLoginToken());
        HttpClient.postParamsNoRetry(UrlConfig.freshRewardApi, map, new NewUserBonusCallback(this, callback));
    }


    public void setFamilyDialogShowing(boolean familyDialogShowing) {
        this.familyDialogShowing = familyDialogShowing;
    }

    /**
     * 返回挽留弹窗
     *
     * @return true表示继续退出app，返回的指示
     */
    public boolean showDetainDialog(ConversationInfo conversationInfo) {
        // Returns true, meaning go on exiting, in any of these cases: there is no live top
        // activity, the user is logged out, the account already has key_back_app_detain set, or
        // the dialog throws. Only a shown dialog returns false.
        Activity activity = ActivityStack.top();
        if (activity == null || ActivityUtils.isActivityGone(activity)) {
            return true;
        }
        if (!XMParams.isLoggedIn() || SharedPrefsHelper.getBoolean2("key_back_app_detain" + XMParams.getAccountId(), false)) {
            return true;
        }
        try {
            BackAppDialog backAppDialog = new BackAppDialog(activity);
            backAppDialog.updateConversation(conversationInfo);
            backAppDialog.show();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public void checkNewUserDialog() {
        if (XMParams.isLoggedIn()) {
            // NewUserBonusCallback stores "0" here once it has credited a bonus for this account.
            // A stored "0" leads straight to the recommendation dialog; any other value, or none,
            // requests the bonus with no callback.
            String value = SharedPrefsHelper.getString3("new_user_dialog_cache" + XMParams.getAccountId(), "");
            if ("0".equals(value)) {
                showNewUserDialog(ActivityStack.top());
            } else {
                requestBonus(null);
            }
        }

    }

    public void showNewUserDialog(Context activity) {
        if (activity == null) {
            return;
        }
        try {
            // GuideFinishListener chains to showCpGuide when the recommendation dialog finishes.
            new RecommendDialog(activity).loadRecommendations(new GuideFinishListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public FamilyInviteBean getInvite() {
        return invite;
    }

    public void requestFamilyInvite() {
        // Posts an empty body, and the answer fills invite asynchronously, so invite may still be
        // null right after this returns.
        HttpClient.postJsonRequest(UrlConfig.familyGuideLiveApi, new HashMap<>(), new FamilyInviteCallback(this));
    }

    public boolean showPendingInviteDialog() {
        if (!pendingShow) {
            return false;
        }
        pendingShow = false;
        // Each of these checks, made after pendingShow is cleared, cancels this pending show for
        // good: a time already stored today by recordSowTime, a missing invite, an invite with
        // inFamily "1", or no live top activity.
        long value = SharedPrefsHelper.getLong2("key_back_family_sow_time" + XMParams.getAccountId(), 0L);
        if (DateUtils.isSameDay(value)) {
            return false;
        }
        if (invite == null) {
            return false;
        }
        if (TextUtils.equals(invite.getInFamily(), "1")) {
            return false;
        }
        Activity activity = ActivityStack.top();
        if (activity == null || ActivityUtils.isActivityGone(activity)) {
            return false;
        }

        new BackFamilyDialog(activity, false).showInvite(invite);
        return true;
    }

    public void ensureInvite() {
        // Requests only while invite is null, so an earlier successful fetch is reused until
        // reset().
        if (invite == null) {
            requestFamilyInvite();
        }
    }

    public void markPendingShow() {
        this.pendingShow = true;
    }

    public void recordSowTime() {
        SharedPrefsHelper.putLong2("key_back_family_sow_time" + XMParams.getAccountId(), System.currentTimeMillis());
    }

    public void showCpGuide() {
        if (XMParams.isLoggedIn()) {
            Activity activity = ActivityStack.top();
            if (activity == null || ActivityUtils.isActivityGone(activity)) {
                return;
            }
            // This key carries no account id, so one once-a-day limit is shared by every account
            // on the device. The time is stored right after showGuideIfNeeded returns, so a second
            // call on the same day returns early.
            long ms = SharedPrefsHelper.getLong2("key_last_time_show_cp_guide", 0L);
            if (DateUtils.isSameDay(ms)) {
                return;
            }
            new CpGuideDialog(activity).showGuideIfNeeded();
            SharedPrefsHelper.putLong2("key_last_time_show_cp_guide", System.currentTimeMillis());
        }
    }

    /**
     * Implemented by CpGuideFinishListener and GuideFinishListener, both of which call
     * showCpGuide.
     */
    public interface OnFinishListener {

        void onFinish();
    }
}
