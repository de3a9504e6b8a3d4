/*
 * Exposes native app features to an H5 page through a JavaScript bridge, one public method per
 * bridge call. Nearly every method reads its arguments from the "params" object inside the
 * incoming message. Methods ending in Sync return a JSONObject or nothing. Methods ending in Async
 * receive a CompletionHandler and either answer on it directly or hand it to a callback object
 * built with this instance. The host Activity passed to the constructor is used for navigation,
 * dialogs and finishing. The pagePath field is the one piece of mutable state: userPagePathAsync
 * writes it and getPagePath reads it. Screens are opened through navigator helpers or activity
 * starts, and other screens are notified by posting numbered events on EventDispatcher.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.comment.list.CommentConverter;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.busniess.blindbox.repository.GiftSender;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.chat.message.TipBroadcaster;
import com.pelraria.login.auth.BindMobileLauncher;
import com.pelraria.login.auth.WeChatLoginManager;
import com.pelraria.login.account.request.BaseLoginRequest;
import com.pelraria.mine.service.impl.AuthManager;
import com.pelraria.bridge.handler.InstalledAppChecker;
import com.pelraria.bridge.handler.NetworkRequestBridge;
import com.pelraria.bridge.handler.ImageSaver;
import com.pelraria.polling.PollingConfigManager;
import com.pelraria.busniess.banner.BannerHeightDialog;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.community.ui.activity.DynamicDetailActivity;
import com.pelraria.busniess.community.ui.activity.DynamicMainActivity;
import com.pelraria.busniess.community.ui.activity.TopicDetailActivity;
import com.pelraria.busniess.family.activity.FamilyCenterPageActivity;
import com.pelraria.busniess.family.activity.FamilyHomePageActivity;
import com.pelraria.busniess.family.activity.FamilyPageActivity;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.im.activity.ImShareActivity;
import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.lovestory.activity.LoveStoryMainActivity;
import com.pelraria.busniess.mine.userprofile.UserProfileActivity;
import com.pelraria.busniess.mine.view.activity.AuthenticityActivity;
import com.pelraria.busniess.mine.view.activity.FeedbackActivity;
import com.pelraria.busniess.mine.view.activity.SysPrivacySettingActivity;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.mine.view.activity.UserDynamicActivity;
import com.pelraria.busniess.mine.voicesignature.VoiceSignatureActivity;
import com.pelraria.busniess.nativeh5.dsbridge.CompletionHandler;
import com.pelraria.busniess.realnameauth.activity.RealNameAuthActivity;
import com.pelraria.cache.BalanceManager;
import com.pelraria.channel.XMParams;
import com.pelraria.cloud.upload.ShareHelper;
import com.pelraria.cloud.upload.ShareInviteHelper;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DeviceUtils;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.XMNotificationManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.model.MenuItem;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.prefs.base.DefaultPreferences;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.skin.SkinManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.util.share.MiniProgramLauncher;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The bridge dispatcher calls these methods by name, so renaming or changing the parameter list of
 * any annotated method changes what the H5 side can call.
 */
public class DsBridgeApi {
    /**
     * Set once in the constructor and never reassigned. It is the context for every screen start,
     * dialog and finish below, so actions run against whichever Activity created this instance.
     */
    Activity activity;
    public DsBridgeApi(Activity mActivity) {
        this.activity = mActivity;
    }

    /**
     * Reports the launch outcome as a number: 1 when MiniProgramLauncher returns true, 0
     * otherwise. The handler is always answered, including on failure.
     */
    private void openLiteApp(CompletionHandler handler,String path,String originalId) {
        handler.onResult(MiniProgramLauncher.launchMiniProgram(activity, path, originalId)?1:0);
    }

    /**
     * Written only by userPagePathAsync and stays null until that call arrives with params. A
     * later call without params leaves the previous value in place.
     */
    private String pagePath;

    public String getPagePath() {
        return pagePath;
    }


    /**
     * 获取账户余额信息
     * @param msg params:{}
     */
    @JavascriptInterface
    public void accountGoldInfoAsync(JSONObject msg, CompletionHandler retResult) {
        // The balance is not read here. BalanceReporter receives this instance and the handler, so
        // the H5 side is answered only when that callback answers.
        BalanceManager.getInstance().fetchBalance(new BalanceReporter(this, retResult));
    }



    /**
     * 设置改变对话框高度
     * @param msg params:{height，url}
     */
    @JavascriptInterface
    public void changeDialogWebHeightAsync(JSONObject msg) {
        // A message without a params object is ignored, and no event is sent.
        JSONObject object = msg.optJSONObject("params");
        if (object != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("url", object.optString("url"));
            data.put("height", object.optString("height"));
            // Both values are sent as strings, even when the page sends height as a number,
            // because optString converts the value. An absent url or height becomes an empty
            // string.
            EventDispatcher.getInstance().sendEventWithData(171, data);
        }
    }


    /**
     * 打开app指定页面
     * @param msg params:{type}
     */
    @JavascriptInterface
    public void changeToAppPageAsync(JSONObject msg, CompletionHandler retResult) {
        try {
            // getJSONObject throws when params is missing. The catch at the end swallows the
            // exception, so nothing opens and retResult is not answered.
            JSONObject object = msg.getJSONObject("params");
            if (object != null) {
                // optInt gives 0 when type is absent or not numeric, and 0 matches no case. Types
                // with no case here, such as 2, 19 or 27, also fall through without opening
                // anything.
                int type = object.optInt("type");
                switch (type) {
                    case 1:
                        //首页
                        AppNavigator.openMainTab(activity);
                        break;
                    case 3:
                        //消息
                        AppNavigator.openMsgTab(activity);
                        break;
                    case 4:
                        //用户页面

                        AppNavigator.openUserTab(activity);
                        break;
                    case 5:
                        //实名认证
                        ActivityNavigator.startActivity(activity, RealNameAuthActivity.class);
                        break;
                    case 6:
                        //个人主页
                        Bundle userDetailBundle = new Bundle();

                        // Type 1 combined with the current user's accid is the same pairing that
                        // case 11 chooses when the requested accid equals the logged-in account.
                        userDetailBundle.putString(UserDetailActivity.tagTitleKey, "");
                        userDetailBundle.putString(UserDetailActivity.tagAccidKey, AccountManager.getInstance(activity).getAccid());
                        userDetailBundle.putInt(UserDetailActivity.tagTypeKey, 1);
                        ActivityNavigator.startActivity(activity, UserDetailActivity.class,userDetailBundle);
                        break;
                    case 7:
                        //个人设置
                        Bundle profileBundle = new Bundle();
                        profileBundle.putString(UserProfileActivity.TAG_USER_ACCID, XMParams.getAccountId());
                        ActivityNavigator.startActivity(activity, UserProfileActivity.class,profileBundle);
                        break;
                    case 8:
                        //跳转真实性
                        ActivityNavigator.startActivity(activity, AuthenticityActivity.class);
                        break;
                    case 9:
                        //语音签名
                        Intent intents = new Intent();
                        intents.setClass(activity, VoiceSignatureActivity.class);
                        // When AuthManager has no reject reason, the extra falls back to an empty
                        // string, so the receiving screen never gets a null "voiceuri".
                        intents.putExtra("voiceuri", AuthManager.getInstance().getRejectReason() != null ? AuthManager.getInstance().getRejectReason() : "");
                        activity.startActivity(intents);
                        break;
                    case 10:
                        //语聊房
                        String liveId = object.optString("liveId");
                        String cover = object.optString("cover");
                        // The fixed values 5 and "7" are passed unchanged to the launcher. An
                        // absent liveId or cover is sent as an empty string.
                        LiveRoomLauncher.openLiveRoom(activity, liveId, cover, 5, "7");
                        break;
                    case 11:
                        //其他用户的个人主页
                        Bundle bundle = new Bundle();
                        String accid = object.optString("");
                        bundle.putString(UserDetailActivity.tagTitleKey, "");
                        // Selects the page type by comparing the requested accid with the
                        // logged-in account id: equal gives type 1, anything else gives type 0.
                        // For example, a logged-in id "100" with accid "100" gives 1, and with
                        // accid "200" gives 0.
                        if (XMParams.getAccountId().equals(accid)) {
                            bundle.putString(UserDetailActivity.tagAccidKey, accid);
                            bundle.putInt(UserDetailActivity.tagTypeKey, 1);
                        } else {
                            bundle.putString(UserDetailActivity.tagAccidKey, accid);
                            bundle.putInt(UserDetailActivity.tagTypeKey, 0);
                        }
                        ActivityNavigator.startActivity(activity, UserDetailActivity.class, bundle);
                        break;
                    case 12:
                        //隐私设置
                        ActivityNavigator.startActivity(activity, SysPrivacySettingActivity.class);
                        break;
                    case 13:
                        // 意见反馈
                        ActivityNavigator.startActivity(activity, FeedbackActivity.class);
                        break;
                    case 14:
                        //直播
                        AppNavigator.openLiveTab(activity);
                        break;
                    case 15:
                        //一对一聊天
                        String groupId = object.optString("");
                        String inviteCode = object.optString("inviteCode");
                        String nickName = object.optString("nickName");
                        ChatLauncher.openSingleChat(activity, inviteCode, groupId, nickName);
                        break;
                    case 16:
                        //分享至app内联系人
                        String tips = object.optString("tips");
                        String title = object.optString("title");
                        String imgUrl = object.optString("imgUrl");
                        String url = object.optString("url");
                        ImShareActivity.start(activity, tips, title, imgUrl, url);
                        break;
                    case 17:
                        //家族
                        ActivityNavigator.startActivity(activity, FamilyPageActivity.class);
                        break;
                    case 18:
                        //群聊
                        String groupIds = object.optString("groupId");
                        String groupName = object.optString("groupName");
                        String groupRoomId = object.optString("groupRoomId");
                        ChatLauncher.openGroupChat(activity, groupIds, groupName, groupRoomId);
                        break;
                    case 20:
                        //创建家族
                        FamilyApi.requestFamilyGroups(new CreateFamilyHandler(this));
                        break;
                    case 21:
                        //家族群聊
                        ChatLauncher.finishFamilyGroupChats();
                        String groupIdSS = object.optString("groupId");
                        String groupNameSS = object.optString("groupName");
                        ChatLauncher.openFamilyGroupChat(activity, groupIdSS, groupNameSS);
                        break;
                    case 22:
                        //语聊房
                        String roomId = object.optString("liveId");
                        ChatRoomAudioActivity.start(activity, roomId, "7");
                        // Event 179 is posted after the audio room start has been requested.
                        EventDispatcher.getInstance().sendEvent(179);
                        break;
                    case 23:
                        //动态tab
                        ActivityNavigator.startActivity(activity, DynamicMainActivity.class);
                        break;
                    case 24:
                        //自己帖子
                        Bundle bundle10 = new Bundle();
                        bundle10.putSerializable(UserDynamicActivity.TAG_USER_ACC_ID, XMParams.getAccountId());
                        bundle10.putSerializable(UserDynamicActivity.TAG_USER_TYPE, 1);
                        ActivityNavigator.startActivity(activity, UserDynamicActivity.class, bundle10);
                        break;
                    case 25:
                        //IM
                        AppNavigator.openImSdk(activity);
                        break;
                    case 26:
                        //家族主页
                        Bundle bundle11 = new Bundle();
                        bundle11.putString("key_group_id", object.optString("groupId"));
                        ActivityNavigator.startActivity(activity, FamilyHomePageActivity.class, bundle11);
                        break;
                    case 28:
                        //动态详情页类型
                        String postId = object.optString("postId");
                        DynamicDetailActivity.startById(activity, postId);
                        break;
                    case 29:
                        //家族中心页
                        Bundle bundle12 = new Bundle();
                        String keyGroupId = object.optString("key_group_id");
                        String keyFamilyType = object.optString("key_family_type");
                        String keyTargetPage = object.optString("key_target_page");
                        bundle12.putString("key_group_id", keyGroupId);
                        bundle12.putString("key_family_type", keyFamilyType);
                        bundle12.putString("key_target_page", keyTargetPage);
                        ActivityNavigator.startActivity(activity, FamilyCenterPageActivity.class, bundle12);
                        break;
                    case 30:
                        //话题详情页TopicDetailActivity
                        String topicId = object.optString("topicId");
                        String topName = object.optString("topName");
                        TopicDetailActivity.startWithId(activity, topicId, topName);
                        break;
                    case 31:
                        //打开评论列表页
                        if (!ClickThrottle.canClickPrimary()) {
                            return;
                        }
                        CommentConverter.openComments(activity, null);
                        break;
                    case 32:
                        ActivityNavigator.startActivity(activity, LoveStoryMainActivity.class);
                        break;
                }
            }

        } catch (Exception e) {
            // Any exception during navigation is only printed. retResult is never answered on
            // either the success or the failure path of this method.
            e.printStackTrace();
        }
    }


    /**
     * 关闭提示框的
     * @param msg params:{}
     */
    @JavascriptInterface
    public void closeInfoDialogAsync(JSONObject msg) {
        EventDispatcher.getInstance().sendEvent(138);
    }


    /**
     * 一键复制
     * @param msg params:{text,msg}
     */
    @JavascriptInterface
    public void copyAsync(JSONObject msg, CompletionHandler retResult) {
        JSONObject object = msg.optJSONObject("params");
        if (object != null) {
            String text = object.optString("text");
            // The text is copied even when it is empty, since only the toast message is checked
            // below.
            DeviceUtils.copyToClipboard(activity, text);
            String toastMsg = object.optString("msg");
            // The toast appears only when the page supplies a non-empty msg, so a plain copy gives
            // no visual feedback.
            if (!TextUtils.isEmpty(toastMsg)) {
                UserErrorToaster.showErrorMessage(toastMsg);
            }
        }
    }

    /**
     * 获取手机状态栏高度
     * @param msg params:{}
     */
    @JavascriptInterface
    public JSONObject getBarHeightSync(JSONObject msg) {
        // If the lookup throws, the returned object has no height key at all rather than a zero.
        JSONObject res = new JSONObject();
        try {
            // Uses the application-wide context from AppGlobals rather than the host Activity.
            res.put("height", ScreenUtils.getStatusBarHeight(AppGlobals.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 获取app缓存
     * @param msg params:{key，bindAccid}
     */
    @JavascriptInterface
    public JSONObject getCacheSync(JSONObject msg) {
        JSONObject res = new JSONObject();
        try {
            // A missing params object makes object null, so the next call throws
            // NullPointerException. The catch turns that into an empty result object with no
            // result key.
            JSONObject object = msg.optJSONObject("params");
            String key = object.optString("key");
            String bindAccid = object.optString("bindAccid");
            // Keys are scoped per user only when bindAccid is exactly "1" and a user is logged in.
            // For example, key "theme" with account id "123" is looked up as "theme123". When
            // logged out, the plain "theme" is used. This derivation must stay identical to the
            // one in setCacheSync, or values will not be found.
            if ("1".equals(bindAccid) && XMParams.isLoggedIn()) {
                key = key + XMParams.getAccountId();
            }
            // A key that was never stored comes back as an empty string, not as null or an absent
            // field.
            res.put("result", DefaultPreferences.getPrefs().getString2(key, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public JSONObject getInfoSync(JSONObject msg) {

        // Each value is put in turn inside one try. If one getter throws, the keys already added
        // are still returned and the rest are skipped.
        JSONObject object = new JSONObject();
        try {
            AccountManager am = AccountManager.getInstance(activity);
            object.put("nick", am.getNickName());
            object.put("image", am.getHeadImg());
            object.put("istourists", XMParams.getIsTourist());
            object.put("", XMParams.getAppVer());
            // Login state is sent as the strings "1" or "0", not as a JSON boolean.
            object.put("isLogin", XMParams.isLoggedIn() ? "1" : "0");
            object.put("", XMParams.getCleanAppQid());
            object.put("position", XMParams.getProvince());         //所处城市
            object.put("inviteCode", am.getInviteCode());
            object.put("", am.getSex());
            // pushStatus is "1" when system notifications are enabled for the app and "0" when
            // they are not.
            object.put("pushStatus", !XMNotificationManager.areNotificationsEnabled2(activity) ? "0" : "1");    // 系统消息状态
            object.put("themeStyle", SkinManager.getInstance().getSkinStyle());
            object.put("beautnum", am.getBeautNum());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    /**
     * 获取轮询数据
     * @param msg params:{}
     */
    @JavascriptInterface
    public void getPollingDataAsync(JSONObject msg, CompletionHandler retResult) {
        // Hands back whatever PollingConfigManager.lastResponse holds at the moment of the call.
        // No fetch or refresh happens here.
        retResult.onResult(PollingConfigManager.lastResponse);
    }


    /**
     * 获取用户实名状态
     * @param msg  params:{}
     */
    @JavascriptInterface
    public void getUserIdentificationAsync(JSONObject msg, CompletionHandler retResult) {
        // AuthStatusCallback gets this instance and the handler. The answer to the page therefore
        // depends on loadUserInfo calling back.
        AuthManager.getInstance().loadUserInfo(new AuthStatusCallback(this, retResult));
    }


    /**
     * 赠送礼物
     * @param msg params:{inviteCode, nickName, headImg, giftNum, giftInfo}
     */
    @JavascriptInterface
    public void giveGiftsAsync(JSONObject msg, CompletionHandler retResult) {
        try {
            JSONObject object = msg.optJSONObject("params");
            final String accid = object.optString("");
            String inviteCode = object.optString("inviteCode");
            String nickName = object.optString("nickName");
            String headImg = object.optString("headImg");
            int giftNum = object.optInt("giftNum");
            JSONObject jsonObject = object.optJSONObject("giftInfo");
            // giftInfo 可能以字符串形式传入
            if (jsonObject == null) {
                // When giftInfo is absent, optString gives an empty string and the JSONObject
                // constructor throws. The catch then swallows the error, so no gift is sent and
                // retResult is not answered.
                jsonObject = new JSONObject(object.optString("giftInfo"));
            }
            GiftEntity entity = GiftEntityHelper.parseGiftEntity(jsonObject);
            // The parsed entity and the target accid are passed both to the sender and to
            // GiftCallback, which also receives the handler that reports back to the page.
            GiftSender.sendGift(entity, giftNum, accid, inviteCode, nickName, headImg, new GiftCallback(this, retResult, entity, accid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 关闭当前页面
     * @param msg  params:{}
     */
    @JavascriptInterface
    public void goBackAsync(JSONObject msg, CompletionHandler retResult) {
        // Finishes the host Activity without answering retResult.
        activity.finish();
    }


    /**
     * 绑定手机号
     * @param msg params:{}
     */
    @JavascriptInterface
    public void goBindMobileAsync(JSONObject msg, CompletionHandler retResult) {
        BindMobileLauncher.getInstance(activity).launchBindMobile(activity);
    }


    /**
     * 跳转系统设置是否允许可以推送
     *  @param msg params:{}
     */
    @JavascriptInterface
    public void goPushViewAsync(JSONObject msg, CompletionHandler retResult) {
        XMNotificationManager.openNotificationSettings(activity);
    }


    /**
     * 登录
     * @param msg params:{}
     */
    @JavascriptInterface
    public void goToViewLoginSync(JSONObject msg) {
        LoginActivity.start(activity);
    }


    /**
     * 邀请状态更新
     *  @param msg params:{}
     */
    @JavascriptInterface
    public void inviteStatusUpdateSync(JSONObject msg) {
        // Marks the local account as having invited, whatever the message contains.
        AccountManager.getInstance(activity).setHaveInvited(true);
    }


    /**
     * 拉取IM会话列表
     */
    @JavascriptInterface
    public void loadConversationListAsync(JSONObject msg, CompletionHandler retResult) {
        // Results reach the page only through ConversationListCallback, which receives this
        // instance and the handler.
        ConversationManager.getInstance().loadConversations(true, new ConversationListCallback(this, retResult));
    }

    /**
     * 统一网络访问的汇总接口
     */
    @JavascriptInterface
    public void nativeRequestAsync(JSONObject msg, CompletionHandler retResult) {
        // Request parsing and the answer are both left to NetworkRequestBridge, which receives the
        // raw message, not just its params.
        NetworkRequestBridge.handleRequest(msg, retResult);
    }


    /**
     * 家族详情刷新
     * @param msg params:{}
     */
    @JavascriptInterface
    public void notifyFamilyDetailInfoSync(JSONObject msg) {
            // Only posts event 140. The message content is not read.
            EventDispatcher.getInstance().sendEvent(140);
    }

    @JavascriptInterface
    public void notifyLuckBubbleInfoSync(JSONObject msg) {
        // Only posts event 206. The message content is not read.
        EventDispatcher.getInstance().sendEvent(206);
    }


    /**
     * 打开充值限制弹窗
     */
    @JavascriptInterface
    public void openChargeLimitTipsDialogSync(JSONObject msg) {
        // The dialog work is posted with ThreadUtils2.runOnMainThread instead of running inline,
        // and the raw message is passed on for the task to read.
        ThreadUtils2.runOnMainThread(new GoodsDialogTask(this, msg));
    }


    /**
     * 打开充值提示弹窗
     */
    @JavascriptInterface
    public void openChargeTipDialogSync(JSONObject msg) {
        // Same main-thread hand-off as the other dialog methods. ShowDialogTask receives this
        // instance and the full message.
        ThreadUtils2.runOnMainThread(new ShowDialogTask(this,msg));
    }


    /**
     * 首冲弹窗
     */
    @JavascriptInterface
    public void openFirstChargeDialogSync(JSONObject msg) {
        // FirstChargeTask is posted to the main thread with the full message. This method itself
        // returns nothing to the page.
        ThreadUtils2.runOnMainThread(new FirstChargeTask(this,msg));
    }

    @JavascriptInterface
    public void openLiteAppAsync(JSONObject msg, CompletionHandler retResult) {
        JSONObject object = msg.optJSONObject("params");
        if (object != null) {
            String originalId = object.optString("originalId");
            String path = object.optString("path");
            // Absent fields reach the launcher as empty strings. A message without params gives no
            // answer at all, unlike the 1 or 0 from openLiteApp.
            openLiteApp(retResult,path,originalId);
        }
    }


    /**
     * 判断登录-app弹窗引导、引导用户登录
     * @param msg  params:{}
     */
    @JavascriptInterface
    public void openNewUserDialogAsync(JSONObject msg, CompletionHandler retResult) {
        try {
            // CheckLoginTask receives the handler, so the answer to the page comes from that task
            // once it runs on the main thread.
            ThreadUtils2.runOnMainThread(new CheckLoginTask(this,msg, retResult));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 打开对话框弹出H5页面
     * @param msg params:{heightType,heightValue,url,barColor,back}
     */
    @JavascriptInterface
    public void openNewWebViewAsync(JSONObject msg, CompletionHandler retResult) {
        JSONObject object = msg.optJSONObject("params");
        if (object != null) {
            // heightType chooses the presentation and heightValue carries the size. The local
            // names swap these roles, so read them by the keys they come from.
            int type = object.optInt("heightType");
            int heightType = object.optInt("heightValue");
            String url = object.optString("url");
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title_bar_bg", object.optString("barColor"));
            bundle.putBoolean("title_bar_back", object.optBoolean("back"));
            // Type 0, which is also what an absent heightType gives, opens a full H5 page. In that
            // case heightValue is ignored.
            if (type == 0) {
                AppNavigator.openH5WithBundle(activity, bundle);
            } else {
                // Only type 1 has its value converted by DensityUtils.dpIntToPx. Any other
                // non-zero type uses the value as given. For example, type 2 with heightValue 500
                // gives a dialog height of 500 unchanged.
                int height = 1 == type ? DensityUtils.dpIntToPx(heightType) : heightType;
                BannerHeightDialog unlockDialog = new BannerHeightDialog(activity, height, type);
                unlockDialog.showUrl(url);
            }
        }
    }


    /**
     * 打开支付弹窗
     */
    @JavascriptInterface
    public void openPayWebViewDialogSync(JSONObject msg) {
        // PayDialogTask gets the whole message and runs on the main thread. Nothing is returned to
        // the page.
        ThreadUtils2.runOnMainThread(new PayDialogTask(this, msg));
    }


    /**
     * 打开任务奖励弹窗
     */
    @JavascriptInterface
    public void openTaskRewardDialogAsync(JSONObject msg, CompletionHandler retResult) {
        try {
            // OpenDialogTask receives the handler, so any answer comes from that task. The try
            // only covers the posting itself.
            ThreadUtils2.runOnMainThread(new OpenDialogTask(this, msg, retResult));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存图片
     * @param msg
     */
    @JavascriptInterface
    public void savePictureAsync(JSONObject msg, CompletionHandler retResult) {
        // ImageSaver owns the message and the handler from here. Saving starts with its storage
        // permission request rather than a direct write.
        ImageSaver imageSaver = new ImageSaver(activity, msg, retResult);
        imageSaver.requestStoragePermission();
    }

    /**
     * 设置app缓存
     * @param msg params:{key，bindAccid，value}
     */
    @JavascriptInterface
    public void setCacheSync(JSONObject msg) {
        try {
            JSONObject object = msg.optJSONObject("params");
            String key = object.optString("key");
            String value = object.optString("value");
            String bindAccid = object.optString("bindAccid");
            // Same per-user key derivation as getCacheSync. For example, key "theme" with
            // bindAccid "1" and account "123" is written to "theme123".
            if ("1".equals(bindAccid) && XMParams.isLoggedIn()) {
                key = key + XMParams.getAccountId();
            }
            // An absent value is stored as an empty string, which getCacheSync cannot tell apart
            // from a missing key.
            DefaultPreferences.getPrefs().putString2(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新用户信息json
     * @param msg  params:{userinfos,type}
     */
    @JavascriptInterface
    public void setUserInfoAsync(JSONObject msg, CompletionHandler retResult) {

        try {
            // Throws when params is absent, and the catch below swallows it. The page then gets no
            // answer.
            JSONObject object = msg.getJSONObject("params");
            if (object != null) {
                String userInfo = object.optString("userinfos");
                if (!TextUtils.isEmpty(userInfo)) {
                    LoginResponseInfo userInfos = JsonUtils.fromJson(userInfo, LoginResponseInfo.class);
                    if (userInfos != null) {
                        // Account info is saved only when the parsed response code is the string
                        // "0". Any other code, a parse result of null or an empty userinfos leaves
                        // the handler unanswered.
                        if ("0".equals(userInfos.getCode())) {
                            TaggedValue tagged = new TaggedValue();
                            int type = object.optInt("type");
                            // type 1 sets the tag code to 8 and type 2 sets it to 12. Any other
                            // type leaves the TaggedValue as constructed, and the raw type is
                            // still passed to saveAccountInfo.
                            switch (type) {
                                case 1:
                                    tagged.setCode(8);
                                    break;
                                case 2:
                                    tagged.setCode(12);
                                    break;
                            }
                            new BaseLoginRequest().saveAccountInfo(activity, userInfos, type, tagged);
                            // complete is called only after saveAccountInfo returns without
                            // throwing. If it throws, the catch below skips the answer.
                            retResult.complete();
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * 分享活动
     *
     * @param msg
     */
    @JavascriptInterface
    public void shareActivityAsync(JSONObject msg, CompletionHandler retResult) {
        try {
            JSONObject object = msg.optJSONObject("params");
            String convId = object.optString("convId");
            String convType = object.optString("convType");
            String tips = object.optString("tips");
            String title = object.optString("title");
            String imgUrl = object.optString("imgUrl");
            String url = object.optString("url");
            List<ConversationInfo> infoList = new ArrayList<>();
            ConversationInfo conversationInfo = new ConversationInfo();
            conversationInfo.setId(convId);
            conversationInfo.setConversationId(convId);
            // Only convType "1" marks the conversation as a one-to-one chat. Any other value,
            // including an absent one, is treated as a group.
            conversationInfo.setGroup(!TextUtils.equals("1", convType));
            infoList.add(conversationInfo);
            // The tips go to a single conversation, so the list built above always has exactly one
            // entry. The handler is not answered on success or on failure.
            TipBroadcaster.broadcastTips(infoList, tips,
                    title, imgUrl, url, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享
     * @param msg
     */
    @JavascriptInterface
    public void shareAsync(JSONObject msg, CompletionHandler retResult) {
        // ShareHelper reads the raw message itself. No result is returned through retResult.
        ShareHelper shareHelper = new ShareHelper();
        shareHelper.parseShareParams(activity, msg);
    }

    /**
     * 分享图片
     * @param msg
     */
    @JavascriptInterface
    public void sharePictureAsync(JSONObject msg, CompletionHandler retResult) {
        // Unlike shareAsync, the handler is given to ShareInviteHelper, so any answer to the page
        // comes from startShare's flow.
        ShareInviteHelper fitness = new ShareInviteHelper(msg, activity, retResult);
        fitness.startShare();
    }

    /**
     * 获取app安装状态
     * @param msg
     */
    @JavascriptInterface
    public void toGetAppInstallStatusAsync(JSONObject msg, CompletionHandler retResult) {
        try {
            JSONObject object = msg.optJSONObject("params");
            InstalledAppChecker checker = new InstalledAppChecker();
            // A missing params object is passed to the checker as null. If the check throws, the
            // catch skips onResult and the page gets no answer.
            JSONObject res = checker.checkInstalledApps(object);
            retResult.onResult(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开外部app
     * @param msg params:{url,pkgName,needAwakeLog}
     */
    @JavascriptInterface
    public void toOpenAppAsync(JSONObject msg, CompletionHandler retResult) {
        JSONObject object = msg.optJSONObject("params");
        if (object != null) {
            String url = object.optString("url");
            String pkgName = object.optString("pkgName");
            String needAwakeLog = object.optString("needAwakeLog");
            boolean isOpen;
            // A non-empty url takes priority. pkgName is used only when url is empty, and both
            // outcomes are reduced to the single isOpen flag.
            if (!TextUtils.isEmpty(url)) {
                isOpen = AppNavigator.openBrowser(activity, url);
            } else {
                isOpen = AppNavigator.launchApp(activity, pkgName);
            }
            if (isOpen) {
                // When needAwakeLog is "1", a successful open is not reported from here, so any
                // answer in that case must come from elsewhere.
                if (!"1".equals(needAwakeLog)) retResult.complete();
            } else {
                // A failed open is reported with an empty error message. A message without params
                // gets no answer at all.
                retResult.onError("");
            }

        }

    }

    /**
     * 吐司提示内容
     * @param msg params:{msg}
     */
    @JavascriptInterface
    public void toastAsync(JSONObject msg, CompletionHandler retResult) {
        JSONObject object = msg.optJSONObject("params");
        if (object != null) {
            String msgs = object.optString("msg");
            if (!TextUtils.isEmpty(msgs)) {
                UserErrorToaster.showErrorMessage(msgs);
            }
        }
    }


    /**
     * 上传图片或视频
     *
     * @param msg params:{path}
     * @param retResult
     */
    @JavascriptInterface
    public void upLoadFileAsync(JSONObject msg, CompletionHandler retResult) {
        JSONObject object = msg.optJSONObject("params");
        if (object != null) {
            String path = object.optString("path");
            // The upload is handed to ThreadPools along with the path and the handler, so
            // ImageUploadTask is responsible for answering the page.
            ThreadPools.execute(new ImageUploadTask(this, path, retResult));
        }

    }


    /**
     * 动画头像更新
     * @param msg params:{headFrame}
     */
    @JavascriptInterface
    public void updateHeadFrameSync(JSONObject msg) {
        try {
            JSONObject object = msg.optJSONObject("params");
            String url = object.optString("headFrame");
            // The headFrame url, or an empty string when it is absent, goes straight to
            // ImProfileUtils. A missing params object throws, and the catch swallows it.
            ImProfileUtils.setFrame(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传无点位日志
     * @param msg params:{type,secondType,thirdlyType,widgetId,content}
     */
    @JavascriptInterface
    public void uploadNoPointLogAsync(JSONObject msg, CompletionHandler retResult) {
        JSONObject object = msg.optJSONObject("params");
        if (object != null) {
            int type = object.optInt("type");
            String secondType = object.optString("secondType");
            String thirdlyType = object.optString("thirdlyType");
            String widgetId = object.optString("widgetId");
            String content = object.optString("content");
            // The log fields are carried in a MenuItem through its setters: type goes to position,
            // secondType to icon, thirdlyType to hint, widgetId to iconName and content to
            // subtitle. ViewReporter must read them back from the same setters.
            MenuItem menuItem = new MenuItem();
            menuItem.setPosition(type);
            menuItem.setIcon(secondType);
            menuItem.setHint(thirdlyType);
            menuItem.setIconName(widgetId);
            menuItem.setSubtitle(content);
            ViewReporter.report(menuItem);
        }
    }


    /**
     * 注销用户
     *
     * @param msg params:{}
     */
    @JavascriptInterface
    public void userLogOffAsync(JSONObject msg, CompletionHandler retResult) {
        // The user tab is opened before logging out, and the success toast is shown afterwards.
        // None of these steps depends on a result, and retResult is not answered.
        AppNavigator.openUserTab(activity);
        AccountManager.getInstance(activity).logoutWithNotify();
        UserErrorToaster.showErrorToast(R.string.account_cancellation_success);
    }


    /**
     * 记录用户页面路径
     * @param msg
     */
    @JavascriptInterface
    public void userPagePathAsync(JSONObject msg, CompletionHandler retResult) {
        JSONObject object = msg.optJSONObject("params");
        if (object != null) {
            // Overwrites the stored path read by getPagePath. An absent value is stored as an
            // empty string, not as null.
            pagePath = object.optString("");
        }
    }


    /**
     * 获取微信授权
     * @param msg
     */
    @JavascriptInterface
    public void wxAuthorizeAsync(JSONObject msg, CompletionHandler retResult) {
        // LoginCallback gets this instance and the handler, so the authorization result reaches
        // the page only through that callback.
        WeChatLoginManager.getInstance().requestWeChatAuth(new LoginCallback(this, retResult));
    }


}
