/*
 * Runs a group chat screen. onCreate binds the views and reads a GroupInfo extra named "chatInfo";
 * without it the screen finishes with an error toast. Otherwise onCreate registers with the event
 * dispatcher and the long connection, starts the airdrop, red packet and banner loads, and applies
 * to join the IM group behind a loading dialog. Most of the final package-private methods are not
 * called from within this class; the same-package listener objects built with this activity can
 * reach them. onDestroy removes the registrations, reports how long the user stayed, and resets
 * the shared message cache and the gift press state.
 */
package com.pelraria.busniess.im.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.gift.fragment.GiftPressAnimator;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.busniess.im.dialog.GroupRoomUserOperatorDialog;
import com.pelraria.busniess.im.group.GroupInfo;
import com.pelraria.busniess.im.group.GroupMessageCache;
import com.pelraria.busniess.im.layout.CustomChatLayout;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.busniess.im.layout.manager.GroupChatManager;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.layout.view.BlindBoxUnreadCountView;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;
import com.pelraria.busniess.im.layout.view.ChatTopMsgBannerView;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.view.AirdropsFloatView;
import com.pelraria.busniess.im.view.DragBannerView;
import com.pelraria.busniess.live.redpackage.view.RedPacketFloatView;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.noble.view.NobleEnterAnimPlayView;
import com.pelraria.busniess.airdrops.net.AirdropsApi;
import com.pelraria.b.k.profile.BannerApi;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.app.AppGlobals;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.im.login.ImLoginManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.videochat.callback.CallStateListener;
import com.tencent.imsdk.TIMGroupManager;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import org.json.JSONObject;

import java.util.Observable;
import java.util.Observer;

/**
 * A public group chat (a chat room of the square, opened by ChatLauncher.openGroupChat). The user
 * joins the IM group and the server's room; then the chat, its gift panel, airdrops, red packets,
 * banners, the pinned message and the "@me" entry are set up.
 */
public class GroupChatActivity extends BaseActivity implements Observer {
    GroupInfo groupInfo;
    ChatInfo chatInfo;
    CustomChatLayout chatLayout;
    GiftDisplayPanelWidget giftPanel;
    private ViewGroup rootLayout;
    private LoadingDialog loadingDialog;
    ChatTopMsgBannerView topMsgBanner;
    NobleEnterAnimPlayView nobleAnimView;
    TextView newMessageNumView;
    BlindBoxUnreadCountView blindBoxView;
    DragBannerView dragBanner;
    LinearLayout floatLayout;
    AirdropsFloatView airdropsFloatView;
    RedPacketFloatView redPacketFloatView;
    SVGAImageView airdropsSvgaView;
    ImageView airdropsGiftIcon;
    TextView atMeView;
    GroupRoomUserOperatorDialog userOperatorDialog;
    /**
     * Set and read only outside this class.
     */
    boolean receiveFlag;
    /**
     * True from the start of the slide-out animation; while it is set, showAtMeTip and hideAtMeTip
     * both return at once.
     */
    boolean animatingOut;
    boolean airdropsPlaying;
    int pendingCount;
    /**
     * Read only in onDestroy; while it stays 0, no watch time is reported.
     */
    long chatStartTime;
    /**
     * Built from this activity's hash code, so the same key is passed to register here and to
     * unregister in onDestroy.
     */
    private String listenerKey;
    private final CallSignalListener sceneListener = new GroupChatSceneEventListener(this);
    private final CallStateListener callListener = new GroupChatStatusListener(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_group_chat);
        setLightStatusBar(true);
        rootLayout = findViewById(R.id.rootView);
        chatLayout = findViewById(R.id.chat_layout);
        topMsgBanner = findViewById(R.id.chat_top_msg);
        nobleAnimView = findViewById(R.id.noblePlayAnim);
        newMessageNumView = findViewById(R.id.tvNewMessageNum);
        blindBoxView = findViewById(R.id.bbv_get_blind_box);
        dragBanner = findViewById(R.id.drag_view);
        floatLayout = findViewById(R.id.ll_float);
        airdropsFloatView = findViewById(R.id.airdrops_float);
        redPacketFloatView = findViewById(R.id.red_packet_float);
        airdropsSvgaView = findViewById(R.id.svg_airdrops_gift);
        airdropsGiftIcon = findViewById(R.id.iv_airdrops_gift);
        atMeView = findViewById(R.id.tv_at_me);
        airdropsSvgaView.setLoops(2);
        airdropsSvgaView.setCallback(new GroupChatSvgaListener(this));
        newMessageNumView.setVisibility(View.GONE);
        atMeView.setVisibility(View.GONE);

        // Registration comes before the GroupInfo check, so a screen that finishes at once still
        // has a key for onDestroy to unregister.
        listenerKey = String.valueOf(hashCode());
        GroupChatManager.getInstance().register(listenerKey);
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or a missing "chatInfo" extra both yield null.
        groupInfo = (GroupInfo) (bundle != null ? bundle.getSerializable("chatInfo") : null);
        if (groupInfo == null) {
            // The early return skips every listener registration below; onDestroy still runs,
            // calls exitChat on the bound chat layout, and skips the report because groupInfo is
            // null.
            finish();
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_enter_chat_room_error));
            return;
        }
        // The same object, held under its ChatInfo type.
        chatInfo = groupInfo;
        EventDispatcher.getInstance().addObserver(this);
        ImLoginManager.getInstance().ensureLogin();
        GiftListLoader.preloadGiftsAsync();
        LongConnection.getInstance().addStatusListener(sceneListener);
        LongConnection.getInstance().addMessageListener(callListener);

        airdropsFloatView.setSource(groupInfo.getId(), 2);
        airdropsFloatView.setOnAirdropsFloatListener(new GroupChatAirdropsListener(this));
        AirdropsApi.fetchNodeList(groupInfo.getId(), new GroupChatAirdropsLoadListener(this));
        redPacketFloatView.setOnRedPacketFloatListener(new GroupChatRedPacketVisibilityListener(this));
        redPacketFloatView.loadPackets(groupInfo.getId());
        BannerApi.requestBanners("6", new GroupChatBannerListener(this));

        // Joins the IM group first; GroupJoinCallback then joins the server's room.
        showLoading();
        // The loading dialog shown just above stays up until setupTitleBar dismisses it.
        TIMGroupManager.getInstance().applyJoinGroup(groupInfo.getId(), "", new GroupJoinCallback(this));
        // Paired with GiftPressAnimator.resetState in onDestroy.
        GiftPressAnimator.markPendingReset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LongConnection.getInstance().removeStatusListener(sceneListener);
        LongConnection.getInstance().removeMessageListener(callListener);
        EventDispatcher.getInstance().deleteObserver(this);
        // giftPanel exists only after initGiftPanel has run, so a screen closed early skips the
        // release.
        if (giftPanel != null) {
            giftPanel.release();
            GiftDisplayPanelWidget.remove(rootLayout, giftPanel);
        }
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
        if (topMsgBanner != null) {
            topMsgBanner.cancelAnimations();
        }
        GroupChatManager.getInstance().unregister(listenerKey);
        // Shared chat state is cleared only when the activity on top of ActivityStack is not a
        // group, single or family group chat, so leaving for one of those keeps it.
        if (!(ActivityStack.top() instanceof GroupChatActivity) && !(ActivityStack.top() instanceof SingleChatActivity)
                && !(ActivityStack.top() instanceof GroupFamilyChatActivity)) {
            GroupChatManager.getInstance().clearChat();
        }
        if (groupInfo != null && chatStartTime > 0) {
            // Seconds from elapsedRealtime, which wall-clock changes do not affect; a start at 10
            // 000 ms and an end at 75 500 ms give 65, and Math.max keeps the result at 0 or more.
            long stay = (SystemClock.elapsedRealtime() - chatStartTime) / 1000;
            GroupApi.reportWatchTime(groupInfo.getId(), groupInfo.getGroupRoomId(), "1", "2",
                    String.valueOf(Math.max(0, stay)), "" + chatLayout.getInputLayout().getBatchNumber());
        }
        // Static state is reset here, so the next room opened starts without this room's cached
        // mentions or press state.
        GroupMessageCache.reset();
        GiftPressAnimator.resetState();
    }

    /**
     * Joins the server's room of this group; GroupChatJoinListener sets up the chat.
     */
    final void fetchGroupDetail() {
        GroupApi.joinGroup(groupInfo.getId(), new GroupChatJoinListener(this));
    }

    final void setupTitleBar() {
        // Closes the dialog that onCreate showed while the group was being joined.
        dismissLoading();
        TitleBar titleBar = chatLayout.getTitleBar();
        titleBar.setBackgroundColor(ResourceUtils.getColor2(R.color.chat_background_color));
        titleBar.setRightImgBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnImgOnClickListener(new GroupChatTitleBarListener(this));
        titleBar.setTitelText(groupInfo.getGroupName());
        titleBar.setTitelTextColor(ResourceUtils.getColor2(R.color.color_222222));
        titleBar.setTitleTextSize(18);
    }

    final void setupChatLayout() {
        chatLayout.initDefault();
        chatLayout.setChatInfo(groupInfo);
        chatLayout.getInputLayout().applyCompactLayout();
        chatLayout.getChatManager().setChatType(2);
        chatLayout.getInputLayout().setTextType(2);
        chatLayout.getInputLayout().setGroupId(groupInfo.getId());
        chatLayout.getInputLayout().setShowConversation(true);
    }

    final void configureMessageLayout() {
        CustomMessageLayout messageLayout = chatLayout.getMessageLayout();
        messageLayout.setChatContextFontSize(16);
        messageLayout.setRightChatContentFontColor(ResourceUtils.getColor2(R.color.white));
        messageLayout.setLeftChatContentFontColor(ResourceUtils.getColor2(R.color.color_333333));
        messageLayout.addOnScrollListener(new GroupChatScrollListener(this));
        messageLayout.setOnChildViewClickListener(new GroupChatMessageListener2(this));
        messageLayout.setOnItemClickListener(new GroupChatMessageListener(this));
    }

    /**
     * Gift page 7 is the group chat's page.
     */
    final void initGiftPanel() {
        // The gift panel is created on the root layout here and removed from it in onDestroy.
        giftPanel = GiftDisplayPanelWidget.create(rootLayout, 7);
        giftPanel.setGroupInfo(groupInfo.getId(), groupInfo.getGroupName(), groupInfo.getGroupRoomId(), "10098");
        giftPanel.setPagerChecked(true);
        giftPanel.resetGiftTab();
    }

    final void setupInputLayout() {
        CustomInputLayout inputLayout = chatLayout.getInputLayout();
        inputLayout.setOnSendGiftCallbackListener(new GroupChatInputCallback(this));
        inputLayout.setOnRedPacketClickListener(new GroupChatAirdropListener(this));
        inputLayout.setOnAirdropsClickListener(new GroupChatRedPacketListener(this));
        inputLayout.setOnFaceViewListener(new GroupChatInputVisibilityListener(this));
    }

    final void loadGiftList() {
        // Uses the same gift page 7 as initGiftPanel.
        GiftListLoader.checkGiftUpdate(7, new GroupChatManagerListener(this));
    }

    final void setupAtMeView() {
        atMeView.setText("@我");
        atMeView.setOnClickListener(new GroupChatAtMeClickListener(this));
        // The entry appears only if the message cache already holds mentions.
        showAtMeTip();
    }

    /**
     * Shows the "@me" entry, sliding in, while messages that mention the user are waiting.
     */
    final void showAtMeTip() {
        // Returns while no mention is waiting, or while the slide-out is running, so that
        // animation is not interrupted.
        if (GroupMessageCache.isEmpty() || animatingOut) {
            return;
        }
        // Adds the layout listener only on the change from GONE, so repeated calls do not stack
        // listeners.
        if (atMeView.getVisibility() == View.GONE) {
            atMeView.setVisibility(View.VISIBLE);
            // The listener is added after the view becomes visible, so it fires on a later layout
            // pass, once atMeView has been laid out.
            atMeView.getViewTreeObserver().addOnGlobalLayoutListener(new GroupChatSlideInListener(this));
        }
    }

    /**
     * Slides the "@me" entry out while the list scrolls; it comes back when scrolling stops.
     */
    final void hideAtMeTip() {
        // Nothing happens if a slide-out is already running or the entry is not visible.
        if (animatingOut || atMeView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Set before the animation starts, so a call to showAtMeTip or hideAtMeTip during the 350
        // ms returns at once.
        animatingOut = true;
        // Moves the entry right by exactly its own width.
        ObjectAnimator animator = ObjectAnimator.ofFloat(atMeView, "translationX", 0, atMeView.getWidth());
        animator.setDuration(350);
        animator.addListener(new GroupChatHideAnimatorListener(this));
        animator.start();
    }

    final void hideAtMeView() {
        atMeView.setVisibility(View.GONE);
    }

    /**
     * The pinned promotion of the room, shown once the banner is laid out.
     */
    final void showTopBanner(JSONObject promotionInfo) {
        if (promotionInfo != null) {
            // Nothing is shown for a null promotion; otherwise it is handed over 100 ms later.
            topMsgBanner.postDelayed(new GroupChatSendRunnable(this, promotionInfo), 100);
        }
    }

    final void hideNewMessageNum() {
        newMessageNumView.setVisibility(View.GONE);
        newMessageNumView.setText("");
        // The tag is the badge's counter, so zeroing it restarts the count in
        // updateNewMessageBadge.
        newMessageNumView.setTag(0);
    }

    /**
     * Away from the bottom of the list, counts the new messages on the badge (up to "99+").
     */
    final void updateNewMessageBadge(boolean hasUnread) {
        // At the bottom of the list the badge is hidden and its counter reset.
        if (chatLayout.getMessageLayout().isAtBottom()) {
            hideNewMessageNum();
            return;
        }
        newMessageNumView.setVisibility(View.VISIBLE);
        if (hasUnread) {
            // The counter lives in the view's tag; a tag of 99 becomes 100 and is shown as "99+".
            int count = StringUtils2.toInt(newMessageNumView.getTag()) + 1;
            newMessageNumView.setTag(count);
            newMessageNumView.setBackgroundResource(R.drawable.ic_new_message_num);
            newMessageNumView.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            // Without unread messages the badge shows a plain icon with no number, and its counter
            // is reset.
            newMessageNumView.setBackgroundResource(R.drawable.ic_new_message);
            newMessageNumView.setText("");
            newMessageNumView.setTag(0);
        }
    }

    /**
     * Fetches the profile of a member whose avatar was tapped, for the names shown later.
     */
    final void onAvatarClicked(String inviteCode) {
        ImProfileUtils.fetchUserProfileCallBack(inviteCode, new GroupProfileCallback(this));
    }

    final void loadMemberById(String inviteCode) {
        // A blank invite code returns before the loading dialog is shown.
        if (StringUtils2.isBlank(inviteCode)) {
            return;
        }
        // The loading dialog shown here stays up until the member callback closes it.
        showLoading();
        GroupApi.fetchMemberInfo(inviteCode, groupInfo.getId(), new GroupMemberCallback(this));
    }

    /**
     * The member's card above the gift panel, with mention, report and manage actions.
     */
    final void showUserInfoCard(GroupMemberBean bean) {
        // The card is attached only once the gift panel has been built, and never while the
        // activity is finishing.
        if (giftPanel == null || isFinishing()) {
            return;
        }
        ChatRoomGiftTopUserInfoView cardView = new ChatRoomGiftTopUserInfoView(this);
        cardView.bindGroupMember(bean, "");
        cardView.setOnOptionsCallback(new GroupChatTopUserListener(this, bean));
        giftPanel.attachCustomView(cardView, 1);
        // The dismiss listener is given the card.
        giftPanel.setOnGiftDialogDismissListener(new GroupChatGiftPanelListener(this, cardView));
    }

    /**
     * Own details (self: the current account) or those of the given account.
     */
    final void openUserDetail(String accId, boolean self) {
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagTitleKey, "");
        // For self, the current account's accid is used and the accId argument is ignored; the
        // type extra is 1 for self and 0 otherwise.
        bundle.putString(UserDetailActivity.tagAccidKey, self ? AccountManager.getInstance(AppGlobals.getContext()).getAccid() : accId);
        bundle.putInt(UserDetailActivity.tagTypeKey, self ? 1 : 0);
        ActivityNavigator.startActivity(this, UserDetailActivity.class, bundle);
    }

    public void showLoading() {
        // No dialog is shown on a finishing or destroyed activity; a single dialog is created on
        // first use and reused after that.
        if (isFinishingOrDestroyed()) return;
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Calling this when no dialog exists or none is showing does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ignores anything that is not a TaggedValue, and any event that comes before groupInfo
        // and chatLayout are set.
        if (!(data instanceof TaggedValue) || groupInfo == null || chatLayout == null) {
            return;
        }
        TaggedValue event = (TaggedValue) data;
        switch (event.getCode()) {
            case 64:
                // Code 64 acts only when its tag is a MessageInfo, and then posts its work 150 ms
                // later on the main handler.
                if (event.getTag() instanceof MessageInfo) {
                    ThreadUtils2.getMainHandler().postDelayed(new GroupChatDelayedRunnable(this), 150);
                }
                break;
            case 108:
                // Code 108 reloads the blind box image and refreshes the messages of this group.
                blindBoxView.loadImage(groupInfo.getId());
                chatLayout.getChatManager().refreshMessage(groupInfo.getId());
                break;
            default:
                break;
        }
    }
}
