/*
 * Shows one family group's home page: it reads the group id from the launching intent, asks
 * FamilyApi for the page data, and fillHomePage then fills the header, level bar, notice, sign-in
 * area, join button, member grid and attribute cards from the returned bean. Flags set while
 * filling (isMyFamily, isSuperAdmin, isSigned, isOwner) later decide what each click in onClick
 * does. The activity observes EventDispatcher from onCreate until onDestroy, and certain event
 * codes refetch the data, re-render an edited bean, reload chat room members or close the page. It
 * also gives the red-packet rain dialog the group id and remembers the dialog that the rain
 * starts.
 */
package com.pelraria.busniess.family.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.ui.view.adapter.DynamicAdapter;
import com.pelraria.busniess.family.adapter.FamilyDetailMemberAdapter;
import com.pelraria.busniess.family.bean.FamilyAttributeBean;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.family.view.FamilyAttributesView;
import com.pelraria.busniess.family.view.FamilyChatRoomView;
import com.pelraria.busniess.family.view.ShowAllTextView;
import com.pelraria.busniess.hongbao.view.CoinRainCallback;
import com.pelraria.busniess.hongbao.view.RedPacketGameDialog;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameListBean;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Page controller that also acts as the click listener for its own views, an Observer of the
 * shared EventDispatcher and the CoinRainCallback for this group.
 */
public class FamilyHomePageActivity extends BaseActivity implements View.OnClickListener, Observer, CoinRainCallback {
    XRecyclerView familyDynamicList;
    LinearLayout familyDynamicLayout;
    String groupId;
    ChatRoomCreateInfoBean chatRoomCreateInfo;
    FamilyHomePageBean homePageBean;
    /**
     * Smallest share of the level bar drawn when the current experience is positive but tiny, so a
     * little progress stays visible.
     */
    private float progressRatio = 0.05F;
    String defaultText = "";
    private AppBarLayout appBarLayout;
    LinearLayout topContent;
    private TitleBar titleBar;
    private RoundCornerImageView familyAvatar;
    private LinearLayout bodyLayout;
    private ImageView topBgImage;
    private TextView familyNameText;
    private TextView familyIdText;
    private TextView weekRankingText;
    private TextView totalRankingText;
    private TextView currentLevelText;
    private TextView nextLevelText;
    private TextView levelProgressText;
    private ProgressBar levelProgressBar;
    private ShowAllTextView noticeText;
    private TextView joinButton;
    private ImageView familyFrameImage;
    private LinearLayout familyAttributeLayout;
    private LinearLayout attributeContainer;
    private RelativeLayout signLayout;
    private ImageView signIcon;
    private TextView signText;
    private TextView memberCountText;
    private RecyclerView memberRecycler;
    private LinearLayout moreMemberLayout;
    private LinearLayout weiWangLayout;
    FamilyChatRoomView chatRoomView;
    private LinearLayout joinInTouristLayout;
    private boolean isSigned;
    private boolean isMyFamily;
    private boolean isSuperAdmin;
    private GradientDrawable joinGradientBg;
    private GradientDrawable joinGreyBg;
    private String groupName;
    private String familyId;
    boolean isOwner;
    protected DynamicAdapter dynamicAdapter;
    List<BaseSectionBean> dynamicList = new ArrayList<>();
    /**
     * Listener for the dynamic list, built once with this activity as its constructor argument.
     */
    DynamicApi.DynamicListListener dataListener = new FamilyHomeDynamicCallback(this);

    /**
     * Sends a join request for this group with the given reason and the fixed second argument as
     * written; FamilyHomeJoinCallback receives the result.
     */
    final void applyJoin(String reason) {
        FamilyApi.joinGroup(groupId, reason, "7", new FamilyHomeJoinCallback(this));
    }

    /**
     * Can run more than once on the same bean (event 77 edits it and calls this again), so each
     * branch below sets every view state it relies on rather than assuming a fresh layout.
     */
    void fillHomePage(FamilyHomePageBean bean) {
        homePageBean = bean;
        FamilyGroupInfo groupInfo = bean.getFamilyGroupInfo();
        // The header background and the small avatar load the same head image, the background at a
        // fixed 375x236 dp target size.
        ImageLoader.loadWithSize(currentActivity,
                topBgImage,
                DensityUtils.dpIntToPx(375),
                DensityUtils.dpIntToPx(236),
                groupInfo.getGroupHeadImg());
        ImageLoader.loadWithPlaceholder(currentActivity,
                familyAvatar,
                groupInfo.getGroupHeadImg(),
                R.drawable.icon_userimg_default);
        // Cached for updateTitleBar and the chat-opening clicks, which skip their action while
        // this is blank.
        groupName = groupInfo.getGroupName();
        familyId = groupInfo.getId();
        familyNameText.setText(groupName);
        //家族ID
        if (!StringUtils2.isBlank(groupInfo.getPrettyAcount())) {
            familyIdText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pretty_number, 0, 0, 0);
            familyIdText.setText(groupInfo.getPrettyAcount());
        } else {
            familyIdText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            familyIdText.setText("ID:" + groupInfo.getGroupIdentify());
        }
        //周贡献、总贡献
        if (TextUtils.equals("1", groupInfo.getFamilyType())) {
            weekRankingText.setText("第" + bean.getWeekRanking() + "名");
            totalRankingText.setText("第" + bean.getTotalRanking() + "名");
        } else {
            weekRankingText.setText(groupInfo.getWeekContributeValue());
            totalRankingText.setText(groupInfo.getTotalContributeValue());
        }
        //等级
        currentLevelText.setText(groupInfo.getCurrentLevel());
        nextLevelText.setText(groupInfo.getNextLevel());
        //等级进度条
        levelProgressText.setText(groupInfo.getCurrentExp() + "/" + groupInfo.getNextLevelExp());
        // Example: next level exp "1000" gives a max of 1000 and a floor of about 50; current "10"
        // then draws 50, while current "0" or "300" draw as is.
        int all = StringUtils2.toInt(groupInfo.getNextLevelExp());
        int progressMin = StringUtils2.toInt(all * progressRatio);
        int current = StringUtils2.toInt(groupInfo.getCurrentExp());
        levelProgressBar.setMax(all);
        if (current > 0 && current < progressMin) {
            levelProgressBar.setProgress(progressMin);
        } else {
            levelProgressBar.setProgress(current);
        }
        //公告
        noticeText.setMaxShowLines(2);
        if (!TextUtils.isEmpty(groupInfo.getNotice())) {
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setMyText("公告" + groupInfo.getNotice());
        } else {
            noticeText.setVisibility(View.GONE);
        }

        // Attached even when the notice is hidden, so it only fires once the view is visible.
        noticeText.setOnClickListener(new NoticeClickListener(this, groupInfo));


        //家族成员：(120)
        memberCountText.setText("(" + groupInfo.getMemberNum() + ")");
        // Only the exact string "1" counts as signed; any other value, including null, shows the
        // not-signed state.
        if (TextUtils.equals("1", bean.getIsSign())) {
            showSigned();
        } else {
            showNotSigned();
        }

        // Status 3 shows the admin controls and sets isMyFamily to true, 2 shows the
        // pending-review state, and anything else resets the sign area, title button and join
        // button for a visitor. This must run before the member list below, which reads
        // isMyFamily.
        if (3 == bean.getStatus()) {
            showAdminControls();
        } else if (2 == bean.getStatus()) {
            showPendingReview();
        } else {
            signLayout.setVisibility(View.GONE);
            titleBar.setRightTextVisible(false);
            // A super admin who is not at status 3 gets the chat-in label and, through
            // isSuperAdmin, the same chat-opening click as a member.
            if (bean.isSuperAdmin()) {
                joinButton.setText(R.string.family_chat_in);
                isSuperAdmin = true;
            } else {
                joinButton.setText(R.string.family_ask_join);
            }
            if (bean.isInFamily()) {//已加入
                // For a member of a family of type "1" the button is drawn grey; every other
                // visitor case uses the gradient.
                if (TextUtils.equals("1", groupInfo.getFamilyType())) {
                    joinButton.setTextColor(ResourceUtils.getColor2(R.color.color_BDBDBD));
                    joinButton.setBackground(joinGreyBg);
                } else {
                    joinButton.setTextColor(ResourceUtils.getColor2(R.color.white));
                    joinButton.setBackground(joinGradientBg);
                }
            } else {
                joinButton.setTextColor(ResourceUtils.getColor2(R.color.white));
                joinButton.setBackground(joinGradientBg);
            }
            isMyFamily = false;

        }
        // The tourist entry is only ever made visible here and never hidden, so once shown it
        // stays for the rest of the page's life.
        if (3 != bean.getStatus() && 1 == groupInfo.getIsPublicChat()) {
            //公开聊天室（游客进入）
            joinInTouristLayout.setVisibility(View.VISIBLE);
        }

        //list member
        List<FamilyMemberInfo> familyMemberInfoList = bean.getFamilyMemberInfoList();
        // Removes only the first entry with position type 1 and stops, so the index shift caused
        // by the removal never matters. The removal edits the bean's own list, so a refill of the
        // same bean scans the already shortened list.
        for (int i = 0; i < familyMemberInfoList.size(); i++) {
            FamilyMemberInfo item = familyMemberInfoList.get(i);
            if (item.getPosition_type() == 1) {
                //家长不显示
                familyMemberInfoList.remove(i);
                break;
            }
        }
        List<FamilyMemberInfo> members = new ArrayList<>();
        // At most four members are shown; the copy keeps the extra entry below out of the bean's
        // list.
        members.addAll(familyMemberInfoList.size() > 4 ? familyMemberInfoList.subList(0, 4) : familyMemberInfoList);
        // For the family's own page a fifth, empty entry with position type 1 is appended, filling
        // the fifth column of the grid.
        if (isMyFamily) {
            FamilyMemberInfo add = new FamilyMemberInfo();
            add.setPosition_type(1);
            members.add(add);
        }
        FamilyDetailMemberAdapter adapter = new FamilyDetailMemberAdapter(currentActivity, members);
        GridLayoutManager layoutManager = new GridLayoutManager(currentActivity, 5);
        memberRecycler.setLayoutManager(layoutManager);
        memberRecycler.setAdapter(adapter);
        // The listener gets the same list the adapter shows, including the appended entry.
        adapter.setListener(new MemberItemListener(this, members, groupInfo));
        // The flag is only ever set to true here, never cleared.
        if (TextUtils.equals(XMParams.getAccountId(), bean.getFamilyGroupInfo().getOwnerAccid())) {
            isOwner = true;
        }
        //房间成员信息
        loadMembers();

        HeadFrameListBean familyHeadFrame = groupInfo.getFamilyHeadFrame();
        if (familyHeadFrame != null) {
            ImageLoader.loadFitImage(currentActivity, familyFrameImage, familyHeadFrame.getPic());
        }
        bindAttributes(bean.getFamilyMemberAttrVo());
        // Posted so the type-dependent layout runs on the main thread after the updates above have
        // been queued.
        topContent.post(new FamilyTypeLayoutRunnable(this, groupInfo));
    }

    /**
     * Shows up to three attribute cards; a null or empty list hides the whole section and leaves
     * the old cards in the container.
     */
    private void bindAttributes(List<FamilyAttributeBean> attributes) {
        if (attributes != null && attributes.size() != 0) {
            familyAttributeLayout.setVisibility(View.VISIBLE);
        } else {
            familyAttributeLayout.setVisibility(View.GONE);
            return;
        }
        int size = attributes.size();
        if (size > 3) {
            size = 3;
        }
        // Cleared before adding so a refill does not stack a second set of cards.
        attributeContainer.removeAllViews();
        // Screen width minus 40 dp of margins, split into thirds: on a 1080 px wide screen where 1
        // dp is 3 px, (1080 - 120) / 3 = 320 px per card.
        int width = (ScreenUtils.getScreenWidth(currentActivity) - DensityUtils.dpIntToPx(20 + 20)) / 3;
        for (int i = 0; i < size; i++) {
            FamilyAttributesView attributesView = new FamilyAttributesView(currentActivity);
            attributesView.bindData(attributes.get(i));
            attributeContainer.addView(attributesView);
            // The layout params exist only after addView, which is why width and height are set
            // after adding; the view is changed in place without calling setLayoutParams.
            ViewGroup.LayoutParams lp = attributesView.getLayoutParams();
            lp.width = width;
            lp.height = DensityUtils.dpIntToPx(88);
        }
    }

    /**
     * Looks up the room by the group identify from the loaded bean, not by groupId. Before the
     * first load has set homePageBean it does nothing; fillHomePage calls it again.
     */
    private void loadMembers() {
        if (homePageBean == null) {
            return;
        }
        LiveJsonParser.fetchGroupInfo(homePageBean.getFamilyGroupInfo().getGroupIdentify(), new ChatRoomInfoCallback(this));
    }

    /**
     * Adds a new global layout listener each time it is called; nothing here removes it.
     */
    final void setupLayoutListener() {
        familyDynamicList.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }

    /**
     * Needs initViews to have run first, because it attaches click listeners to views that
     * initViews looks up.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getString("key_group_id");
        }
        // A missing or empty id shows an error toast and finishes the page, yet the lines below
        // still run with that empty id.
        if (TextUtils.isEmpty(groupId)) {
            UserErrorToaster.showErrorMessage("当前家族不存在");
            finish();
        }

        requestHomeData();

        signLayout.setOnClickListener(this);
        moreMemberLayout.setOnClickListener(this);
    }


    /**
     * Looks up every view, sets up the dynamic list and adapter, and builds the drawables that
     * fillHomePage later swaps on the join button.
     */
    private void initViews() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        topContent = (LinearLayout) findViewById(R.id.top_content);
        titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        familyAvatar = findViewById(R.id.rciv_family_avatar);
        topBgImage = (ImageView) findViewById(R.id.iv_family_home_top_bg);
        bodyLayout = (LinearLayout) findViewById(R.id.ll_family_body);
        familyNameText = (TextView) findViewById(R.id.tv_family_name);
        familyIdText = (TextView) findViewById(R.id.tv_family_id);
        weekRankingText = (TextView) findViewById(R.id.tv_week_ranking);
        totalRankingText = (TextView) findViewById(R.id.tv_total_ranking);
        currentLevelText = (TextView) findViewById(R.id.tv_current_level);
        nextLevelText = (TextView) findViewById(R.id.tv_next_level);
        levelProgressText = (TextView) findViewById(R.id.tv_level_progress);
        levelProgressBar = (ProgressBar) findViewById(R.id.pb_level_progress);
        noticeText = (ShowAllTextView) findViewById(R.id.tv_family_notice);
        signLayout = (RelativeLayout) findViewById(R.id.rl_sign);
        signIcon = findViewById(R.id.iv_sign);
        signText = findViewById(R.id.tv_sign);
        memberCountText = (TextView) findViewById(R.id.tv_family_member_count);
        memberRecycler = (RecyclerView) findViewById(R.id.rv_family_member);
        moreMemberLayout = (LinearLayout) findViewById(R.id.ll_more_family_member);
        weiWangLayout = (LinearLayout) findViewById(R.id.ll_wei_wang);
        joinButton = (TextView) findViewById(R.id.tv_join_in);
        chatRoomView = findViewById(R.id.fcrv_info_view);
        joinInTouristLayout = findViewById(R.id.ll_join_in_tourist);
        familyFrameImage = findViewById(R.id.iv_family_frame);
        familyDynamicLayout = findViewById(R.id.ll_family_dynamic);
        familyAttributeLayout = findViewById(R.id.ll_family_attribute);
        attributeContainer = findViewById(R.id.ll_attribute);
        familyDynamicList = findViewById(R.id.family_dynamic);
        LinearLayoutManager manager = new LinearLayoutManager(currentActivity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        familyDynamicList.setLayoutManager(manager);
        // Pull-to-refresh is off; only the loading listener, which XRecyclerView calls for more
        // items, stays active.
        familyDynamicList.setPullRefreshEnabled(false);
        familyDynamicList.setLoadingListener(new FamilyHomeRefreshListener(this));
        familyDynamicList.addOnScrollListener(new FamilyHomeScrollListener(this));
        // The adapter shares the dynamicList instance, so items added to that list appear after
        // the adapter is notified.
        dynamicAdapter = new DynamicAdapter(currentActivity, dynamicList, familyDynamicList);
        familyDynamicList.setAdapter(dynamicAdapter);

        joinButton.setOnClickListener(this);
        chatRoomView.setOnClickListener(this);

        appBarLayout.addOnOffsetChangedListener(new FamilyHomeOffsetListener(this));
        // Draws the title bar in its offset-0 state before any scroll event arrives.
        updateTitleBar(0);

        GradientDrawable bodyBg = DrawableUtils.createRoundRectDrawable(
                Color.parseColor("#FFFFFF"),
                DensityUtils.dpIntToPx(20)
        );
        bodyLayout.setBackground(bodyBg);
        // The 360 dp radius is larger than the button, so both ends come out fully round; the grey
        // background below uses the same radius so the two can be swapped.
        joinGradientBg = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(180 * 2), new int[]{Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")}, GradientDrawable.Orientation.LEFT_RIGHT);
        joinGreyBg = DrawableUtils.createRoundRectDrawable(
                Color.parseColor("#FFF0F0F0"),
                DensityUtils.dpIntToPx(180 * 2)
        );
        joinButton.setBackground(joinGradientBg);

        float radius = DensityUtils.dpIntToPx(18);
        // The eight radii are four x/y corner pairs; only the first and last pairs are rounded, so
        // two corners are round and the other two are square.
        GradientDrawable signBg = DrawableUtils.createCornersDrawable(Color.parseColor("#FFFFFF"), new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, 0xFF);
        signLayout.setBackground(signBg);

        GradientDrawable weiWangBg = DrawableUtils.createRoundRectDrawable(
                Color.parseColor("#FFFEF5EF"),
                DensityUtils.dpIntToPx(12)
        );
        weiWangLayout.setBackground(weiWangBg);

        // A 27 dp radius (54 / 2) with a 1 dp outline for the tourist entry button.
        GradientDrawable touristJoin = DrawableUtils.createStrokeDrawable(
                Color.parseColor("#FF8AF4"),
                DensityUtils.dpIntToPx(54 / 2),
                DensityUtils.dpIntToPx(1)
        );
        joinInTouristLayout.setBackground(touristJoin);
        joinInTouristLayout.setOnClickListener(this);
    }

    /**
     * Admin state: shows the sign-in area and a "settings" title button whose click goes to
     * HomeSettingClickCallback, and turns the join button into a chat entry by setting isMyFamily.
     */
    final void showAdminControls() {
        signLayout.setVisibility(View.VISIBLE);
        titleBar.setRightTextVisible(true);
        titleBar.setRightBtnText(getString(R.string.setting));
        titleBar.setRightTextSize(16);
        titleBar.setRightBtnTextColor(getResources().getColor(R.color.main_tab_bg));
        titleBar.setRightBtnOnClickListener(new HomeSettingClickCallback(this));
        joinButton.setText(R.string.family_chat_in);
        joinButton.setTextColor(ResourceUtils.getColor2(R.color.white));
        joinButton.setBackground(joinGradientBg);
        isMyFamily = true;
    }

    /**
     * Fetches the page data for groupId; FamilyHomePageCallback2 gets the result. Events 81 and 83
     * also call this to refresh.
     */
    final void requestHomeData() {
        FamilyApi.requestGroupMembers(groupId, new FamilyHomePageCallback2(this));
    }

    private void showNotSigned() {
        signIcon.setVisibility(View.VISIBLE);
        signText.setText(R.string.family_signed_no);
        signText.setTextColor(Color.parseColor("#222222"));
        isSigned = false;
    }

    /**
     * Besides marking the day as signed, broadcasts event 102 through EventDispatcher; this
     * activity's own update has no case for 102, so it ignores the event.
     */
    final void showSigned() {
        signIcon.setVisibility(View.GONE);
        signText.setText(R.string.family_signed_yes);
        signText.setTextColor(Color.parseColor("#999999"));
        isSigned = true;
        EventDispatcher.getInstance().sendEvent(102);
    }

    /**
     * Pending state: greys out the join button, makes it unclickable, and hides the sign-in and
     * settings controls.
     */
    final void showPendingReview() {
        signLayout.setVisibility(View.GONE);
        titleBar.setRightTextVisible(false);
        joinButton.setText(R.string.family_to_be_reviewed);
        joinButton.setTextColor(ResourceUtils.getColor2(R.color.color_BDBDBD));
        joinButton.setBackground(joinGreyBg);
        isMyFamily = false;
        joinButton.setClickable(false);
    }

    /**
     * Keeps the dialog the coin rain opens so getDialog can return it later.
     */
    @Override
    public void onRainStart(RedPacketGameDialog dialog) {
        this.rainDialog = dialog;
    }


    private RedPacketGameDialog rainDialog;

    @Override
    public RedPacketGameDialog getDialog() {
        return rainDialog;
    }

    /**
     * Offsets below 200 dp give a transparent bar with a white back icon and no title; from 200 dp
     * on the bar turns white with a dark back icon and the group name as title. The divider and
     * back listener are set on every call.
     */
    public void updateTitleBar(int verticalOffset) {
        if (verticalOffset < DensityUtils.dpIntToPx(200)) {
            setLightStatusBar(false);

            titleBar.setLeftImgBtnImg(R.drawable.icon_back_white);
            titleBar.setCustomStatusBarResource(R.color.transparent);
            titleBar.setBackgroundResource(R.color.transparent);
            titleBar.setTitelText("");
            titleBar.setTitelTextColor(ResourceUtils.getColor2(R.color.white));
        } else {
            setLightStatusBar(true);

            titleBar.setLeftImgBtnImg(R.drawable.back);
            titleBar.setCustomStatusBarResource(R.color.white);
            titleBar.setBackgroundResource(R.color.white);
            titleBar.setTitelText(groupName);
            titleBar.setTitelTextColor(ResourceUtils.getColor2(R.color.color_111111));
        }
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new HomePageBackCallback(this));
    }

    @Override
    public String getRainId() {
        return groupId;
    }

    @Override
    public String getRainRoomId() {
        return null;
    }

    /**
     * 禁用沉浸式
     */
    @Override
    protected boolean shouldApplyStatusBarColor() {
        return false;
    }

    /**
     * Dispatches on the id of the clicked view; each case reads state that fillHomePage or the
     * sign-in callbacks have set.
     */
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        ActivityStack.getActivities();
        switch (v.getId()) {
            case R.id.ll_more_family_member:
                // Passes the group id and both role flags so the member list page opens with the
                // same permissions.
                Bundle bundle = new Bundle();
                bundle.putString("key_group_id", groupId);
                bundle.putBoolean("key_is_my_family", isMyFamily);
                bundle.putBoolean("key_is_super_admin", isSuperAdmin);
                ActivityNavigator.startActivity(currentActivity, FamilyMemberActivity.class, bundle);
                break;
            case R.id.rl_sign:
                // Once signed, the click does nothing; otherwise the request's result goes to
                // FamilyHomeSignCallback.
                if (!isSigned) {
                    FamilyApi.requestContributeValue(groupId, new FamilyHomeSignCallback(this));

                }
                break;
            case R.id.tv_join_in:
                // Throttled so fast repeated taps start at most one chat or request.
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                // Members and super admins go straight to the group chat, but only after the page
                // has loaded a group name; everyone else triggers a ban-list request handled by
                // FamilyHomePageCallback.
                if (isMyFamily) {
                    if (StringUtils2.isBlank(groupName)) {
                        return;
                    }
                    ChatLauncher.openFamilyGroupChat(v.getContext(), groupId, groupName);
                } else if (isSuperAdmin) {
                    if (StringUtils2.isBlank(groupName)) {
                        return;
                    }
                    ChatLauncher.openFamilyGroupChat(v.getContext(), groupId, groupName);
                } else {
                    FamilyApi.requestGroupBanList(groupId, new FamilyHomePageCallback(this));
                }
                break;
            case R.id.ll_join_in_tourist:
                // Visitors can enter a public chat only after a group name has been loaded.
                if (!StringUtils2.isBlank(groupName)) {
                    ChatLauncher.openVisitorGroupChat(v.getContext(), groupId, groupName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_home_page);

        // Registered before the views and data are set up, and removed again in onDestroy so the
        // shared dispatcher does not keep this activity alive.
        EventDispatcher.getInstance().addObserver(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue events are handled; every other argument is ignored.
        if (!(arg instanceof TaggedValue)) {
            return;
        }
        TaggedValue event = (TaggedValue) arg;
        switch (event.getCode()) {
            case 81:
            case 83:
                requestHomeData();
                break;
            case 77:
                // Skips updates that arrive before the first load or carry no change map.
                if (event.getTag() == null || homePageBean == null) {
                    return;
                }
                FamilyGroupInfo groupInfo = homePageBean.getFamilyGroupInfo();
                // Each key that is present overwrites one field of the loaded group info; absent
                // keys keep the old values. The re-render then works from the edited bean without
                // a new request.
                Map map = (Map) event.getTag();
                if (map.containsKey("groupName")) {
                    groupInfo.setGroupName((String) map.get("groupName"));
                }
                if (map.containsKey("notice")) {
                    groupInfo.setNotice((String) map.get("notice"));
                }
                if (map.containsKey("joinGroupLimitType")) {
                    groupInfo.setJoinGroupLimitType((String) map.get("joinGroupLimitType"));
                }
                if (map.containsKey("minWelthLevel")) {
                    groupInfo.setMinWelthLevel((String) map.get("minWelthLevel"));
                }
                if (map.containsKey("minCharmLevel")) {
                    groupInfo.setMinCharmLevel((String) map.get("minCharmLevel"));
                }
                if (map.containsKey("groupHeadImg")) {
                    groupInfo.setGroupHeadImg((String) map.get("groupHeadImg"));
                }
                fillHomePage(homePageBean);
                break;
            case 78:
            // Codes 78 and 80 close the page.
            case 80:
                finish();
                break;
            case 116:
                //刷新RTC成员列表
                loadMembers();
                break;

            default:
        }
    }
}
