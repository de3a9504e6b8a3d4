/*
 * Decodes each text frame from the long-lived socket as JSON, routes it by its imBizType string
 * and drives the connection lifecycle of the shared LongConnection. The socket callbacks and the
 * message handler all read and write the same client fields (connected, connecting, retryCount,
 * lastActiveTime, pageExited) and post or cancel what-codes on client.handler, so the order of
 * those writes matters. On open it sends an authentication packet, and only a valid
 * USER_AUTHENTICATE reply marks the client connected and starts heartbeats. Other types update
 * profile caches, hand data to managers or dispatch numbered events, and unmatched types are
 * forwarded to listeners on the main thread.
 */
package com.pelraria.im.connect;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.blindbox.repository.GiftMessageReceiver;
import com.pelraria.channel.XMParams;
import com.pelraria.chat.message.RemarkCache;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.im.socketlistener.SocketStateListener;
import com.pelraria.mine.service.impl.UserProfileHelper;
import com.pelraria.account.store.AccountPrefs;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.busniess.social.api.RelationApi;
import com.pelraria.busniess.social.api.UserProfileApi;
import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.danmaku.FloatMsgManager;
import com.pelraria.busniess.danmaku.DanmakuManager;
import com.pelraria.busniess.im.bean.IntimacyLevelUpdateBean;
import com.pelraria.busniess.im.bean.IntimacyRewardBean;
import com.pelraria.busniess.live.monster.bean.RoomMonsterBean;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.busniess.mine.bean.MyHousekeeperBean;
import com.pelraria.busniess.mine.superr.SuperRDialogManager;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.noble.bean.NobleOpenInfoBean;
import com.pelraria.coinrain.CoinRainManager;
import com.pelraria.b.q.recommend.NoviceRewardsManager;
import com.pelraria.websocket.client.WebSocketManager;

import org.json.JSONObject;

/**
 * Holds no state of its own; every flag, timer and reporter it touches belongs to the
 * LongConnection passed in.
 */
class SocketMessageHandler implements SocketStateListener {
    final LongConnection client;

    SocketMessageHandler(LongConnection client) {
        this.client = client;
    }

    @Override
    public void onOpen() {
        // Once the owning page has exited, a late open is answered by disconnecting rather than
        // authenticating, so no session is started for a page that is gone.
        if (client.pageExited) {
            WebSocketManager.getInstance().disconnect("type_call");
            return;
        }
        // Cancels any pending what-4 message, which the close paths post five seconds out, so it
        // does not run after the socket is already open.
        client.handler.removeMessages(4);
        // Reset to 1 here, and each HEARTBEAT reply subtracts one, so after the first heartbeat
        // answer on this connection the count reads 0.
        client.retryCount = 1;
        JSONObject packet = client.buildPacket("USER_AUTHENTICATE", "3", -1, "", "QTZB");
        WebSocketManager.getInstance().send("type_call", packet);
        // What-7 is posted fifteen seconds after the authentication packet and is removed by a
        // valid USER_AUTHENTICATE reply or by onClosing, so it only runs if neither happens within
        // that window.
        client.handler.sendEmptyMessageDelayed(7, 15000L);
        client.logEvent("连接成功:");
    }

    /**
     * Both flags are cleared before anything is scheduled, so code checking the client during the
     * next five seconds sees it as neither connected nor connecting.
     */
    @Override
    public void onClosing(boolean e, String errorMsg) {
        client.connected = false;
        client.connecting = false;
        client.logEvent("连接失败:");
        // The flag picks which delayed message follows: true posts what-4 and false posts what-5,
        // both five seconds out; unlike onClosed this does not check pageExited or an already
        // pending what-4.
        if (e) {
            client.handler.sendEmptyMessageDelayed(4, 5000L);
        } else {
            client.handler.sendEmptyMessageDelayed(5, 5000L);
        }
        // Drops the pending what-7 posted by onOpen, so it cannot run once the socket is closing.
        client.handler.removeMessages(7);
        client.reporter.reportError(errorMsg);
    }

    @Override
    public void onFailure() {
    }

    /**
     * Mirrors onClosing's flag reset but posts what-4 only when the page is still active and none
     * is pending, so a close that follows onClosing(true) does not queue a second one.
     */
    @Override
    public void onClosed() {
        client.connected = false;
        client.connecting = false;
        client.logEvent("连接关闭:");
        if (!client.pageExited && !client.handler.hasMessages(4)) {
            client.handler.sendEmptyMessageDelayed(4, 5000L);
        }
        client.reporter.reportError("长链接断开");
    }

    /**
     * Synchronized on this handler, so frames arriving from different threads are processed one at
     * a time and their updates to client fields do not interleave within this method.
     */
    @Override
    public synchronized void onMessage(String e) {
        // Same guard as in onOpen: frames reaching an exited page close the socket and are not
        // parsed.
        if (client.pageExited) {
            WebSocketManager.getInstance().disconnect("type_call");
            return;
        }
        try {
            // A parse error, or a call on a null data object in a branch that does not check for
            // it, throws into the catch below, which only prints the trace; the frame is then
            // dropped and the final logging step is skipped.
            JSONObject root = new JSONObject(e);
            String type = root.optString("imBizType");
            JSONObject data = root.optJSONObject("data");
            if (TextUtils.equals("USER_AUTHENTICATE", type)) {
                // optBoolean yields false when the key is missing, so a reply without valid is
                // treated as a failed authentication and the socket is disconnected.
                boolean valid = data.optBoolean("valid");
                if (valid) {
                    client.logEvent("认证成功:");
                    // Order matters: the state is marked connected and fresh before the pending
                    // what-6, what-7 and what-4 messages are cancelled, then listeners are told on
                    // the main thread, and only then is the first heartbeat sent and the active
                    // report scheduled.
                    client.connected = true;
                    client.lastActiveTime = SystemClock.elapsedRealtime();
                    client.connecting = false;
                    client.handler.removeMessages(6);
                    client.handler.removeMessages(7);
                    client.handler.removeMessages(4);
                    ThreadUtils2.runOnMainThread(new ListenerNotifyTask(this));
                    client.sendHeartbeat();
                    client.scheduleActiveReport();
                    client.reporter.reportError("长链接认证成功");
                } else {
                    WebSocketManager.getInstance().disconnect("type_call");
                    client.logEvent("认证失败:");
                    client.reporter.reportError("长链接认证失败");
                }
            } else if (TextUtils.equals("HEARTBEAT", type)) {
                // Each heartbeat reply lowers the counter set in onOpen and refreshes
                // lastActiveTime, the same timestamp stamped on authentication.
                client.retryCount = client.retryCount - 1;
                client.lastActiveTime = SystemClock.elapsedRealtime();
                client.logEvent("心跳:");
            } else if ("UPDATE_HEADFRAME".equals(type)) {
                client.logEvent("头像框:" + root.toString());
                String url = data.optString("headFrameUrl");
                String accid = data.optString("accid");
                String myAccid = AccountManager.getInstance(AppGlobals.getContext()).getAccid();
                // The head frame applies to whichever account accid names; only a match with the
                // signed-in account updates the local profile, so frames for other users are
                // ignored.
                if (TextUtils.equals(accid, myAccid)) {
                    ImProfileUtils.setFrame(url);
                }
            } else if ("NOBLE_OPEN".equals(type)) {
                client.logEvent("贵族:" + root.toString());
                // The parsed level is written both to the account manager and to the IM profile
                // before event 111 carries the full bean to subscribers.
                NobleOpenInfoBean nobleInfo = client.parseNobleInfo(data);
                AccountManager.getInstance(AppGlobals.getContext()).setPeerLevel(nobleInfo.getLevel());
                ImProfileUtils.setNobleLevel(nobleInfo.getLevel());
                EventDispatcher.getInstance().sendEventWithData(111, nobleInfo);
            } else if ("sync_superRGrade".equals(type)) {
                client.logEvent("超R:" + root.toString());
                String grade = data.optString("superRGrade");
                AccountManager.getInstance(AppGlobals.getContext()).setSuperRGrade(grade);
                ImProfileUtils.setSuperR(grade);
            } else if ("MSG_NOTIFY_WALL".equals(type)) {
                client.logEvent("电视墙消息:" + root.toString());
                // Forwards data as a JSON string rather than the object itself; a frame with no
                // data sends nothing.
                if (data != null) {
                    String content = data.toString();
                    EventDispatcher.getInstance().sendEventWithData(112, content);
                }
            } else if ("red_rain".equals(type)) {
                // red_rain and quota_rain share one handler, told apart only by the mode argument
                // 1 or 3; quota_award and rain_award both update the coin count, and rain_award
                // also dispatches event 129.
                CoinRainManager.getInstance().handleCoinRain(data, 1);
            } else if ("quota_rain".equals(type)) {
                CoinRainManager.getInstance().handleCoinRain(data, 3);
            } else if ("quota_award".equals(type)) {
                CoinRainManager.getInstance().handleCoinNum(data);
            } else if ("media_rain".equals(type)) {
                CoinRainManager.getInstance().handleUserCoinRain(data);
            } else if ("rain_award".equals(type)) {
                CoinRainManager.getInstance().handleCoinNum(data);
                EventDispatcher.getInstance().sendEventWithData(129, data);
            } else if ("UPDATE_PRETTYNUMBER".equals(type)) {
                client.logEvent("靓号消息:" + root.toString());
                String beautyNum = data.optString("number");
                ImProfileUtils.setBeautNum(beautyNum);
            } else if ("MSG_NOTIFY_BARRAGE".equals(type)) {
                client.logEvent("旧全局弹幕消息:" + root.toString());
                DanmakuManager.getInstance().enqueue(data);
            } else if ("MSG_NOTIFY_BARRAGEV2".equals(type)) {
                client.logEvent("新全局弹幕消息:" + root.toString());
                DanmakuManager.getInstance().enqueue(data);
            } else if ("FLOAT_MESSAGE".equals(type)) {
                client.logEvent("飘屏消息:" + root.toString());
                FloatMsgManager.getInstance().postMessage(data);
            } else if ("UPDATE_GIFT_RES".equals(type)) {
                client.logEvent("礼物配置更新消息:" + root.toString());
                String url = data.optString("url");
                GiftListLoader.loadGiftListByUrl(url);
            } else if ("GIFT_NOTIFY".equals(type)) {
                client.logEvent("收到新礼物消息:" + root.toString());
                GiftMessageReceiver.onReceiveGiftMessage(data);
            } else if ("REMARK_WITHDRAW".equals(type)) {
                client.logEvent("服务端纠正修改备注名:" + root.toString());
                String tokenId = data.optString("tokenId");
                // The correction applies only when the push names the user's invite code. It
                // then clears the remark stored for receiveTokenId.
                if (TextUtils.equals(tokenId, XMParams.getInviteCode())) {
                    String token = data.optString("receiveTokenId");
                    RemarkCache.setRemark(token, "");
                    TaggedValue tag = new TaggedValue();
                    tag.setCode(58);
                    tag.setTag("");
                    EventDispatcher.getInstance().dispatchEvent(tag);
                }
            } else if ("GIFT_TITLE_NOTIFY".equals(type)) {
                client.logEvent("自己称号发生变化:" + root.toString());
                String pic = data.optString("pic");
                String title = data.optString("title_gift_name");
                String color = data.optString("color");
                String backImg = data.optString("backImg");
                ImProfileUtils.setTitleGift(pic, title, color, backImg);
            } else if ("chat_background".equals(type)) {
                client.logEvent("SOCKET_UPDATE_CHAT_BG:" + root.toString());
                if (data != null) {
                    EventDispatcher.getInstance().sendEventWithData(193, data.toString());
                }
            } else if ("chat_background_notice".equals(type)) {
                client.logEvent("SOCKET_CHAT_BACKGROUND_NOTICE:" + root.toString());
                if (data != null) {
                    EventDispatcher.getInstance().sendEventWithData(199, data.toString());
                }
            } else if ("HALLOWEEN_DAY_WIDGET".equals(type)) {
                client.logEvent("SOCKET_UPDATE_MONSTER_STATUS:" + root.toString());
                if (data != null) {
                    RoomMonsterBean bean = JsonUtils.fromJson(data.toString(), RoomMonsterBean.class);
                    EventDispatcher.getInstance().sendEventWithData(195, bean);
                }
            } else if ("LIVE_REDPACKET".equals(type) || "LIVE_TREASUREBOX".equals(type)) {
                // LIVE_REDPACKET and LIVE_TREASUREBOX are deserialized into the same
                // RoomRedPacketBean from data and sent as the same event 159.
                RoomRedPacketBean bean1 = JsonUtils.fromJson(data.toString(), RoomRedPacketBean.class);
                EventDispatcher.getInstance().sendEventWithData(159, bean1);
            } else if ("QTSQ_POST_PUB_SUCCESS".equals(type)) {
                UserErrorToaster.showErrorMessage("动态发布成功");
            } else if ("QTSQ_POST_MARCHINE_REVIEW".equals(type)) {
                UserErrorToaster.showErrorMessage("动态部分内容违规，已帮您撤回");
            } else if ("QTSQ_POST_MARCHINE_REJECT".equals(type)) {
                // The reject and error cases both post a DynamicInfo whose request id is the fixed
                // string local_insert_id, so subscribers get identical data for either outcome and
                // only the toast text differs.
                UserErrorToaster.showErrorMessage("动态包含违规信息发布失败");
                DynamicInfo info = new DynamicInfo();
                info.setRequestId("local_insert_id");
                EventDispatcher.getInstance().sendEventWithData(89, info);
            } else if ("QTSQ_POST_PUB_ERROR".equals(type)) {
                UserErrorToaster.showErrorMessage("动态发布失败");
                DynamicInfo info = new DynamicInfo();
                info.setRequestId("local_insert_id");
                EventDispatcher.getInstance().sendEventWithData(89, info);
            } else if ("QTSQ_FOLLOW_POST_PUB_NOTICE".equals(type)) {
                EventDispatcher.getInstance().sendEvent(91);
            } else if ("QTSQ_NOTICE_MESSAGE_COUNT".equals(type)) {
                // The count is stored as the raw JSON text of data under key_dynamic_msg_count
                // before event 100 is sent, so readers of that key get JSON, not a number.
                if (data != null) {
                    String msgCount = data.toString();
                    SharedPrefsHelper.putString3("key_dynamic_msg_count", msgCount);
                    EventDispatcher.getInstance().sendEvent(100);
                }
            } else if ("INTIMACY_REWARD".equals(type)) {
                if (data != null) {
                    IntimacyRewardBean bean3 = new IntimacyRewardBean();
                    bean3.setIntimacyVal(data.optString("intimacyVal"));
                    bean3.setStatic_icon(data.optString("static_icon"));
                    bean3.setFrom_inviteCode(data.optString("from_inviteCode"));
                    bean3.setTo_inviteCode(data.optString("to_inviteCode"));
                    EventDispatcher.getInstance().sendEventWithData(160, bean3);
                }
            } else if ("order_form".equals(type)) {
                // The order payload is handed to a main-thread task together with this handler;
                // data may be null at this point.
                ThreadUtils2.runOnMainThread(new PlayGameOrderTask(this, data));
            } else if ("INTIMACY_LEVEL_UPDATE".equals(type)) {
                if (data != null) {
                    IntimacyLevelUpdateBean bean2 = new IntimacyLevelUpdateBean();
                    bean2.setFromInviteCode(data.optString("fromInviteCode"));
                    bean2.setFromHeadImgUrl(data.optString("fromHeadImgUrl"));
                    bean2.setToInviteCode(data.optString("toInviteCode"));
                    bean2.setToHeadImgUrl(data.optString("toHeadImgUrl"));
                    bean2.setLevel(data.optString("level"));
                    EventDispatcher.getInstance().sendEventWithData(161, bean2);
                }
            } else if ("sync_level".equals(type)) {
                if (data != null) {
                    String charmLevel = data.optString("charmLevel");
                    String wealthLevel = data.optString("wealthLevel");
                    UserProfileHelper.saveLevels(charmLevel, wealthLevel);
                }
            } else if ("push_joinClub".equals(type)) {
                client.logEvent("SOCKET_JOIN_CLUB_R:" + root.toString());
                if (data != null) {
                    SuperRDialogManager.getInstance().parsePopup(data);
                    EventDispatcher.getInstance().sendEvent(174);
                }
            } else if ("push_superR".equals(type)) {
                client.logEvent("SOCKET_SUPER_R:" + root.toString());
                if (data != null) {
                    SuperRDialogManager.getInstance().parseEquityPopup(data);
                    EventDispatcher.getInstance().sendEvent(174);
                }
            } else if ("housekeeper_info".equals(type)) {
                client.logEvent("SOCKET_HOUSEKEEPER_INFO:" + root.toString());
                if (data != null) {
                    MyHousekeeperBean bean4 = RelationApi.parseHousekeeper(data);
                    EventDispatcher.getInstance().sendEventWithData(176, bean4);
                }
            } else if ("review_information".equals(type)) {
                // The review result is parsed into a UserProfileBean, and nothing changes unless
                // both that bean and the stored AccountInfo exist.
                if (data != null) {
                    String infoJson = data.toString();
                    UserProfileApi userProfileApi = UserProfileApi.getInstance();
                    UserProfileBean bean5 = userProfileApi.parseUserProfile(infoJson);
                    if (bean5 != null) {
                        AccountInfo accountInfo = AccountManager.getInstance(AppGlobals.getContext()).getAccountInfo();
                        if (accountInfo != null) {
                            // All four review fields are copied first, and the visible avatar and
                            // nickname are then chosen from them.
                            accountInfo.setAvatarReview(bean5.getAvatarReview());
                            accountInfo.setAvatarStatus(bean5.getAvatarStatus());
                            accountInfo.setNicknameReview(bean5.getNicknameReview());
                            accountInfo.setNicknameStatus(bean5.getNicknameStatus());
                            // Status "1" takes the reviewed avatar and status "2" takes the bean's
                            // current head image; any other status, or a blank candidate, keeps
                            // the old one. Example: status "1" with avatarReview "a.png" sets
                            // headImg to "a.png" and pushes it to the IM profile.
                            if ("1".equals(bean5.getAvatarStatus())) {
                                if (!StringUtils2.isBlank(bean5.getAvatarReview())) {
                                    accountInfo.setHeadImg(bean5.getAvatarReview());
                                    ImProfileUtils.setHeadImg(accountInfo.getHeadImg());
                                }
                            } else if ("2".equals(bean5.getAvatarStatus())) {
                                if (!StringUtils2.isBlank(bean5.getHeadImg())) {
                                    accountInfo.setHeadImg(bean5.getHeadImg());
                                    ImProfileUtils.setHeadImg(accountInfo.getHeadImg());
                                }
                            }
                            // Same rule for the nickname, but only the account object is updated;
                            // no IM profile setter is called for the name.
                            if ("1".equals(bean5.getNicknameStatus())) {
                                if (!StringUtils2.isBlank(bean5.getNicknameReview())) {
                                    accountInfo.setNickName(bean5.getNicknameReview());
                                }
                            } else if ("2".equals(bean5.getNicknameStatus())) {
                                if (!StringUtils2.isBlank(bean5.getNickName())) {
                                    accountInfo.setNickName(bean5.getNickName());
                                }
                            }
                            // The account is saved and event 197 sent even when neither status
                            // matched, so the copied review fields are still persisted.
                            AccountPrefs.saveAccount(AppGlobals.getContext(), accountInfo);
                            EventDispatcher.getInstance().sendEvent(197);
                        }
                    }
                }
            } else if ("QTZB_APPRENTICESHIP_TASK_TIPS".equals(type)) {
                if (data != null) {
                    boolean show = data.optBoolean("show");
                    EventDispatcher.getInstance().sendEventWithData(202, show);
                }
            } else if ("QTZB_MASTER_REWARD".equals(type)) {
                if (data != null) {
                    String tid = data.optString("tid");
                    String apprenticeName = data.optString("name");
                    // The dialog task is posted only for a non-blank tid; the apprentice name may
                    // be empty.
                    if (!StringUtils2.isBlank(tid)) {
                        ThreadUtils2.getMainHandler().post(new ShowDialogTask(this, tid, apprenticeName));
                    }
                }
            } else {
                // This last branch covers PAY_SUCCESS, QTZB_TASK, QTZB_TASK_TIPS and every
                // unrecognised type; after their specific handling all of them also reach the
                // listener task below, unlike the branches above.
                if ("PAY_SUCCESS".equals(type)) {
                    client.logEvent("支付成功:");
                    EventDispatcher.getInstance().sendEvent(53);
                } else if ("QTZB_TASK".equals(type)) {
                    client.logEvent("任务:" + root.toString());
                    // The task data goes to the client first and then to NoviceRewardsManager, in
                    // that order.
                    client.handleTask(data);
                    NoviceRewardsManager.getInstance().onTaskEvent(data);
                } else if ("QTZB_TASK_TIPS".equals(type)) {
                    if (data != null) {
                        boolean show = data.optBoolean("show");
                        EventDispatcher.getInstance().sendEventWithData(164, show);
                    }
                }
                // Remaining types are forwarded to the registered listeners on the main thread
                ThreadUtils2.runOnMainThread(new NotifyListenersTask(this, data, type));
            }
            // Every frame except heartbeats is logged once more in raw form here, on top of any
            // prefixed log above; frames whose branch threw never reach this point.
            if (!TextUtils.equals("HEARTBEAT", type)) {
                client.logEvent(":" + e);
                // Reporting needs isReport present and equal to the string "1"; a JSON number 1
                // also matches because optString converts it to text, while "true" or "0" do not.
                if (root.has("isReport") && TextUtils.equals("1", root.optString("isReport"))) {
                    client.reporter.reportInfo(root.toString());
                }
            }
        } catch (Exception e1) {
            // Errors are only printed; no reconnect, report or state change follows a bad frame.
            e1.printStackTrace();
        }
    }

}
