/*
 * Shows one family's home page: a header with name, ID, rankings, level bar, badges and attribute
 * cards, and below it a list of dynamics (posts). The constructor inflates the layout, registers
 * with the global EventDispatcher, finds the views and starts the family-info request by familyId.
 * The static forwarders reach bindFamilyInfo and applyPersonalTitle, and bindFamilyInfo then
 * fetches chat-room status. dynamicList is shared with dynamicAdapter, and dispatched events
 * update, remove or prepend entries in it. clearLoaded unregisters the pager and stops animations
 * when it is discarded.
 */
package com.pelraria.busniess.family.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.DynamicSectionBean;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.ui.view.adapter.DynamicAdapter;
import com.pelraria.busniess.family.bean.FamilyAttributeBean;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.busniess.family.bean.FamilyPersonalTitleBean;
import com.pelraria.busniess.family.view.FamilyAttributesView;
import com.pelraria.busniess.family.view.FamilyChatRoomView;
import com.pelraria.busniess.family.view.FamilyWeiWangView;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameListBean;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.busniess.community.ui.activity.PublishDynamicDetailActivity;
import com.pelraria.community.publish.service.DynamicPublishConfig;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FamilyCenterHomePager extends BasePager implements View.OnClickListener, Observer {
    /**
     * Share of the next level's experience used as the smallest visible progress, so 1000 needed
     * gives a floor of 50.
     */
    private static final float LEVEL_RATIO = 0.05f;
    private LinearLayout attributeLayout;
    private TextView currentLevelText;
    private ImageView coverImage;
    private LinearLayout familyAttributeLayout;
    private TextView dayWeiWangImage;
    Context context;
    private TextView familyNameText;
    private TextView noticeText;
    private ImageView familyBadgeImage;
    private RoundCornerImageView familyCoverImage;
    LinearLayout familyDynamicLayout;
    private TextView weekRankingText;
    private TextView totalRankingText;
    private FrameLayout avatarLayout;
    FamilyChatRoomView chatRoomView;
    private FamilyWeiWangView weiWangView;
    ChatRoomCreateInfoBean chatRoomInfo;
    View bgView;
    XRecyclerView dynamicRecycler;
    private ImageView headFrameImage;
    private AppBarLayout appBarLayout;
    private TextView familyIdText;
    private LinearLayout bodyLayout;
    protected DynamicAdapter dynamicAdapter;
    private ImageView activityBadgeImage;
    String familyId;
    private ProgressBar levelProgress;
    /**
     * Set to true by clearLoaded once the pager has been discarded.
     */
    boolean isDestroyed;
    /**
     * Set to true in bindFamilyInfo when the logged-in account id equals the family owner's
     * account id.
     */
    boolean isOwner;
    FamilyHomePageBean homePageBean;
    ImageView writeDynamicImage;
    RelativeLayout topContentLayout;
    String tag = "";
    /**
     * The same list instance is handed to dynamicAdapter in initViews, so every change here must
     * be followed by an adapter notify call.
     */
    List<BaseSectionBean> dynamicList = new ArrayList<>();
    boolean autoRefresh = true;

    DynamicApi.DynamicListListener accountListener = new DynamicListCallback(this);

    /**
     * Order matters: the layout must be inflated before initViews can find views, and context and
     * familyId must be set before initViews builds the adapter and initListeners sends the
     * request.
     */
    public FamilyCenterHomePager(@NonNull Context context, String familyId) {
        super(context);
        inflate(context, R.layout.pager_family_center_family_layout, this);
        EventDispatcher.getInstance().addObserver(this);
        this.context = context;
        this.familyId = familyId;
        initViews();
        initListeners();
    }

    /**
     * Does nothing if the bean, its group info or its personal title is null; otherwise passes the
     * title's picture, name, background colour and background image to
     * ImProfileUtils.setTitleGift.
     */
    void applyPersonalTitle(FamilyHomePageBean familyHomePageBean) {
        FamilyGroupInfo familyGroupInfo;
        FamilyPersonalTitleBean familyPersonalTitle;
        if (!(familyHomePageBean == null || (familyGroupInfo = familyHomePageBean.getFamilyGroupInfo()) == null || (familyPersonalTitle = familyGroupInfo.getFamilyPersonalTitle()) == null)) {
            ImProfileUtils.setTitleGift(familyPersonalTitle.getPic(), familyPersonalTitle.getTitleName(), familyPersonalTitle.getBackColor(), familyPersonalTitle.getBackImg());
        }
    }

    /**
     * Static entry point that forwards the bean to bindFamilyInfo.
     */
    static void access$9600(FamilyCenterHomePager pager, FamilyHomePageBean bean) {
        pager.bindFamilyInfo(bean);
    }

    /**
     * The bean and its group info are dereferenced without checks, so both must be non-null.
     * homePageBean is stored first so that the later loadGroupStatus call can read it.
     */
    void bindFamilyInfo(FamilyHomePageBean familyHomePageBean) {
        homePageBean = familyHomePageBean;
        FamilyGroupInfo familyGroupInfo = familyHomePageBean.getFamilyGroupInfo();
        ImageLoader.loadWithPlaceholder(context, familyCoverImage, familyGroupInfo.getGroupHeadImg(), R.drawable.icon_userimg_default);
        familyNameText.setText(familyGroupInfo.getGroupName());
        // A pretty account is shown with the pretty_number icon. Otherwise "ID:" plus the group
        // identifier is shown and the icon is cleared, so a rebind does not keep an old icon.
        if (!StringUtils2.isBlank(familyGroupInfo.getPrettyAcount())) {
            familyIdText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pretty_number, 0, 0, 0);
            familyIdText.setText(familyGroupInfo.getPrettyAcount());
        } else {
            familyIdText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            familyIdText.setText("ID:" + familyGroupInfo.getGroupIdentify());
        }
        // Family type "1" shows week and total ranks through the family_rank format, plus a
        // visible daily ranking label. Any other type shows the raw week and total contribution
        // values and hides the daily label.
        if (TextUtils.equals("1", familyGroupInfo.getFamilyType())) {
            String weekRanking = familyHomePageBean.getWeekRanking();
            if (weekRanking != null) {
                String formattedString = ResourceUtils.getFormattedString(R.string.family_rank, new Object[]{weekRanking});
                SpannableString spannableString = new SpannableString(formattedString);
                // Colors characters 1 to length+1. This assumes the format puts the ranking right
                // after one leading character: for "12", characters 1 to 3.
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.parseColorString("#FE4556")), 1, weekRanking.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                weekRankingText.setText(spannableString);
            }
            // Total ranking gets the same format and the same coloured span as the week ranking.
            String totalRanking2 = familyHomePageBean.getTotalRanking();
            if (totalRanking2 != null) {
                String formattedString2 = ResourceUtils.getFormattedString(R.string.family_rank, new Object[]{totalRanking2});
                SpannableString spannableString2 = new SpannableString(formattedString2);
                spannableString2.setSpan(new ForegroundColorSpan(ResourceUtils.parseColorString("#FE4556")), 1, totalRanking2.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalRankingText.setText(spannableString2);
            }
            // Daily rank is appended to a fixed label prefix; a null rank is printed as the text
            // "null" by string concatenation.
            dayWeiWangImage.setText("日威望排行：" + familyHomePageBean.getDayRank());
            dayWeiWangImage.setVisibility(View.VISIBLE);
        } else {
            weekRankingText.setText(familyGroupInfo.getWeekContributeValue());
            totalRankingText.setText(familyGroupInfo.getTotalContributeValue());
            dayWeiWangImage.setVisibility(View.GONE);
        }
        currentLevelText.setText(familyGroupInfo.getCurrentLevel());
        // A null or empty notice is replaced by fixed placeholder text.
        if (TextUtils.isEmpty(familyGroupInfo.getNotice())) {
            noticeText.setText("暂无公告");
        } else {
            noticeText.setText(familyGroupInfo.getNotice());
        }
        if (TextUtils.equals(XMParams.getAccountId(), familyHomePageBean.getFamilyGroupInfo().getOwnerAccid())) {
            isOwner = true;
        }
        // Runs after homePageBean is set, since loadGroupStatus returns early while it is null.
        loadGroupStatus();
        ImageLoader.loadWithPlaceholder(context, coverImage, familyGroupInfo.getGroupHeadImg(), R.drawable.default_circle_head);
        int nextLevelExp = StringUtils2.toInt(familyGroupInfo.getNextLevelExp());
        // Example: a next-level requirement of 1000 gives a floor of 50. A current experience of
        // 20 then shows 50, while 0 shows 0 and 300 shows 300.
        int minProgress = StringUtils2.toInt(Float.valueOf(nextLevelExp * LEVEL_RATIO));
        int currentExp = StringUtils2.toInt(familyGroupInfo.getCurrentExp());
        levelProgress.setMax(nextLevelExp);
        // Any progress at all shows at least a small part of the bar
        if (currentExp <= 0 || currentExp >= minProgress) {
            levelProgress.setProgress(currentExp);
        } else {
            levelProgress.setProgress(minProgress);
        }
        // The activity badge is hidden when its URL is blank, and a transparent placeholder is
        // used while it loads.
        if (!StringUtils2.isBlank(familyGroupInfo.getActivityBadge())) {
            ImageLoader.loadWithPlaceholder(context, activityBadgeImage, familyGroupInfo.getActivityBadge(), R.color.transparent);
            activityBadgeImage.setVisibility(View.VISIBLE);
        } else {
            activityBadgeImage.setVisibility(View.GONE);
        }
        HeadFrameListBean familyBadge2 = familyGroupInfo.getFamilyBadge();
        if (familyBadge2 != null) {
            ImageLoader.loadWithPlaceholder(context, familyBadgeImage, familyBadge2.getPic(), R.color.transparent);
            familyBadgeImage.setVisibility(View.VISIBLE);
        } else {
            familyBadgeImage.setVisibility(View.GONE);
        }
        // The head frame image is loaded as WebP only when the family has a frame.
        if (familyGroupInfo.getFamilyHeadFrame() != null) {
            ImageLoader.loadWebp(headFrameImage, familyGroupInfo.getFamilyHeadFrame().getPic(), true);
        }
        bindAttributes(familyHomePageBean.getFamilyMemberAttrVo());
        // Layout work that depends on the family type is posted to the top content view, so it
        // runs from the message queue after the current work finishes.
        topContentLayout.post(new FamilyTypeLayoutRunnable(this, familyGroupInfo));
    }

    static void access$9900(FamilyCenterHomePager pager, FamilyHomePageBean bean) {
        pager.applyPersonalTitle(bean);
    }

    /**
     * Shows at most the first 3 attributes, each as a card 88dp high and one third of (screen
     * width minus 40dp) wide. For example, a 1080px screen at density 3 gives (1080 - 120) / 3 =
     * 320px per card. A null or empty list hides the whole section.
     */
    private void bindAttributes(List<FamilyAttributeBean> list) {
        if (list == null || list.size() == 0) {
            familyAttributeLayout.setVisibility(View.GONE);
            return;
        }
        familyAttributeLayout.setVisibility(View.VISIBLE);
        int size = list.size();
        if (size > 3) {
            size = 3;
        }
        // Clears old cards so that binding again does not stack new cards after the previous ones.
        attributeLayout.removeAllViews();
        int screenWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpIntToPx(40)) / 3;
        for (int i = 0; i < size; i++) {
            FamilyAttributesView familyAttributesView = new FamilyAttributesView(context);
            familyAttributesView.bindData(list.get(i));
            attributeLayout.addView(familyAttributesView);
            // The params are read after addView, which gives the child its layout params, so the
            // width and height are set on the child's own params object.
            ViewGroup.LayoutParams layoutParams = familyAttributesView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = DensityUtils.dpIntToPx(88);
        }
    }

    /**
     * No-op until family data has been bound. Otherwise it requests chat-room info for the group
     * identifier, and the result goes to HomeChatRoomInfoCallback.
     */
    private void loadGroupStatus() {
        if (homePageBean == null) {
            return;
        }
        LiveJsonParser.fetchGroupInfo(homePageBean.getFamilyGroupInfo().getGroupIdentify(), new HomeChatRoomInfoCallback(this));
    }

    final void observeLayout() {
        // Adds a global layout listener to the dynamics list's view tree.
        dynamicRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new HomeLayoutOnceListener(this));
    }

    /**
     * Needs initViews to have run first, because it uses chatRoomView and writeDynamicImage. It
     * also starts the family-info request and the wei-wang config load for familyId.
     */
    private void initListeners() {
        chatRoomView.setOnClickListener(this);
        writeDynamicImage.setOnClickListener(this);
        loadFamilyInfo();
        weiWangView.loadConfig(familyId);
    }

    final void refreshWriteButton() {
        // The write button is visible only when the publish-button status equals "10"; any other
        // value, including null, hides it.
        writeDynamicImage.setVisibility("10".equals(DynamicPublishConfig.getPublishBtnStatus()) ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        appBarLayout = findViewById(R.id.appbar_layout);
        topContentLayout = findViewById(R.id.top_content);
        familyCoverImage = findViewById(R.id.rciv_family_cover);
        familyNameText = findViewById(R.id.tv_family_name);
        activityBadgeImage = findViewById(R.id.iv_activity_badge);
        familyBadgeImage = findViewById(R.id.iv_family_badge);
        familyIdText = findViewById(R.id.tv_family_id);
        currentLevelText = findViewById(R.id.tv_current_level);
        levelProgress = findViewById(R.id.pb_level_progress);
        dayWeiWangImage = findViewById(R.id.tv_day_wei_wang);
        weekRankingText = findViewById(R.id.tv_week_ranking);
        totalRankingText = findViewById(R.id.tv_total_ranking);
        chatRoomView = findViewById(R.id.fcrv_info_view);
        noticeText = findViewById(R.id.tv_notice);
        bodyLayout = findViewById(R.id.ll_body_layout);
        coverImage = findViewById(R.id.iv_family_cover);
        weiWangView = findViewById(R.id.fwwv_wei_wang_gift);
        avatarLayout = findViewById(R.id.fl_avatar);
        bgView = findViewById(R.id.view_bg);
        headFrameImage = findViewById(R.id.iv_family_cover_frame);
        familyDynamicLayout = findViewById(R.id.ll_family_dynamic);
        dynamicRecycler = findViewById(R.id.family_dynamic);
        writeDynamicImage = findViewById(R.id.iv_write_dynamic);
        familyAttributeLayout = findViewById(R.id.ll_family_attribute);
        attributeLayout = findViewById(R.id.ll_attribute);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dynamicRecycler.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is disabled on the list, while the loading listener still receives
        // load-more events.
        dynamicRecycler.setPullRefreshEnabled(false);
        dynamicRecycler.setLoadingListener(new HomeListLoadListener(this));
        dynamicRecycler.addOnScrollListener(new HomeScrollListener(this));
        dynamicAdapter = new DynamicAdapter(context, dynamicList, dynamicRecycler);
        dynamicRecycler.setAdapter(dynamicAdapter);
        bodyLayout.setBackground(DrawableUtils.createRoundedDrawable(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(15)));
        float dpIntToPx2 = DensityUtils.dpIntToPx(14);
        dayWeiWangImage.setBackground(DrawableUtils.createCornerDrawable(Color.parseColor("#FFBF36"), new float[]{dpIntToPx2, dpIntToPx2, 0.0f, 0.0f, 0.0f, 0.0f, dpIntToPx2, dpIntToPx2}, 255));
        avatarLayout.setBackground(DrawableUtils.createRoundedDrawable(Color.parseColor("#80FFFFFF"), DensityUtils.dpIntToPx(10)));
        appBarLayout.addOnOffsetChangedListener(new HomeAppBarOffsetListener(this));
    }

    /**
     * Removes every section whose type is 1, then redraws the whole list, because positions shift
     * after removal.
     */
    private void removeDeletedDynamics() {
        for (Iterator<BaseSectionBean> it = dynamicList.iterator(); it.hasNext(); ) {
            if (it.next().getType() == 1) {
                it.remove();
            }
        }
        dynamicAdapter.notifyDataSetChanged();
    }

    private void loadFamilyInfo() {
        // Requests family data by familyId; the response is handled by HomePageDataCallback.
        FamilyApi.requestGroupMembers(familyId, new HomePageDataCallback(this));
    }

    /**
     * Unregisters from the EventDispatcher so that later events no longer reach a discarded pager,
     * and stops the wei-wang animations.
     */
    @Override // com.pelraria.busniess.main.view.pager.BasePager
    public void clearLoaded() {
        super.clearLoaded();
        isDestroyed = true;
        EventDispatcher.getInstance().deleteObserver(this);
        weiWangView.stopAllAnimations();
    }

    @Override
    public void onClick(View view) {
        // Passes the click to the tracking hook before it is handled.
        TrackMethodHook.onClick(view);
        int id = view.getId();
        if (id == R.id.fcrv_info_view) {
        } else if (id == R.id.iv_write_dynamic && ClickThrottle.canClickPrimary()) {
            // Casts context to Activity, so the pager must be built with an Activity context or
            // this click throws ClassCastException. The publish screen opens only when
            // ClickThrottle allows the click.
            PublishDynamicDetailActivity.start((Activity) context, null);
        }
    }

    /**
     * Ignores events that are not TaggedValue. By code, 88 updates a dynamic in place, 89 removes
     * one, 99 inserts a new one at the top, 116 reloads chat-room status and 140 reloads the
     * family info. Codes 88, 89 and 99 act only when the tag is a DynamicInfo.
     */
    @Override // java.util.Observer
    public void update(Observable observable, Object event) {
        if (event instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) event;
            int code = taggedValue.getCode();
            if (code != 88) {
                if (code != 89) {
                    if (code != 99) {
                        if (code != 116) {
                            if (code == 140) {
                                loadFamilyInfo();
                            }
                        } else {
                            loadGroupStatus();
                        }
                    } else if (taggedValue.getTag() instanceof DynamicInfo) {
                        // Removes type-1 sections first, then prepends the new dynamic. Position 0
                        // is then announced, the list scrolls to the top, and a refresh runnable
                        // is posted to run after the scroll starts.
                        removeDeletedDynamics();
                        DynamicInfo dynamicInfo = (DynamicInfo) taggedValue.getTag();
                        DynamicSectionBean dynamicSectionBean = new DynamicSectionBean();
                        dynamicSectionBean.setDynamicInfo(dynamicInfo);
                        dynamicList.add(0, dynamicSectionBean);
                        dynamicAdapter.notifyItemInserted(0);
                        dynamicRecycler.smoothScrollToPosition(0);
                        dynamicRecycler.post(new AdapterRefreshRunnable(this));
                    }
                } else if (taggedValue.getTag() instanceof DynamicInfo) {
                    DynamicInfo dynamicInfo2 = (DynamicInfo) taggedValue.getTag();
                    // The adapter finds and removes the matching dynamic itself.
                    dynamicAdapter.removeDynamicInfo(dynamicInfo2);
                }
            } else if (taggedValue.getTag() instanceof DynamicInfo) {
                DynamicInfo dynamicInfo3 = (DynamicInfo) taggedValue.getTag();
                // The adapter updates the matching dynamic in place.
                dynamicAdapter.updateDynamicInfo(dynamicInfo3);
            }
        }
    }
}
