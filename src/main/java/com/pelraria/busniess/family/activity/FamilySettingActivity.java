/*
 * Shows a family group's settings screen: it takes the group bean from the launching intent, or
 * fetches it by group key when the bean is absent. It then decides whether the current account
 * owns the group and binds the header, a five-column member grid and a set of clickable rows.
 * Owner status decides which rows are visible and what several clicks do, such as editing the
 * notice versus only reading it. Changes made on other screens arrive through the shared event
 * dispatcher, which this activity observes from onCreate to onDestroy, and they patch the cached
 * bean and member list in place. Network results go to separate callback objects that each receive
 * this activity.
 */
package com.pelraria.busniess.family.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.channel.XMParams;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.dialog.FamilyCheckRoomDialog;
import com.pelraria.family.dialog.FamilyNoticeDialog;
import com.pelraria.family.dialog.FamilyOpenDialog;
import com.pelraria.family.dialog.FamilyTransTipDialog;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;
import com.pelraria.busniess.family.adapter.FamilySettingMemberListAdapter;
import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.friends.report.ReportHelper;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.busniess.im.layout.view.SwitchTopView;
import com.pelraria.busniess.im.layout.view.UnreadCountTextView;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.photo.dialog.SelectPicDialog;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ThreadPools;
import com.xyz.qingtian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Family settings screen: shows the group info and members and lets the owner edit them.
 * Keeps isOwner flag to reflect current session role.
 */
public class FamilySettingActivity extends BaseActivity implements View.OnClickListener, Observer, SelectPicDialog.PickResultListener {
    private TitleBar titleBar;
    private RecyclerView memberList;
    private FamilySettingMemberListAdapter memberAdapter;
    /**
     * Backing list for the member grid, which the adapter is built with. setupFamilyViews fills it
     * from the bean plus one trailing placeholder, and update() inserts or removes entries in it
     * before notifying the adapter.
     */
    private List<FamilyMemberInfo> memberInfos = new ArrayList<>();
    ImageView groupIcon;
    private TextView nameText;
    private ImageView nameLink;
    private TextView noticeText;
    private ImageView noticeLink;
    private TextView joinsText;
    private ImageView joinsLink;
    UnreadCountTextView numText;
    private ImageView moreButton;
    private SwitchTopView topSwitch;
    private RelativeLayout nameLayout;
    private RelativeLayout noticeLayout;
    private RelativeLayout conditionLayout;
    RelativeLayout reviewLayout;
    private RelativeLayout transferLayout;
    private TextView commitText;
    private LinearLayout selectPicLayout;
    private RelativeLayout reportLayout;
    /**
     * Null when the intent has no bean under key_vales; in that case initViews does not call
     * setupFamilyViews, which reads it.
     */
    FamilyHomePageBean homePageBean;
    /**
     * Read from key_group_vales and used only to request the group's members when no bean was
     * passed.
     */
    private String groupKey;
    boolean isOwner;
    private LoadingDialog loadingDialog;
    private SelectPicDialog imagePicker;
    /**
     * Deleted in onDestroy when it is non-null and the file exists.
     */
    String tempFilePath;
    LinearLayout contentLayout;
    RelativeLayout settingChatRoomLayout;
    RelativeLayout settingVideoRoomLayout;
    private RelativeLayout topLayout;
    private ImageView notifySwitch;
    ImageView openFamilySwitch;
    private RelativeLayout openFamilyLayout;
    RelativeLayout createChatRoomLayout;
    RelativeLayout createVideoRoomLayout;
    /**
     * Each of these stays null until assigned; while chatRoomItem or videoRoomItem is null, its
     * create row ignores clicks and its settings row opens without cover and owner extras.
     */
    ChatRoomCreateInfoBean chatRoomInfo;
    private RelativeLayout notifyLayout;
    ChatRoomCreateInfoBean.FamilyLiveInfo chatRoomItem;
    ChatRoomCreateInfoBean.FamilyLiveInfo videoRoomItem;
    RelativeLayout blackListLayout;

    /**
     * Puts only the bean into the intent, under key_vales. Callers that pass a non-null bean
     * therefore skip the member fetch in initViews.
     */
    public static void start(FamilyHomePageBean homePageBean, Activity ct) {
        Intent intent = new Intent(ct, FamilySettingActivity.class);
        intent.putExtra("key_vales", homePageBean);
        ct.startActivity(intent);
    }

    /**
     * Only the code "0" selects the switch; any other value, including null, deselects it.
     */
    private void updateNotifySwitch(String code) {
        final boolean status = TextUtils.equals("0", code);
        notifySwitch.setSelected(status);
    }

    /**
     * Flips the stored group notification preference, where code is the switch's current state.
     * Example: a selected switch gives "1", so status is false, true is stored and the switch is
     * deselected. A deselected switch gives "0", so false is stored and the switch becomes
     * selected. A selected switch therefore always pairs with a stored false, which matches how
     * setupFamilyViews reads the preference.
     */
    private void toggleNotify(String code) {
        final boolean status = TextUtils.equals("0", code);

        // The key includes the group id, so each family keeps its own setting.
        String key = "key_group_notify_" + homePageBean.getFamilyGroupInfo().getGroupId();
        SharedPrefsHelper.putBoolean2(key, !status);
        // Sent after the preference write, so any listener reacting to it can read the new value.
        EventDispatcher.getInstance().sendEvent(106);

        if (status) {
            updateNotifySwitch("0");
        } else {
            updateNotifySwitch("1");
        }
    }

    /**
     * Uses the group identify value rather than the group id. Event 116 in update() runs this
     * request again.
     */
    private void loadGroupInfo() {
        String groupId = homePageBean.getFamilyGroupInfo().getGroupIdentify();
        LiveJsonParser.fetchGroupInfo(groupId, new FamilyLiveInfoLoadCallback(this));
    }

    /**
     * Shows the loading dialog before requesting roles for the group id.
     */
    final void refreshFamily() {
        showLoading();
        FamilyApi.requestGroupRoles(homePageBean.getFamilyGroupInfo().getGroupId(), new FamilySettingSaveCallback(this));
    }

    /**
     * Must run only after homePageBean is non-null. It derives owner status, builds the member
     * grid, attaches every row's click listener and starts the follow-up requests, so until it
     * runs no row reacts to clicks. A second call would add the members and the grid divider
     * again.
     */
    final void setupFamilyViews() {
        // A null member list is replaced with an empty one so the addAll below cannot fail.
        if (homePageBean.getFamilyMemberInfoList() == null) {
            homePageBean.setFamilyMemberInfoList(new ArrayList<FamilyMemberInfo>());
        }
        // Ownership is decided only by matching the account id against the group's owner accid.
        // isOwner is set to true here and nowhere else.
        String appKey = XMParams.getAccountId();
        if (TextUtils.equals(appKey, homePageBean.getFamilyGroupInfo().getOwnerAccid())) {
            isOwner = true;
            // Edit arrows, the review, condition and transfer rows, and the avatar picker listener
            // are enabled here for the owner only. The commit button label also differs, and
            // onClick uses the same flag to choose between disbanding and leaving.
            nameLink.setVisibility(View.VISIBLE);
            noticeLink.setVisibility(View.VISIBLE);
            joinsLink.setVisibility(View.VISIBLE);
            reviewLayout.setVisibility(View.VISIBLE);
            conditionLayout.setVisibility(View.VISIBLE);
            transferLayout.setVisibility(View.VISIBLE);
            commitText.setText("提交解散申请");
            selectPicLayout.setOnClickListener(this);
        } else {
            // Non-owners lose the condition row and the chat-room create row; other rows keep
            // their layout visibility.
            conditionLayout.setVisibility(View.GONE);
            createChatRoomLayout.setVisibility(View.GONE);
            commitText.setText("退出家族");
        }
        // Copies the bean's members, drops the first entry whose position_type is 1, then appends
        // a fresh type-1 placeholder. Example: [A, B(type 1), C] becomes [A, C, placeholder]. The
        // placeholder is the only type-1 entry only if the bean had at most one.
        memberInfos.addAll(homePageBean.getFamilyMemberInfoList());
        for (int i = 0; i < memberInfos.size(); i++) {
            FamilyMemberInfo info = memberInfos.get(i);
            if (info.getPosition_type() == 1) {
                // Removing and then breaking right away keeps the loop index valid.
                memberInfos.remove(i);
                break;
            }
        }
        FamilyMemberInfo iconInfo = new FamilyMemberInfo();
        iconInfo.setPosition_type(1);

        memberInfos.add(iconInfo);
        // Five columns, with divider spacing of 9dp converted to pixels.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        manager.setOrientation(RecyclerView.VERTICAL);
        memberList.setLayoutManager(manager);
        memberList.addItemDecoration(new GridNormalDividerItemDecoration(5, DensityUtils.dpIntToPx(9)));
        memberAdapter = new FamilySettingMemberListAdapter(memberInfos, homePageBean);
        memberList.setAdapter(memberAdapter);

        // bindGroupInfo fills the icon, name and notice. loadOwnerState then requests group
        // records, but only once isOwner is set.
        bindGroupInfo();
        loadOwnerState();
        nameLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        conditionLayout.setOnClickListener(this);
        reviewLayout.setOnClickListener(this);
        transferLayout.setOnClickListener(this);
        commitText.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        createChatRoomLayout.setOnClickListener(this);
        createVideoRoomLayout.setOnClickListener(this);
        settingChatRoomLayout.setOnClickListener(this);
        settingVideoRoomLayout.setOnClickListener(this);
        openFamilyLayout.setOnClickListener(this);
        blackListLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);

        // A missing preference defaults to true, which leaves the switch deselected; a stored
        // false selects it.
        String key = "key_group_notify_" + homePageBean.getFamilyGroupInfo().getGroupId();
        boolean status = SharedPrefsHelper.getBoolean2(key, true);
        updateNotifySwitch(status ? "1" : "0");
        // Starts two requests: live-room info through loadGroupInfo, and group info through the
        // chat group API.
        loadGroupInfo();
        GroupApi.fetchGroupInfo(homePageBean.getFamilyGroupInfo().getGroupId(), new FamilyMemberChangedListener(this));
        // The public-chat row is shown only to the owner, and its switch is selected only when
        // isPublicChat equals 1.
        if (isOwner) {
            openFamilyLayout.setVisibility(View.VISIBLE);
            if (1 == homePageBean.getFamilyGroupInfo().getIsPublicChat()) {
                openFamilySwitch.setSelected(true);
            } else {
                openFamilySwitch.setSelected(false);
            }
        }
    }

    /**
     * Looks up the views and then reads the intent. With a bean, the content is shown and set up
     * at once. Without one, the content stays INVISIBLE, still taking up its space, while members
     * are requested by group key.
     */
    private void initViews() {
        topSwitch = findViewById(R.id.switch_top);
        contentLayout = findViewById(R.id.ll_content);
        reportLayout = findViewById(R.id.rl_repart);
        selectPicLayout = findViewById(R.id.ll_select_pic);
        moreButton = findViewById(R.id.im_more);
        nameLayout = findViewById(R.id.rl_name);
        noticeLayout = findViewById(R.id.rl_notice);
        conditionLayout = findViewById(R.id.rl_condition);
        reviewLayout = findViewById(R.id.rl_review);
        transferLayout = findViewById(R.id.rl_transfer_family);
        numText = findViewById(R.id.tv_num);
        joinsText = findViewById(R.id.tv_joins_dsc);
        joinsLink = findViewById(R.id.im_joins_link);
        noticeText = findViewById(R.id.tv_dsc);
        noticeLink = findViewById(R.id.im_notice_link);
        nameLink = findViewById(R.id.im_name_link);
        nameText = findViewById(R.id.tv_name);
        titleBar = findViewById(R.id.titleBar_family);
        memberList = findViewById(R.id.recyclerView);
        groupIcon = findViewById(R.id.im_icon);
        commitText = findViewById(R.id.tv_commit);
        topLayout = findViewById(R.id.rl_top);
        notifyLayout = findViewById(R.id.rl_notify);
        notifySwitch = findViewById(R.id.iv_notify_switch);
        openFamilySwitch = findViewById(R.id.iv_open_family_switch);
        openFamilyLayout = findViewById(R.id.rl_open_family);
        createChatRoomLayout = findViewById(R.id.rl_create_chat_room);
        createVideoRoomLayout = findViewById(R.id.rl_create_video_room);
        settingChatRoomLayout = findViewById(R.id.rl_setting_chat_room);
        settingVideoRoomLayout = findViewById(R.id.rl_setting_video_room);
        blackListLayout = (RelativeLayout) findViewById(R.id.rl_item_black_list);

        titleBar.setTitelText("家族设置");
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new FamilySettingBackListener(this));
        homePageBean = (FamilyHomePageBean) getIntent().getSerializableExtra("key_vales");
        groupKey = getIntent().getStringExtra("key_group_vales");
        if (homePageBean != null) {
            contentLayout.setVisibility(View.VISIBLE);
            setupFamilyViews();
        } else {
            contentLayout.setVisibility(View.INVISIBLE);
            FamilyApi.requestGroupMembers(groupKey, new FamilyHomePageLoadCallback(this));
        }
    }

    /**
     * Called from setupFamilyViews and from every onResume, so on first launch it runs from both.
     * isOwner stays false until setup, so nothing is requested while the bean is still being
     * fetched.
     */
    private void loadOwnerState() {
        if (isOwner) {
            FamilyApi.requestGroupRecords(homePageBean.getFamilyGroupInfo().getGroupId(), new FamilyUnreadCountCallback(this));
        }
    }

    /**
     * Rebinds only the icon, name and notice; join conditions updated through event 77 are not
     * shown here.
     */
    private void bindGroupInfo() {
        ImageLoader.loadFitImage(this, groupIcon, homePageBean.getFamilyGroupInfo().getGroupHeadImg());
        nameText.setText(homePageBean.getFamilyGroupInfo().getGroupName());
        noticeText.setText(homePageBean.getFamilyGroupInfo().getNotice());
    }

    /**
     * Ignores type. Shows loading, then compresses the picked image on the thread pool in a task
     * that holds this activity.
     */
    @Override
    public void onPicked(int type, String path) {
        showLoading();
        ThreadPools.execute(new FamilySettingHeadImageCompressTask(FamilySettingActivity.this, path));
    }

    /**
     * Results reach the picker only if it was created, which happens after the owner taps the
     * avatar row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A fresh Bundle is made for each click and filled per case, and some cases replace it. The
     * tracking hook records the click before the switch.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            // Always flags the member list as the user's own family and passes the bean's
            // super-admin value.
            case R.id.im_more:
                bundle.putString("key_group_id", homePageBean.getFamilyGroupInfo().getGroupId());
                bundle.putBoolean("key_is_my_family", true);
                bundle.putBoolean("key_is_super_admin", homePageBean.isSuperAdmin());
                ActivityNavigator.start(currentActivity, FamilyMemberActivity.class, bundle);
                break;

            // The name, condition and avatar rows do nothing for non-owners. The notice row falls
            // back to a read-only dialog for them.
            case R.id.rl_name:
                if (isOwner) {
                    EditFamilyNameActivity.start(homePageBean.getFamilyGroupInfo().getGroupId(), homePageBean.getFamilyGroupInfo().getGroupName(), this);
                }
                break;
            case R.id.rl_notice:
                if (isOwner) {
                    EditFamilyNoticeActivity.start(homePageBean.getFamilyGroupInfo().getGroupId(), homePageBean.getFamilyGroupInfo().getNotice(), this);
                } else {
                    FamilyNoticeDialog dialog = new FamilyNoticeDialog(this);
                    dialog.showMessage(homePageBean.getFamilyGroupInfo().getNotice());
                }
                break;
            case R.id.rl_condition:
                if (isOwner) {
                    FamilyConditionActivity.start(homePageBean, this);
                }
                break;
            // The review and transfer rows act without an owner check; setupFamilyViews makes them
            // visible only for the owner.
            case R.id.rl_review:
                ReviewFamilyListActivity.start(homePageBean.getFamilyGroupInfo().getGroupId(), this);
                break;
            case R.id.rl_transfer_family:
                // The transfer goes through a tip dialog whose listener holds this activity.
                FamilyTransTipDialog tipDialog = new FamilyTransTipDialog(currentActivity);
                tipDialog.setListener(new FamilyTransferListener(this));
                tipDialog.show();
                break;
            case R.id.tv_commit:
                if (isOwner) {
                    DisbandFamilyActivity.start(homePageBean.getFamilyGroupInfo().getGroupId(), this);
                } else {
                    // Non-owners confirm leaving through an action sheet; the owner goes to the
                    // disband screen instead.
                    DialogFactory.showActionSheet(this, "确定退出该家族?", "",
                            new FamilySettingEditCallback(this)).show();
                }
                break;
            case R.id.ll_select_pic:
                if (isOwner) {
                    if (imagePicker == null) {
                        imagePicker = new SelectPicDialog(this);
                    }
                    imagePicker.setListener(this);
                    imagePicker.showWithOptions(true, true);
                }
                break;
            case R.id.rl_repart:
                ReportInfo reportInfo = new ReportInfo();
                reportInfo.setType("2");
                reportInfo.setAccusedFamilyId(homePageBean.getFamilyGroupInfo().getGroupId());
                ReportHelper.openLiveReport(currentActivity, reportInfo);
                break;
            case R.id.rl_notify:
                // A throttled click returns before any state changes. The code passed mirrors the
                // switch's current state, and toggleNotify flips it.
                if (!ClickThrottle.canClickSecondary()) {
                    return;
                }

                String stateCode = notifySwitch.isSelected() ? "1" : "0";
                toggleNotify(stateCode);
                break;
            case R.id.rl_create_chat_room:

                // Ignored while chatRoomItem is null. If isMember is false the room's conditions
                // are shown; otherwise the create screen opens with the cover, group id and family
                // type.
                if (null != chatRoomItem) {
                    if (!chatRoomItem.isMember()) {
                        FamilyCheckRoomDialog dialog = new FamilyCheckRoomDialog(currentActivity);
                        dialog.addConditions(chatRoomItem.getConditions());
                        dialog.show();
                    } else {
                        bundle.putString("key_family_cover", homePageBean.getFamilyGroupInfo().getGroupHeadImg());
                        bundle.putString("key_family_group_id", homePageBean.getFamilyGroupInfo().getGroupId());
                        bundle.putString("key_family_type", homePageBean.getFamilyGroupInfo().getFamilyType());
                        ActivityNavigator.start(currentActivity, FamilyChatRoomCreateActivity.class, bundle);
                    }
                }
                break;
            case R.id.rl_create_video_room:
                // The video room needs the bean, the live info and the video item. When the user
                // may not create it, its conditions are shown instead.
                if (homePageBean != null && chatRoomInfo != null && null != videoRoomItem) {
                    if (!videoRoomItem.isMember()) {
                        FamilyCheckRoomDialog dialog = new FamilyCheckRoomDialog(currentActivity);
                        dialog.addConditions(videoRoomItem.getConditions());
                        dialog.show();
                    } else {
                        // The same extras as the chat room, plus the family name.
                        bundle.putString("key_family_name", homePageBean.getFamilyGroupInfo().getGroupName());
                        bundle.putString("key_family_cover", homePageBean.getFamilyGroupInfo().getGroupHeadImg());
                        bundle.putString("key_family_group_id", homePageBean.getFamilyGroupInfo().getGroupId());
                        bundle.putString("key_family_type", homePageBean.getFamilyGroupInfo().getFamilyType());
                        ActivityNavigator.start(currentActivity, FamilyVideoRoomCreateActivity.class, bundle);
                    }
                }
                break;
            case R.id.rl_setting_chat_room:
                // Opens the settings screen even when the item is null, only without the cover and
                // owner extras.
                bundle = new Bundle();
                if (null != chatRoomItem) {
                    bundle.putString("key_chat_room_info", chatRoomItem.getCover());
                    bundle.putString("key_room_live_type", chatRoomItem.getOwnerAccid());
                }
                ActivityNavigator.start(currentActivity, FamilyChatRoomSettingActivity.class, bundle);
                break;
            case R.id.rl_setting_video_room:
                bundle = new Bundle();
                if (null != videoRoomItem) {
                    bundle.putString("key_chat_room_info", videoRoomItem.getCover());
                    bundle.putString("key_room_live_type", videoRoomItem.getOwnerAccid());
                }
                // This flag is all that separates the video variant from the chat-room one on the
                // shared settings screen.
                bundle.putBoolean("key_is_video_room", true);
                ActivityNavigator.start(currentActivity, FamilyChatRoomSettingActivity.class, bundle);
                break;

            case R.id.rl_open_family:
                // The dialog receives the current public-chat value and the group id, and its
                // listener holds this activity.
                FamilyOpenDialog familyOpenDialog = new FamilyOpenDialog(this);
                familyOpenDialog.setListener(new FamilyPublicChatListener(this));
                familyOpenDialog.showFor(homePageBean.getFamilyGroupInfo().getIsPublicChat(),homePageBean.getFamilyGroupInfo().getGroupId());
                break;
            case R.id.rl_item_black_list:
                bundle = new Bundle();
                // The black list screen gets only the group id, under family_group_id.
                bundle.putString("family_group_id", homePageBean.getFamilyGroupInfo().getGroupId());
                ActivityNavigator.start(currentActivity, FamilyChatBlackListActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views. The observer is registered after
        // setup, so events arrive only once the views exist.
        setContentView(R.layout.setting_family_activity);
        initViews();
        EventDispatcher.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Unregisters from the dispatcher so its events stop reaching this activity.
        EventDispatcher.getInstance().deleteObserver(this);
        if (tempFilePath != null) {
            // A failed delete is only printed and does not stop the teardown.
            try {
                File file = new File(tempFilePath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the owner's records each time the screen returns to the foreground.
        loadOwnerState();
    }

    /**
     * Skips when the activity is finishing or destroyed. Otherwise it dismisses only a dialog that
     * exists and is showing, so repeated calls are harmless.
     */
    public void dismissLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates the dialog once and reuses it, and shows it only while currentActivity is not gone.
     */
    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
        }
        if (!ActivityUtils.isActivityGone(currentActivity)) {
            loadingDialog.show();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue arguments are handled, dispatched on their code; anything else is
        // ignored.
        if (arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            switch (taggedValue.getCode()) {
                case 77:
                    // Event 77 carries a map of changed fields and ignores a null tag. Each key
                    // present is copied into the bean, absent keys leave old values untouched, and
                    // then the header is rebound.
                    if (taggedValue.getTag() == null) {
                        return;
                    }
                    Map<String, String> settingMap = (Map) taggedValue.getTag();
                    if (settingMap.containsKey("groupName")) {
                        homePageBean.getFamilyGroupInfo().setGroupName(settingMap.get("groupName"));
                    }
                    if (settingMap.containsKey("notice")) {
                        homePageBean.getFamilyGroupInfo().setNotice(settingMap.get("notice"));
                    }
                    if (settingMap.containsKey("joinGroupLimitType")) {
                        homePageBean.getFamilyGroupInfo().setJoinGroupLimitType(settingMap.get("joinGroupLimitType"));
                    }
                    if (settingMap.containsKey("minWelthLevel")) {
                        homePageBean.getFamilyGroupInfo().setMinWelthLevel(settingMap.get("minWelthLevel"));
                    }
                    if (settingMap.containsKey("minCharmLevel")) {
                        homePageBean.getFamilyGroupInfo().setMinCharmLevel(settingMap.get("minCharmLevel"));
                    }
                    if (settingMap.containsKey("notVerify")) {
                        homePageBean.getFamilyGroupInfo().setNotVerify(settingMap.get("notVerify"));
                    }
                    bindGroupInfo();
                    break;
                // Event 78 closes the screen, and event 116 reloads live-room info.
                case 78:
                    finish();
                    break;
                case 116:
                    loadGroupInfo();
                    break;
                case 81:
                    // Event 81 inserts the member at the head of the grid, ahead of existing
                    // members and the trailing placeholder. A null tag is ignored.
                    if (taggedValue.getTag() == null) {
                        return;
                    }
                    FamilyMemberInfo memberInfo = (FamilyMemberInfo) taggedValue.getTag();
                    memberInfos.add(0, memberInfo);
                    memberAdapter.notifyDataSetChanged();
                    break;
                case 82:
                    // Event 82 removes the first member whose accid equals the tag. Example: tag
                    // "a1" with [a1, b2, placeholder] leaves [b2, placeholder]. With no match the
                    // list is unchanged, but the adapter is still notified.
                    if (taggedValue.getTag() == null) {
                        return;
                    }
                    String accid = (String) taggedValue.getTag();
                    for (int i = 0; i < memberInfos.size(); i++) {
                        FamilyMemberInfo info = memberInfos.get(i);
                        if (TextUtils.equals(accid, info.getAccid())) {
                            memberInfos.remove(i);
                            break;
                        }
                    }

                    memberAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    }
}
