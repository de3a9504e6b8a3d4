/*
 * Hosts the gift panel: it inflates the panel layout, puts a GiftTabWidgetPager into giftGroup,
 * and plays sent and received gifts through the small flying-gift view and the big-gift view. When
 * the pager reports a send, onGiftSent uses source to pick one of four request builders. Each
 * builder copies the receiver and the stored chat, room or live ids into a GiftSendInfo and hands
 * it to GiftRequests with a callback object that holds this panel. dispatchGift splits a send into
 * one record per receiver, animates each record locally, and sends message copies through
 * sendGiftIm, sendLiveMessage or sendGiftRequest, again chosen by source. Dispatcher events reach
 * update() from the moment initView registers the panel until release() unregisters it, and the id
 * setters must run before a send because their values are copied into each request.
 */
package com.pelraria.busniess.gift.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.cache.BalanceManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.account.im.AccountManager;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.gift.entity.GiftSendItem;
import com.pelraria.busniess.gift.entity.GiftSendUserInfo;
import com.pelraria.busniess.gift.fragment.GiftPressAnimator;
import com.pelraria.busniess.gift.fragment.GiftTabWidgetPager;
import com.pelraria.busniess.gift.view.BigGiftView;
import com.pelraria.busniess.gift.view.SmallGiftParentView;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.busniess.im.layout.manager.GroupChatManager;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.busniess.live.task.bean.RoomRewardBean;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.pelraria.chat.message.ChatMessageSender;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.busniess.blindbox.callback.GiftCountListener;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.gift.cache.GiftTypes;
import com.pelraria.busniess.blindbox.repository.GiftRequests;
import com.pelraria.videochat.call2.SoundPlayer;
import com.pelraria.mine.service.impl.RechargeTimesLoader;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * 礼物面板控件
 */
public class GiftDisplayPanelWidget extends RelativeLayout implements Observer, GiftTabWidgetPager.OnGiftMenuListener, View.OnClickListener {
    /**
     * Called by hide() only when giftGroup actually goes from visible to gone, after the hide
     * animation has been started.
     */
    public interface GiftDialogDismissListener {//点击外部弹窗消失
        void onDismiss();
    }

    /**
     * onGiftSelected forwards to this listener when the pager reports a selection; nothing happens
     * when no listener has been set.
     */
    public interface GiftClickListener { //选中礼物
        void onGiftClick(GiftEntity bean);
    }

    /**
     * Notified in update() with the current source after every received gift message that passes
     * the source and pause checks, whether or not the message matched this conversation and was
     * shown.
     */
    GiftCountListener sendGiftStatusListener;//赠送礼物监听
    private GiftDialogDismissListener dialogDismissListener;//礼物弹窗消失监听
    private GiftTabWidgetPager giftTabWidgetPager;
    private SmallGiftParentView smallGiftGroupView;//飘飞动画
    private BigGiftView bigGiftView;//动画效果

    private View clickBg;//点击空白处关闭礼物面板
    private View viewMask;//遮罩层
    private RelativeLayout container;
    public RelativeLayout giftAreaContainer;
    public LinearLayout giftGroup;
    SVGAImageView svgGoldAnim;//动画
    /**
     * playLuckGoldAnim is the only place that sets this flag, and nothing here clears it, so the
     * gold effect plays at most once for each panel instance.
     */
    boolean luckAnimationPlayed = false;//播放一次幸运大礼物动画后，后续就不再播放了。
    /**
     * Drives the send path in onGiftSent and showGiftLocally, the background in applyBackground
     * and the filter for incoming gifts in update(); getSendGiftSource maps it to the value sent
     * with requests. It comes from the code constructor, the first styleable attribute, or
     * setSource.
     */
    int source;//礼物来源
    private Animation showAnimation;
    private Animation hideAnimation;

    private GiftClickListener giftClickListener;
    private boolean pauseReceiveGiftMsg = false;//为true时忽略收到的礼物消息
    /**
     * Used as the conversation id by sendGiftIm and sendLiveMessage and compared with the target
     * chat id of incoming messages; setGroupId, setGroupInfo and setLiveInfo write it.
     */
    String groupId;//发送im礼物之前设置

    /**
     * Created lazily by playLuckGoldAnim; release() releases it and sets it back to null.
     */
    SoundPlayer audioPlayer;//幸运大礼物声音

    /**
     * Copied into live sends as the tag; setFamilyGroupId writes it.
     */
    private String familyGroupId;//家族Id
    /**
     * Stored as icon in live and group sends, passed to live messages, and compared with the room
     * id of room reward events in update().
     */
    private String roomId;//房间号
    /**
     * Stored as thumbUrl in live and group sends and passed as the live id of live messages.
     */
    private String liveId;//直播间ID
    /**
     * Stored as thumbUrl in chat and private sends.
     */
    private String groupRoomId;//群聊房间号

    /**
     * source is assigned before initView because initTabPager and applyBackground read it during
     * setup.
     */
    public GiftDisplayPanelWidget(Context context, int source) {
        super(context);
        this.source = source;
        initView(context);
    }

    /**
     * Inflation path: readAttributes fills source before initView, so a panel declared in XML gets
     * its background and pager for that source.
     */
    public GiftDisplayPanelWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public GiftDisplayPanelWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * Builds the panel with the parent's context and appends it as the parent's last child;
     * remove() undoes this.
     */
    public static GiftDisplayPanelWidget create(ViewGroup mParentAdapter, int source) {
        GiftDisplayPanelWidget s = new GiftDisplayPanelWidget(mParentAdapter.getContext(), source);
        mParentAdapter.addView(s);
        return s;
    }

    /**
     * The order matters: the child views must be found before initTabPager fills giftGroup,
     * setGiftListeners uses smallGiftGroupView and applyBackground styles the pager it created.
     */
    private void initView(Context context) {
        inflate(context, R.layout.gift_display_panel_layout, this);
        giftAreaContainer = findViewById(R.id.giftAreaContainer);
        giftGroup = findViewById(R.id.giftGroup);
        clickBg = findViewById(R.id.clickBg);
        viewMask = findViewById(R.id.viewMask);
        svgGoldAnim = findViewById(R.id.svgGoldAnim);
        container = findViewById(R.id.container);
        smallGiftGroupView = findViewById(R.id.smallGiftGroupView);
        bigGiftView = findViewById(R.id.bigGiftView);
        // One loop per load, so each call of playLuckGoldAnim shows the gold effect once.
        svgGoldAnim.setLoops(1);
        initTabPager();
        registerObserver();
        setGiftListeners();
        // Recharge counts and the gift list are loaded in the background at construction; show5
        // preloads the gifts again each time the panel opens.
        RechargeTimesLoader.loadRechargeTimes();
        applyBackground();
        adjustTopMargin();
        GiftListLoader.preloadGiftsAsync();
        // A tap on the background reaches onClick, which hides the panel.
        clickBg.setOnClickListener(this);
    }

    /**
     * Reads the first attribute of the GiftWidgetPanel styleable, defaulting to 0; with no
     * attributes source keeps its default of 0. The TypedArray is recycled right after the read.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GiftWidgetPanel);
            source = a.getInteger(0, 0);
            a.recycle();
        }
    }

    /**
     * Does nothing when either argument is null.
     */
    public static void remove(ViewGroup mParentAdapter, GiftDisplayPanelWidget panel) {
        if (mParentAdapter == null || panel == null) {
            return;
        }
        mParentAdapter.removeView(panel);
    }


    /**
     * Chat send path for sources 8 and 13. The receiver is copied field by field from the pager,
     * so later receiver changes do not touch this request. The gift's sign and custom name are
     * moved into the request and then blanked on the shared GiftEntity, so the next send of the
     * same entity does not carry them.
     */
    private void sendChatGift(GiftEntity data, int showCount) {
        GiftSendInfo sendInfo = new GiftSendInfo();
        GiftDisplayInfo info = giftTabWidgetPager.getGiftReceiveUser();
        sendInfo.setReceivers(GiftDisplayInfo.create(info.title, info.subtitle, info.iconUrl, info.colorValue));
        sendInfo.setGift(data);
        sendInfo.setState(showCount);
        sendInfo.setIcon(groupId);//存放会话ID
        sendInfo.setThumbUrl(groupRoomId);//群聊房间号
        sendInfo.setSubtitle(data.titleGiftSign);//设置礼物标识
        sendInfo.setDescription(data.titleGiftCustomName);
        data.titleGiftSign = "";//清空特殊礼物标识
        data.titleGiftCustomName = "";
        // For level "6" gifts the receiver title holds comma-separated ids, so "a,b,c" gives
        // position 3; a blank title or any other level gives 1.
        sendInfo.setPosition(TextUtils.equals("6", data.getGiftLevel())
                && !StringUtils2.isBlank(giftTabWidgetPager.getGiftReceiveUser().title) ? giftTabWidgetPager.getGiftReceiveUser().title.split(",").length : 1);//发送多人礼物
        // The server-side source goes as a string, while countdown keeps the raw source that the
        // send paths are chosen by.
        sendInfo.setSource("" + getSendGiftSource());
        sendInfo.setCountdown(getSource());
        sendInfo.setDismissed(data.getIsPackage() == 1);//是否装扮礼物
        GiftRequests.sendGiftBatchRequest(sendInfo, new GiftPanelSendRetryListener(this));
    }

    /**
     * Live send path, used by onGiftSent for package-type sources and by room reward events in
     * update() with a count of 1. giftFromOther ends up in the request's free flag.
     */
    private void sendLiveGift(GiftEntity data, int showCount, boolean giftFromOther) {//直播间赠送礼物
        GiftSendInfo sendInfo = new GiftSendInfo();
        GiftDisplayInfo info = giftTabWidgetPager.getGiftReceiveUser();
        sendInfo.setReceivers(GiftDisplayInfo.create(info.title, info.subtitle, info.iconUrl, info.colorValue));
        sendInfo.setGift(data);
        sendInfo.setState(showCount);//礼物数量
        sendInfo.setTag(familyGroupId);//家族ID
        sendInfo.setIcon(roomId);//存储房间号
        sendInfo.setThumbUrl(liveId);//直播间ID
        sendInfo.setCountdown(getSource());//礼物来源
        sendInfo.setSubtitle(data.titleGiftSign);//设置礼物标识
        sendInfo.setDescription(data.titleGiftCustomName);
        data.titleGiftSign = "";//清空特殊礼物标识
        data.titleGiftCustomName = "";
        sendInfo.setSource("" + getSendGiftSource());
        sendInfo.setDismissed(data.getIsPackage() == 1);
        // Combo and batch counts are filled only for the room types checked here: combo 2 in a
        // public audio room, otherwise 1, and batch 1 when in family 2, otherwise 0. In other
        // rooms both are left as the GiftSendInfo defaults.
        if (ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeSevenOrEight()) {
            if (ChatRoomState.getInstance().isPublicAudioLive()) {
                sendInfo.setComboCount(2);
            } else
                sendInfo.setComboCount(1);
            sendInfo.setBatchCount(ChatRoomState.getInstance().isInFamily2() ? 1 : 0);
        }
        sendInfo.setFree(giftFromOther);
        GiftRequests.sendGiftBatchRequest(sendInfo, new GiftLoadCallback(this));
    }

    /**
     * 发送礼物信令
     *
     * @param sendInfo
     */
    void dispatchGift(GiftSendInfo sendInfo) {
        // Free gifts that are not shown on screen stop here after isGiftAllowed has shown its heat
        // toast, so no animation and no message are produced.
        if (!isGiftAllowed(sendInfo.getGift().getGiftLevel(), sendInfo.getGift().getScreenMsg(), sendInfo.getGift().getHotValue())) {
            return;
        }
        // The sender is read once from the current account and shared by every per-receiver
        // record.
        GiftSendUserInfo userInfo = new GiftSendUserInfo();//发送者用户信息
        userInfo.setUserInfo(AccountManager.getInstance(AppGlobals.getContext()).getAccid(),
                AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(),
                AccountManager.getInstance(AppGlobals.getContext()).getNickName(),
                AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        // One iteration per receiver; each gets its own GiftSendInfo so per-receiver counts, units
        // and remarks do not leak into the next receiver's record.
        List<UserInfoEntity> receivers = GiftSendInfo.toUserInfoList(sendInfo.getReceivers());
        for (int i = 0; i < receivers.size(); i++) {
            GiftSendInfo giftInfo = new GiftSendInfo();//每个接收者单独设置
            giftInfo.setListener(userInfo);
            giftInfo.setState(sendInfo.getState());//赠送礼物数量
            giftInfo.setPosition(sendInfo.getPosition());
            giftInfo.setPrice(sendInfo.getPrice());
            giftInfo.setCountdown(sendInfo.getCountdown());
            giftInfo.setTag(sendInfo.getTag());
            giftInfo.setGift(sendInfo.getGift());
            giftInfo.setTitle(sendInfo.getTitle());
            giftInfo.setIcon(sendInfo.getIcon());
            giftInfo.setThumbUrl(sendInfo.getThumbUrl());
            giftInfo.setSource(sendInfo.getRoomId());
            giftInfo.setDismissed(sendInfo.isDismissed());
            giftInfo.setType(sendInfo.getType());
            giftInfo.setIconUrl(sendInfo.getIconUrl());
            giftInfo.setShowing(sendInfo.isShowing());
            giftInfo.setEnabled(sendInfo.isEnabled());
            giftInfo.setSinglePrice(sendInfo.getSinglePrice());
            giftInfo.setSubtitle(sendInfo.getSubtitle());
            giftInfo.setDescription(sendInfo.getDescription());
            giftInfo.setCounts(sendInfo.getCounts());
            giftInfo.setParams(sendInfo.getParams());
            giftInfo.setExtras(sendInfo.getExtras());
            UserInfoEntity user = receivers.get(i);
            // The per-receiver display info puts the accid in title, the nickname in iconUrl, the
            // invite code in subtitle and the head image in colorValue; sendGiftIm,
            // sendGiftRequest and sendLiveMessage read the fields back in that layout.
            GiftDisplayInfo newUser = new GiftDisplayInfo();//循环用户设置
            newUser.title = user.getAccId();
            newUser.iconUrl = user.getNickName();
            newUser.subtitle = user.getInvitecode();
            newUser.colorValue = user.getHeadImg();
            giftInfo.setReceivers(newUser);
            // Per-receiver counts are keyed by accid and override num and price. For example,
            // counts {"u1": 3} with a single price of 10 give u1 num 3 and price 30; a receiver
            // missing from the map keeps the price copied from sendInfo.
            HashMap<String, Integer> counts = giftInfo.getCounts();//重新设置数量以及价格
            if (counts != null && counts.size() > 0) {
                Integer temp = counts.get(user.getAccId());
                if (temp != null) {
                    giftInfo.setNum(temp);
                    giftInfo.setPrice(temp * giftInfo.getSinglePrice());
                }
            }
            //礼物单位+备注
            HashMap<String, String> params = giftInfo.getParams();
            if (params != null && params.size() > 0) {
                giftInfo.setUnit(params.get(user.getAccId()));
            }
            HashMap<String, String> extras = giftInfo.getExtras();
            if (extras != null && extras.size() > 0) {
                giftInfo.setRemark(extras.get(user.getAccId()));
            }

            // Items are keyed by accid as well; only the items whose key equals this receiver's
            // accid are played for this receiver.
            List<GiftSendItem> items = sendInfo.getItems();
            if (items.size() > 0) {//多项的数据提取
                List<GiftSendItem> items2 = new ArrayList<>();//临时数据
                for (int j = 0; j < items.size(); j++) {
                    GiftSendItem item = items.get(j);
                    //根据accid选择数据
                    if (TextUtils.equals(user.getAccId(), item.getKey())) {
                        items2.add(item);
                    }
                }
                if (items2.size() > 0) {
                    for (int m = 0; m < items2.size(); m++) {
                        GiftSendItem item = items2.get(m);
                        // A big item gift is played once per unit with a count of 1, so num 3
                        // gives three showGiftLocally calls; a small item gift is played once with
                        // the full count. Every item copy is marked selected, which sendGiftIm and
                        // sendLiveMessage read as the blind-box flag, and it carries the outer
                        // gift's item name and info url as box name and detail.
                        if (item.getGift().isBigGift()) {
                            for (int j = 0; j < item.getNum(); j++) {//多个大礼物循环
                                GiftSendInfo giftInfo2 = giftInfo.copy();
                                giftInfo2.setState(1);
                                giftInfo2.setGift(item.getGift());
                                giftInfo2.setSelected(true);
                                giftInfo2.setAnimUrl(sendInfo.getGift().getItemName());
                                giftInfo2.setGiftName(giftInfo.getGift().getInfo_url());
                                showGiftLocally(giftInfo2);
                            }
                        } else {
                            GiftSendInfo giftInfo2 = giftInfo.copy();
                            giftInfo2.setState(item.getNum());
                            giftInfo2.setGift(item.getGift());
                            giftInfo2.setSelected(true);
                            giftInfo2.setAnimUrl(sendInfo.getGift().getItemName());
                            giftInfo2.setGiftName(giftInfo.getGift().getInfo_url());
                            showGiftLocally(giftInfo2);
                        }
                    }
                } else {
                    // No items matched this receiver, so the receiver record itself is played.
                    showGiftLocally(giftInfo);
                }
            } else {
                showGiftLocally(giftInfo);
            }
        }
        //盲盒礼物统一发送一条消息
        if (sendInfo.getGift().isBlindBoxGift()) {
            if (getSource() == 7) {
                sendGiftIm(sendInfo, false);
            } else if (getSource() == 8 || getSource() == 13) {
                sendGiftIm(sendInfo, true);
            } else if (GiftTypes.isPackageGiftType(getSource())) {
                sendLiveMessage(sendInfo);
            } else {
                sendGiftRequest(sendInfo);
            }
        }
    }

    /**
     * 发送礼物im消息
     *
     * @param sendInfo
     * @param showConversation
     */
    void sendGiftIm(GiftSendInfo sendInfo, boolean showConversation) {
        try {
            GiftEntity gift = sendInfo.getGift();//礼物数据
            int giftCount = sendInfo.getState();
            // When no title was set, the receiver's nickname, kept in iconUrl, is used as the
            // title.
            if (StringUtils2.isBlank(sendInfo.title)) {
                sendInfo.setTitle(sendInfo.getReceivers().iconUrl);
            }
            // Package gifts are classed by their type and all other gifts by their level, so a
            // non-package gift of level "6" yields type "6".
            String type = gift.getIsPackage() == 1 ? gift.getType() : gift.getGiftLevel();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msgType", 11);
            jsonObject.put("gift_id", gift.getCommodityId());
            // With showConversation set and a gift title type of "2", the custom name stored as
            // the description by sendChatGift replaces the commodity name.
            jsonObject.put("gift_name", showConversation ? (TextUtils.equals("2", gift.getTitleType()) ? sendInfo.getDescription() : gift.getCommodityName()) : gift.getCommodityName());
            jsonObject.put("gift_num", sendInfo.getState());
            jsonObject.put("gift_type", gift.getIsPackage());
            jsonObject.put("gift_small_type", type);
            jsonObject.put("gift_source", getSource());//礼物来源
            jsonObject.put("gift_url", gift.getGiftUrl());
            jsonObject.put("gift_svga_url", gift.getSvgBigAnimUrl());
            jsonObject.put("gift_scene", 1);
            jsonObject.put("gift_msg_desc", sendInfo.getReceivers().iconUrl);
            jsonObject.put("gift_order_id", sendInfo.getIconUrl());
            jsonObject.put("toAccId", sendInfo.getReceivers().title);
            jsonObject.put("toNickName", sendInfo.getReceivers().iconUrl);
            jsonObject.put("toInviteCode", sendInfo.getReceivers().subtitle);
            jsonObject.put("toHeadImg", sendInfo.getReceivers().colorValue);
            jsonObject.put("from_head_url", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
            jsonObject.put("headImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
            jsonObject.put("from_name", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            jsonObject.put("gift_user_number", sendInfo.getPosition());
            jsonObject.put("gift_user_number_tag", "");
            jsonObject.put("accId", XMParams.getAccountId());
            jsonObject.put("gift_extra_tips", sendInfo.getRemark());
            jsonObject.put("gift_luck_times", sendInfo.getNum());
            jsonObject.put("gift_luck_reward", sendInfo.getPrice());
            // Only item copies made by dispatchGift are selected, so only they carry the blind-box
            // keys.
            if (sendInfo.isSelected()) {//盲盒数据属性
                jsonObject.put("is_random_gift", true);
                jsonObject.put("random_boxName", sendInfo.getAnimUrl());
                jsonObject.put("blind_box_detail", sendInfo.getGiftName());
            }
            String mData = jsonObject.toString();
            MessageParams mParams = new MessageParams();
            mParams.setReviewShumei(false);
            mParams.setData(mData);//内容
            mParams.setMessageType(0);
            mParams.setChatType(MessageSender.resolveChatType(0));
            mParams.setIsCheck(0);
            mParams.setIsClear(0);
            mParams.setTextType(0);
            mParams.setShowConversation(showConversation);
            mParams.setGroupId(groupId);
            final MessageInfo msgInfo1 = MessageConverter.buildTextCustomMessage(mParams);
            // For type "6" the value chosen depends on whether position is above 1, which
            // sendChatGift sets when the level "6" send targets several comma-separated receivers.
            if ("6".equals(type)) {
                msgInfo1.setUnreadCount(sendInfo.getPosition() > 1 ? 2066 : 2067);
            } else {
                msgInfo1.setUnreadCount(2055);
            }
            msgInfo1.setCanceled(true);
            GroupChatManager.getInstance().addMessage(msgInfo1);//先添加到本地会话
            final MessageInfo msgInfo2 = MessageConverter.buildTextCustomMessage(mParams);
            msgInfo2.setSelf(false);
            // Count, price and nickname are captured before the asynchronous send so the callback
            // sees the values of this send.
            final int num = sendInfo.getNum();
            final int price = sendInfo.getPrice();
            final String nickName = sendInfo.getReceivers().iconUrl;
            ChatMessageSender.sendGroupMessage(groupId, msgInfo2, new GiftSendCallback(this, sendInfo, giftCount, gift, num, price, nickName, msgInfo2));
        } catch (Exception e) {
            PageItem item = new PageItem();
            item.setCode(7);
            item.setName("gift_im_send_error");
            item.setImagePath(e.getMessage());
            item.setDescription("im send gift msg error");
            ReportSender.dispatchReport(item);
            e.printStackTrace();
        }
    }

    /**
     * 免费礼物不上屏时，只提示房间增加的热度
     *
     * @param level
     * @param screenMsg
     * @return true可以继续显示赠送信令
     */
    private boolean isGiftAllowed(String level, String screenMsg, String hotVal) {
        boolean allowed = true;
        if (TextUtils.equals("11", level)) {//免费礼物
            if (!TextUtils.equals("1", screenMsg)) {
                UserErrorToaster.showErrorMessage("赠送成功，房间增加" + hotVal + "热度");
                allowed = false;
            }
        }
        return allowed;
    }

    /**
     * 检查大礼物赠送播放动画效果--幸运大礼物
     */
    void playLuckGoldAnim(int goldCount) {
        // The threshold is 500, and the flag is set only when it is reached: 499 plays nothing and
        // leaves a later 500 free to play. Sound and SVGA start together, each with a listener
        // object that holds this panel.
        if (luckAnimationPlayed) {
            return;//已经播放过了，不处理
        }
        if (goldCount >= 500) {
            luckAnimationPlayed = true;
            if (audioPlayer == null) {
                audioPlayer = new SoundPlayer();
            }
            audioPlayer.play("gift_audio_luck_gold.mp3", false, new GiftPanelFinishListener(this));
            svgGoldAnim.setCallback(new GiftSvgaListener(this));
            SVGALoader.loadIntoView(svgGoldAnim, "gift_luck_gold.svga");
        }
    }

    /**
     * 发送后大礼物展示数据
     *
     * @param messageBean
     */
    private void showBigGift(GiftMessageBean messageBean) {
        // Null beans are ignored; others are queued on bigGiftView.
        if (messageBean != null) {
            bigGiftView.addGift(messageBean);
        }
    }

    /**
     * 小礼物飘飞展示
     *
     * @param messageBean
     */
    private void showSmallGift(GiftMessageBean messageBean) {
        // There is no null check here; showGiftMessage filters null beans and null gift entities
        // before calling this.
        smallGiftGroupView.addGift(messageBean);
    }

    /**
     * 私聊页面赠送礼物
     *
     * @param data
     * @param showCount
     */
    private void sendPrivateGift(GiftEntity data, int showCount) {
        // Private send path for source 7. It uses groupId as the conversation and groupRoomId as
        // thumbUrl, and computes position the same way as sendChatGift, so "a,b" on a level "6"
        // gift gives 2.
        GiftSendInfo sendInfo = new GiftSendInfo();
        sendInfo.setReceivers(GiftDisplayInfo.create(giftTabWidgetPager.getGiftReceiveUser().title,
                giftTabWidgetPager.getGiftReceiveUser().subtitle, giftTabWidgetPager.getGiftReceiveUser().iconUrl,
                giftTabWidgetPager.getGiftReceiveUser().colorValue));
        sendInfo.setGift(data);
        sendInfo.setState(showCount);
        sendInfo.setIcon(groupId);//存放会话ID
        sendInfo.setThumbUrl(groupRoomId);//群聊房间号
        sendInfo.setSubtitle(data.titleGiftSign);//设置礼物标识
        sendInfo.setCountdown(getSource());
        sendInfo.setPosition(TextUtils.equals("6", data.getGiftLevel())
                && !StringUtils2.isBlank(giftTabWidgetPager.getGiftReceiveUser().title) ? giftTabWidgetPager.getGiftReceiveUser().title.split(",").length : 1);//发送多人礼物
        sendInfo.setSource("" + getSendGiftSource());
        sendInfo.setDismissed(data.getIsPackage() == 1);//是否装扮礼物
        GiftRequests.sendGiftBatchRequest(sendInfo, new GiftPanelSendListener(this));
    }

    /**
     * 展示礼物通用动画
     *
     * @param sendInfo
     */
    private void showGiftLocally(GiftSendInfo sendInfo) {
        // Every record is animated here. Only big gifts that are not blind boxes are then also
        // sent as messages: source 7 through sendGiftIm without the conversation flag, 8 and 13
        // with it, package-type sources through sendLiveMessage, and every other source through
        // sendGiftRequest.
        showGiftMessage(MessageSender.buildGiftMessage(sendInfo));
        if (!sendInfo.getGift().isBigGift() || sendInfo.getGift().isBlindBoxGift()) {
            return;
        }
        if (getSource() == 7) {
            sendGiftIm(sendInfo, false);
        } else if (getSource() == 8 || getSource() == 13) {
            sendGiftIm(sendInfo, true);
        } else if (GiftTypes.isPackageGiftType(getSource())) {
            sendLiveMessage(sendInfo);
        } else {
            sendGiftRequest(sendInfo);
        }
    }

    /**
     * 群会话赠送礼物
     *
     * @param data
     * @param showCount
     */
    private void sendGroupGift(GiftEntity data, int showCount) {
        // Default send path for sources not handled by onGiftSent's earlier branches, and the path
        // event 178 in update() uses for any source. It stores roomId and liveId and issues a
        // single request through GiftRequests.sendGiftRequest, with a callback that also holds the
        // gift entity.
        GiftSendInfo sendInfo = new GiftSendInfo();
        sendInfo.setReceivers(GiftDisplayInfo.create(giftTabWidgetPager.getGiftReceiveUser().title, giftTabWidgetPager.getGiftReceiveUser().subtitle, giftTabWidgetPager.getGiftReceiveUser().iconUrl, giftTabWidgetPager.getGiftReceiveUser().colorValue));
        sendInfo.setGift(data);
        sendInfo.setSubtitle(data.titleGiftSign);//设置礼物标识
        sendInfo.setState(showCount);//礼物数量
        sendInfo.setIcon(roomId);//存储房间号
        sendInfo.setThumbUrl(liveId);//直播间ID
        sendInfo.setSource("" + getSendGiftSource());
        sendInfo.setCountdown(getSource());
        sendInfo.setDismissed(data.getIsPackage() == 1);
        GiftRequests.sendGiftRequest(sendInfo, new GiftQueryCallback(this, data));
    }

    /**
     * 发送群会话礼物消息
     *
     * @param sendInfo
     */
    void sendGiftRequest(GiftSendInfo sendInfo) {
        // The receiver fields and the count, num and price are taken into locals before the send
        // so the callback gets the values of this send; type follows the same package-or-level
        // rule as sendGiftIm.
        GiftEntity gift = sendInfo.getGift();
        int giftCount = sendInfo.getState();
        final String nickName = sendInfo.getReceivers().iconUrl;
        final String subtitle = sendInfo.getReceivers().subtitle;
        final String toAccid = sendInfo.getReceivers().title;
        final int num = sendInfo.getNum();
        final int price = sendInfo.getPrice();
        String type = gift.getIsPackage() == 1 ? gift.getType() : gift.getGiftLevel();
        ChatMessageSender.sendGiftMessage(gift.getCommodityId(), gift.getCommodityName(), sendInfo.getState(), gift.getGiftUrl(), gift.getSvgBigAnimUrl(), gift.getIsPackage(), getSource(), subtitle, MessageSender.resolveChatType(0), type, nickName, sendInfo.getIconUrl(), toAccid, sendInfo.getNum(), sendInfo.getPrice(), sendInfo, new GiftLuckySendCallback(this, sendInfo, giftCount, gift, num, price, nickName, subtitle));
    }

    /**
     * 直播间会话礼物消息
     *
     * @param sendInfo
     */
    void sendLiveMessage(GiftSendInfo sendInfo) {
        // Builds a live message of live type 3 with the static icon, the stored liveId and roomId,
        // and the blind-box fields taken from selected, animUrl and giftName, then sends it to the
        // groupId conversation.
        GiftEntity gift = sendInfo.getGift();
        String type = gift.getIsPackage() == 1 ? gift.getType() : gift.getGiftLevel();
        int giftCount = sendInfo.getState();
        LiveMessageParams params = new LiveMessageParams();
        params.setLiveMsgType(3);
        params.setGiftId(gift.getCommodityId());
        params.setGiftNum(sendInfo.getState());
        params.setGiftType(gift.getIsPackage());
        params.setGiftName(gift.getCommodityName());
        params.setGiftUrl(gift.getStaticIcon());//静态图
        params.setGiftSvgUrl(gift.getSvgBigAnimUrl());
        params.setGiftSmallType(type);
        params.setLiveId(liveId);
        params.setRoomId(roomId);
        params.setToAccId(sendInfo.getReceivers().title);
        params.setToInviteCode(sendInfo.getReceivers().subtitle);
        params.setToNickName(sendInfo.getReceivers().iconUrl);
        params.setBlandBox(sendInfo.isSelected());
        params.setBlindBoxName(sendInfo.getAnimUrl());
        params.setBlindBoxDetail(sendInfo.getGiftName());
        params.setGiftSource(getSource());
        params.setGiftExtraTips(sendInfo.getRemark());
        params.setTimes(sendInfo.getNum());
        params.setReward(sendInfo.getPrice());
        params.setHotValue(gift.getHotValue());
        ChatMessageSender.sendGroupMessage(MessageConverter.buildLiveMessage(params), groupId, new GiftImSendCallback(this, sendInfo, giftCount, gift));
    }

    /**
     * 增加金币余额并刷新显示
     *
     * @param amount 增加的数量
     */
    void addBalance(int amount) {
        // Zero or negative amounts leave the balance alone. For example, a stored 100 plus 20
        // stores and shows 120.
        if (amount > 0) {
            int balance = BalanceManager.getInstance().getGoldBalance() + amount;
            BalanceManager.getInstance().setGoldBalance(balance);
            giftTabWidgetPager.setTextMoney(balance);
        }
    }

    /**
     * 显示礼物面板
     *
     * @param findFreeGift true自动定位到免费礼物
     */
    private void show5(boolean findFreeGift) {
        // Dismissing is enabled on every call, but the rest runs only while giftGroup is gone, so
        // a second call on an open panel neither restarts the slide-in nor sends the event again.
        giftTabWidgetPager.setDismissGiftDialogEnabled(true);
        if (giftGroup.getVisibility() == View.GONE) {
            // Press flags are reset for the pager's current tab count each time the panel opens.
            GiftPressAnimator.initFlags(giftTabWidgetPager.getTabSize());
            EventDispatcher.getInstance().sendEvent(141);
            giftGroup.startAnimation(getShowAnimation());
            giftGroup.setVisibility(View.VISIBLE);
            clickBg.setVisibility(VISIBLE);
            // When asked to find the free gift the pager jumps to tab 2; otherwise free-gift
            // sources get the mask view, animated over 450 ms.
            if (findFreeGift) {
                giftTabWidgetPager.setCurrentTab(2);
            } else if (GiftTypes.isFreeGiftType(getSource())) {
                viewMask.setVisibility(VISIBLE);
                viewMask.animate().alpha(0.f).alphaBy(1.f).setDuration(450).start();
            }
            // On each open the gifts are preloaded, the seat selection cleared, the balance
            // reloaded and the pager collapsed.
            GiftListLoader.preloadGiftsAsync();
            giftTabWidgetPager.clearSeatSelection();
            giftTabWidgetPager.loadBalance();
            giftTabWidgetPager.collapsePanel();
        }
    }

    /**
     * Returns null for a context that does not wrap an Activity. An Activity context must be a
     * FragmentActivity, or the cast throws.
     */
    private FragmentActivity getActivity() {
        // The loop unwraps ContextWrappers until it reaches an Activity or a context that is not a
        // wrapper.
        FragmentActivity activity = null;
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            activity = (FragmentActivity) context;
        }
        return activity;
    }

    /**
     * 礼物来源映射
     */
    private int getSendGiftSource() {
        // Maps the panel source to the value sent with requests: 1→3, 4→6, 5→9, 6→10, 7→12, 8→13,
        // and so on up to 16→21. Source 0 and anything outside 1 to 16 map to 1.
        switch (getSource()) {
            case 1: {
                return 3;
            }
            case 2: {
                return 4;
            }
            case 3: {
                return 5;
            }
            case 4: {
                return 6;
            }
            case 5: {
                return 9;
            }
            case 6: {
                return 10;
            }
            case 7: {
                return 12;
            }
            case 8: {
                return 13;
            }
            case 9: {
                return 14;
            }
            case 10: {
                return 15;
            }
            case 11: {
                return 16;
            }
            case 12: {
                return 17;
            }
            case 13: {
                return 18;
            }
            case 14: {
                return 19;
            }
            case 15: {
                return 20;
            }
            case 16: {
                return 21;
            }
            default: {
                return 1;
            }
        }
    }

    private void registerObserver() {
        // Paired with deleteObserver in release(); until release() runs, the dispatcher keeps a
        // reference to this panel.
        EventDispatcher.getInstance().addObserver(this);
    }

    /**
     * 设置飘飞礼物监听
     */
    private void setGiftListeners() {
        // Both listener objects hold this panel, so small gift view callbacks can reach it.
        smallGiftGroupView.setOnSmallGiftViewDismissListener(new GiftPanelEntityListener(this));
        smallGiftGroupView.setOnGiftLuckAnimationListener(new GiftPanelIntListener(this));
    }

    private void initTabPager() {
        // Without an Activity in the context chain no pager is created and the panel is asked to
        // hide.
        if (getActivity() == null) {
            hide();
            return;
        }
        // giftGroup is cleared first so it holds only this pager; the pager gets source at
        // construction, and setSource forwards later changes.
        giftGroup.removeAllViews();
        giftTabWidgetPager = new GiftTabWidgetPager(getContext(), source);
        giftTabWidgetPager.setOnGiftMenuListener(this);
        giftTabWidgetPager.setISmallGiftGroupViewParams(new GiftPanelEventListener(this));
        giftGroup.addView(giftTabWidgetPager);
    }

    private Animation getShowAnimation() {
        // The animation is loaded once and reused; release() cancels it and sets it to null, so
        // the next show loads it again.
        if (showAnimation == null) {
            showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_in);
        }
        return showAnimation;
    }

    private Animation getHideAnimation() {
        // Cached the same way as the show animation and cleared by release().
        if (hideAnimation == null) {
            hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_out);
        }
        return hideAnimation;
    }

    /**
     * 根据礼物来源设置面板背景
     */
    private void applyBackground() {
        // Source 4 gets the live shape and a white top line at 10% alpha; sources 0, 7, 8 and 13
        // get the chat shape, a light grey top line, dark gift-count text and the chat arrow;
        // every other source gets the default shape and the white 10% line. In the live and
        // default branches a missing top line ends the method after the background has been set.
        int option = getSource();
        switch (option) {
            case 4:
                giftTabWidgetPager.setGiftBackground(R.drawable.gift_widget_live_bg_shape);
                if (giftTabWidgetPager.getTopLine() == null) return;
                giftTabWidgetPager.getTopLine().setBackgroundColor(Color.parseColor("#FFFFFF"));
                giftTabWidgetPager.getTopLine().setAlpha(0.1f);
                break;
            default:
                if (option == 0
                        || option == 13
                        || option == 7
                        || option == 8) {
                    giftTabWidgetPager.setGiftBackground(R.drawable.gift_widget_chat_bg_shape);
                    if (giftTabWidgetPager.getTopLine() != null)
                        giftTabWidgetPager.getTopLine().setBackgroundColor(Color.parseColor("#F1F1F1"));
                    if (giftTabWidgetPager.getTvGiftNum() != null)
                        giftTabWidgetPager.getTvGiftNum().setTextColor(Color.parseColor("#333333"));
                    if (giftTabWidgetPager.getGiftNumImageArrow() != null)
                        giftTabWidgetPager.getGiftNumImageArrow().setImageResource(R.drawable.ic_chat_gift_up_arrow);
                } else {
                    giftTabWidgetPager.setGiftBackground(R.drawable.gift_widget_default_bg_shape);
                    if (giftTabWidgetPager.getTopLine() == null) return;
                    giftTabWidgetPager.getTopLine().setBackgroundColor(Color.parseColor("#FFFFFF"));
                    giftTabWidgetPager.getTopLine().setAlpha(0.1f);
                }
                break;
        }
    }

    /**
     * 边缘适配
     */
    private void adjustTopMargin() {
        // Places the flying-gift area below the status bar plus 64 dp. The cast assumes the parent
        // layout gives smallGiftGroupView margin layout params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //动画飞字的边缘定位
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) smallGiftGroupView.getLayoutParams();
            params.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()) + DensityUtils.dpIntToPx(64), 0, 0);
            smallGiftGroupView.setLayoutParams(params);
        }
    }

    @Override
    public void onApplyCharge() {
        // The pager calls this when the user goes to charge, and the panel closes.
        hide();
    }

    public void selectTab(int position) {
        // The position is forwarded to the pager's removePager.
        giftTabWidgetPager.removePager(position);
    }

    public void attachCustomView(View view, int replace) {
        // Acts only when replace is 1 and the panel is open: the container's children are swapped
        // for the view, the pager turns dark for lucky-gift sources and white otherwise, and the
        // banner is hidden. detachCustomView reverses this.
        if (view == null) return;
        if (replace == 1) {
            if (isShowing()) {//底部礼物面板已经显示
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(view);
                giftTabWidgetPager.setGiftBackgroundColor(GiftTypes.isLuckyGiftType(getSource()) ? Color.parseColor("#151924") : Color.parseColor("#FFFFFF"));
                giftTabWidgetPager.getBanner().setVisibility(GONE);
            }
        }
    }

    public void showGiftMessage(GiftMessageBean message) {
        // Null beans and beans without a gift entity are dropped.
        if (message == null) return;
        GiftEntity entity = message.getGiftEntity();
        if (entity == null) return;
        // A big gift is queued once per unit, so a count of 3 plays three times and a count of 0
        // plays nothing; a small gift is queued once with its whole count.
        if (entity.isBigGift()) {
            int giftCount = message.getGiftCount();
            for (int i = 0; i < giftCount; i++) {
                showBigGift(message);
            }
        } else {
            showSmallGift(message);
        }
    }

    @Override
    public void onGiftSelected(GiftEntity data) {
        if (giftClickListener != null) {
            giftClickListener.onGiftClick(data);
        }
    }

    @Override
    public void onGiftSent(GiftEntity data, int showCount, int position, String title, boolean fromMenu) {
        // The same source routing as showGiftLocally, here choosing a request builder; fromMenu
        // reaches only the live path, as giftFromOther. Exceptions are reported with code 7 and
        // swallowed.
        try {
            if (getSource() == 7) {
                sendPrivateGift(data, showCount);
            } else if (getSource() == 8 || getSource() == 13) {
                sendChatGift(data, showCount);
            } else if (GiftTypes.isPackageGiftType(getSource())) {
                sendLiveGift(data, showCount, fromMenu);
            } else {
                sendGroupGift(data, showCount);
            }
        } catch (Exception e) {
            PageItem item = new PageItem();
            item.setCode(7);
            item.setName("im_build_gift_bean_error");
            item.setImagePath(e.getMessage());
            item.setDescription("build gift message bean error");
            ReportSender.dispatchReport(item);
            e.printStackTrace();
        }
    }

    public void setReceiveUser(GiftDisplayInfo data) {
        // A null receiver leaves the pager's current receiver in place.
        if (data == null) return;
        giftTabWidgetPager.setReceiverUser(data);
    }

    public void setPayFrom2(String payFrom) {
        giftTabWidgetPager.setPayFrom(payFrom);
    }

    public void setGiftTabInfo(String groupId, String familyId) {
        giftTabWidgetPager.updateGroupInfo(groupId, familyId);
    }

    @Override
    public void onReceiversSelected(String groupId, String groupRoomId, String familyGroupId, String tag) {
        // The four selected strings go in order into GiftDisplayInfo.create and become the pager's
        // receiver.
        setReceiveUser(GiftDisplayInfo.create(groupId, groupRoomId, familyGroupId, tag));
    }

    public void setTabVisible(boolean disabled) {
        giftTabWidgetPager.setGiftDisabled(disabled);
    }

    public void dismissTab() {
        giftTabWidgetPager.initPageId();
    }

    public void detachCustomView(View view, int replace) {
        // Acts only when replace is 1, and unlike attachCustomView it does not check whether the
        // panel is open. The background is picked by source type and the banner is shown again.
        if (view == null) return;
        if (replace == 1) {
            container.removeView(view);
            int background;
            if (GiftTypes.isFreeGiftType(getSource())) {
                background = R.drawable.gift_widget_chat_bg_shape;
            } else if (GiftTypes.isSpecialGiftType(getSource())) {
                background = R.drawable.gift_widget_live_bg_shape;
            } else {
                background = R.drawable.gift_widget_default_bg_shape;
            }
            giftTabWidgetPager.setGiftBackground(background);
            giftTabWidgetPager.getBanner().setVisibility(VISIBLE);
        }
    }

    /**
     * groupId and groupRoomId are stored on the panel and passed to the pager through their
     * setters; family name and pay source go only to the pager.
     */
    public void setGroupInfo(String groupId, String familyName, String groupRoomId, String payFrom) {
        setGroupId(groupId);
        setGroupRoomId(groupRoomId);
        giftTabWidgetPager.setFamilyName(familyName);
        giftTabWidgetPager.setPayFrom(payFrom);
    }

    public void setPagerEnabled(boolean enabled) {
        giftTabWidgetPager.setChatRoomSeatMode(enabled);
    }

    public void refreshBalance() {
        giftTabWidgetPager.loadBalance();
    }

    public void refreshPager() {
        giftTabWidgetPager.refresh();
    }

    /**
     * The three ids are stored on the panel for live sends; only the pay source is passed to the
     * pager.
     */
    public void setLiveInfo(String groupId, String liveId, String roomId, String payFrom) {
        this.groupId = groupId;
        this.liveId = liveId;
        this.roomId = roomId;
        giftTabWidgetPager.setPayFrom(payFrom);
    }

    public void setPagerChecked(boolean checked) {
        giftTabWidgetPager.setManyUserMode(checked);
    }

    /**
     * 释放动画、声音并取消事件监听
     */
    public void release() {
        if (smallGiftGroupView != null) {
            smallGiftGroupView.release();
        }
        if (bigGiftView != null) {
            bigGiftView.release();
        }
        if (giftTabWidgetPager != null) {
            giftTabWidgetPager.clearLoaded();
        }
        if (showAnimation != null) {
            showAnimation.cancel();
            showAnimation = null;
        }
        if (hideAnimation != null) {
            hideAnimation.cancel();
            hideAnimation = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        EventDispatcher.getInstance().deleteObserver(this);
    }

    public void setBannerVisible(boolean visible) {
        giftTabWidgetPager.getBanner().setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 隐藏礼物列表
     */
    public void hide() {
        // Dismissing is disabled, the popup closed and press animations cancelled on every call;
        // the event, slide-out, mask reset and dismiss listener run only when the panel was open.
        giftTabWidgetPager.setDismissGiftDialogEnabled(false);
        if (giftGroup.getVisibility() == View.VISIBLE) {
            EventDispatcher.getInstance().sendEvent(142);
            giftGroup.startAnimation(getHideAnimation());
            giftGroup.setVisibility(View.GONE);
            clickBg.setVisibility(GONE);
            if (viewMask.getVisibility() == VISIBLE) {
                viewMask.setAlpha(0);
                viewMask.setVisibility(GONE);
            }
            if (dialogDismissListener != null) {
                dialogDismissListener.onDismiss();
            }
        }
        giftTabWidgetPager.dismissPopup();
        GiftPressAnimator.cancelAll();
    }

    /**
     * 礼物面板是否显示
     */
    public boolean isShowing() {
        // attachCustomView also relies on this visibility check.
        return giftGroup.getVisibility() == View.VISIBLE;
    }

    public void refreshGiftList() {
        giftTabWidgetPager.unselectSeatUsers();
    }

    public int getGiftLayoutMaxNum() {
        return smallGiftGroupView.getGiftLayoutMaxNum();
    }

    public GiftTabWidgetPager getGiftTabWidgetPage() {
        return giftTabWidgetPager;
    }

    public SmallGiftParentView getSmallGiftGroupView() {
        return smallGiftGroupView;
    }

    public int getSource() {
        return source;
    }

    /**
     * 隐藏大礼物动画
     */
    public void hideBigGift() {
        // Pauses big-gift playback and hides the view while keeping its space; showBigGiftView
        // makes it visible and resumes playback.
        bigGiftView.setVisibility(INVISIBLE);
        bigGiftView.pause();
    }

    public void stopBigGift() {
        // Calls init() on the big-gift view, which is what stops it here.
        bigGiftView.init();
    }

    public void resetGiftTab() {
        giftTabWidgetPager.refreshGiving();
    }

    public void showBigGiftView() {
        bigGiftView.setVisibility(View.VISIBLE);
        bigGiftView.resume();
    }

    public void showFromLive() {
        // Opens the panel on tab 2; showFromDefault opens it without changing tabs.
        show5(true);
    }

    public void showFromDefault() {
        show5(false);
    }

    @Override
    public void onClick(View v) {
        // The tracking hook runs for every click before the id check.
        TrackMethodHook.onClick(v);
        if (v.getId() == R.id.clickBg) {//点击空白处消失礼物弹窗
            hide();
        }
    }

    /**
     * 设置家族ID
     *
     * @param groupId
     */
    public void setFamilyGroupId(String groupId) {
        // Stored for live sends as the tag and forwarded to the pager.
        this.familyGroupId = groupId;
        giftTabWidgetPager.setFamilyGroupId(groupId);
    }

    public void setFamilyName(String familyName) {
        giftTabWidgetPager.setFamilyName(familyName);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
        giftTabWidgetPager.setGroupId(groupId);
    }

    public void setGroupRoomId(String groupRoomId) {
        this.groupRoomId = groupRoomId;
        giftTabWidgetPager.setGroupRoomId(groupRoomId);
    }

    public void setOnGiftClickListener(GiftClickListener listener) {
        this.giftClickListener = listener;
    }


    public void setOnGiftDialogDismissListener(GiftDialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    /**
     * 发送礼物状态变化监听
     *
     * @param statusListener
     */
    public void setOnSendGiftStatusListener(GiftCountListener statusListener) {
        this.sendGiftStatusListener = statusListener;
    }

    public void setPauseReceiveGiftMsg(boolean pause) {//为true时忽略收到的礼物消息
        this.pauseReceiveGiftMsg = pause;
    }

    public void setSelectedManyGiftUser(GroupMemberBean bean) {
        giftTabWidgetPager.setSelectedManyGiftUser(bean);
    }

    public void setSelectedSingleGiftUser(GroupMemberBean bean) {
        giftTabWidgetPager.setSelectedSingleGiftUser(bean);
    }

    public void setSource(int source) {
        // The pager can be null when initTabPager found no Activity, so it is updated only if
        // present.
        this.source = source;
        if (giftTabWidgetPager != null) {
            giftTabWidgetPager.setSource(source);
        }
    }

    /**
     * 礼物数据显示分发中心
     *
     * @param o
     * @param arg
     */
    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue arguments are handled, and codes without a case are ignored.
        if (arg instanceof TaggedValue) {
            TaggedValue value = (TaggedValue) arg;
            switch (value.getCode()) {
                // Messages are dropped while paused or when their source differs from this
                // panel's. Package and SVGA sources show a message only when its target chat id
                // equals groupId. Other sources show it when the gift type is "12" or the sender's
                // invite code equals the current receiver's subtitle.
                case 21: {// 收到礼物消息
                    if (value.getTag() instanceof GiftMessageBean) {
                        GiftMessageBean messageBean = (GiftMessageBean) value.getTag();
                        if (messageBean == null) return;
                        if (pauseReceiveGiftMsg) return;
                        if (messageBean.getGiftSource() != getSource()) return;
                        String groupId = messageBean.getTargetChatId();
                        boolean b;
                        if (GiftTypes.isPackageGiftType(messageBean.getGiftSource())) {
                            b = TextUtils.equals(groupId, this.groupId);
                        } else if (GiftTypes.isSvgaGiftType(messageBean.getGiftSource())) {
                            b = TextUtils.equals(groupId, this.groupId);
                        } else {
                            b = messageBean.getGiftEntity() != null && TextUtils.equals(messageBean.getGiftEntity().getType(), "12")
                                    || (giftTabWidgetPager.getGiftReceiveUser() != null && messageBean.getSendUserInfo() != null
                                    && TextUtils.equals(giftTabWidgetPager.getGiftReceiveUser().subtitle,
                                    messageBean.getSendUserInfo().inviteCode));
                        }
                        if (b) {
                            showGiftMessage(messageBean);
                        }
                        if (sendGiftStatusListener != null) {
                            sendGiftStatusListener.onCountChanged(getSource());
                        }
                    }
                    break;
                }
                // After a recharge, the recharge counts are reloaded, the first-charge offer is
                // hidden if needed and the balance is refreshed.
                case 53: {// 充值成功
                    RechargeTimesLoader.loadRechargeTimes();
                    if (giftTabWidgetPager != null) {
                        giftTabWidgetPager.hideFirstChargeIfNeeded();
                        giftTabWidgetPager.loadBalance();
                    }
                    UserErrorToaster.showErrorMessage("充值成功");
                    break;
                }
                // The accid may hold comma-separated ids: "a" selects a single user and "a,b"
                // selects several.
                case 105: {//群成员点击
                    if (value.getTag() instanceof GroupMemberBean) {
                        GroupMemberBean data = (GroupMemberBean) value.getTag();
                        if (data == null || StringUtils2.isBlank(data.getAccid())) return;
                        setReceiveUser(GiftDisplayInfo.create(data.getAccid(), data.getInviteCode(), data.getNickName(), data.getHeadImg()));
                        if (data.getAccid().split(",").length == 1) {
                            setSelectedSingleGiftUser(data);
                        } else {
                            setSelectedManyGiftUser(data);
                        }
                    }
                    break;
                }
                case 107: {// 礼物快捷赠送
                    // The tag is cast to JSONObject without a type check. The receiver is set
                    // before the gift lookup, so it changes even when the gift id is unknown and
                    // only the toast is shown.
                    JSONObject jsonObject = (JSONObject) value.getTag();
                    String gift_id = jsonObject.optString("gift_id");
                    final GiftDisplayInfo temp = GiftDisplayInfo.create(jsonObject.optString("toAccId"), "", jsonObject.optString("gift_msg_desc"), jsonObject.optString("toHeadImg"));
                    setReceiveUser(temp);
                    //查找
                    final GiftEntity gift = GiftEntityHelper.getGiftById(gift_id);
                    if (gift != null) {
                        // Only the exact string "true" marks the gift as coming from another user.
                        String gift_from_other = jsonObject.optString("gift_from_other");
                        if (giftTabWidgetPager != null)
                            giftTabWidgetPager.showGiftDialog(gift, TextUtils.equals(gift_from_other, "true"), true);
                    } else {
                        UserErrorToaster.showErrorMessage("快去问问心爱的TA,盲盒礼物是什么吧~");
                    }
                    break;
                }
                case 111: {
                    if (giftTabWidgetPager != null) {
                        giftTabWidgetPager.updateNobleBanner();
                    }
                    break;
                }
                case 166: {// 房间奖励礼物赠送
                    if (value.getTag() instanceof RoomRewardBean) {
                        RoomRewardBean data = (RoomRewardBean) value.getTag();
                        // Rewards for other rooms are ignored; for this room, a receiver built
                        // from the reward's user gets one gift through the live path without
                        // opening the panel.
                        if (!TextUtils.equals(data.getRoomId(), roomId)) return;
                        UserInfoEntity user = data.getUserInfo();
                        if (user == null) return;
                        GiftEntity gift = data.getGift();
                        if (gift == null) return;
                        GiftDisplayInfo temp = new GiftDisplayInfo();
                        temp.title = user.getAccId();
                        temp.subtitle = user.getInvitecode();
                        temp.iconUrl = user.getNickName();
                        temp.colorValue = user.getHeadImg();
                        setReceiveUser(temp);
                        sendLiveGift(gift, 1, false);
                    }
                    break;
                }
                case 178: { //余额足够时直接赠送，否则打开充值
                    if (value.getTag() instanceof GiftEntity) {
                        GiftEntity gift = (GiftEntity) value.getTag();
                        // The cost is price times count. For example, price 10 and count 3 cost
                        // 30, so a balance of 25 opens the charge dialog and returns without
                        // sending, while a balance of 30 sends through sendGroupGift whatever the
                        // source.
                        int giftNum = StringUtils2.toInt(Integer.valueOf(gift.getGiftNum()));
                        int giftPrice = StringUtils2.toInt(gift.getPrice());
                        if (BalanceManager.getInstance().getGoldBalance() < giftPrice * giftNum) {
                            ChargeDialogLauncher.show(getActivity(), "10010", giftTabWidgetPager.getGiftReceiveUser().title);
                            if ("12".equals(gift.getType())) {
                                ViewReporter.reportDetailed("98", 0, gift.getGiftId(), "2", null);
                            }
                            return;
                        }
                        sendGroupGift(gift, gift.getGiftNum());
                    }
                    break;
                }
            }
        }
    }

}
