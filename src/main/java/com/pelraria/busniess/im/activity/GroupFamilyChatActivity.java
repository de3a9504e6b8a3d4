/*
 * Runs the chat screen for a family group: it shows the message list, input bar, gift panel,
 * notice banners, floating entries for airdrops, red packets and monsters, and slide-in buttons
 * for audio and video rooms. onCreate binds the views and reads a GroupInfo from the "chatInfo"
 * extra, finishing at once if it is absent. It then registers with the long connection and starts
 * several network requests, each answered by a small callback object that receives this activity.
 * The package-private fields and final methods form the surface those callbacks and listeners use;
 * initFromConfig builds most of the UI, and the event codes handled in update() adjust it later.
 * onDestroy undoes the registrations and reports how long the user stayed.
 */
package com.pelraria.busniess.im.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.busniess.family.activity.FamilySettingActivity;
import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.family.bean.FamilyPowerBean;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.fragment.GiftPressAnimator;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.hongbao.view.CoinRainCallback;
import com.pelraria.busniess.hongbao.view.RedPacketGameDialog;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.busniess.im.bean.IntRange2;
import com.pelraria.busniess.im.component.CustomNoticeLayout;
import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.group.GroupInfo;
import com.pelraria.busniess.im.group.GroupMessageCache;
import com.pelraria.busniess.im.layout.CustomChatLayout;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.busniess.im.layout.manager.GroupChatManager;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.layout.view.BlindBoxUnreadCountView;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;
import com.pelraria.busniess.im.layout.view.ChatTopMsgBannerView;
import com.pelraria.busniess.im.layout.view.RecommendLiveRoomView;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.busniess.im.utils.WelcomeTipManager;
import com.pelraria.busniess.im.view.AirdropsFloatView;
import com.pelraria.busniess.im.view.DragBannerView;
import com.pelraria.busniess.live.monster.view.MonsterFloatView;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.busniess.live.redpackage.view.RedPacketFloatView;
import com.pelraria.busniess.live.treasurebowl.view.TeasureBowlView;
import com.pelraria.busniess.live.widget.CustomChatEditText;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.noble.view.NobleEnterAnimPlayView;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.airdrops.dialog.SendAirdropsDialog;
import com.pelraria.busniess.airdrops.net.AirdropsApi;
import com.pelraria.im.login.ImLoginManager;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.b.k.profile.BannerApi;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.dialog.FamilyPowerDialog;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.b.m.redpacket.RedPacketInfoProvider;
import com.pelraria.module.live.redpacket.api.RedPacketApi;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.videochat.callback.CallStateListener;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.tencent.imsdk.TIMGroupManager;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Acts as an EventDispatcher observer, so events posted by other screens reach update(). It also
 * serves as the red packet rain host: a game dialog handed in through onRainStart is returned by
 * getDialog, and the group id serves as the rain id.
 */
public class GroupFamilyChatActivity extends BaseActivity implements Observer, CoinRainCallback, RedPacketInfoProvider {
    /**
     * Holds this instance's hashCode as a string. It is registered with GroupChatManager in
     * onCreate and unregistered in onDestroy, so two open family chats keep separate keys.
     */
    private String listenerKey;
    GiftDisplayPanelWidget giftPanel;
    CustomChatLayout chatLayout;
    GroupInfo groupInfo;
    private ViewGroup rootLayout;
    private LoadingDialog loadingDialog;
    private RedPacketGameDialog redPacketWidget;
    /**
     * Both listeners are created with the activity, attached to LongConnection in onCreate and
     * detached in onDestroy.
     */
    private CallStateListener messageListener = new FamilyVisitorListener(this);
    private CallSignalListener groupStateListener = new GroupEventListener(this);
    /**
     * Holds the elapsedRealtime stamp taken in initFromConfig. It stays 0 until then, and
     * onDestroy uses that zero to tell whether a stay was timed at all.
     */
    private long enterTime;
    private long stayDuration;
    String inviteCode;
    /**
     * Defaults to "1". updateRoleState treats "3" and "4" as one branch and every other value,
     * this default included, as the other.
     */
    String roleType = "1";
    String tipText;
    String extraText;
    String tipsUrl;

    /**
     * This flag and isNewMember gate the welcome tip and the input task state, and they decide
     * whether onDestroy checks the group status.
     */
    boolean isMuted;
    String officialFamilyType;
    boolean joinPending;
    String memberRole;
    boolean isNewMember;
    boolean audioRoomOpen;
    boolean isFamilyMember;
    String videoRoomAvatarUrl;

    private View maskView;
    RedPacketFloatView redPacketFloatView;
    AirdropsFloatView airdropsFloatView;
    private MonsterFloatView monsterFloatView;
    TextView newMessageView;
    int unreadCount;
    TextView atMeView;
    private ValueAnimator noticeAnimator;
    ImageView audioRoomIcon;
    ImageView audioRoomAnim;

    ImageView videoRoomIcon;
    ImageView videoRoomAnim;

    DragBannerView dragBanner;
    private RecommendLiveRoomView recommendLiveRoomView;

    TextView signView;
    NobleEnterAnimPlayView nobleAnimView;
    /**
     * Becomes true once an airdrop SVGA starts, so the next playAirdropsAnim stops the running one
     * before it loads another.
     */
    boolean airdropsPlaying;
    SVGAImageView airdropsSvgaView;
    ImageView airdropsGiftImage;
    private TeasureBowlView treasureBowlView;
    private BlindBoxUnreadCountView blindBoxView;
    LinearLayout floatLayout;
    LinearLayout audioRoomEnterLayout;
    /**
     * This flag and the other *Hidden flags each guard one slide-out animation so that a second
     * call cannot start a second animator on the same view.
     */
    boolean audioEnterHidden;
    boolean audioTipShown;
    LinearLayout videoRoomEnterLayout;
    boolean videoEnterHidden;
    ChatTopMsgBannerView topMsgBanner;
    boolean showingTip;
    boolean hasJoinedFamily;
    SendAirdropsDialog sendAirdropsDialog;

    String chatId;
    /**
     * Starts at "0" and becomes "1" when event 102 arrives.
     */
    String enterMode = "0";

    boolean signHidden;
    boolean atMeHidden;

    /**
     * Official means officialFamilyType equals "2". TextUtils.equals is null-safe, so a type that
     * has not loaded yet counts as not official. Several setup methods repeat this comparison
     * inline.
     */
    final boolean isOfficialFamily() {
        return TextUtils.equals(officialFamilyType, "2");
    }

    private void loadRoomConfig() {
        // Asks BannerApi for the banner list under key "7". FamilyBannerCallback handles the
        // result.
        BannerApi.requestBanners("7", new FamilyBannerCallback(this));
    }

    /**
     * Sets the tag back to 0, which is the counter updateNewMessageBadge increments, so the next
     * unread message shows 1.
     */
    final void resetNewMessageBadge() {
        newMessageView.setVisibility(View.GONE);
        newMessageView.setText("");
        newMessageView.setTag(0);
    }


    private void initFloatViews() {
        // Needs groupInfo, so it runs only after onCreate has checked that the extra exists.
        airdropsFloatView.setSource(groupInfo.getId(), 3);
        airdropsFloatView.setOnAirdropsFloatListener(new AirdropsFloatListener(this));
        // Fetches the airdrop nodes that already exist in this group. Events 114 and 115 in
        // update() later remove or add single nodes.
        AirdropsApi.fetchNodeList(groupInfo.getId(), new AirdropsNodeCallback(this));
    }

    private void setupAtMeButton() {
        atMeView.setText("@我");
        atMeView.setOnClickListener(new GroupFamilyAtMeClickListener(this));
    }

    private void initChatLayout() {
        // Registers as an observer before the chat is configured, so update() can already react to
        // events raised while the layout loads. onDestroy deletes the observer.
        EventDispatcher.getInstance().addObserver(this);
        chatLayout.initDefault();
        chatLayout.setChatInfo(groupInfo);
        chatLayout.getInputLayout().applyCompactLayout();
        // Chat type 3 is set on both the manager and the input layout (setTextType below); both
        // are set together.
        chatLayout.getChatManager().setChatType(3);
        chatLayout.getChatManager().setOfficial(TextUtils.equals("2", officialFamilyType));

        chatLayout.getInputLayout().setTextType(3);
        chatLayout.getInputLayout().setOfficialFamily(TextUtils.equals("2", officialFamilyType));
        chatLayout.getInputLayout().setGroupId(groupInfo.getId());
        chatLayout.getInputLayout().setShowConversation(true);
        // The input bar is given the official, muted and new-member state read at this point. If
        // these flags change later, the bar is not updated from here.
        chatLayout.getInputLayout().updateFamilyTask(isOfficialFamily(), isMuted, isNewMember);

        // Puts the group notice into the list as a local tip message of type 1002 before the mask
        // over the chat is removed.
        sendNoticeTipMessage(groupInfo.getNotice());
        maskView.setVisibility(View.GONE);
    }

    private void setupMessageLayout() {
        CustomMessageLayout ms = chatLayout.getMessageLayout();
        // Own messages on the right use white text, and others' messages on the left use dark
        // grey, both at size 16.
        ms.setChatContextFontSize(16);
        ms.setRightChatContentFontColor(ResourceUtils.getColor2(R.color.white));
        ms.setLeftChatContentFontColor(ResourceUtils.getColor2(R.color.color_333333));
        // The scroll listener and the two click listeners each receive the activity, so they can
        // call the package-private helpers such as updateNewMessageBadge or loadMemberById.
        ms.addOnScrollListener(new GroupFamilyScrollListener(this));
        ms.setOnChildViewClickListener(new GroupFamilyMessageListener(this));
        ms.setOnItemClickListener(new GroupFamilyMessageClickListener(this));
    }

    private void setupRedPacketFloat() {
        // The float view loads the group's red packets itself, and its visibility callback goes to
        // the listener set here.
        redPacketFloatView.setOnRedPacketFloatListener(new RedPacketFloatVisibilityListener(this));
        redPacketFloatView.loadPackets(groupInfo.getId());
    }

    private void setupSignButton() {
        // Builds a white rounded background with a 0.5 dp light-grey stroke. Of the eight radius
        // entries, the first two and the last two are 18 dp and the middle four are 0.
        GradientDrawable drawable = DrawableUtils.createRoundedStroke(
            ResourceUtils.getColor2(R.color.white),
            new float[]{DensityUtils.dpIntToPx(18), DensityUtils.dpIntToPx(18), 0, 0, 0, 0,
                DensityUtils.dpIntToPx(18), DensityUtils.dpIntToPx(18)},
            255,
            DensityUtils.dpToPx(0.5f),
            Color.parseColor("#E8E8E8")
        );
        signView.setBackground(drawable);
        // Tapping the sign view goes to the join listener. showSignView never shows this view to a
        // new member.
        signView.setOnClickListener(new GroupFamilyJoinClickListener(this));
    }

    private void setupTitleBar() {
        TitleBar titleBar = chatLayout.getTitleBar();
        titleBar.setLeftImgBtnImg(R.drawable.ic_back_cover_black);
        titleBar.setBackgroundColor(ResourceUtils.getColor2(R.color.chat_background_color));
        // Applies the theme colours after the background is set, then swaps the right-hand button
        // for the family house icon.
        titleBar.applyThemeColors();
        titleBar.setRightImgBtnVisibility(View.GONE);
        titleBar.setRightImgBtn2Visibility(View.VISIBLE);
        titleBar.setRightImgBtn2(R.drawable.ic_family_chat_room_house);
        titleBar.setRightBtn2OnClickListener(new FamilyChatTitleBarListener(this));
        titleBar.setTitelText(groupInfo.getChatName());
        titleBar.setTitelTextColor(ResourceUtils.getColor2(R.color.color_222222));
        titleBar.setTitleTextSize(18);
        titleBar.setBottomDividerVisible(false);

        // The detail request takes no callback here. The title is renamed in update() when event
        // 135 brings a FamilyHomePageBean.
        FamilyApi.requestFamilyDetail(groupInfo.getId());
    }

    final void showJoinFamilyTip() {
        // Passes isGroup true, so showNoticeBanner turns the extra text into the gradient "申请加入"
        // button.
        showNoticeBanner("加入家族，畅玩活动交朋友", false, true, "");
    }

    final boolean isMemberRoleOne() {
        return TextUtils.equals(memberRole, "1");
    }

    private void loadGroupDetail() {
        // Sends "1" for a visitor and "0" otherwise. GroupJoinCallback2 handles the reply.
        GroupApi.joinGroupWithType(groupInfo.getId(), groupInfo.isVisitor() ? "1" : "0", new GroupJoinCallback2(this));
    }

    private void loadMemberList() {
        // Event 116 in update() also triggers this, which refreshes the member data.
        LiveJsonParser.fetchGroupInfo(groupInfo.getId(), new ChatRoomInfoCallback(this));
    }

    final void loadFamilyInfoIfNotOfficial() {
        if (!isOfficialFamily()) {
            // Official families skip this fetch entirely.
            LiveJsonParser.fetchFamilyGroupInfo(groupInfo.getId(), new LiveRoomInfoCallback(this));
        }
    }

    private void loadMemberInfo() {
        // Uses the same fetchFamilyGroupInfo request as loadFamilyInfoIfNotOfficial but with a
        // different callback, and it runs for official families too.
        LiveJsonParser.fetchFamilyGroupInfo(groupInfo.getId(), new GroupLiveInfoCallback(this));
    }

    /**
     * Called from onResume for members who are not new. With roleType "3" or "4" it loads the
     * group records; with any other value, for example the default "1", it falls through to
     * loadFamilyInfoIfNotOfficial.
     */
    final void updateRoleState() {
        if (!TextUtils.equals(roleType, "4") && !TextUtils.equals(roleType, "3")) {
            loadFamilyInfoIfNotOfficial();
        } else {
            FamilyApi.requestGroupRecords(groupInfo.getId(), new GroupFamilyResultCallback(this));
        }
    }

    final void sendWelcomeTip() {
        // Muted members never get the welcome tip.
        if (isMuted) {
            return;
        }
        // Only a new member gets the tip, and only when WelcomeTipManager still allows one for
        // this group id.
        if (!isNewMember || !WelcomeTipManager.getInstance().shouldWelcome(groupInfo.getId())) {
            return;
        }
        // The group is marked before sending, so a second call during the same visit returns
        // early. onDestroy clears the mark for the group.
        WelcomeTipManager.getInstance().markWelcomed(groupInfo.getId());

        String tips = "[彩带] 欢迎游客#" + XMParams.getNickName() + "#，进入家族，#点击欢迎#";
        // Sends the tip through MessageSender, so it goes out as an admin tip from the current
        // account instead of being added locally.
        MessageSender.sendAdminTip(groupInfo.getId(), XMParams.getAccountId(), XMParams.getInviteCode(), XMParams.getNickName(), tips);
    }

    final void showAtMeView() {
        // Without cached @-messages there is nothing to jump to, so the button stays hidden.
        if (GroupMessageCache.isEmpty()) {
            return;
        }
        // The layout listener is added only on the GONE-to-VISIBLE switch, so repeated @ events do
        // not stack listeners.
        if (atMeView.getVisibility() == View.GONE) {
            atMeView.setVisibility(View.VISIBLE);
            atMeView.getViewTreeObserver().addOnGlobalLayoutListener(new GroupFamilyPanelSlideListener(this));
        }
    }

    final void showAudioRoomEnter() {
        // Official families never show the audio room entrance. The same rule holds for video in
        // showVideoRoomEnter.
        if (isOfficialFamily()) {
            return;
        }
        if (audioRoomEnterLayout.getVisibility() == View.GONE) {
            audioRoomEnterLayout.setVisibility(View.VISIBLE);
            audioRoomEnterLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GroupFamilyRightSlideListener(this));
        }
    }

    final void showSignView() {
        // New members see the join banner instead of the sign button.
        if (isNewMember) {
            return;
        }
        if (signView.getVisibility() == View.GONE) {
            signView.setVisibility(View.VISIBLE);
            signView.getViewTreeObserver().addOnGlobalLayoutListener(new GroupFamilyTranslationListener(this));
            // The exposure report is sent only when the view actually becomes visible.
            ViewReporter.reportDetailed("45", 3, "", "", signView);
        }
    }

    final void showVideoRoomEnter() {
        if (isOfficialFamily()) {
            return;
        }
        if (videoRoomEnterLayout.getVisibility() == View.GONE) {
            videoRoomEnterLayout.setVisibility(View.VISIBLE);
            videoRoomEnterLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SlideInLayoutListener(this));
        }
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        // Returns false to turn off the base class status bar styling. onCreate sets a light
        // status bar itself.
        return false;
    }

    private void fetchTencentGroupInfo() {
        // The group-info call takes a list of ids, so the single group id is wrapped in one.
        List<String> groupIds = new ArrayList<>();
        groupIds.add(groupInfo.getId());
        TIMGroupManager.getInstance().getGroupInfo(groupIds, new GroupFamilyDetailCallback(this));
    }

    final void showTopUserInfo(GroupMemberBean groupMemberBean) {
        // A new header view is built for every call. The dismiss listener receives the same
        // instance so it can remove exactly this view from the panel.
        ChatRoomGiftTopUserInfoView chatRoomGiftTopUserInfoView = new ChatRoomGiftTopUserInfoView(this);
        chatRoomGiftTopUserInfoView.bindGroupMember(groupMemberBean, roleType);
        chatRoomGiftTopUserInfoView.setOnOptionsCallback(new GroupFamilyTopUserListener(this, groupMemberBean));
        giftPanel.attachCustomView(chatRoomGiftTopUserInfoView, 1);
        giftPanel.setOnGiftDialogDismissListener(new GroupFamilyGiftPanelListener(this, chatRoomGiftTopUserInfoView));
    }

    final void animateNoticeLayout(final CustomNoticeLayout view, boolean down) {
        // The travel distance is 44 dp plus 12 dp. At a density of 3 that is 132 + 36 = 168 px.
        final int value = DensityUtils.dpIntToPx(44) + DensityUtils.dpIntToPx(12);
        // The animator is created once and reused. Each call only resets its range and restarts
        // it.
        if (noticeAnimator == null) {
            noticeAnimator = new ValueAnimator();
        }
        // Going down animates from 0 to the distance; going up animates from the distance back to
        // 0.
        if (down) {
            noticeAnimator.setIntValues(0, value);
        } else {
            noticeAnimator.setIntValues(value, 0);
        }
        // Only RelativeLayout and LinearLayout params get an update listener. With any other
        // parent the animator runs but nothing moves.
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            noticeAnimator.addUpdateListener(new FamilyNoticeAnimListener(this, layoutParams, view));
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            noticeAnimator.addUpdateListener(new FamilyNoticeLinearAnimListener(this, layoutParams, view));
        }
        noticeAnimator.setDuration(250);
        noticeAnimator.start();
    }


    final void handleMemberOperation(final String operation, final String accid, final String nickName, final String headImg) {
        String text;
        int i = -1;
        // Matches the code string by hashCode and then equals, so two strings that share a hash
        // cannot be confused. The operation must not be null, because hashCode is called on it
        // directly.
        switch (operation.hashCode()) {
            // The codes map to branch indexes out of order. For example, "3" has hash 51 and maps
            // to index 1, the elder tip, and "10" has hash 1567 and maps to index 9.
            case 49:
                if (operation.equals("1")) {
                    i = 0;
                    break;
                }
                break;
            case 50:
                if (operation.equals("2")) {
                    i = 2;
                    break;
                }
                break;
            case 51:
                if (operation.equals("3")) {
                    i = 1;
                    break;
                }
                break;
            case 52:
                if (operation.equals("4")) {
                    i = 3;
                    break;
                }
                break;
            case 53:
                if (operation.equals("5")) {
                    i = 4;
                    break;
                }
                break;
            case 54:
                if (operation.equals("6")) {
                    i = 6;
                    break;
                }
                break;
            case 55:
                if (operation.equals("7")) {
                    i = 7;
                    break;
                }
                break;
            case 56:
                if (operation.equals("8")) {
                    i = 5;
                    break;
                }
                break;
            case 57:
                if (operation.equals("9")) {
                    i = 8;
                    break;
                }
                break;
            case 1567:
                if (operation.equals("10")) {
                    i = 9;
                    break;
                }
                break;
            default:
                i = -1;
                break;
        }
        // Every branch returns at once. An unknown code, mapped to -1, does nothing.
        switch (i) {
            case 0:
                MessageSender.sendAdminTip(groupInfo.getId(), accid, nickName, headImg, "设置为副家族长");
                return;
            case 1:
                MessageSender.sendAdminTip(groupInfo.getId(), accid, nickName, headImg, "设置为长老");
                return;
            case 2:
                text = "撤销副家族长";
                MessageSender.sendAdminTip(groupInfo.getId(), accid, nickName, headImg, text);
                return;
            case 3:
                text = "撤销长老";
                MessageSender.sendAdminTip(groupInfo.getId(), accid, nickName, headImg, text);
                return;
            // Codes "5" and "8" share this branch and both send the kick-out tip.
            case 4:
            case 5:
                MessageSender.sendAdminTip(groupInfo.getId(), accid, nickName, headImg, "踢出家族");
                return;
            case 6:
                // Only headImg and the flag true are passed to the mute tip; accid and nickName
                // are not used in this branch.
                MessageSender.sendMuteTip(groupInfo.getId(), headImg, true);
                return;
            case 7:
                // Code "7" sends no tip. It opens the target's profile instead.
                openUserDetail(accid, false);
                return;
            case 8:
                // Codes "9" and "10" send a super-operation tip with the actor label "管理员" instead
                // of an admin tip.
                MessageSender.sendSuperOperationTip(groupInfo.getId(), accid, nickName, headImg, "管理员", "拉黑并踢出群聊");
                return;
            case 9:
                MessageSender.sendSuperOperationTip(groupInfo.getId(), accid, nickName, headImg, "管理员", "取消拉黑");
                return;
            default:
                return;
        }
    }


    final void showPowerDialog(final String accid, final String nickName, final String headImg, List<FamilyPowerBean> powerList) {
        // Prevents showing a dialog on an activity that is closing, because a network reply may
        // arrive after the user has left.
        if (isFinishingOrDestroyed()) {
            return;
        }
        FamilyPowerDialog familyPowerDialog = new FamilyPowerDialog(this, powerList);
        // The menu listener carries the target's id, name and avatar, so a chosen power can reach
        // handleMemberOperation.
        familyPowerDialog.setListener(new GroupFamilyChatMenuListener(this, accid, nickName, headImg));
        familyPowerDialog.show();
    }


    /**
     * With isSelf set, the page opens the current account's own profile with type 1, and accid is
     * ignored. Otherwise it opens accid with type 0.
     */
    final void openUserDetail(String accid, boolean isSelf) {
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagTitleKey, "");
        bundle.putString(UserDetailActivity.tagAccidKey, (isSelf) ? AccountManager.getInstance(AppGlobals.getContext()).getAccid() : accid);
        bundle.putInt(UserDetailActivity.tagTypeKey, (isSelf) ? 1 : 0);
        ActivityNavigator.startActivity(this, UserDetailActivity.class, bundle);
    }

    /**
     * Three styles, chosen by the flags. The first flag (link mode, from showNoticeWithLink)
     * clears the extra text. Otherwise isGroup turns the extra text into a gradient "申请加入" join
     * button. Otherwise it shows "点击查看". The click listener receives the same flags and the
     * url.
     */
    private void showNoticeBanner(String text, boolean linkMode, boolean isGroup, String url) {
        CustomNoticeLayout noticeLayout = chatLayout.getNoticeLayout();
        // When the top message banner is showing, the notice layout first slides down by the
        // banner height so the two do not overlap.
        if (topMsgBanner.getVisibility() == View.VISIBLE) {
            animateNoticeLayout(noticeLayout, true);
        }
        noticeLayout.setBackgroundColor(Color.parseColor("#F5E9F3"));
        noticeLayout.setShown(true);
        // Sets 12 dp vertical padding and a 16 dp left margin for the content text. The margin is
        // applied only when the parent is a LinearLayout.
        noticeLayout.setPadding(0, DensityUtils.dpIntToPx(12), 0, DensityUtils.dpIntToPx(12));
        if (noticeLayout.getContent().getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) noticeLayout.getContent().getLayoutParams()).leftMargin = DensityUtils.dpIntToPx(16);
        }
        noticeLayout.getContent().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_family_chat_notice_voice, 0, 0, 0);
        noticeLayout.getContent().setCompoundDrawablePadding(DensityUtils.dpIntToPx(6));
        noticeLayout.getContent().setText(text);
        noticeLayout.getContent().setTextSize(14.0f);
        noticeLayout.getContent().setTextColor(Color.parseColor("#FF6010"));
        noticeLayout.getIvExtra().setVisibility(View.VISIBLE);
        noticeLayout.getContentExtra().setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = noticeLayout.getContentExtra().getLayoutParams();
        // The extra text gets an 18 dp right margin under either parent type.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dpIntToPx(18);
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dpIntToPx(18);
        }
        noticeLayout.getContentExtra().setTextColor(Color.parseColor("#FF6010"));
        noticeLayout.getContentExtra().setCompoundDrawablePadding(DensityUtils.dpIntToPx(6));
        // The "more" arrow set here stays in link mode and in "点击查看" mode. The join-button branch
        // removes it.
        noticeLayout.getContentExtra().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_family_chat_notice_more, 0);
        if (linkMode) {
            noticeLayout.getContentExtra().setText("");
        } else if (isGroup) {
            noticeLayout.getContentExtra().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            noticeLayout.getContentExtra().setText("申请加入");
            noticeLayout.getContentExtra().setTextSize(12.0f);
            noticeLayout.getContentExtra().setTextColor(ResourceUtils.getColor2(R.color.white));
            // The join button gets a gradient background with 13 dp corners, running from left to
            // right between the two given colours, plus 10 dp and 5 dp padding.
            GradientDrawable gradientDrawable = DrawableUtils.createLinearGradient(DensityUtils.dpIntToPx(13), new int[]{-38119, -834014}, GradientDrawable.Orientation.LEFT_RIGHT);
            noticeLayout.getContentExtra().setBackground(gradientDrawable);
            noticeLayout.getContentExtra().setPadding(DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(5));
        } else {
            noticeLayout.getContentExtra().setText("点击查看");
            noticeLayout.getContentExtra().setTextSize(14.0f);
        }
        noticeLayout.getImage().setVisibility(View.GONE);
        noticeLayout.getIvExtra().setVisibility(View.GONE);
        // The flags and url given to the listener match the style chosen above, so a tap behaves
        // the way the banner looks.
        noticeLayout.setOnClickListener(new FamilyChatClickListener(this, linkMode, url, isGroup));
    }

    /**
     * Builds the screen in a fixed order. setupTitleBar and initChatLayout run first, so the chat
     * info and observer exist before the message list, gift panel and input bar are configured.
     * The giftPanel created here is used by later code: onPause and onResume null-check it, but
     * update() cases 75, 103 and 104 and showTopUserInfo call it without a check.
     */
    final void initFromConfig(JSONObject config) {
        setupTitleBar();
        initChatLayout();
        setupMessageLayout();
        setupGiftPanel();
        setupInputLayout();
        setupAtMeButton();
        setupSignButton();
        // Receives the config, which it hands to a delayed runnable once the banner margin is set.
        scheduleBannerLayout(config);
        fetchTencentGroupInfo();
        loadLiveRoomStatus();

        // Starts timing the stay. onDestroy turns it into seconds.
        enterTime = SystemClock.elapsedRealtime();
        chatLayout.setUnreadCount(ConversationManager.getInstance().getUnreadCount());
        // Reports entry with the flags "1","1". onDestroy sends "1","2" together with the stay in
        // seconds.
        GroupApi.reportWatchTime(groupInfo.getId(), groupInfo.getGroupRoomId(),
                "1", "1", "", "" + chatLayout.getInputLayout().getBatchNumber());

        loadGroupRoomInfo();
        newMessageView.setOnClickListener(new GroupChatClickListener(this));
        blindBoxView.loadImage(groupInfo.getId());
        // Non-official families show the treasure bowl. Official ones post the configured tip,
        // when it is not blank, and load recommended live rooms.
        if (!isOfficialFamily()) {
            treasureBowlView.load(groupInfo.getId(), "3");
        } else {
            if (!StringUtils2.isBlank(tipText)) {
                sendTipsMessage(tipText, extraText);
            }

            recommendLiveRoomView.loadRecommend(groupInfo.getId());
        }
    }

    final void changeMemberRemark(String targetId, String selfAccid, String selfNick, String selfAvatar) {
        // The callback keeps all four values, so the result handler can show the change under the
        // acting user's name.
        FamilyApi.updateMemberPriority(groupInfo.getId(), selfAccid, targetId,
                new GroupFamilyPowerCallback(this, targetId, selfAccid, selfNick, selfAvatar));
    }


    private void scheduleBannerLayout(JSONObject config) {
        // Places the banner below the status bar plus 44 dp. For example, a 72 px status bar at
        // density 3 gives 72 + 132 = 204 px.
        int a = ScreenUtils.getStatusBarHeight(this);
        ((RelativeLayout.LayoutParams) topMsgBanner.getLayoutParams()).topMargin = a + DensityUtils.dpIntToPx(44);
        // The runnable is posted 100 ms later, after the margin change, so it runs on a laid-out
        // banner.
        topMsgBanner.postDelayed(new GroupFamilyNoticeRunnable(this, config), 100);
    }

    final void reportEnterEvent(boolean mode) {
        // The flag picks the report type: 1 for true, 3 for false.
        ViewReporter.reportDetailed("58", mode ? 1 : 3, "", "", null);
    }

    final void reportOnlineEvent(boolean mode) {
        ViewReporter.reportDetailed("105", mode ? 1 : 3, "", "", null);
    }

    final void showNoticeWithLink(String text, String url) {
        // Link mode clears the extra text and passes the url to the click listener.
        showNoticeBanner(text, true, false, url);
    }

    final void updateNewMessageBadge(boolean hasUnread) {
        // At the bottom of the list nothing is unread, so the badge is hidden and its counter
        // reset.
        if (chatLayout.getMessageLayout().isAtBottom()) {
            newMessageView.setVisibility(View.GONE);
            resetNewMessageBadge();
        } else {
            newMessageView.setVisibility(View.VISIBLE);
            // The running count lives in the view's tag. Each unread message adds one.
            int count = StringUtils2.toInt(newMessageView.getTag());
            if (hasUnread) {
                int unread = count + 1;
                newMessageView.setTag(unread);
                count = StringUtils2.toInt(newMessageView.getTag());
                newMessageView.setBackgroundResource(R.drawable.ic_new_message_num);
                // Counts above 99 are capped on screen. For example, a tag of 99 becomes 100 and
                // shows "99+", while the tag keeps the exact value.
                newMessageView.setText(count > 99 ? "99+" : String.valueOf(count));
            } else {
                // Without a count, the plain arrow icon is shown and the counter goes back to 0.
                newMessageView.setBackgroundResource(R.drawable.ic_new_message);
                newMessageView.setText("");
                newMessageView.setTag(0);
            }
        }
    }

    /**
     * Builds a local tip message of type 41. setChildTipsType and setSendStatus must carry the same
     * value. It is added through the chat manager rather than MessageSender.
     */
    private void sendTipsMessage(String msg, String extra) {
        final MessageParams params = new MessageParams();
        params.setTips(msg);
        // The extra argument goes into the tips URL, while the message's own extra field holds the
        // tip text.
        params.setTipsUrl(extra);
        params.setChildTipsType(41);
        params.setShowConversation(true);

        MessageInfo msgInfo = MessageConverter.buildTipsMessage(params);
        // The message is marked as sent by self with status 256, so the list draws it as a local
        // item.
        msgInfo.setStatus(256);
        msgInfo.setSendStatus(41);
        msgInfo.setSelf(true);
        msgInfo.setExtra(msg);

        chatLayout.getChatManager().addMessage(msgInfo);
    }

    private void playAirdropsAnim(int type) {
        if (airdropsPlaying) {
            // Stops the running animation before loading the next one, so two airdrop SVGAs never
            // play at once.
            airdropsSvgaView.stopAnimation(true);
        }

        String address = "";
        // Type 1 and type 2 pick different assets. Any other type leaves the address empty.
        if (type == 1) {
            address = "airdrops_luxury_send.svga";
        } else if (type == 2) {
            address = "airdrops_super_send.svga";
        }

        airdropsSvgaView.setVisibility(View.VISIBLE);
        airdropsSvgaView.setCallback(new GroupFamilySvgaListener(this));
        // Marked as playing before loading. The SVGA callback set above receives the playback
        // events.
        airdropsPlaying = true;

        SVGALoader.loadIntoView(airdropsSvgaView, address);
    }

    final void showNotice(String text) {
        showNoticeBanner(text, false, false, "");
    }


    final void requestJoinGroup(String reason) {
        // The loading dialog is shown before the request goes out.
        showLoading();
        FamilyApi.joinGroup(groupInfo.getId(), reason, "6", new FamilyJoinResultCallback(this));
    }

    final void loadMemberById(String memberId) {
        // A blank id returns early and shows no loading dialog.
        if (StringUtils2.isBlank(memberId)) {
            return;
        }
        showLoading();
        GroupApi.fetchMemberInfo(memberId, groupInfo.getId(), new FamilyMemberCallback(this));
    }

    private void sendNoticeTipMessage(String msg) {
        final MessageParams params = new MessageParams();
        params.setTips(msg);
        // Uses type 1002 for both the child tips type and the send status, the same way
        // sendTipsMessage uses 41.
        params.setChildTipsType(1002);
        params.setShowConversation(true);

        MessageInfo msgInfo = MessageConverter.buildTipsMessage(params);
        msgInfo.setStatus(256);
        msgInfo.setSendStatus(1002);
        msgInfo.setSelf(true);
        msgInfo.setExtra(msg);

        chatLayout.getChatManager().addMessage(msgInfo);
    }

    private void setupInputLayout() {
        CustomInputLayout inputLayout = chatLayout.getInputLayout();
        // isMuted is passed to setManager.
        inputLayout.setManager(isMuted);
        // The gift, red packet, airdrop and face panel actions from the input bar each go to their
        // own listener, which is given this activity.
        inputLayout.setOnSendGiftCallbackListener(new FamilyChatInputCallback(this));
        inputLayout.setOnRedPacketClickListener(new FamilyInputActionListener(this));
        inputLayout.setOnAirdropsClickListener(new FamilyInputListenerAlt(this));
        inputLayout.setOnFaceViewListener(new FamilyInputVisibilityListener(this));
    }

    final void fetchNoticeContent(String userId) {
        ImProfileUtils.fetchUserProfileCallBack(userId, new GroupFamilyProfileCallback(this));
    }

    private void setupGiftPanel() {
        // Official families use panel page 13 and source "10251"; others use 8 and "10202".
        // loadLiveRoomStatus makes the same 13/8 choice, so the two must change together.
        boolean useBigGift = TextUtils.equals("2", officialFamilyType);
        giftPanel = GiftDisplayPanelWidget.create(rootLayout, useBigGift ? 13 : 8);
        String familyId = groupInfo.getId();
        String chatName = groupInfo.getChatName();
        String roomId = groupInfo.getGroupRoomId();
        giftPanel.setGroupInfo(familyId, chatName, roomId, TextUtils.equals("2", officialFamilyType) ? "10251" : "10202");
        // Checks the pager and resets the gift tab after the group data is set, so the panel opens
        // on its default tab.
        giftPanel.setPagerChecked(true);
        giftPanel.resetGiftTab();

        ViewReporter.reportDetailed("42", 3, "", "", giftPanel);
    }

    private void loadLiveRoomStatus() {
        int giftPage = TextUtils.equals("2", officialFamilyType) ? 13 : 8;
        // Checks whether the gift list for the same page needs updating. FamilyInputEnableCallback
        // receives the result.
        GiftListLoader.checkGiftUpdate(giftPage, new FamilyInputEnableCallback(this));
    }

    final void hideAtMeView() {
        // Returns at once if a hide is already running. The flag is set before the animator
        // starts.
        if (atMeHidden) {
            return;
        }

        if (atMeView.getVisibility() == View.VISIBLE) {
            atMeHidden = true;
            // Slides the button right by its own width over 350 ms. The end listener finishes the
            // hide.
            ObjectAnimator animator = ObjectAnimator.ofFloat(atMeView, "translationX", 0, atMeView.getWidth());
            animator.setDuration(350);
            animator.addListener(new GroupFamilyCloseAnimatorListener(this));
            animator.start();
        }
    }

    final void hideAudioRoomEnter() {
        if (audioEnterHidden) {
            return;
        }

        if (audioRoomEnterLayout.getVisibility() == View.VISIBLE) {
            // The flag is set only when the view is visible. For a view that is already gone, a
            // later call still gets past the guard.
            audioEnterHidden = true;
            //列表向右平移
            ObjectAnimator animator = ObjectAnimator.ofFloat(audioRoomEnterLayout, "translationX", 0,
                    audioRoomEnterLayout.getWidth()
            );
            animator.setDuration(350);
            animator.addListener(new GroupFamilyBannerAnimatorListener(this));
            animator.start();
        }
    }

    final void hideSignView() {
        if (signHidden) {
            return;
        }

        if (signView.getVisibility() == View.VISIBLE) {
            // Same slide-out as the @ button; GroupFamilyHideAnimatorListener handles the end.
            signHidden = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(signView, "translationX", 0, signView.getWidth());
            animator.setDuration(350);
            animator.addListener(new GroupFamilyHideAnimatorListener(this));
            animator.start();
        }
    }

    final void hideVideoRoomEnter() {
        if (videoEnterHidden) {
            return;
        }

        if (videoRoomEnterLayout.getVisibility() == View.VISIBLE) {
            videoEnterHidden = true;
            //列表向右平移
            ObjectAnimator animator = ObjectAnimator.ofFloat(videoRoomEnterLayout, "translationX", 0,
                    videoRoomEnterLayout.getWidth()
            );
            animator.setDuration(350);
            animator.addListener(new SlideOutAnimationListener(this));
            animator.start();
        }
    }

    private void loadGroupRoomInfo() {
        // Fetches the group data. GroupFamilyInfoCallback handles the result.
        GroupApi.fetchGroupInfo(groupInfo.getId(), new GroupFamilyInfoCallback(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_group_chat);
        // Sets a light status bar directly, since shouldApplyStatusBarStyle turns the base styling
        // off.
        setLightStatusBar(true);

        maskView = findViewById(R.id.viewMask);
        rootLayout = findViewById(R.id.rootView);

        chatLayout = findViewById(R.id.chat_layout);
        topMsgBanner = findViewById(R.id.chat_top_msg);
        nobleAnimView = findViewById(R.id.noblePlayAnim);

        newMessageView = findViewById(R.id.tvNewMessageNum);
        blindBoxView = findViewById(R.id.bbv_get_blind_box);

        dragBanner = findViewById(R.id.drag_view);

        floatLayout = findViewById(R.id.ll_float);
        airdropsFloatView = findViewById(R.id.airdrops_float);
        redPacketFloatView = findViewById(R.id.red_packet_float);
        monsterFloatView = findViewById(R.id.monster_float);

        treasureBowlView = findViewById(R.id.teasure_bowl_view);
        airdropsSvgaView = findViewById(R.id.svg_airdrops_gift);
        airdropsGiftImage = findViewById(R.id.iv_airdrops_gift);

        audioRoomEnterLayout = findViewById(R.id.ll_audio_room_enter);
        audioRoomIcon = findViewById(R.id.iv_audio_room_icon);
        audioRoomAnim = findViewById(R.id.iv_audio_room_anim);
        videoRoomEnterLayout = findViewById(R.id.ll_video_room_enter);
        videoRoomIcon = findViewById(R.id.iv_video_room_icon);
        videoRoomAnim = findViewById(R.id.iv_video_room_anim);

        recommendLiveRoomView = findViewById(R.id.recommend_live);

        audioRoomEnterLayout.setOnClickListener(new GroupFamilyAudioClickListener(this));
        videoRoomEnterLayout.setOnClickListener(new GroupFamilyRoomClickListener(this));

        // Each airdrop SVGA plays two loops.
        airdropsSvgaView.setLoops(2);
        topMsgBanner.setOnAnimationEndListener(new GroupFamilyBannerAnimationListener(this));

        atMeView = findViewById(R.id.tv_at_me);
        signView = findViewById(R.id.tv_sign);

        // The key is taken from hashCode, which is unique enough to tell open chat screens apart
        // inside GroupChatManager.
        listenerKey = hashCode() + "";
        GroupChatManager.getInstance().register(listenerKey);

        Bundle bundle = getIntent().getExtras();
        // A missing bundle or extra gives null, which leads to finish below.
        groupInfo = (GroupInfo) (bundle != null ? bundle.getSerializable("chatInfo") : null);
        if (groupInfo == null) {
            // Returns before any group-based work, but the GroupChatManager registration above has
            // already happened, and onDestroy undoes it.
            finish();
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_enter_chat_room_error));
            return;
        }

        dragBanner.setFamilyId(groupInfo.getId());

        // The monster float loads with type "1". onResume and onPause register and unregister its
        // observer.
        monsterFloatView.load(groupInfo.getId(), "1");

        // Makes sure the IM login is in place and starts preloading gifts before the chat requests
        // go out.
        ImLoginManager.getInstance().ensureLogin();
        GiftListLoader.preloadGiftsAsync();

        // The status listener is attached before the requests, so connection changes during
        // loading are not missed.
        LongConnection.getInstance().addStatusListener(groupStateListener);
        // These requests run in parallel and each reply goes to its own callback. initFromConfig
        // is not called here.
        loadGroupDetail();
        loadRoomConfig();
        initFloatViews();
        setupRedPacketFloat();
        loadMemberInfo();
        loadMemberList();

        // Exposure reports for several entries, all of type 3.
        ViewReporter.reportDetailed("33", 3, "", "", null);
        ViewReporter.reportDetailed("34", 3, "", "", null);
        ViewReporter.reportDetailed("35", 3, "", "", null);
        ViewReporter.reportDetailed("43", 3, "", "", null);
        ViewReporter.reportDetailed("44", 3, "", "", null);
        // The message listener is attached last, after the group requests have started.
        LongConnection.getInstance().addMessageListener(messageListener);
        // Marks the gift press animation for a reset. onDestroy calls resetState to match.
        GiftPressAnimator.markPendingReset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both long-connection listeners first, so no message reaches a destroyed screen.
        LongConnection.getInstance().removeMessageListener(messageListener);
        LongConnection.getInstance().removeStatusListener(groupStateListener);

        // giftPanel is null when initFromConfig never ran, for example when the extra was missing.
        if (giftPanel != null) {
            giftPanel.release();
            GiftDisplayPanelWidget.remove(rootLayout, giftPanel);
        }

        nobleAnimView.resetAnimations();

        if (chatLayout != null) {
            // chatLayout is checked for null before the chat is exited.
            chatLayout.exitChat();
        }

        GroupChatManager.getInstance().unregister(listenerKey);
        // shared chat state is released only when no other chat page is on top
        if (!(ActivityStack.top() instanceof GroupChatActivity) && !(ActivityStack.top() instanceof SingleChatActivity) &&
                !(ActivityStack.top() instanceof GroupFamilyChatActivity)) {
            GroupChatManager.getInstance().clearChat();
        }

        if (topMsgBanner != null) {
            topMsgBanner.cancelAnimations();
        }

        if (noticeAnimator != null) {
            noticeAnimator.cancel();
        }

        // Computes the stay only once and zeroes enterTime. For example, entering at 10 000 ms and
        // leaving at 75 500 ms gives 65 500 ms.
        if (enterTime > 0) {
            stayDuration = SystemClock.elapsedRealtime() - enterTime;
            enterTime = 0L;
        }
        if (groupInfo != null) {
            // The reported seconds use integer division, so 65 500 ms becomes "65".
            GroupApi.reportWatchTime(groupInfo.getId(), groupInfo.getGroupRoomId(), "1", "2",
                    "" + (stayDuration / 1000), "" + chatLayout.getInputLayout().getBatchNumber());
            // Muted and new members get an extra group-status check through QuitGroupCallback.
            if (isMuted || isNewMember) {
                GroupApi.checkGroupStatus(groupInfo.getId(), new QuitGroupCallback(this));
            }

            // Clears the welcome mark, so the next visit can send the welcome tip again.
            WelcomeTipManager.getInstance().clear(groupInfo.getId());
        }

        stayDuration = 0L;

        // Stops events from reaching update() after destruction.
        EventDispatcher.getInstance().deleteObserver(this);

        // Empties the shared @-message cache that showAtMeView checks.
        GroupMessageCache.reset();

        // Releases the three float views bound in onCreate.
        airdropsFloatView.release();
        redPacketFloatView.release();
        monsterFloatView.release();
        GiftPressAnimator.resetState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, the big gift view is hidden and incoming gift messages are paused.
        // onResume undoes both.
        if (giftPanel != null) {
            giftPanel.hideBigGift();
            giftPanel.setPauseReceiveGiftMsg(true);
        }
        // Stops the banner scrolling and the monster observer. onResume restarts both.
        dragBanner.stopScroll();
        monsterFloatView.unregisterObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume, a new member sees the join banner again; any other member has their
        // role-dependent data refreshed through updateRoleState.
        if (isNewMember) {
            showJoinFamilyTip();
        } else {
            updateRoleState();
        }
        if (giftPanel != null) {
            giftPanel.showBigGiftView();
            giftPanel.setPauseReceiveGiftMsg(false);
        }
        dragBanner.resumeScroll();
        monsterFloatView.registerObserver();
    }


    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    public void dismissLoading() {
        // Does nothing once the activity is finishing.
        if (isFinishingOrDestroyed()) return;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) return;
        // Creates the loading dialog lazily the first time it is needed and keeps it for later
        // calls.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    @Override
    public RedPacketGameDialog getDialog() {
        // Stays null until onRainStart hands in a dialog.
        return redPacketWidget;
    }

    @Override
    public void onRainStart(RedPacketGameDialog redPacketGameDialog) {
        redPacketWidget = redPacketGameDialog;
    }

    @Override
    public String getRainId() {
        // Returns an empty string while groupInfo is null. getCurrentId answers the same way.
        return groupInfo == null ? "" : groupInfo.getId();
    }

    @Override
    public String getRainRoomId() {
        // The family chat has no room id for the rain, so it returns null.
        return null;
    }

    @Override
    public String getCurrentId() {
        return groupInfo == null ? "" : groupInfo.getId();
    }

    public void showAirdropsGift(String coverPic) {
        airdropsGiftImage.setVisibility(View.VISIBLE);
        ImageLoader.loadFitImage(currentActivity, airdropsGiftImage, coverPic);
        // The image rises from 600 px to -200 px below its layout spot while it fades in from 0.3
        // to full alpha, over 1 second. GroupChatAnimatorListener2 handles the end.
        ObjectAnimator y = ObjectAnimator.ofFloat(airdropsGiftImage, "translationY", 600, -200);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(airdropsGiftImage, "alpha", 0.3f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(y).with(alpha);
        set.setDuration(1000);
        set.start();
        set.addListener(new GroupChatAnimatorListener2(this));
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only TaggedValue events are handled, and the code picks the branch. Unknown codes are
        // ignored.
        if (data instanceof TaggedValue) {
            TaggedValue ev = (TaggedValue) data;
            switch (ev.getCode()) {
                case 72:
                    // The tag holds a group id. The @ button appears only when that id matches
                    // this chat.
                    String id = String.valueOf(ev.getTag());
                    if (TextUtils.equals(groupInfo.getId(), id)) {
                        showAtMeView();
                    }
                    break;
                case 74:
                    if (ev.getTag() instanceof String) {
                        // The tag holds an invite code. The user's own code opens their own
                        // profile; any other code is passed to loadMemberById as the member id.
                        String clickedCode = (String) ev.getTag();
                        if (!TextUtils.isEmpty(clickedCode)) {
                            String ownCode = AccountManager.getInstance(AppGlobals.getContext()).getInviteCode();
                            if (TextUtils.equals(clickedCode, ownCode)) {
                                String ownAccId = AccountManager.getInstance(AppGlobals.getContext()).getAccid();
                                openUserDetail(ownAccId, true);
                            } else {
                                loadMemberById(clickedCode);
                            }
                        }
                    }
                    break;
                case 75:
                    // Refreshes the coin balance on the gift panel.
                    giftPanel.getGiftTabWidgetPage().refreshBalance(false);
                    break;
                case 80:
                    // The user has left the group, so an open family settings screen is closed as
                    // well as this chat.
                    UserErrorToaster.showErrorMessage("你已退出该群");
                    Activity settingActivity = ActivityStack.findByName(FamilySettingActivity.class.getCanonicalName());
                    if (settingActivity != null) {
                        settingActivity.finish();
                    }
                    finish();
                    break;
                case 95:
                    // The tag holds a member id, which is loaded and then shown.
                    loadMemberById(String.valueOf(ev.getTag()));
                    break;
                case 116:
                    loadMemberList();
                    break;
                case 135:
                    if (ev.getTag() instanceof FamilyHomePageBean) {
                        FamilyHomePageBean homePageBean = (FamilyHomePageBean) ev.getTag();
                        if (homePageBean != null && homePageBean.getFamilyGroupInfo() != null) {
                            // Renames the group in memory first, and then shows the new name in
                            // the title.
                            groupInfo.setChatName(homePageBean.getFamilyGroupInfo().getGroupName());
                            chatLayout.getTitleBar().setTitelText(groupInfo.getChatName());
                        }
                    }
                    break;
                case 215:
                    // The tag is a Boolean that selects the house icon with or without a tip mark.
                    if (ev.getTag() instanceof Boolean) {
                        boolean hasNew = (Boolean) ev.getTag();
                        chatLayout.getTitleBar()
                                .setRightImgBtn2(hasNew ? R.drawable.ic_family_chat_room_house_tip : R.drawable.ic_family_chat_room_house);
                    }
                    break;
                case 101:
                    if (ev.getTag() instanceof FamilyMemberInfo) {
                        FamilyMemberInfo familyMember = (FamilyMemberInfo) ev.getTag();
                        // Returns from update() entirely for a null member, so no @ mention is
                        // inserted.
                        if (familyMember == null) return;
                        final CustomChatEditText et = chatLayout.getInputLayout().getInputText();
                        // Inserts an @ mention that carries the member's invite code, accid,
                        // nickname and avatar.
                        et.insertAtWithInfo("@", familyMember.getNickName(), familyMember.getInviteCode(), familyMember.getAccid(),
                                familyMember.getNickName(), familyMember.getHeadImg());
                        // Focuses the text field after 100 ms and refreshes the messages after 150
                        // ms, so the insertion above lands before the field takes focus.
                        chatLayout.postDelayed(new FocusEditTextRunnable(this, et), 100);
                        chatLayout.postDelayed(new RefreshMessageRunnable(this), 150);
                    }
                    break;
                case 102:
                    // Switches enterMode to "1" and hides the sign button. An open audio room then
                    // appears for non-official families.
                    enterMode = "1";
                    hideSignView();
                    if (audioRoomOpen && !isOfficialFamily()) {
                        audioRoomEnterLayout.setVisibility(View.VISIBLE);
                        // The entrance exposure is reported only once per screen, guarded by
                        // audioTipShown.
                        if (!audioTipShown) {
                            reportEnterEvent(false);
                            audioTipShown = true;
                        }
                    }
                    break;
                case 64:
                    Object messageObj = ev.getTag();
                    if (messageObj instanceof MessageInfo) {
                        MessageInfo messageInfo = (MessageInfo) messageObj;
                        // Scrolls to the message id. A delayed runnable follows 150 ms later,
                        // after the scroll.
                        chatLayout.scrollToMessage(messageInfo.getMsgId());
                        ThreadUtils2.getMainHandler().postDelayed(new GroupChatDelayRunnable(this), 150);
                    }
                    break;
                case 103:
                    // Events 103 and 104 hide and show the big gift view, the same switch done in
                    // onPause and onResume.
                    giftPanel.hideBigGift();
                    break;
                case 104:
                    giftPanel.showBigGiftView();
                    break;
                case 108:
                    blindBoxView.loadImage(groupInfo.getId());
                    // Reloads the blind box image and refreshes the messages of the group id in
                    // the tag.
                    final String groupId = (String) ev.getTag();
                    chatLayout.getChatManager().refreshMessage(groupId);
                    break;
                case 110:
                    if (ev.getTag() instanceof IntRange2) {
                        IntRange2 intRange2 = (IntRange2) ev.getTag();
                        // Only the start value of the IntRange2 is used as the unread count.
                        chatLayout.setUnreadCount(intRange2.start);
                    }
                    break;
                case 113:
                    // The tag is used as a gift id. Its cached GiftEntity supplies the static icon
                    // for the flying gift.
                    String coverPic = (String) ev.getTag();
                    if (!TextUtils.isEmpty(coverPic)) {
                        GiftEntity giftEntity = GiftEntityHelper.getGiftById(coverPic);
                        if (giftEntity != null) {
                            showAirdropsGift(giftEntity.getStaticIcon());
                        }
                    }
                    break;
                case 114:
                    String sourceId = (String) ev.getTag();
                    // The tag is the source id of the airdrop to remove from the float view.
                    airdropsFloatView.removeAirdrop(sourceId);
                    break;
                case 115:
                    AirdropsNodeBean airdropsNodeBean = (AirdropsNodeBean) ev.getTag();
                    // Adds the new airdrop node and plays the send animation for its type.
                    airdropsFloatView.addAirdrop(airdropsNodeBean);
                    playAirdropsAnim(airdropsNodeBean.getAirdropsType());
                    break;
                case 157:
                    RoomRedPacketBean rainInfo = (RoomRedPacketBean) ev.getTag();
                    if (rainInfo == null) return;
                    // Posts a plain tip naming the current user, the coins won and the packet's
                    // sender. A null tag ends update() early.
                    MessageSender.sendPlainTip(groupInfo.getId(), "", "",
                        AccountManager.getInstance(currentActivity).getNickName() + " 抢到了" + rainInfo.getBonus() +
                            "金币, 感谢" + rainInfo.getNickname() + "的红包");
                    break;

                case 162:
                    RoomRedPacketBean bowlInfo = (RoomRedPacketBean) ev.getTag();
                    if (bowlInfo == null) return;
                    // Same pattern for a treasure-box win; RedPacketApi builds the reward text
                    // from the bean.
                    MessageSender.sendPlainTip(groupInfo.getId(), "", "",
                        "恭喜" + AccountManager.getInstance(currentActivity).getNickName() + "抢到" + bowlInfo.getNickname() + "的宝箱奖励" +
                            RedPacketApi.buildDescription(bowlInfo));
                    break;
                default:
                    break;
            }
        }
    }
}
