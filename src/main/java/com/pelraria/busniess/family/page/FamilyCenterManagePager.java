/*
 * Shows and edits a family group's management settings inside a pager view. The constructor
 * inflates the layout, looks up the child views, makes this object the click target and registers
 * it with the global EventDispatcher. bindFamilyInfo copies a FamilyHomePageBean into the views
 * and decides from the current account id which owner-only rows and link arrows appear. It also
 * starts the group-info, group-identity and room-record requests, each with a callback object that
 * receives this pager. onClick routes each row to an activity, H5 page or dialog, using
 * homePageBean, groupId and the room info fields. update handles dispatcher events that patch the
 * bound bean and rebind it, replace it, or re-request the group identity; clearLoaded must run
 * when the pager is discarded so the dispatcher stops holding it.
 */
package com.pelraria.busniess.family.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;
import com.pelraria.busniess.family.activity.EditFamilyNoticeActivity;
import com.pelraria.busniess.family.activity.FamilyChatBlackListActivity;
import com.pelraria.busniess.family.activity.FamilyChatRoomCreateActivity;
import com.pelraria.busniess.family.activity.FamilyChatRoomSettingActivity;
import com.pelraria.busniess.family.activity.FamilyConditionActivity;
import com.pelraria.busniess.family.activity.FamilyHeadFrameActivity;
import com.pelraria.busniess.family.activity.FamilyVideoRoomCreateActivity;
import com.pelraria.busniess.family.activity.ReviewFamilyListActivity;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.busniess.family.bean.FamilyPersonalTitleBean;
import com.pelraria.busniess.family.utils.VestIconHelper;
import com.pelraria.busniess.gift.view.TitleGiftView;
import com.pelraria.busniess.im.layout.view.UnreadCountTextView;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameListBean;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.dialog.FamilyCheckRoomDialog;
import com.pelraria.family.dialog.FamilyOpenDialog;
import com.pelraria.family.dialog.FamilyTransTipDialog;
import com.pelraria.family.dialog.FamilyVestWebDialog;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FamilyCenterManagePager extends BasePager implements View.OnClickListener, Observer {
    boolean isOwner; // 判断自己是否是家族的所有者
    /**
     * Set once at construction. It keys the group-info and room-record requests and is passed to
     * the notice, black-list, review, open-family and create-room screens.
     */
    String groupId;

    private RelativeLayout vestItem;
    private RelativeLayout titleItem;
    RelativeLayout reviewItem;
    private RelativeLayout transferItem;
    RelativeLayout chatRoomSettingItem;
    RelativeLayout videoRoomSettingItem;
    RelativeLayout createChatRoomItem;
    RelativeLayout createVideoRoomItem;
    private RelativeLayout openFamilyItem;
    private RelativeLayout coverItem;
    private RelativeLayout nameItem;
    RelativeLayout blackListItem;
    private LinearLayout authorityItem;
    private RelativeLayout noticeItem;
    private ImageView vestImage;
    private ImageView badgeImage;        // 家族群牌
    private TitleGiftView titleGiftView;         // 家族个人头衔
    ImageView openFamilySwitch;
    private RoundCornerImageView coverImage;
    private ImageView familyFrameImage; // 家族头像框
    private TextView nameText;
    private ImageView coverLinkImage;
    private ImageView nameLinkImage;
    private ImageView authorityLinkImage;
    UnreadCountTextView unreadCountText;
    private TextView noticeText;
    private ImageView noticeLinkImage;
    private TextView applicationTypeText;
    private TextView caifuLevelText;
    private TextView charmLevelText;

    /**
     * Set to true only in clearLoaded and never reset in this class, so it marks a pager that has
     * been torn down; nothing in this class reads it.
     */
    boolean destroyed;
    /**
     * Holds the last bean given to bindFamilyInfo and stays null until the first bind, which is
     * why most click cases check it. Update event 77 mutates its group info in place before
     * rebinding.
     */
    FamilyHomePageBean homePageBean;

    /**
     * Only read in this class, by the two create-room click cases, which do nothing while it is
     * null.
     */
    ChatRoomCreateInfoBean createInfo;
    /**
     * Besides gating creation, its cover and owner account id are forwarded to the voice room
     * setting screen.
     */
    ChatRoomCreateInfoBean.FamilyLiveInfo chatRoomInfo;  // 创建语音聊天房间信息
    ChatRoomCreateInfoBean.FamilyLiveInfo videoRoomInfo; // 创建视频聊天房间信息

    /**
     * Kept for image loading, dialogs, and activity launches that do not go through the top
     * activity.
     */
    private Context context;

    /**
     * The steps must keep this order: inflating into this view creates the children that findViews
     * looks up, and setClickListeners dereferences those fields. The dispatcher registration made
     * here is undone only in clearLoaded.
     */
    public FamilyCenterManagePager(@NonNull Context context, String groupId) {
        super(context);
        FrameLayout.inflate(context, R.layout.pager_family_center_manage_layout, this);
        EventDispatcher.getInstance().addObserver(this);
        this.context = context;
        this.groupId = groupId;
        findViews();
        setClickListeners();
    }

    /**
     * A null bean leaves every view and field unchanged. Owner status comes from comparing the
     * signed-in account id from XMParams with the group's owner account id. Only the owner branch
     * requests the group identity, and isOwner also gates the public-chat switch and
     * loadFamilyRooms, so these have no effect until a bind has found an owner.
     */
    void bindFamilyInfo(FamilyHomePageBean bean) {
        if (bean != null) {
            this.homePageBean = bean;
            FamilyGroupInfo familyGroupInfo = homePageBean.getFamilyGroupInfo();
            if (TextUtils.equals(XMParams.getAccountId(), familyGroupInfo.getOwnerAccid())) {
                isOwner = true;
                reviewItem.setVisibility(VISIBLE);
                transferItem.setVisibility(VISIBLE);
                coverLinkImage.setVisibility(VISIBLE);
                nameLinkImage.setVisibility(VISIBLE);
                noticeLinkImage.setVisibility(VISIBLE);
                authorityLinkImage.setVisibility(VISIBLE);
                requestGroupIdentity();
            } else {
                createChatRoomItem.setVisibility(GONE);
                createVideoRoomItem.setVisibility(GONE);
                coverLinkImage.setVisibility(GONE);
                nameLinkImage.setVisibility(GONE);
                noticeLinkImage.setVisibility(GONE);
                authorityLinkImage.setVisibility(GONE);
            }
            // Runs for every viewer, owner or not; the callback object is built around this pager.
            GroupApi.fetchGroupInfo(groupId, new ManagePowerChangeListener(this));
            if (isOwner) {
                openFamilyItem.setVisibility(VISIBLE);
                // An isPublicChat value of 1 selects the switch; any other value, for example 0,
                // clears it.
                if (1 == familyGroupInfo.getIsPublicChat()) {
                    openFamilySwitch.setSelected(true);
                } else {
                    openFamilySwitch.setSelected(false);
                }
            }
            ImageLoader.loadWithPlaceholder(context, coverImage, familyGroupInfo.getGroupHeadImg(), R.drawable.default_circle_head);
            nameText.setText(familyGroupInfo.getGroupName());
            noticeText.setText(familyGroupInfo.getNotice());
            loadFamilyRooms();
            // A joinGroupLimitType of "1" blanks both level labels. Otherwise each label shows its
            // minimum level unless that level is blank or "0": minWelthLevel "5" shows "5", while
            // "0" shows nothing.
            if ("1".equals(familyGroupInfo.getJoinGroupLimitType())) {
                caifuLevelText.setText("");
                charmLevelText.setText("");
            } else {
                if (StringUtils2.isBlank(familyGroupInfo.getMinWelthLevel()) || TextUtils.equals("0", familyGroupInfo.getMinWelthLevel())) {
                    caifuLevelText.setText("");
                } else {
                    caifuLevelText.setText("" + familyGroupInfo.getMinWelthLevel());
                }

                if (StringUtils2.isBlank(familyGroupInfo.getMinCharmLevel()) || TextUtils.equals("0", familyGroupInfo.getMinCharmLevel())) {
                    charmLevelText.setText("");
                } else {
                    charmLevelText.setText("" + familyGroupInfo.getMinCharmLevel());
                }
            }
            // A missing frame hides the frame view; when a frame exists it is loaded as webp
            // without touching the view's visibility.
            HeadFrameListBean familyHeadFrame = familyGroupInfo.getFamilyHeadFrame();
            if (familyHeadFrame != null) {
                ImageLoader.loadWebp(familyFrameImage, familyHeadFrame.getPic(), true);
            } else {
                familyFrameImage.setVisibility(GONE);
            }
            HeadFrameListBean familyBadge = familyGroupInfo.getFamilyBadge();
            if (familyBadge != null) {
                ImageLoader.loadWithPlaceholder(context, badgeImage, familyBadge.getPic(), R.color.transparent);
                badgeImage.setVisibility(VISIBLE);
            } else {
                badgeImage.setVisibility(GONE);
            }
            // The personal title is shown only when it has both a picture and a background colour.
            // showGiftTag and applyLayoutForMode run before the title text is set.
            FamilyPersonalTitleBean familyPersonalTitle = familyGroupInfo.getFamilyPersonalTitle();
            if (familyPersonalTitle != null && !TextUtils.isEmpty(familyPersonalTitle.getPic())
                    && !TextUtils.isEmpty(familyPersonalTitle.getBackColor())) {
                titleGiftView.showGiftTag(familyPersonalTitle.getPic(), familyPersonalTitle.getBackColor(), familyPersonalTitle.getBackImg());
                titleGiftView.applyLayoutForMode();
                titleGiftView.setText(familyPersonalTitle.getTitleName());
                titleGiftView.setVisibility(VISIBLE);
            } else {
                titleGiftView.setVisibility(GONE);
            }
            if ("1".equals(familyGroupInfo.getNotVerify())) {
                applicationTypeText.setText("");
            } else {
                applicationTypeText.setText("");
            }
        }
    }

    /**
     * Does nothing before the first bind. Otherwise it sends the bean's group identify value to
     * LiveJsonParser with a callback holding this pager. update event 116 also reaches it, with no
     * owner check on that path.
     */
    private void requestGroupIdentity() {
        if (homePageBean != null) {
            LiveJsonParser.fetchGroupInfo(homePageBean.getFamilyGroupInfo().getGroupIdentify(), new ManageChatRoomInfoCallback(this));
        }
    }

    /**
     * All these views share one listener, and onClick tells them apart by view id.
     */
    private void setClickListeners() {
        vestItem.setOnClickListener(this);
        titleItem.setOnClickListener(this);
        reviewItem.setOnClickListener(this);
        transferItem.setOnClickListener(this);
        chatRoomSettingItem.setOnClickListener(this);
        videoRoomSettingItem.setOnClickListener(this);
        createChatRoomItem.setOnClickListener(this);
        createVideoRoomItem.setOnClickListener(this);
        openFamilyItem.setOnClickListener(this);
        coverItem.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        authorityItem.setOnClickListener(this);
        noticeItem.setOnClickListener(this);
        titleGiftView.setOnClickListener(this);
        blackListItem.setOnClickListener(this);
    }

    /**
     * VestIconHelper maps the current account's sex and the given key to a drawable. A result of
     * -1 means no match, and the image already shown is kept.
     */
    final void setVestIcon(String key) {
        int index = VestIconHelper.getVestIcon(AccountManager.getInstance(context).getSex(), key);
        if (index != -1) {
            vestImage.setImageResource(index);
        }
    }

    /**
     * The ids come from the layout inflated in the constructor. A missing id leaves its field
     * null, and setClickListeners or bindFamilyInfo then fail on it.
     */
    private void findViews() {
        vestItem = findViewById(R.id.rl_item_vest);
        titleItem = findViewById(R.id.rl_item_title);
        reviewItem = findViewById(R.id.rl_review);
        transferItem = findViewById(R.id.rl_transfer_family);
        chatRoomSettingItem = findViewById(R.id.rl_setting_chat_room);
        videoRoomSettingItem = findViewById(R.id.rl_setting_video_room);
        createChatRoomItem = findViewById(R.id.rl_create_chat_room);
        createVideoRoomItem = findViewById(R.id.rl_create_video_room);
        openFamilyItem = findViewById(R.id.rl_open_family);
        coverItem = findViewById(R.id.rl_item_cover);
        nameItem = findViewById(R.id.rl_item_name);
        openFamilySwitch = findViewById(R.id.iv_open_family_switch);
        coverImage = findViewById(R.id.iv_cover);
        familyFrameImage = findViewById(R.id.iv_family_frame);
        nameText = findViewById(R.id.tv_name);
        coverLinkImage = findViewById(R.id.iv_cover_link);
        nameLinkImage = findViewById(R.id.iv_name_link);
        unreadCountText = findViewById(R.id.tv_num);
        noticeText = findViewById(R.id.tv_notice_dsc);
        noticeLinkImage = findViewById(R.id.iv_notice_link);
        applicationTypeText = findViewById(R.id.tv_limits_application_type);
        caifuLevelText = findViewById(R.id.tv_limits_caifu_level);
        charmLevelText = findViewById(R.id.tv_limits_meili_level);
        authorityItem = findViewById(R.id.ll_item_application_authority);
        vestImage = findViewById(R.id.iv_vest);
        badgeImage = findViewById(R.id.iv_badge);
        noticeItem = findViewById(R.id.rl_item_notice);
        titleGiftView = findViewById(R.id.tgv_vest);
        authorityLinkImage = findViewById(R.id.iv_application_authority_link);
        blackListItem = findViewById(R.id.rl_item_black_list);
    }

    /**
     * Only an owner triggers the room-record request, so this is a no-op until bindFamilyInfo has
     * set isOwner. It runs on each bind and on each setLoadedTrue.
     */
    private void loadFamilyRooms() {
        if (isOwner) {
            FamilyApi.requestGroupRecords(groupId, new ManageCountCallback(this));
        }
    }

    /**
     * Marks the pager destroyed and removes it from the dispatcher. Later events then no longer
     * reach update, and the dispatcher stops holding this view.
     */
    @Override
    public void clearLoaded() {
        super.clearLoaded();
        destroyed = true;
        EventDispatcher.getInstance().deleteObserver(this);
    }

    /**
     * Reloads the room records whenever the base pager reports a load, refreshes included.
     */
    @Override
    public void setLoadedTrue(boolean isRefresh) {
        super.setLoadedTrue(isRefresh);
        loadFamilyRooms();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Cases that need an activity use the top of ActivityStack and do nothing when it is null;
        // the other cases launch from the stored context.
        Activity topActivity = ActivityStack.top();
        switch (v.getId()) {
            // Only the owner with a bound bean can open the cover screen. That screen receives the
            // whole group info as a Serializable under key_group_info.
            case R.id.rl_item_cover:    //家族封面
                if (isOwner && homePageBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_group_info", homePageBean.getFamilyGroupInfo());
                    ActivityNavigator.startActivity(context, FamilyHeadFrameActivity.class, bundle);
                }
                break;
            case R.id.rl_item_title:
                if (homePageBean != null) {
                    // Each parameter starts with "&", so the result is a valid query only when the
                    // configured base URL already holds one. For example, group 12 named A gives
                    // badgeUrl + "&groupId=12&groupName=A".
                    StringBuilder builder = new StringBuilder(UrlConfig.badgeUrl);
                    builder.append("&groupId=").append(homePageBean.getFamilyGroupInfo().getGroupId());
                    builder.append("&groupName=").append(homePageBean.getFamilyGroupInfo().getGroupName());
                    AppNavigator.openH5Url(
                            context,
                            builder.toString());
                }
                break;
            case R.id.rl_item_vest:
                new FamilyVestWebDialog(context).showWebView();
                break;
            case R.id.rl_item_notice:   //家族公告
                // Unlike the cover case, this reads homePageBean without a null check. It relies
                // on isOwner, which is set only after bindFamilyInfo has stored a bean.
                if (isOwner && topActivity != null) {
                    EditFamilyNoticeActivity.start(groupId, homePageBean.getFamilyGroupInfo().getNotice(), topActivity);
                }
                break;
            case R.id.rl_item_black_list:
                if (topActivity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("family_group_id", groupId);
                    ActivityNavigator.startActivity(topActivity, FamilyChatBlackListActivity.class, bundle);
                }
                break;
            case R.id.ll_item_application_authority: // 申请加入条件
                if (isOwner && topActivity != null) {
                    FamilyConditionActivity.start(homePageBean, topActivity);
                }
                break;
            case R.id.rl_item_name:     // 家族名字
                // Builds the same URL shape as the title row on taskUrl. homePageBean is non-null
                // here because isOwner is only set after a bean is stored.
                if (isOwner) {
                    StringBuilder builder = new StringBuilder(UrlConfig.taskUrl);
                    builder.append("&groupId=").append(homePageBean.getFamilyGroupInfo().getGroupId());
                    builder.append("&groupName=").append(homePageBean.getFamilyGroupInfo().getGroupName());
                    AppNavigator.openH5Url(context, builder.toString());
                }
                break;
            case R.id.rl_review:
                // Has no owner check; only a non-null top activity is required.
                if (topActivity != null) {
                    ReviewFamilyListActivity.start(groupId, topActivity);
                }
                break;
            case R.id.rl_transfer_family:
                // The dialog gets a listener built around this pager. The pager itself changes
                // nothing until that listener acts.
                if (homePageBean != null) {
                    FamilyTransTipDialog confirmTransferDialog = new FamilyTransTipDialog(context);
                    confirmTransferDialog.setListener(new TransferFamilyClickListener(this));
                    confirmTransferDialog.show();
                }
                break;
            case R.id.rl_open_family:
                if (homePageBean != null) {
                    // The dialog is seeded with the current public-chat flag and the group id. The
                    // switch image changes only on a later bind.
                    FamilyOpenDialog openFamilyDialog = new FamilyOpenDialog(context);
                    openFamilyDialog.setListener(new PublicChatToggleListener(this));
                    openFamilyDialog.showFor(homePageBean.getFamilyGroupInfo().getIsPublicChat(), groupId);
                }
                break;
            case R.id.rl_setting_chat_room:     // 设置语音聊天房
                // The bundle is sent even when chatRoomInfo is null, in which case the setting
                // screen gets no cover or owner id. key_chat_room_info carries the cover and
                // key_room_live_type carries the owner account id.
                Bundle bundle = new Bundle();
                if (chatRoomInfo != null) {
                    bundle.putString("key_chat_room_info", chatRoomInfo.getCover());
                    bundle.putString("key_room_live_type", chatRoomInfo.getOwnerAccid());
                }
                ActivityNavigator.startActivity(context, FamilyChatRoomSettingActivity.class, bundle);
                break;
            case R.id.rl_setting_video_room:    // 设置视频聊天房
                Bundle videoRoomBundle = new Bundle();
                if (videoRoomInfo != null) {
                    videoRoomBundle.putString("key_chat_room_info", videoRoomInfo.getCover());
                    videoRoomBundle.putString("key_room_live_type", videoRoomInfo.getOwnerAccid());

                }
                // This flag is the only difference from the voice case's bundle, so the shared
                // setting activity tells video from voice by it.
                videoRoomBundle.putBoolean("key_is_video_room", true);
                ActivityNavigator.startActivity(context, FamilyChatRoomSettingActivity.class, videoRoomBundle);
                break;
            case R.id.rl_create_chat_room:       // 创建语音聊天房
                // Nothing happens until the bean, createInfo and the room info are all present. A
                // member goes to the create screen; anyone else sees the room's conditions in
                // FamilyCheckRoomDialog.
                if (homePageBean != null && createInfo != null) {
                    if (chatRoomInfo != null) {
                        if (chatRoomInfo.isMember()) {
                            Bundle roomBundle = new Bundle();
                            roomBundle.putString("key_family_cover", homePageBean.getFamilyGroupInfo().getGroupHeadImg());
                            roomBundle.putString("key_family_group_id", groupId);
                            roomBundle.putString("key_family_type", homePageBean.getFamilyGroupInfo().getFamilyType());
                            ActivityNavigator.startActivity(context, FamilyChatRoomCreateActivity.class, roomBundle);
                        } else {
                            FamilyCheckRoomDialog checkDialog = new FamilyCheckRoomDialog(context);
                            checkDialog.addConditions(chatRoomInfo.getConditions());
                            checkDialog.show();
                        }
                    }
                }
                break;
            case R.id.rl_create_video_room:     // 创建视频聊天房
                if (homePageBean != null && createInfo != null) {
                    if (videoRoomInfo != null) {
                        if (videoRoomInfo.isMember()) {
                            // The video create screen also receives the family name, which the
                            // voice screen does not.
                            Bundle vdBundle = new Bundle();
                            vdBundle.putString("key_family_name", homePageBean.getFamilyGroupInfo().getGroupName());
                            vdBundle.putString("key_family_cover", homePageBean.getFamilyGroupInfo().getGroupHeadImg());
                            vdBundle.putString("key_family_group_id", groupId);
                            vdBundle.putString("key_family_type", homePageBean.getFamilyGroupInfo().getFamilyType());
                            ActivityNavigator.startActivity(context, FamilyVideoRoomCreateActivity.class, vdBundle);
                        } else {
                            FamilyCheckRoomDialog checkDialog = new FamilyCheckRoomDialog(context);
                            checkDialog.addConditions(videoRoomInfo.getConditions());
                            checkDialog.show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 事件分发
     */
    @Override
    public void update(Observable observable, Object data) {
        // Only TaggedValue payloads are handled; other objects and unknown codes are ignored.
        if (data instanceof TaggedValue) {
            TaggedValue value = (TaggedValue) data;
            switch (value.getCode()) {
                // Merges only the keys present in the map into the stored group info, then
                // rebinds. For example, a map holding only "notice" changes the notice and keeps
                // the name and limits.
                case 77: // 刷新家族管理界面
                    if (value.getTag() != null) {
                        Map<String, String> infoMap = (Map<String, String>) value.getTag();
                        if (infoMap.containsKey("groupName")) {
                            homePageBean.getFamilyGroupInfo().setGroupName(infoMap.get("groupName"));
                        }
                        if (infoMap.containsKey("notice")) {
                            homePageBean.getFamilyGroupInfo().setNotice(infoMap.get("notice"));
                        }
                        if (infoMap.containsKey("joinGroupLimitType")) {
                            homePageBean.getFamilyGroupInfo().setJoinGroupLimitType(infoMap.get("joinGroupLimitType"));
                        }
                        if (infoMap.containsKey("minWelthLevel")) {
                            homePageBean.getFamilyGroupInfo().setMinWelthLevel(infoMap.get("minWelthLevel"));
                        }
                        if (infoMap.containsKey("minCharmLevel")) {
                            homePageBean.getFamilyGroupInfo().setMinCharmLevel(infoMap.get("minCharmLevel"));
                        }
                        if (infoMap.containsKey("notVerify")) {
                            homePageBean.getFamilyGroupInfo().setNotVerify(infoMap.get("notVerify"));
                        }
                        bindFamilyInfo(homePageBean);
                    }
                    break;
                case 135: // 加载家族管理信息
                    // Replaces the bound data wholesale through bindFamilyInfo; a tag of any other
                    // type is ignored.
                    if (value.getTag() != null && value.getTag() instanceof FamilyHomePageBean) {
                        bindFamilyInfo((FamilyHomePageBean) value.getTag());
                    }
                    break;
                // Re-requests the group identity, which does nothing before a bean is bound.
                case 116:
                    requestGroupIdentity();
                    break;
            }
        }
    }
}
