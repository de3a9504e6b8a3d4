/*
 * Renders a header card for one chat-room user or group member and turns taps on its buttons into
 * chat-room, follow, chat and profile actions. Three binders, setUserCard, bindGroupMember and
 * setUserData, each write the target user's accid, inviteCode and nickname into fields. onClick,
 * operateSeat and isAuctionSeat later read those fields, so a binder must run before any click can
 * act on the right user. setUserCard also runs updateUserCardView, which sets actionMode and the
 * visibility of the auction, chat and follow buttons. Every binder ends with reportExposure, which
 * reports the buttons as they now stand. onClick dispatches on the view id, runs one action and
 * then reports a click code, except in the branches that return early.
 */
package com.pelraria.busniess.im.layout.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.SuperDrawableResolver;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.busniess.gift.view.TitleGiftView;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.busniess.live.bean.UserCardMasterBean;
import com.pelraria.busniess.live.dialog.NobleRemindDialog;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.ActivityStack;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * 直播间送礼 : 头部用户信息
 *
 */
public class ChatRoomGiftTopUserInfoView extends RelativeLayout implements View.OnClickListener {

    /**
     * Avatar plus decorative frame; tapping it always opens the target's profile and reports
     * nothing.
     */
    private HeadFrameView headFrame;
    private View backgroundView;
    private LinearLayout menuLayout;
    private TextView nickName;
    private LiveSexAgeView sexAgeView;
    private TextView moreButton;
    private ImageView freshIcon;
    private ImageView atIcon;
    /**
     * Package-private; its icon follows actionMode, showing a profile icon for mode 1 and a
     * take-off-mic icon for mode 2.
     */
    ImageView middleIcon;
    private ImageView chatIcon;
    private ImageView followIcon;

    private ImageView nobleMedalIcon;
    private ImageView nobleFrameIcon;
    private ImageView superRGradeIcon;
    //监听器，是的，这个View是有回调可以监听的
    OptionsCallback optionsCallback;
    /**
     * The user currently shown. Each binder overwrites all three, and the click handlers, seat
     * operations and chat launch read them at click time, not at bind time.
     */
    String accid, inviteCode, userNickName;
    /**
     * Only setUserCard assigns this. followUser returns without a request while it is null, and
     * setFollowState writes the new follow status back into it.
     */
    private UserCardBean userCard;
    private LinearLayout chatLayout;
    private LinearLayout auctionLayout;
    private ImageView masterAvatar, masterAnim;
    private ImageView masterWorkerIcon;
    private LinearLayout followLayout;
    private TitleGiftView titleGiftView;
    private TextView titleGiftName;
    private LinearLayout titleGroupGiftLayout;
    //更多选项（关闭连麦或查看用户资料的状态）
    int actionMode = 1;
    /**
     * Replaced by every binder; the master avatar click passes it to enterMasterRoom.
     */
    private UserCardMasterBean userCardMaster;
    /**
     * Holds the viewer's role2, captured in setUserCard. In the take-off-mic branch of onClick,
     * the value "5" marks the case that can add a noble warning.
     */
    private String roomType;
    /**
     * The target's peer level from setUserCard; the take-off-mic dialog checks it for "8" or "9".
     */
    private String peerLevel;

    /**
     * Each constructor calls initView, so the child views and listeners exist whether the view is
     * built in code or inflated from XML.
     */
    public ChatRoomGiftTopUserInfoView(Context context) {
        super(context);
        initView(context);
    }

    public ChatRoomGiftTopUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatRoomGiftTopUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //组件的逻辑可以认为是创建组件 监听组件
    private void initView(Context context) {
        // Passing this as the root attaches the layout's children to this RelativeLayout, which
        // lets the findViewById calls below resolve them.
        inflate(context, R.layout.chat_room_gift_top_user_info, this);
        headFrame = findViewById(R.id.head_frame);
        backgroundView = findViewById(R.id.viewBg);
        menuLayout = findViewById(R.id.llMenu);
        nickName = findViewById(R.id.tv_nick_name);
        sexAgeView = findViewById(R.id.lsav_age);
        moreButton = findViewById(R.id.tv_more);
        atIcon = findViewById(R.id.iv_at);
        middleIcon = findViewById(R.id.iv_middle);
        chatIcon = findViewById(R.id.iv_chat);
        followIcon = findViewById(R.id.iv_follow);

        nobleMedalIcon = findViewById(R.id.iv_noble_medal);
        nobleFrameIcon = findViewById(R.id.iv_noble_frame);
        titleGiftView = findViewById(R.id.titleGiftView);
        LinearLayout llAt = findViewById(R.id.ll_at);
        titleGroupGiftLayout = findViewById(R.id.titleGroupGiftView);
        titleGiftName = findViewById(R.id.tvSendTitleGiftName);
        LinearLayout llUserData = findViewById(R.id.ll_user_data);
        chatLayout = findViewById(R.id.ll_chat);
        followLayout = findViewById(R.id.ll_follow);
        masterAvatar = findViewById(R.id.ivMasterAvatar);
        masterAnim = findViewById(R.id.ivMasterAnim);
        masterWorkerIcon = findViewById(R.id.ivMasterWorker);
        auctionLayout = findViewById(R.id.ll_hold_auction_place);
        freshIcon = findViewById(R.id.iv_user_fresh);
        superRGradeIcon = findViewById(R.id.iv_super_r_grade);

        // These seven views share onClick, which tells them apart by id. tv_more gets no listener
        // here; each binder gives it its own listener.
        llAt.setOnClickListener(this);
        llUserData.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        headFrame.setOnClickListener(this);
        masterAvatar.setOnClickListener(this);
        auctionLayout.setOnClickListener(this);

        // The noble frame spans the full screen width, and its height is that width times 0.3982.
        // For example, a 1080 px screen gives 1080 * 0.3982 = 430.056, which the int cast
        // truncates to 430 px.
        ViewGroup.LayoutParams lp = nobleFrameIcon.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.height = (int) (0.3982 * ScreenUtils.getScreenWidth(context));

        // The eight values are x/y radius pairs per corner in GradientDrawable order (top-left,
        // top-right, bottom-right, bottom-left). Only the two top corners get 15dp, and the bottom
        // stays square.
        float[] outerRadii = new float[]{DensityUtils.dpIntToPx(15), DensityUtils.dpIntToPx(15), DensityUtils.dpIntToPx(15), DensityUtils.dpIntToPx(15), 0, 0, 0, 0};
        GradientDrawable gradientDrawable = DrawableUtils.createRoundRect(Color.parseColor("#FFFFFF"), outerRadii, 255);
        backgroundView.setBackground(gradientDrawable);

        // Any click listener makes the background clickable, so taps on it are consumed here
        // instead of reaching views behind the card.
        backgroundView.setOnClickListener(new EmptyClickListener(this));
    }

    /**
     * 跳转听域和直播
     */
    private void enterMasterRoom(UserCardMasterBean cardMasterBean) {
        // Nothing happens when there is no master data or when its isBool flag is false.
        if (cardMasterBean == null || !cardMasterBean.isBool()) {
            return;
        }
        //听域/直播状态判断
        String currentLiveId = ChatRoomState.getInstance().getLiveId();
        String liveId = cardMasterBean.getLiveId();
        // Matching ids only raise a toast, so the viewer is never re-entered into the room they
        // are already in. TextUtils.equals is also true when both ids are null.
        if (TextUtils.equals(currentLiveId, liveId)) {
            UserErrorToaster.showErrorMessage("你已在该房间");
            return;
        }

        // The live type decides the target: an open type launches the live room, an audio type
        // starts the audio chat room, and any other type falls back to the master's profile page.
        if (LiveTypeUtils.isOpenType(cardMasterBean.getLiveType())) {
            //直播
            LiveRoomLauncher.enterLiveRoom(getContext(), liveId, "", -1, "1");
        } else if (LiveTypeUtils.isAudioType(cardMasterBean.getLiveType())) {
            ChatRoomAudioActivity.start(getContext(), liveId, "1");
        } else {
            openUserDetail(cardMasterBean.getMasterAccid());
        }
    }

    /**
     * 抱下麦，按当前查看用户的邀请码找到麦位
     */
    void operateSeat(boolean isSeat) {
        // The seat is looked up by the current inviteCode field; if the target holds no seat, no
        // request is sent.
        Seat seatBean = ChatRoomState.getInstance().getSeatByInviteCode(inviteCode);
        if (seatBean != null) {
            // true sends leaveSeat with only the seat id; false sends kickOffSeat with the seat id
            // and the target's accid.
            if (isSeat) {
                ChatRoomRequestApi.leaveSeat(
                        seatBean.getSeatId(),
                        new GiftTopRetryCallback(this));
            } else {
                ChatRoomRequestApi.kickOffSeat(seatBean.getSeatId(), accid,
                        new GiftTopLoadCallback(this));
            }
        }
    }

    /**
     * 关注/取消关注
     */
    private void followUser() {
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        // Without both the room info and a card bound through setUserCard, the follow tap does
        // nothing, though onClick still reports code 151.
        if (liveInfo == null || userCard == null) {
            return;
        }

        // The request carries the anchor's accid, room batch and room id from the live info, plus
        // the target's accid as userId.
        ReqParamsFollowBean paramsFollow = new ReqParamsFollowBean();
        paramsFollow.setAnchorAccid(liveInfo.getAccId());
        paramsFollow.setRoomBatch(liveInfo.getId());
        paramsFollow.setRoomId(liveInfo.getRoomId());
        paramsFollow.setSource(FriendsCodes.altDefaultCode);
        paramsFollow.setUserId(userCard.getAccid());

        // Only a status of exactly "0" sends follow. Any other value, including null, sends
        // unfollow.
        boolean isNotFollow = TextUtils.equals("0", userCard.getMutualStatus());
        if (isNotFollow) {
            //关注
            FriendsApi.follow(paramsFollow,
                    new FollowAddedListener(this, liveInfo));
        } else {
            //取关
            FriendsApi.unfollow(paramsFollow,
                    new FollowRemovedListener(this, liveInfo));
        }
    }

    private void updateUserCardView(UserCardBean bean, String mRoomRole) {
        // Shadows the inviteCode field. Both hold the same value because setUserCard assigns the
        // field before calling this method.
        final String inviteCode = bean.getInvitecode();
        String role2 = ChatRoomState.getInstance().getRole2();
        boolean isAdmin = TextUtils.equals(role2, "1");
        // When the viewer's role2 is "1" or "4", the more button becomes a text report button with
        // 17dp padding and zero margins. For every other role it shows only an icon, placed with
        // 16dp top and right margins.
        if (isAdmin || TextUtils.equals(role2, "4")) {
            int i = DensityUtils.dpIntToPx(17);
            moreButton.setPadding(i, i, i, i);
            moreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            moreButton.setText(ResourceUtils.getResourceString(R.string.im_str_report));
            if (moreButton.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) moreButton.getLayoutParams();
                params.topMargin = 0;
                params.rightMargin = 0;
            }
        } else {
            moreButton.setPadding(0, 0, 0, 0);
            moreButton.setText("");
            moreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_gift_card_more, 0, 0, 0);
            if (moreButton.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) moreButton.getLayoutParams();
                params.topMargin = DensityUtils.dpIntToPx(16);
                params.rightMargin = DensityUtils.dpIntToPx(16);
            }
        }
        // The listener captures this binding's inviteCode and role2, so a later binder must
        // replace it to keep it in step.
        moreButton.setOnClickListener(new DualStringClickListener(this, inviteCode, role2));

        // Same top-rounded shape as initView but in the dark colour, which is why the nickname
        // turns white and the at icon uses its black variant.
        float[] outerRadii = new float[]{DensityUtils.dpIntToPx(15), DensityUtils.dpIntToPx(15), DensityUtils.dpIntToPx(15), DensityUtils.dpIntToPx(15), 0, 0, 0, 0};
        GradientDrawable gradientDrawable = DrawableUtils.createRoundRect(Color.parseColor("#151924"), outerRadii, 255);
        backgroundView.setBackground(gradientDrawable);
        nickName.setTextColor(Color.parseColor("#FFFFFF"));

        atIcon.setImageResource(R.drawable.ic_gift_top_at_black);

        boolean isGuest = TextUtils.equals("5", role2);

        // Mode 2 (take off mic) applies in two cases. For a viewer with role "5", the target must
        // be seated and either the live is type three or the target's room role is not "3". For
        // any other viewer, the viewer must not be "1" or "4". The target's invite code must not
        // equal XMParams.getInviteCode(). The target's role must differ from the viewer's and must
        // not be "3", and the target must be seated. Everything else is mode 1 (view profile).
        if (isGuest ?
                (ChatRoomState.getInstance().getSeatByInviteCode(inviteCode) != null
                        &&
                        (ChatRoomState.getInstance().isTypeThreeLive() || !TextUtils.equals("3", mRoomRole)))

                : !(TextUtils.equals("1", role2)
                || TextUtils.equals("4", role2)
                //自己
                || TextUtils.equals(XMParams.getInviteCode(), inviteCode)
                || TextUtils.equals(role2, mRoomRole)
                || TextUtils.equals("3", mRoomRole))
                &&
                ChatRoomState.getInstance().getSeatByInviteCode(inviteCode) != null) {
            // Example: a viewer with role "2" looking at a seated target with room role "6" who is
            // not themselves gets mode 2. The same case with a target room role of "2" matches the
            // viewer's role and gets mode 1.
            actionMode = 2;
            middleIcon.setImageResource(R.drawable.ic_chat_room_gift_top_close_mike_black);
        } else {
            actionMode = 1;
            middleIcon.setImageResource(R.drawable.ic_gift_top_data_black);
        }

        // Auction mode swaps the chat button for the auction button and hides follow. Otherwise
        // chat and follow show, and the follow icon is synced to the card's mutual status.
        boolean isShowAuction = isAuctionSeat();
        if (isShowAuction) {
            auctionLayout.setVisibility(View.VISIBLE);
            chatLayout.setVisibility(View.GONE);
        } else {
            auctionLayout.setVisibility(View.GONE);
            chatLayout.setVisibility(View.VISIBLE);
        }

        if (!isShowAuction) {
            followLayout.setVisibility(View.VISIBLE);
            setFollowState(bean.getMutualStatus());
        } else {
            followLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the viewer is on mic and the target holds a seat. Then subLiveType2
     * "5" checks that the seat is not a master auction, and "6" checks that it is not a relation
     * auction. Any other sub type, no seat, or being off mic gives false. It reads the inviteCode
     * field, so that field must be set first.
     */
    private boolean isAuctionSeat() {
        String subLiveType2 = ChatRoomState.getInstance().getSubLiveType2();
        if (ChatRoomState.getInstance().isOnMic()) {
            Seat seat = ChatRoomState.getInstance().getSeatByInviteCode(inviteCode);
            if (seat != null) {
                if (TextUtils.equals("5", subLiveType2)) {
                    return !seat.isMasterAuction();
                } else if (TextUtils.equals("6", subLiveType2)) {
                    return !seat.isRelationAuction();
                }
            }
        }
        return false;
    }

    /**
     * Only the group binders call this. The user-card path instead sets the black at icon in
     * updateUserCardView and leaves chatIcon as the layout defines it.
     */
    private void resetIconsWhite() {
        atIcon.setImageResource(R.drawable.ic_gift_top_at_white);
        middleIcon.setImageResource(R.drawable.ic_gift_top_data_white);
        chatIcon.setImageResource(R.drawable.ic_gift_top_chat_white);
    }


    /**
     * @param followState : 0未关注
     */
    final void setFollowState(String followState) {
        // "0" shows the follow icon and any other value shows the followed icon. Writing the
        // status back into userCard makes the next followUser call send the opposite request.
        followIcon.setImageResource(TextUtils.equals("0", followState) ?
                R.drawable.icon_gift_card_follow : R.drawable.icon_gift_card_followed);
        if (userCard != null) {
            userCard.setMutualStatus(followState);
        }
    }

    /**
     * 曝光
     */
    public void reportExposure() {
        // Exposure reports use a second argument of 3, while onClick reports the same codes with 1
        // for clicks. 149 and 150 are always sent. The mode adds 152 or 153, and the auction and
        // follow codes are sent only when those buttons are visible.
        ViewReporter.reportSimple("149", 3);
        ViewReporter.reportSimple("150", 3);
        // Any mode other than 1 or 2 adds no mode code.
        int mode = actionMode;
        if (1 == mode) {
            ViewReporter.reportSimple("152", 3);
        } else if (2 == mode) {
            ViewReporter.reportSimple("153", 3);
        }
        if (auctionLayout.getVisibility() == View.VISIBLE) {
            ViewReporter.reportSimple("154", 3);
        }
        if (followLayout.getVisibility() == View.VISIBLE) {
            ViewReporter.reportSimple("151", 3);
        }
    }

    /**
     * Binds a group member. Only role2 "1" switches the more button to report text, and unlike
     * updateUserCardView this method leaves its margins as they were.
     */
    public void bindGroupMember(GroupMemberBean groupMemberBean,String role2) {
        boolean isAdmin = TextUtils.equals(role2, "1");
        if (isAdmin) {
            int i = DensityUtils.dpIntToPx(17);
            moreButton.setPadding(i, i, i, i);
            moreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            moreButton.setText(ResourceUtils.getResourceString(R.string.im_str_report));
        } else {
            moreButton.setPadding(0, 0, 0, 0);
            moreButton.setText("");
            moreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_group_chat_more, 0, 0, 0);
        }
        // The title-gift block is shown only when the member has a non-blank gift picture; then
        // the menu background turns white behind it.
        if (!StringUtils2.isBlank(groupMemberBean.getTitleGiftPic())) {
            titleGroupGiftLayout.setVisibility(VISIBLE);
            menuLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.white));
            titleGiftView.showGiftTag(groupMemberBean.getTitleGiftPic(), groupMemberBean.getBackColor(), groupMemberBean.getBackImg());
            titleGiftView.applySmallLayout();
            titleGiftView.setText(groupMemberBean.getTitleName());
            titleGiftName.setText(groupMemberBean.getTitleGiveNickName() + " 的 ");
        }
        userCardMaster = groupMemberBean.getUserCardMasterBean();

        // The master avatar, worker badge and animation are hidden together when there is no
        // master or its accid is empty, and shown together otherwise.
        if (userCardMaster == null
                || TextUtils.isEmpty(userCardMaster.getMasterAccid())) {
            masterAvatar.setVisibility(View.GONE);
            masterWorkerIcon.setVisibility(View.GONE);
            masterAnim.setVisibility(View.GONE);
        } else {
            masterAvatar.setVisibility(VISIBLE);
            masterAnim.setVisibility(VISIBLE);
            masterWorkerIcon.setVisibility(VISIBLE);
            ImageLoader.loadRoundedWithBorder(getContext(), masterAvatar,
                    userCardMaster.getHeadImg(), DensityUtils.dpIntToPx(2), Color.parseColor("#FFFFFF"));
            // The find-master animation and the look-master badge appear only when isBool is true
            // and a live id exists; otherwise the animation gets a 1px transparent image.
            boolean isShowTag = userCardMaster.isBool()
                    && !TextUtils.isEmpty(userCardMaster.getLiveId());

            if (isShowTag) {
                ImageLoader.loadImageDefault(masterAnim, ResourceUtils2.getDrawableUri(R.drawable.icon_find_master));
                masterWorkerIcon.setImageResource(R.drawable.ic_gift_look_master);
            } else {
                masterAnim.setImageResource(R.drawable.trans_1px);
                masterWorkerIcon.setImageResource(R.drawable.ic_gift_master);
            }
        }

        // The more button's listener is rebuilt per binding with the role2 passed in.
        moreButton.setOnClickListener(new MemberClickListener(this, role2));


        //当前查看的用户
        this.accid = groupMemberBean.getAccid();
        this.inviteCode = groupMemberBean.getInviteCode();
        this.userNickName = groupMemberBean.getNickName();

        headFrame.setFrameSize(91, 91);
        headFrame.setIvHeadFrame(groupMemberBean.getHeadFrame());
        // With no head frame, the plain avatar gets a 3dp border instead.
        if (StringUtils2.isBlank(groupMemberBean.getHeadFrame())) {
            headFrame.setHeadImageWithBorder(groupMemberBean.getHeadImg(), true, DensityUtils.dpIntToPx(3));
        } else {
            headFrame.setIvHeadImg(groupMemberBean.getHeadImg());
        }
        nickName.setText(groupMemberBean.getNickName());
        sexAgeView.updateAgeByFlag(groupMemberBean.getAge(), TextUtils.equals("1",groupMemberBean.getSex()));

        //贵族
        int medalRes = NobleResourceMapper.getMedalIcon(groupMemberBean.getPeerlevel());
        // -1 from the mapper means the level has no medal, so the icon is hidden.
        if (medalRes != -1) {
            nobleMedalIcon.setImageResource(medalRes);
            nobleMedalIcon.setVisibility(VISIBLE);
        } else {
            nobleMedalIcon.setVisibility(GONE);
        }

        int frameRes = NobleResourceMapper.getFrameIcon(groupMemberBean.getPeerlevel());
        if (frameRes != -1) {
            nobleFrameIcon.setImageResource(frameRes);
            nobleFrameIcon.setVisibility(VISIBLE);
        } else {
            nobleFrameIcon.setVisibility(GONE);
        }

        if (TextUtils.equals(groupMemberBean.getIsItCute(), "1")) {
            freshIcon.setVisibility(VISIBLE);
            freshIcon.setImageResource(R.drawable.ic_msg_user_fresh);
        } else {
            freshIcon.setVisibility(GONE);
        }

        // The super-R icon is hidden when the on/off value is "1". Otherwise it shows only if the
        // grade is not "0" and the resolver returns a non-zero drawable id.
        if (!TextUtils.equals("1", groupMemberBean.getSuperROnoff())) {
            String superRGrade = groupMemberBean.getSuperRGrade();
            int mipmapId = SuperDrawableResolver.getDrawableId(getContext(), superRGrade);
            if (!TextUtils.equals(superRGrade, "0") && mipmapId != 0) {
                superRGradeIcon.setVisibility(VISIBLE);
                superRGradeIcon.setImageResource(mipmapId);
            } else {
                superRGradeIcon.setVisibility(GONE);
            }
        } else {
            superRGradeIcon.setVisibility(GONE);
        }

        // actionMode is not updated on this path, so the middle icon is reset to the white profile
        // icon, and reportExposure reads whatever actionMode was already set.
        resetIconsWhite();
        reportExposure();
    }

    /**
     * Fields are assigned before updateUserCardView because that method and isAuctionSeat read the
     * inviteCode field.
     */
    public void setUserCard(UserCardBean bean  ,String mRoomRole) {
        //当前查看的用户
        this.accid = bean.getAccid();
        this.inviteCode = bean.getInvitecode();
        this.userNickName = bean.getNickName();
        this.roomType = ChatRoomState.getInstance().getRole2();
        this.peerLevel = bean.getPeerlevel();
        this.userCard = bean;
        updateUserCardView(userCard,mRoomRole);

        headFrame.setFrameSize(91, 91);
        // Starts empty so that a card without a head frame falls into the blank branch below and
        // gets a bordered avatar in the card's dark colour.
        String headFramePic = "";
        if (bean.getHeadFrame() != null) {
            headFramePic = bean.getHeadFrame().getPic();
        }
        headFrame.setIvHeadFrame(headFramePic);
        String headImgUrl = bean.getHeadImg();
        if (StringUtils2.isBlank(headFramePic)) {
            headFrame.setHeadImageWithBorderColor(headImgUrl, true, DensityUtils.dpIntToPx(3), Color.parseColor("#151924"));
        } else {
            headFrame.setIvHeadImg(headImgUrl);
        }

        nickName.setText(userNickName);

        userCardMaster = bean.getUserCardMasterBean();

        if (userCardMaster == null
                || TextUtils.isEmpty(userCardMaster.getMasterAccid())) {
            masterAvatar.setVisibility(View.GONE);
            masterWorkerIcon.setVisibility(View.GONE);
            masterAnim.setVisibility(View.GONE);
        } else {
            masterAvatar.setVisibility(VISIBLE);
            masterAnim.setVisibility(VISIBLE);
            masterWorkerIcon.setVisibility(VISIBLE);

            // The master avatar border uses the dark card colour here, while the group binders use
            // white.
            ImageLoader.loadRoundedWithBorder(getContext(), masterAvatar,
                    userCardMaster.getHeadImg(), DensityUtils.dpIntToPx(2), Color.parseColor("#151924"));

            boolean isShowTag = userCardMaster.isBool()
                    && !TextUtils.isEmpty(userCardMaster.getLiveId());

            if (isShowTag) {
                ImageLoader.loadImageDefault(masterAnim, ResourceUtils2.getDrawableUri(R.drawable.icon_find_master));
                masterWorkerIcon.setImageResource(R.drawable.ic_gift_look_master);
            } else {
                masterAnim.setImageResource(R.drawable.trans_1px);
                masterWorkerIcon.setImageResource(R.drawable.ic_gift_master);
            }
        }



        // The age getter's value is converted with String.valueOf before being passed to the
        // sex/age view.
        sexAgeView.updateAgeByFlag(String.valueOf(bean.getAge()), TextUtils.equals("1", bean.getSex()));


        // The peerLevel field was just set from the same bean, so frame and medal both use the
        // card's peer level.
        int frameRes = NobleResourceMapper.getFrameIcon(peerLevel);
        if (frameRes != -1) {
            nobleFrameIcon.setImageResource(frameRes);
            nobleFrameIcon.setVisibility(VISIBLE);
        } else {
            nobleFrameIcon.setVisibility(GONE);
        }

        int medalRes = NobleResourceMapper.getMedalIcon(bean.getPeerlevel());
        if (medalRes != -1) {
            nobleMedalIcon.setImageResource(medalRes);
            nobleMedalIcon.setVisibility(VISIBLE);
        } else {
            nobleMedalIcon.setVisibility(GONE);
        }

        if (!StringUtils2.isBlank(bean.getTitleGiftPic())) {
            titleGroupGiftLayout.setVisibility(VISIBLE);
            titleGiftView.showGiftTag(bean.getTitleGiftPic(), bean.getBackColor(), bean.getBackImg());
            titleGiftView.applySmallLayout();
            titleGiftView.setText(bean.getTitleName());
            titleGiftName.setText(bean.getTitleGiveNickName() + " 的 ");
            // Only this binder greys the giver's name; the group binders leave the text colour as
            // it was.
            titleGiftName.setTextColor(Color.parseColor("#999999"));
        }

        // userCard is the same object as bean at this point, so these read the card just bound.
        if (TextUtils.equals(userCard.getIsItCute(), "1")) {
            freshIcon.setVisibility(VISIBLE);
            freshIcon.setImageResource(R.drawable.ic_msg_user_fresh);
        } else {
            freshIcon.setVisibility(GONE);
        }

        if (!TextUtils.equals("1", userCard.getSuperROnoff())) {
            String superRGrade = userCard.getSuperRGrade();
            int mipmapId = SuperDrawableResolver.getDrawableId(getContext(), superRGrade);
            if (!TextUtils.equals(superRGrade, "0") && mipmapId != 0) {
                superRGradeIcon.setVisibility(VISIBLE);
                superRGradeIcon.setImageResource(mipmapId);
            } else {
                superRGradeIcon.setVisibility(GONE);
            }
        } else {
            superRGradeIcon.setVisibility(GONE);
        }

        // Runs after updateUserCardView, so the reported mode and button visibility match what is
        // now on screen.
        reportExposure();
    }

    /**
     * Used by the avatar tap, by the mode 1 middle button and as the fallback in enterMasterRoom.
     */
    public void openUserDetail(String accid){
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, accid);
        // The type flag is 1 only when accid equals XMParams.getAccountId(), otherwise 0.
        bundle.putInt(UserDetailActivity.tagTypeKey, TextUtils.equals(XMParams.getAccountId(), accid) ? 1 : 0);
        ActivityNavigator.startActivity(getContext(), UserDetailActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        // The tracking hook runs first for every click, including ids this method ignores.
        TrackMethodHook.onClick(v);
        int id = v.getId();
        String statCode;
        if (id == R.id.ll_at) {
            if (optionsCallback != null) {
                // The at callback receives the nickname as shown in the TextView. It passes the
                // invite code in the useInviteCode position.
                optionsCallback.onAtClick(accid, inviteCode, nickName.getText().toString());
            }
            statCode = "149";
        } else if (id == R.id.head_frame) {
            openUserDetail(accid);
            return;
        } else if (id == R.id.ll_user_data) {
            //查看资料
            if (actionMode == 1) {
                openUserDetail(accid);
                statCode = "152";
            } else if (actionMode == 2) {
                //抱下麦
                boolean isMatchParty = TextUtils.equals("5", roomType);
                boolean isRichOrEvil = TextUtils.equals("9", peerLevel)
                        || TextUtils.equals("8", peerLevel);

                NobleRemindDialog sDialog = new NobleRemindDialog(getContext());
                sDialog.setTitle("确定将当前用户抱下麦？");
                String desc = "";
                if (isMatchParty && isRichOrEvil) {
                    desc = "（对方是" + NobleResourceMapper.getNobleTitle(peerLevel) + "贵族，请谨慎操作）";
                }

                sDialog.setDesc(desc);
                // The confirm listener gets isMatchParty. The dialog itself only asks; no seat
                // request is sent from this branch.
                sDialog.setListener(new ConfirmActionListener(this, isMatchParty));
                sDialog.show();

                statCode = "153";
            } else {
                // A mode other than 1 or 2 does nothing and reports nothing.
                return;
            }
        } else if (id == R.id.ll_chat) {
            // Every single-chat activity still on the stack is finished first, so the chat opened
            // next does not stack on an older one.
            List<Activity> list = ActivityStack.getActivities();
            for (int i = 0; i < list.size(); i++) {
                Activity activity = list.get(i);
                if (activity instanceof SingleChatActivity) {
                    activity.finish();
                }
            }
            // For a type-four live, the launcher gets an extra true flag and the room's second
            // accid.
            if (ChatRoomState.getInstance().isTypeFourLive()) {
                ChatLauncher.openSingleChat(getContext(), inviteCode, accid,
                        userNickName, true, ChatRoomState.getInstance().getAccId2());
            } else {
                ChatLauncher.openSingleChat(getContext(), inviteCode, accid, userNickName);
            }

            statCode = "150";
        } else if (id == R.id.ll_follow) {
            followUser();
            statCode = "151";
        } else if (id == R.id.ivMasterAvatar) {
            //听域和直播
            enterMasterRoom(userCardMaster);
            return;
        } else if (id == R.id.ll_hold_auction_place) {
            // Asks the server to apply the auction reward for the shown user's accid;
            // EventSendCallback receives the result.
            ChatRoomRequestApi.applyAuctionReward(accid,
                    new EventSendCallback(this));
            statCode = "154";
        } else {
            return;
        }

        // Reached only by the branches that set statCode; the avatar, master and unknown-id
        // branches return before this.
        ViewReporter.reportSimple(statCode, 1);
    }

    //监听回调
    public void setOnOptionsCallback(OptionsCallback callback) {
        // While no callback is set, the at button only sends its click report.
        this.optionsCallback = callback;
    }

    /**
     * 视图状态更新
     */
    public void setUserData(GroupMemberBean item) {
        // Here the more button's look is keyed on the target member's role, not the viewer's. A
        // target role of "1" gets the icon, and every other role gets the report text.
        if (TextUtils.equals(item.getUserRole(), "1")) {
            moreButton.setPadding(0, 0, 0, 0);
            moreButton.setText("");
            moreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_group_chat_more, 0, 0, 0);
        } else {
            int i = DensityUtils.dpIntToPx(17);
            moreButton.setPadding(i, i, i, i);
            moreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            moreButton.setText(ResourceUtils.getResourceString(R.string.im_str_report));
        }
        if (!StringUtils2.isBlank(item.getTitleGiftPic())) {
            titleGroupGiftLayout.setVisibility(VISIBLE);
            menuLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.white));
            titleGiftView.showGiftTag(item.getTitleGiftPic(), item.getBackColor(), item.getBackImg());
            titleGiftView.applySmallLayout();
            titleGiftView.setText(item.getTitleName());
            titleGiftName.setText(item.getTitleGiveNickName() + " 的 ");
        }
        userCardMaster = item.getUserCardMasterBean();

        if (userCardMaster == null
                || TextUtils.isEmpty(userCardMaster.getMasterAccid())) {
            masterAvatar.setVisibility(View.GONE);
            masterWorkerIcon.setVisibility(View.GONE);
            masterAnim.setVisibility(View.GONE);
        } else {
            masterAvatar.setVisibility(VISIBLE);
            masterAnim.setVisibility(VISIBLE);
            masterWorkerIcon.setVisibility(VISIBLE);
            ImageLoader.loadRoundedWithBorder(getContext(), masterAvatar,
                    userCardMaster.getHeadImg(), DensityUtils.dpIntToPx(2), Color.parseColor("#FFFFFF"));
            boolean isShowTag = userCardMaster.isBool()
                    && !TextUtils.isEmpty(userCardMaster.getLiveId());
            if (isShowTag) {
                ImageLoader.loadImageDefault(masterAnim, ResourceUtils2.getDrawableUri(R.drawable.icon_find_master));
                masterWorkerIcon.setImageResource(R.drawable.ic_gift_look_master);
            } else {
                masterAnim.setImageResource(R.drawable.trans_1px);
                masterWorkerIcon.setImageResource(R.drawable.ic_gift_master);
            }
        }

        //事件回调
        moreButton.setOnClickListener(new EventSendCallbackHolder(this, item));

        //当前查看的用户
        this.accid = item.getAccid();
        this.inviteCode = item.getInviteCode();
        this.userNickName = item.getNickName();

        headFrame.setFrameSize(91, 91);
        headFrame.setIvHeadFrame(item.getHeadFrame());
        if (StringUtils2.isBlank(item.getHeadFrame())) {
            headFrame.setHeadImageWithBorder(item.getHeadImg(), true, DensityUtils.dpIntToPx(3));
        } else {
            headFrame.setIvHeadImg(item.getHeadImg());
        }
        nickName.setText(item.getNickName());
        // Sex "1" sets the flag passed to the age view; every other value, including null, clears
        // it.
        sexAgeView.updateAgeByFlag(item.getAge(),
                (TextUtils.equals("1", item.getSex()) ? true : false));

        //贵族
        int medalRes = NobleResourceMapper.getMedalIcon(item.getPeerlevel());
        if (medalRes != -1) {
            nobleMedalIcon.setImageResource(medalRes);
            nobleMedalIcon.setVisibility(VISIBLE);
        } else {
            nobleMedalIcon.setVisibility(GONE);
        }

        int frameRes = NobleResourceMapper.getFrameIcon(item.getPeerlevel());
        if (frameRes != -1) {
            nobleFrameIcon.setImageResource(frameRes);
            nobleFrameIcon.setVisibility(VISIBLE);
        } else {
            nobleFrameIcon.setVisibility(GONE);
        }

        if (TextUtils.equals(item.getIsItCute(), "1")) {
            freshIcon.setVisibility(VISIBLE);
            freshIcon.setImageResource(R.drawable.ic_msg_user_fresh);
        } else {
            freshIcon.setVisibility(GONE);
        }

        if (!TextUtils.equals("1", item.getSuperROnoff())) {
            String superRGrade = item.getSuperRGrade();
            int mipmapId = SuperDrawableResolver.getDrawableId(getContext(), superRGrade);
            if (!TextUtils.equals(superRGrade, "0") && mipmapId != 0) {
                superRGradeIcon.setVisibility(VISIBLE);
                superRGradeIcon.setImageResource(mipmapId);
            } else {
                superRGradeIcon.setVisibility(GONE);
            }
        } else {
            superRGradeIcon.setVisibility(GONE);
        }
        // As in bindGroupMember, actionMode is left unchanged, so the icons are reset to white and
        // exposure uses the existing mode.
        resetIconsWhite();
        reportExposure();
    }

    /**
     * 点击事件发生以后的回调
     */
    public interface OptionsCallback {
        void onAtClick(String useAccid, String useInviteCode, String nickName);

        void onOptionSelected(String useAccid, String useInviteCode, String useNName, String options);

        void onAvatarClick(String useAccid, String useInviteCode, String gender);
    }
}
