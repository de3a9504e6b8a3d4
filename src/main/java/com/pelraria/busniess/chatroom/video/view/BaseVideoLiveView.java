/*
 * Base view for a video live room. bindViews finds the title bar, input bar, chat list and noble
 * views, and setCurrentLiveInfo supplies the LiveInfo whose live type string selects gift source
 * codes, pay-from codes, red packet types and room card flags. onEventMessage receives TaggedValue
 * events, routes each code to chat messages, dialogs or the gift panel, and checks the tag's type
 * before using it. Keyboard callbacks move the chat list by animating its margins, using the
 * skipNextImeEvent and keyboardShowing flags. The expected order is: construct with an Activity
 * context, bind after inflation, set the live info, then build the gift panel, and finally call
 * release to tear everything down.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.business.common.toast.ToastUtils;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chatroom.manage.LiveManageDialog;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.comment.ui.CommentDialog;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.im.group.GroupHelper;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.redpacket.room.RedPacketDialog;
import com.pelraria.busniess.live.redpackage.utils.RedPacketUtils;
import com.pelraria.mine.service.impl.RechargeTimesLoader;
import com.pelraria.busniess.chat.SimpleChatView;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.dialog.CustomFaceDialog;
import com.pelraria.busniess.chatroom.dialog.RoomCardDialog;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager.AnimationCallback;
import com.pelraria.busniess.im.layout.view.NobleOpenSuspensionView;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.busniess.live.dialog.LiveAnchorMoreDialog;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.busniess.live.view.LiveInputLayout;
import com.pelraria.busniess.live.view.LiveTopTitleView;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.noble.view.NobleEnterAnimPlayView;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.ktv.dialog.KtvMusicListDialog;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * The isType helpers read getCurrentLiveInfo().getLiveType() without a null check, so any method
 * that calls them needs setCurrentLiveInfo to have run first.
 */
public class BaseVideoLiveView extends RelativeLayout {
    //基本控件
    public LiveTopTitleView topTitleView;
    //输入框布局
    public LiveInputLayout liveInputLayout;
    /**
     * initView casts the constructor's context to Activity, so building this view with a
     * non-Activity context throws ClassCastException.
     */
    public Activity activity;
    protected Context context;
    public SimpleChatView chatView;
    //礼物面板
    protected GiftDisplayPanelWidget giftPanel;
    //直播信息
    protected LiveInfo liveInfo;
    protected RoomCardDialog roomCardDialog;
    //贵族入场视图
    private NobleEnterAnimPlayView nobleEnterAnimView;
    /**
     * Cache for getQuickMsg: it is filled from preferences only while empty, and the same picks
     * are returned on later calls.
     */
    private List<String> quickMsgs = new ArrayList<>();
    /**
     * Passed to LiveManageDialog.showLiveManager when the manage dialog opens; setSource replaces
     * the default.
     */
    protected String source = "1";
    /**
     * Both sizes are read once when the view is built, from the application context;
     * getChatViewTopMargin uses the width.
     */
    protected int screenWidth = ScreenUtils.getScreenWidth(AppGlobals.getContext());
    protected int screenHeight = ScreenUtils.getScreenHeight(AppGlobals.getContext());
    /**
     * Only the two-argument constructor sets this, so it is 0 for views built any other way.
     */
    protected int viewStyle;
    /**
     * Created on the first showLoading call and reused after that.
     */
    protected LoadingDialog loadingDialog;
    private LiveAnchorMoreDialog liveAnchorMoreDialog;
    private LiveManageDialog manageDialog;
    protected CommentDialog commentDialog;
    CustomFaceDialog customFaceDialog;

    public BaseVideoLiveView(Context context) {
        super(context);
        // Every constructor ends in initView, so a subclass override of initView runs before that
        // subclass's own field initializers.
        this.initView(context);
    }

    public BaseVideoLiveView(Context context, int viewStyle) {
        super(context);
        // Assigned before initView so that an overriding initView can already read the style.
        this.viewStyle = viewStyle;
        this.initView(context);
    }

    public BaseVideoLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public BaseVideoLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    protected void onLiveCleanup() {
    }

    /**
     * Closes the title bar's dialogs, the room card, the comment panel and the manage dialog,
     * touching each one only if it exists and is showing; release calls this first.
     */
    protected void dismissDialogs() {
        if (topTitleView != null) {
            topTitleView.dismissDialogs();
        }
        if (roomCardDialog != null && roomCardDialog.isShowing()) {
            roomCardDialog.dismiss();
        }
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        dismissManageDialog();
    }

    protected void dismissManageDialog() {
        if (manageDialog != null && manageDialog.isShowing()) {
            manageDialog.dismiss();
        }
    }

    public void onPageResume() {
    }

    /**
     * This and onKeyboardShown share skipNextImeEvent: this method only reads the flag and returns
     * early while keyboardShowing is false, whereas onKeyboardShown clears it, so one skipped close event
     * is consumed there.
     */
    public void onKeyboardHidden(int keyboardHeight) {
        if (!keyboardShowing && skipNextImeEvent) {
            return;
        }
        // Closes the comment panel through saveAndDismiss before the chat list margin is animated
        // back down.
        if (commentDialog != null) {
            commentDialog.saveAndDismiss();
        }
        // With false, animateChatMargin restores chatTopMargin and animates the bottom margin from
        // the keyboard height plus 10dp down to 5dp.
        this.animateChatMargin(false, keyboardHeight);
    }

    /**
     * Clears the title bar's dialogs and resets the input bar, while leaving the chat and gift
     * panel as they are.
     */
    public void resetViews() {
        if (topTitleView != null) {
            topTitleView.dismissDialogs();
        }
        if (liveInputLayout != null) {
            liveInputLayout.reset();
        }
    }

    /**
     * Shows the big gift view and resumes the title bar and input bar; onShow makes the opposite
     * calls.
     */
    public void onHide() {
        if (giftPanel != null) {
            giftPanel.showBigGiftView();
        }
        if (topTitleView != null) {
            topTitleView.resume();
        }
        if (liveInputLayout != null) {
            liveInputLayout.onResume();
        }
    }

    public void onShow() {
        if (topTitleView != null) {
            topTitleView.pause();
        }
        if (giftPanel != null) {
            giftPanel.hideBigGift();
        }
        if (liveInputLayout != null) {
            liveInputLayout.onPause();
        }
    }

    /**
     * Order matters: dialogs close first, then the margin animator stops so no more frames write
     * to the chat list's params, then the gift panel and the child views are released.
     */
    public void release() {
        dismissDialogs();
        // The animator is set to null so that a later keyboard event builds a new one.
        if (marginAnimator != null) {
            marginAnimator.cancel();
            marginAnimator = null;
        }
        if (giftPanel != null) {
            giftPanel.hideBigGift();
            // The send listener is cleared before release so the panel no longer calls back into
            // this view, and then the panel is detached through GiftDisplayPanelWidget.remove.
            giftPanel.setOnSendGiftStatusListener(null);
            giftPanel.release();
            GiftDisplayPanelWidget.remove(this, giftPanel);
        }
        if (chatView != null) {
            chatView.release();
        }
        if (nobleEnterAnimView != null) {
            nobleEnterAnimView.resetAnimations();
        }
        if (topTitleView != null) {
            topTitleView.pause();
        }
        if (nobleSuspensionView != null) {
            nobleSuspensionView.cancelAnimation();
        }
        // The title bar stops its rank, packet and monster views.
        if (topTitleView != null) {
            topTitleView.destroy();
        }
        if (liveInputLayout != null) {
            liveInputLayout.reset();
        }
    }

    public void refreshManageDialog() {
        if (manageDialog != null && manageDialog.isShowing()) {
            manageDialog.refreshWaitingList();
        }
    }

    public void showRedPacketDialog() {
        // The packet type follows the live type: "2" gives 6, "7" gives 11, "8" gives 12, "6"
        // gives 10, and any other type gives 4; for example, live type "7" opens the dialog with
        // type 11.
        int type = isTypeTwo() ? 6 : isTypeSeven() ? 11 : isTypeEight() ? 12 : isTypeSix() ? 10 : 4;
        new RedPacketDialog(activity).showRedPacket(0, type, liveInfo.getGroupId(), liveInfo.getFamilyGroupId(), liveInfo.getId(), true, null);
        String eventId;
        if (isTypeTwo()) {
            eventId = "41";
        } else {
            // Only types "2" and "1" are reported, with event ids "41" and "74"; every other type
            // returns here after the dialog has been shown.
            if (!isTypeOne()) {
                return;
            }
            eventId = "74";
        }
        ViewReporter.reportDetailed(eventId, 1, "", "", null);
    }

    public void onLiveStart() {
    }

    public void onLiveReady() {
    }

    protected void onPrepareLive() {
    }

    protected void onInitLayout() {
    }

    protected void onLiveInit() {
    }

    public void sendInputMessage(String nickName, String accId, int liveMsgType, String content) {
        // pageTag is cleared before the blank check, so even an empty send discards the stored
        // input text.
        LiveInputLayout.pageTag = "";
        if (StringUtils2.isBlank(content)) {
            return;
        }
        // A type 6 message is sent as an @-message with the target's nickname and account only
        // when the text starts with "@"; type 6 text without "@", or any other type, sends
        // nothing.
        if (liveMsgType == 6 && content.startsWith("@")) {
            LiveMessageParams params = new LiveMessageParams();
            params.setLiveMsgType(6);
            params.setGroupId(getCurrentLiveInfo().getGroupId());
            params.setData(content);
            params.setToNickName(nickName);
            params.setToAccId(accId);
            params.setLiveId(getCurrentLiveInfo().getId());
            params.setRoomId(getCurrentLiveInfo().getRoomId());
            params.setAnchorAccId(getCurrentLiveInfo().getAccId());
            params.setCustomInt(0);
            params.setReviewShumei(true);
            params.setAt(true);
            LiveMessageHelper.sendLiveMessageWithCallback(params, new SendMessageCallback(this));
        } else if (liveMsgType == 1) {
            LiveMessageParams params = new LiveMessageParams();
            params.setLiveMsgType(1);
            params.setGroupId(getCurrentLiveInfo().getGroupId());
            params.setData(content);
            params.setLiveId(getCurrentLiveInfo().getId());
            params.setRoomId(getCurrentLiveInfo().getRoomId());
            params.setAnchorAccId(getCurrentLiveInfo().getAccId());
            params.setReviewShumei(true);
            LiveMessageHelper.sendNormalMessageWithCallback(params, new SendMessageCallback(this));
        }
        // The panel's input is emptied whenever the content is not blank, whether or not a branch
        // sent anything.
        if (this.commentDialog != null) {
            this.commentDialog.setInputMsg("");
        }
    }

    protected void initView(Context context) {
        this.context = context;
        // The same object is stored twice: once as a Context and once cast to an Activity for the
        // dialogs and the activity-gone checks.
        this.activity = (Activity) context;
    }

    public LiveInfo getCurrentLiveInfo() {
        return liveInfo;
    }

    public void setCurrentLiveInfo(LiveInfo bean) {
        this.liveInfo = bean;
    }

    /**
     * Anything other than a TaggedValue is ignored. The code chooses the action, and the tag holds
     * that action's payload, which most cases type-check with instanceof before casting.
     */
    public void onEventMessage(Object e) {
        if (!(e instanceof TaggedValue)) {
            return;
        }
        TaggedValue event = (TaggedValue) e;
        int code = event.getCode();
        Object data = event.getTag();
        switch (code) {
            case 53:
                // After a recharge event, the recharge count is reloaded and a toast is shown.
                RechargeTimesLoader.loadRechargeTimes();
                ToastUtils.show("充值成功");
                break;
            case 112:
                if (data instanceof String && this.nobleSuspensionView != null) {
                    this.nobleSuspensionView.handleNotify((String) data);
                }
                break;
            case 123:
                showManageDialog();
                break;
            case 129:
                if (data instanceof JSONObject) {
                    // The JSON is wrapped in a local MessageInfo with fixed status and unread
                    // values and handed to addMessage, with no send step here.
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setCustomJson((JSONObject) data);
                    messageInfo.setStatus(8);
                    messageInfo.setUnreadNum(34);
                    addMessage(messageInfo);
                }
                break;
            case 137:
                if (data instanceof String) {
                    removeMessageById((String) data);
                }
                break;
            case 157:
                try {
                    // The unchecked cast sits inside the try. A tag that is not a
                    // RoomRedPacketBean, a JSONException or a missing ChatRoomState live info is
                    // printed, and nothing is added.
                    RoomRedPacketBean bean = (RoomRedPacketBean) data;
                    String content = AccountManager.getInstance(this.activity).getNickName() + " 抢到了"
                            + bean.getBonus() + "金币, 感谢"
                            + bean.getNickname() + "的红包";
                    // The current account is the sender and the packet's owner is the receiver.
                    // The room id and group id come from ChatRoomState, not from this view's
                    // liveInfo.
                    JSONObject object = new JSONObject();
                    object.put("msgType", 8);
                    object.put("msgLiveType", 26);
                    object.put("fromAccId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
                    object.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
                    object.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
                    object.put("toAccId", bean.getAccid());
                    object.put("toInviteCode", bean.getInvitecode());
                    object.put("toNickName", bean.getNickname());
                    object.put("content", content);
                    object.put("roomId", ChatRoomState.getInstance().getLiveInfo().getRoomId());
                    addMessage(LiveMessageHelper.buildCustomMessage(ChatRoomState.getInstance().getLiveInfo().getGroupId(), object));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 162:
                try {
                    RoomRedPacketBean bean = (RoomRedPacketBean) data;
                    // Same message layout as the red packet case above; only the text changes, and
                    // the amount is formatted by RedPacketUtils.getAmountText.
                    String content = "恭喜" + AccountManager.getInstance(this.activity).getNickName()
                            + "抢到" + bean.getNickname()
                            + "的宝箱奖励" + RedPacketUtils.getAmountText(bean);
                    JSONObject object = new JSONObject();
                    object.put("msgType", 8);
                    object.put("msgLiveType", 26);
                    object.put("fromAccId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
                    object.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
                    object.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
                    object.put("toAccId", bean.getAccid());
                    object.put("toInviteCode", bean.getInvitecode());
                    object.put("toNickName", bean.getNickname());
                    object.put("content", content);
                    object.put("roomId", ChatRoomState.getInstance().getLiveInfo().getRoomId());
                    addMessage(LiveMessageHelper.buildCustomMessage(ChatRoomState.getInstance().getLiveInfo().getGroupId(), object));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 163:
                showEmptyInput();
                break;
            case 206:
                if (this.liveInputLayout != null) {
                    // Reloads the input bar's lottery games for ChatRoomState's getLiveType2
                    // value; nothing happens if the input bar is not bound.
                    this.liveInputLayout.getLiveMoreLotteryGame().loadForType(ChatRoomState.getInstance().getLiveType2(), false);
                }
                break;
            case 103:
                if (this.giftPanel != null) {
                    this.giftPanel.hideBigGift();
                }
                break;
            case 104:
                if (this.giftPanel != null) {
                    this.giftPanel.showBigGiftView();
                }
                break;
            case 44:
                if (data instanceof String) {
                    openUserDetail((String) data);
                }
                break;
            case 45:
                if (data instanceof String) {
                    // A seat click goes through onSeatClick, which picks between the seat user's
                    // card and the room card.
                    onSeatClick((String) data);
                }
                break;
            case 46:
                if (data instanceof LiveUserInfoBean) {
                    // Codes 46 and 47 build local live messages of types 9 and 7 aimed at the
                    // tagged user and append them to the chat list; code 46 also sets the self
                    // role "1".
                    LiveUserInfoBean bean = (LiveUserInfoBean) data;
                    LiveMessageParams params = new LiveMessageParams();
                    params.setGroupId(liveInfo.getGroupId());
                    params.setLiveMsgType(9);
                    params.setToNickName(bean.getNickName());
                    params.setSelfRole("1");
                    params.setToAccId(bean.getAccid());
                    params.setCustomInt(2);
                    params.setLiveId(getCurrentLiveInfo().getId());
                    params.setRoomId(getCurrentLiveInfo().getRoomId());
                    params.setAnchorAccId(getCurrentLiveInfo().getAccId());
                    appendMessage(MessageConverter.buildLiveMessage(params));
                }
                break;
            case 47:
                if (data instanceof LiveUserInfoBean) {
                    LiveUserInfoBean bean = (LiveUserInfoBean) data;
                    LiveMessageParams params = new LiveMessageParams();
                    params.setGroupId(liveInfo.getGroupId());
                    params.setLiveMsgType(7);
                    params.setToAccId(bean.getAccid());
                    params.setToNickName(bean.getNickName());
                    params.setLiveId(getCurrentLiveInfo().getId());
                    params.setRoomId(getCurrentLiveInfo().getRoomId());
                    params.setAnchorAccId(getCurrentLiveInfo().getAccId());
                    params.setCustomInt(2);
                    appendMessage(MessageConverter.buildLiveMessage(params));
                }
                break;
            case 116: {
                // The title bar is refreshed from ChatRoomState's live info, not from this view's
                // own liveInfo, and is skipped when that info is null.
                LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
                if (info != null && this.topTitleView != null) {
                    this.topTitleView.setLiveInfo(info, false);
                }
                break;
            }
            case 117:
                if (data instanceof MessageInfo) {
                    addMessage((MessageInfo) data);
                }
                break;
            case 118:
                if (data instanceof UserCardBean) {
                    UserCardBean bean = (UserCardBean) data;
                    // Opens the input panel prefilled with an @ to the card's user, so
                    // sendInputMessage later takes its type 6 path.
                    openAtInput(bean.getAccid(), bean.getNickName());
                }
                break;
            case 119:
                if (data instanceof String) {
                    // Unlike code 45, this fetches the seat user's card directly, without checking
                    // the seat or the current account.
                    fetchSeatUser((String) data);
                }
                break;
            default:
                break;
        }
    }

    protected void openAtInput(String accId, String nickName) {
        // Type 6 makes showInputDialog put the nickname in as @ text and clear pageTag.
        this.showInputDialog(nickName, accId, 6);
    }

    public boolean isTypeTwo() {
        // TextUtils.equals returns false for a null live type, but liveInfo itself must not be
        // null.
        return TextUtils.equals("2", getCurrentLiveInfo().getLiveType());
    }

    public void appendMessages(List<MessageInfo> messages) {
        // Null or empty lists are dropped here, whereas addMessages passes its list straight to
        // chatView.
        if (messages != null && messages.size() > 0) {
            this.chatView.addMessages(messages);
        }
    }

    protected List<String> getQuickMsg() {
        String json = SharedPrefsHelper.getString3("polling_room_quick_msg", "");
        // If the stored JSON is empty or the cache is already filled, the existing list is
        // returned as it is, which may be empty.
        if (!TextUtils.isEmpty(json) && quickMsgs.isEmpty()) {
            List<String> list = JsonUtils.parseList(json);
            if (list.size() > 10) {
                // pick 10 random entries without repetition
                for (int i = 0; i < 10; i++) {
                    // Each pick is removed from the list, so the bound shrinks: with 15 stored
                    // entries the ten draws come from lists of size 15, 14 and so on down to 6,
                    // and the picks never repeat.
                    int nextInt = new Random().nextInt(list.size());
                    quickMsgs.add(list.get(nextInt));
                    list.remove(nextInt);
                }
            } else {
                // Ten or fewer entries are copied in their stored order.
                quickMsgs.addAll(list);
            }
            return quickMsgs;
        }
        return quickMsgs;
    }

    protected boolean isTypeOne() {
        return TextUtils.equals("1", getCurrentLiveInfo().getLiveType());
    }


    protected boolean isTypeSeven() {
        return TextUtils.equals("7", getCurrentLiveInfo().getLiveType());
    }


    protected boolean isTypeEight() {
        return TextUtils.equals("8", getCurrentLiveInfo().getLiveType());
    }

    protected boolean isTypeSix() {
        return TextUtils.equals("6", getCurrentLiveInfo().getLiveType());
    }

    public boolean isGiftPanelShowing() {
        return giftPanel != null && giftPanel.isShowing();
    }

    /**
     * Must run after the layout is inflated. bindInputListener dereferences liveInputLayout, so the
     * layout has to contain R.id.liveInput.
     */
    public void bindViews() {
        //get viewa
        liveInputLayout = findViewById(R.id.liveInput);
        chatView = findViewById(R.id.chatView);
        nobleEnterAnimView = (NobleEnterAnimPlayView) findViewById(R.id.noblePlayAnim);
        nobleSuspensionView = (NobleOpenSuspensionView) findViewById(R.id.noble_open_suspension_view);
        topTitleView = findViewById(R.id.liveTopTitle);

        bindInputListener();
    }

    protected void bindInputListener() {
        // LiveInputCallback is given this view and handles the input bar's menu taps;
        // liveInputLayout must be bound first.
        liveInputLayout.setOnLiveInputMenuClickListener(new LiveInputCallback(this));
    }

    protected void showManageDialog() {
        // A manage dialog that is already showing is left alone. Otherwise a new dialog is built
        // on each call and event "40" is reported.
        if (manageDialog != null && manageDialog.isShowing()) {
            return;
        }
        this.manageDialog = new LiveManageDialog(activity);
        this.manageDialog.showLiveManager(liveInfo, source);
        ViewReporter.reportDetailed("40", 1, "", "", null);
    }

    protected void updateTopTitleVisibility() {
        if (topTitleView != null) {
            LiveInfo currentLiveInfo = getCurrentLiveInfo();
            // A guest sub-type shows both the explain view and the title root. Otherwise the
            // explain view is hidden, and for live type "2" the root becomes INVISIBLE, which
            // keeps its space in the layout.
            if (LiveTypeUtils.isGuestSubType(currentLiveInfo.getSubLiveType())) {
                this.topTitleView.explainView.setVisibility(VISIBLE);
                this.topTitleView.rootLayout.setVisibility(VISIBLE);
            } else {
                this.topTitleView.explainView.setVisibility(GONE);
                this.topTitleView.rootLayout.setVisibility(isTypeTwo() ? INVISIBLE : VISIBLE);
            }
        }
    }

    protected void joinChatGroup() {
        //重置聊天
        chatView.resetChat(getCurrentLiveInfo().getId(), getCurrentLiveInfo().getRoomId(), getCurrentLiveInfo().getAccId(), getCurrentLiveInfo().getLiveType());
        //加入群聊
        GroupHelper.joinGroup(getCurrentLiveInfo().getGroupId());
    }

    protected void loadGiftUpdates() {
        // The source code comes from getGiftSource, which uses the same type mapping as the panel
        // created in initGiftPanel.
        GiftListLoader.checkGiftUpdate(getGiftSource(), new GiftUpdateCallback(this));
    }

    protected void setupGiftListeners() {
        // giftPanel must already exist; GiftSendListener receives this view.
        this.giftPanel.stopBigGift();
        this.giftPanel.setOnSendGiftStatusListener(new GiftSendListener(this));
    }

    protected void initGiftPanel() {
        // Any previous panel is released, stripped of its listener and removed from this layout
        // before a new one replaces it.
        if (giftPanel != null) {
            giftPanel.hideBigGift();
            giftPanel.hideBigGift();
            giftPanel.setOnSendGiftStatusListener(null);
            giftPanel.release();
            removeView(giftPanel);
        }
        // "15002" stays as the pay-from for types "7" and "8"; the other branches overwrite it.
        String payFrom = "15002";
        if (isTypeTwo()) {
            this.giftPanel = GiftDisplayPanelWidget.create(this, 10);
            this.giftPanel.setPagerEnabled(true);
            payFrom = "10601";
        } else if (isTypeSeven()) {
            this.giftPanel = GiftDisplayPanelWidget.create(this, 15);
            this.giftPanel.setPagerEnabled(true);
        } else if (!isTypeEight()) {
            this.giftPanel = GiftDisplayPanelWidget.create(this, 4);
            this.giftPanel.setPagerEnabled(false);
            payFrom = "10071";
        } else {
            this.giftPanel = GiftDisplayPanelWidget.create(this, 16);
            this.giftPanel.setPagerEnabled(true);
        }
        // The panel is given the current group, live and room ids, its tabs are hidden, and its
        // big gift display is stopped.
        this.giftPanel.setLiveInfo(getCurrentLiveInfo().getGroupId(), getCurrentLiveInfo().getId(), getCurrentLiveInfo().getRoomId(), payFrom);
        this.giftPanel.setTabVisible(false);
        this.giftPanel.stopBigGift();
    }

    public void showFace(final String category, final SeriesFace face, final AnimationCallback callback) {
    }

    public void onSelfRole(String role) {
    }

    public void onRoomChanged(String inviteCode) {
    }

    protected int getGiftSource() {
        // Source codes: "2" gives 10, "1" gives 4, "7" gives 15, "8" gives 16, and any other type
        // falls back to 4.
        if (this.isTypeTwo()) {
            return 10;
        }
        if (this.isTypeOne()) {
            return 4;
        }
        if (this.isTypeSeven()) {
            return 15;
        }
        if (this.isTypeEight()) {
            return 16;
        }
        return 4;
    }

    public void addMessage(MessageInfo messageInfo) {
        // chatView must be bound by bindViews before any message is added.
        this.chatView.addMessage(messageInfo);
    }

    public void addMessages(List<MessageInfo> messages) {
        this.chatView.addMessages(messages);
    }

    public void appendMessage(MessageInfo messageInfo) {
        // Behaves the same as addMessage: one message goes straight to the chat list.
        this.chatView.addMessage(messageInfo);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void removeMessageById(String customMsgId) {
        // Nothing is touched once the activity is gone.
        if (ActivityUtils.isActivityGone(this.activity)) {
            return;
        }
        List<MessageInfo> tempList = this.chatView.getAdapterData();
        if (tempList == null) {
            return;
        }
        // The index is advanced before each element is read, so it holds the 1-based position of
        // the removed message; a match in the third row passes row 2 to setDispatchInterval.
        int index = 0;
        Iterator<MessageInfo> iterator = tempList.iterator();

        while (iterator.hasNext()) {
            ++index;
            MessageInfo msg = iterator.next();
            // Entries without a TIM message are skipped, and only the first entry whose id matches
            // is removed, through the iterator so the loop stays valid.
            if (msg.getTimMessage() != null && TextUtils.equals(customMsgId, msg.getTimMessage().getMsgId())) {
                iterator.remove();
                this.chatView.setDispatchInterval(index - 1);
                return;
            }
        }
    }

    public void showLoading() {
        // Does nothing once the activity is gone; the toast dialog is created once and shown again
        // on later calls.
        if (ActivityUtils.isActivityGone(activity)) return;
        if (this.loadingDialog == null) {
            this.loadingDialog = ToastFactory.createSharpToast(this.getContext());
            this.loadingDialog.show();
        }
        this.loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (ActivityUtils.isActivityGone(this.activity)) {
            return;
        }
        // Dismisses only a dialog that exists and is showing, so repeated calls are harmless.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

    }

    protected void getChatViewTopMargin() {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.chatView.getLayoutParams();
        // The top margin is 60% of the screen width, for example 648 px on a 1080 px wide screen;
        // animateChatMargin restores this value when the keyboard closes.
        chatTopMargin = (int) (screenWidth * 0.6);
        layoutParams.topMargin = chatTopMargin;
    }

    //显示更多 菜单对话框
    void showMoreDialog() {
        final LiveInfo info = this.getCurrentLiveInfo();
        // Without live info there is no menu; live type "2" reports event "41" with value 3 before
        // a new dialog is built on each call.
        if (info == null) {
            return;
        }
        if (TextUtils.equals("2", this.getCurrentLiveInfo().getLiveType())) {
            ViewReporter.reportDetailed("41", 3, "", "", null);
        }
        this.liveAnchorMoreDialog = new LiveAnchorMoreDialog(this.activity);
        // onMenuAction gets the live type so the dialog can choose its entries, and
        // AnchorMoreCallback receives this view.
        this.liveAnchorMoreDialog.onMenuAction(info.getLiveType());
        this.liveAnchorMoreDialog.setListener(new AnchorMoreCallback(this));
        this.liveAnchorMoreDialog.show();
    }

    //显示清空金币对话框
    void showClearGiftDialog() {
        try {
            // The confirm listener and the dismiss listener both hold this view; any exception
            // while building is printed and swallowed.
            CommonDialog.Builder builder = DialogFactory.createCommonBuilder(this.activity);
            builder.setSpannableText("是否确定清空主播本场的金币数量");
            builder.setCancelText("取消");
            builder.setCancelColor(Color.parseColor("#333333"));
            builder.setConfirmText("确定");
            builder.setConfirmColor(Color.parseColor("#8D57FC"));
            builder.setConfirmListener(new ClearGiftConfirmListener(this));
            builder.setCancelListener(new DismissDialogListener(this));
            builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The input bar's mic was tapped (LiveInputLayout asks the server to switch the seat's
     * speaker, MicSwitchCallback then switches the local microphone): its mic icon follows, with
     * the seat's own closed state.
     */
    void toggleMic() {
        liveInputLayout.refreshMicState();
    }

    /**
     * The beauty panel of the camera the user shows on a seat (the room's tourist view holds it).
     */
    void showBeautyPanel() {
        // findViewById searches only this view's subtree; a missing view, or one of another class,
        // means nothing happens.
        View tourist = findViewById(R.id.tourist_view);
        if (tourist instanceof VideoTouristBroadcastView) {
            ((VideoTouristBroadcastView) tourist).showBeautyPanel();
        }
    }

    /**
     * The camera the user shows on a seat turns round (the room's tourist view holds it).
     */
    void flipCamera() {
        View tourist = findViewById(R.id.tourist_view);
        if (tourist instanceof VideoTouristBroadcastView) {
            ((VideoTouristBroadcastView) tourist).flipCamera();
        }
    }

    /**
     * The room's song list, as the voice room's song button opens it.
     */
    void showMusicPanel() {
        // The song list is keyed by the current live id, so liveInfo must be set.
        KtvMusicListDialog.show2(activity, getCurrentLiveInfo().getId());
    }

    /**
     * The linked-mic queue and seats are managed in the manage dialog.
     */
    void showLinkMicPanel() {
        showManageDialog();
    }

    /**
     * A user's more dialog carries the noble level of the card, as the voice room's does.
     */
    boolean shouldShowNobleLevel() {
        return true;
    }

    //显示空输入框
    void showEmptyInput() {
        // Opens an input panel with no @ target, so the send goes down sendInputMessage's type 1
        // path.
        this.showInputDialog("", "", 1);
    }


    //显示用户卡片对话框
    void showUserCard(UserCardBean bean) {
        // Paging is switched off before the target's state is fetched; giftPanel must exist, and
        // UserCardCallback receives both this view and the bean.
        this.giftPanel.setPagerEnabled(false);
        LiveRoomApi.fetchTargetState(this.getCurrentLiveInfo().getId(), bean.getAccid(), new UserCardCallback(this, bean));
    }

    boolean skipNextImeEvent;

    //显示输入对话框
    private void showInputDialog(String nickName, String accId, int liveMsgType) {
        // Each call builds a new CommentDialog and replaces the field, so dismissDialogs and
        // onKeyboardHidden only reach the latest one.
        try {
            this.commentDialog = new CommentDialog(this.activity);
            if (liveMsgType == 6) {
                LiveInputLayout.pageTag = "";
                this.commentDialog.setAtText(nickName);
            } else {
                // Non-@ input starts from LiveInputLayout.pageTag, the text sendInputMessage
                // clears after each send.
                this.commentDialog.setInputMsg(LiveInputLayout.pageTag);
            }

            // Quick messages are offered only in type "1" rooms that the user does not own.
            if (isTypeOne() && !ChatRoomState.getInstance().isOwnRoom()) {
                this.commentDialog.setQuickMessages(getQuickMsg());
            }
            this.commentDialog.setHint(ResourceUtils.getResourceString(R.string.chat_room_input_hint));
            // ReportCallback carries the target nickname, the account and the message type used
            // for the later send.
            this.commentDialog.showInput(new ReportCallback(this, nickName, accId, liveMsgType), false);
            this.commentDialog.setDismissListener(new CommentPanelListener(this));
            this.commentDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean keyboardShowing;


    protected void onLiveBound() {
    }

    public View getGiftGroup() {
        // Returns null until a gift panel exists.
        return this.giftPanel != null ? this.giftPanel.giftAreaContainer : null;
    }

    /**
     * A single animator is reused across keyboard events; release cancels it.
     */
    private ValueAnimator marginAnimator;

    private boolean isChatVisibleNoGift() {
        // The margins move only while the chat list is visible and a gift panel exists but is not
        // showing.
        if (chatView != null && chatView.getVisibility() == VISIBLE
                && giftPanel != null && !giftPanel.isShowing()) {
            return true;
        }
        return false;
    }


    private void animateChatMargin(boolean showOrHide, int kbdHeight) {
        if (!this.isChatVisibleNoGift()) {
            return;
        }
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.chatView.getLayoutParams();
        // With the keyboard up, the top margin jumps to 350dp; with it down, the margin returns to
        // chatTopMargin, which is 0 if getChatViewTopMargin has never run.
        layoutParams.topMargin = showOrHide ? DensityUtils.dpIntToPx(350) : this.chatTopMargin;
        // Anchoring above the input bar makes the bottom margin count from the input bar, so the
        // list sits on top of the keyboard.
        layoutParams.addRule(ABOVE, R.id.liveInput);
        if (this.marginAnimator == null) {
            this.marginAnimator = new ValueAnimator();
        }
        // Example: an 800 px keyboard at density 3 gives 830 px, so opening animates from the
        // current bottom margin to 830 and closing goes from 830 to 15.
        final int currKbdHeight = kbdHeight + DensityUtils.dpIntToPx(10);
        if (showOrHide) {
            this.marginAnimator.setIntValues(layoutParams.bottomMargin, currKbdHeight);
        } else {
            this.marginAnimator.setIntValues(currKbdHeight, DensityUtils.dpIntToPx(5));
        }
        // BottomMarginUpdateListener receives the same params object and the target height for
        // each frame.
        marginAnimator.addUpdateListener(new BottomMarginUpdateListener(this, layoutParams, currKbdHeight));
        marginAnimator.setDuration(160L);
        marginAnimator.start();
        // The top margin change is applied at once, while the bottom margin follows the 160 ms
        // animation.
        this.chatView.setLayoutParams(layoutParams);
    }

    public void onKeyboardShown(int keyboardHeight) {
        // A pending skip swallows exactly this one show event and is then cleared.
        if (skipNextImeEvent) {
            skipNextImeEvent = false;
            return;
        }
        this.animateChatMargin(true, keyboardHeight);
    }

    public void onNobleEnter(JSONObject jsonObj) {
        if (this.nobleEnterAnimView != null) {
            // The current group id goes along with the event, so liveInfo must be set.
            this.nobleEnterAnimView.onEnterEvent(jsonObj, this.getCurrentLiveInfo().getGroupId());
        }
    }

    private void switchToUser(String accId) {
        // The loading dialog stays up until SwitchCallback, which receives the account id, handles
        // the result.
        this.showLoading();
        LiveRoomApi.setSubLiveType(this.getCurrentLiveInfo().getId(), accId, new SwitchCallback(this, accId));
    }

    /**
     * An occupied seat whose account differs from XMParams.getAccountId() opens the seat user through
     * fetchSeatUser; an empty seat, no seat or that account opens the room card instead.
     */
    private void onSeatClick(String accId) {
        final Seat seatByAccId = ChatRoomState.getInstance().getSeatByAccId(accId);
        // An occupied seat held by another account opens that user's card; anything else falls
        // back to the room card.
        if (seatByAccId != null && !seatByAccId.isNoUser() && !TextUtils.equals(XMParams.getAccountId(), accId)) {
            this.fetchSeatUser(accId);
        } else {
            this.showRoomCard(accId);
        }
    }

    private void fetchSeatUser(String accId) {
        // A blank account id is ignored before the loading dialog appears.
        if (StringUtils2.isBlank(accId)) {
            return;
        }
        this.showLoading();
        LiveRoomApi.fetchUserCard(accId, new UserCardListener(this));
    }

    final void showSwitchModeDialog(String accId) {
        // The account id is tested with LiveTypeUtils.isGuestSubType to choose which question the
        // dialog asks, and SwitchConfirmListener receives that id.
        final boolean guestSubType = LiveTypeUtils.isGuestSubType(accId);
        final String contentText = guestSubType ? "是否切换相亲模式?" : "是否切换回普通模式?";
        com.pelraria.dialog.DialogFactory.showThreeButtonDialog(this.activity, contentText, "取消", "确定", new SwitchConfirmListener(this, accId)).show();
    }

    private void showRoomCard(final String accid) {
        //显示用户信息
        if (TextUtils.isEmpty(accid)) {
            return;
        }
        // The dialog is built before the live info check, so a null liveInfo still replaces
        // roomCardDialog but shows nothing.
        this.roomCardDialog = new RoomCardDialog(activity);
        final LiveInfo liveInfo = getCurrentLiveInfo();
        if (liveInfo == null) {
            return;
        }
        // Flag mapping: "2" gives 2, "1" gives 0, "7" or "8" gives 4, "6" gives 3, and any other
        // type keeps 0.
        int flag = 0;
        if (this.isTypeTwo()) {
            flag = 2;
        } else if (!this.isTypeOne()) {
            if (this.isTypeSeven() || this.isTypeEight()) {
                flag = 4;
            } else if (this.isTypeSix()) {
                flag = 3;
            }
        }
        // The loading dialog stays up while the card loads, and RefreshCallback receives this
        // view.
        this.showLoading();
        this.roomCardDialog.showCard(liveInfo.getId(), accid, flag, new RefreshCallback(this));
    }

    public void onSeatUpdated(Seat seat) {
    }

    public void onSubLiveTypeChanged(String subLiveType) {
    }

    protected void showSmallWindow() {
    }

    protected void hideSmallWindow() {
    }

    protected void showLeaveSeatDialog() {
    }

    protected void showShareDialog() {
    }

    /**
     * giftPanel must already exist. Paging and pay-from follow the type: "2" pages with "10601",
     * "7" and "8" page with "15002", "6" has no paging with "14002", and all others have no paging
     * with "10071".
     */
    public void setupGiftPanel() {

        String payFrom = "";

        if (isTypeTwo()) {
            this.giftPanel.setPagerEnabled(true);
            payFrom = "10601";
        } else if (isTypeSeven() || isTypeEight()) {
            this.giftPanel.setPagerEnabled(true);
            payFrom = "15002";
        } else if (isTypeSix()) {
            this.giftPanel.setPagerEnabled(false);
            payFrom = "14002";
        } else {
            this.giftPanel.setPagerEnabled(false);
            payFrom = "10071";
        }

        this.giftPanel.setLiveInfo(this.getCurrentLiveInfo().getGroupId(), this.getCurrentLiveInfo().getId(), this.getCurrentLiveInfo().getRoomId(), payFrom);
        // The anchor from the current live info becomes the gift receiver before the panel opens
        // with its default state.
        GiftDisplayInfo giftDisplayInfo = GiftDisplayInfo.create(this.getCurrentLiveInfo().getAccId(), this.getCurrentLiveInfo().getInviteCode(), this.getCurrentLiveInfo().getNickName(), this.getCurrentLiveInfo().getHeadImg());
        this.giftPanel.setReceiveUser(giftDisplayInfo);
        this.giftPanel.showFromDefault();
    }

    /**
     * Found by bindViews; event 112 passes string data to it and release cancels its animation.
     */
    private NobleOpenSuspensionView nobleSuspensionView;

    public void openUserDetail(String accId) {
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, accId);
        // The account id is passed under UserDetailActivity.tagAccidKey, using this view's context
        // to start the activity.
        ActivityNavigator.startActivity(this.getContext(), UserDetailActivity.class, bundle);
    }

    /**
     * Set by getChatViewTopMargin and read back when the keyboard hides.
     */
    protected int chatTopMargin;
}
