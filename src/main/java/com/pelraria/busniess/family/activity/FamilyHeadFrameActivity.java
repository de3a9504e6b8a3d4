/*
 * Lets a family owner change the family avatar and its head frame. The group info arrives as an
 * intent extra. initData builds two pagers ("owned" and "all") that share one selection callback,
 * connects them to a view pager and a tab indicator, and loads the current avatar and frame. A
 * picked photo is compressed by FamilyHeadFrameCompressTask on a thread pool. uploadAvatar either
 * sends groupHeadImg through FamilyApi.updateGroup when pendingHeadImg is set, or calls save,
 * which updates the head frame state or just finishes when nothing was chosen. currentPageKey
 * records the active pager so that pause, resume and page switches can set its loaded flags.
 */
package com.pelraria.busniess.family.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.adapter.FamilyCenterPagerAdapter;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.busniess.family.page.FamilyFrameAlreadyHavePager;
import com.pelraria.busniess.family.page.FamilyFrameTotalPager;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.main.view.viewpager.FixBugViewPager;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameListBean;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.photo.dialog.SelectPicDialog;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.headframe.api.HeadFrameApi;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ThreadPools;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyHeadFrameActivity extends BaseActivity implements View.OnClickListener, SelectPicDialog.PickResultListener {
    private TitleBar titleBar;
    private MagicIndicator magicIndicator;
    FixBugViewPager viewPager;
    private CommonNavigator commonNavigator;
    ArrayList<BasePager> pagers;
    private HashMap<String, BasePager> pagerMap;
    List<String> pageTitles;
    /**
     * Key in pagerMap of the page now shown; initData sets it to "page_already_have" and
     * switchPage updates it. Being static, it holds one value for the whole class, not one per
     * instance.
     */
    private static String currentPageKey;
    RoundCornerImageView avatarImage;
    ImageView frameImage;
    private TextView changeAvatarText;
    TextView nickNameText;
    TextView tagText;
    /**
     * еҪ“еүҚе®¶ж—ҸдҝЎжҒҜ
     */
    private FamilyGroupInfo groupInfo;
    /**
     * Passed as the avatar argument of updateHeadFrameState in save.
     */
    String selectedAvatar = "";
    /**
     * Cleared on every page switch; when it is empty and frameChanged is false, save skips the
     * request and just closes the screen.
     */
    String selectedFrame = "";

    private SelectPicDialog avatarPicker;
    private LoadingDialog loadingDialog;
    /**
     * е·ІжӢҘжңү
     */
    FamilyFrameAlreadyHavePager alreadyHavePager;
    /**
     * е…ЁйғЁ
     */
    private FamilyFrameTotalPager totalPager;
    /**
     * One instance is handed to both pagers, so a selection on either page reaches this activity.
     */
    private HeadFrameCallback headFrameCallback = new HeadFrameSelectCallback(this);
    String uploadedAvatarUrl;
    /**
     * When non-empty, uploadAvatar first sends it as groupHeadImg through updateGroup instead of
     * calling save directly.
     */
    String pendingHeadImg;
    /**
     * Lets save send the frame request even when selectedFrame is empty.
     */
    boolean frameChanged;

    /**
     * Returns false, so swipe-to-go-back is off for this screen.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    public interface HeadFrameCallback {
        void onHeadFrameSelected(boolean isAvatar, HeadFrameBean data);
    }

    /**
     * Passes every result on to the picker, if one was created, so it can handle the photo pick it
     * started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (avatarPicker != null) {
            avatarPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Calls setLoadedFalse(false) on the old page, then finds the new page's key by identity in
     * pagerMap, stores it and calls setLoadedTrue(true). For example, moving to position 1 gets
     * totalPager and stores "page_total". Finally it clears selectedFrame and resets both pagers'
     * page ids.
     */
    final void switchPage(int position) {
        BasePager newPager = pagers.get(position);
        if (pagerMap.containsKey(currentPageKey)) {
            BasePager oldPager = pagerMap.get(currentPageKey);
            oldPager.setLoadedFalse(false);
        }

        for (Map.Entry<String, BasePager> entry : pagerMap.entrySet()) {
            String key = entry.getKey();
            BasePager pager = entry.getValue();
            if (newPager == pager) {
                currentPageKey = key;
                pager.setLoadedTrue(true);
                break;
            }
        }

        // A frame chosen on the previous tab is dropped, so after a switch save depends on a new
        // selection or on frameChanged.
        selectedFrame = "";
        alreadyHavePager.initPageId();

        totalPager.initPageId();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_change_avatar:
                // The picker is created once and reused; the listener is set again before each
                // show so results come back to onPicked.
                if (avatarPicker == null) {
                    avatarPicker = new SelectPicDialog(FamilyHeadFrameActivity.this);
                }

                avatarPicker.setListener(FamilyHeadFrameActivity.this);
                avatarPicker.showWithOptions(true, true);
                break;
        }
    }

    /**
     * Shows the loading dialog in both branches; groupInfo must be non-null here.
     */
    final void uploadAvatar() {
        showLoading();
        if (!TextUtils.isEmpty(pendingHeadImg)) {
            Map<String, String> params = new HashMap<>();
            params.put("groupHeadImg", pendingHeadImg);
            FamilyApi.updateGroup(params, groupInfo.getGroupId(), new FamilyHeadFrameSaveCallback(this));
        } else {
            save();
        }
    }

    /**
     * When no frame is chosen and frameChanged is false, it shows success, finishes and sends
     * event 140 without any request. Otherwise it calls updateHeadFrameState with type "2" for
     * this group.
     */
    final void save() {
        if (TextUtils.isEmpty(selectedFrame) && !frameChanged) {
            UserErrorToaster.showErrorMessage("дҝқеӯҳжҲҗеҠҹ");
            finish();
            EventDispatcher.getInstance().sendEvent(140);
            return;
        }
        HeadFrameApi.updateHeadFrameState("2", selectedAvatar, selectedFrame,
                groupInfo.getGroupId(), new HeadFrameSaveCallback(this));
    }

    /**
     * Without group info it shows an error and finishes before any pager is built. The order in
     * which pages are added sets the tab order: index 0 is "owned" and index 1 is "all", and
     * pageTitles must follow the same order as pagers.
     */
    private void initData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            groupInfo = (FamilyGroupInfo) b.getSerializable("key_group_info");
        }
        if (groupInfo == null) {
            UserErrorToaster.showErrorToast(R.string.family_empty);
            finish();
            return;
        }

        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        pageTitles = new ArrayList<>();
        pageTitles.add("е·ІжӢҘжңү");
        alreadyHavePager = new FamilyFrameAlreadyHavePager(this, groupInfo.getGroupId(), headFrameCallback);
        pagers.add(alreadyHavePager);
        pagerMap.put("page_already_have", alreadyHavePager);
        pageTitles.add("е…ЁйғЁ");
        totalPager = new FamilyFrameTotalPager(this, headFrameCallback);
        pagers.add(totalPager);
        pagerMap.put("page_total", totalPager);

        currentPageKey = "page_already_have";

        FamilyCenterPagerAdapter adapter = new FamilyCenterPagerAdapter(pagers, pageTitles);
        viewPager.setAdapter(adapter);
        initNavigator();
        // A limit of 2 keeps both pages alive while the other is shown.
        viewPager.setOffscreenPageLimit(2);

        loadGroupImages();
    }

    private void initNavigator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new FamilyHeadFrameTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);

        // Connects the indicator to the pager's scrolling; page changes are reported to
        // FamilyHeadFrameIndicatorListener.
        MagicIndicatorHelper.bind(magicIndicator, viewPager, new FamilyHeadFrameIndicatorListener(this));

    }

    private void initViews() {
        titleBar = findViewById(R.id.titleBar);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.fbvp_view_pager);
        avatarImage = findViewById(R.id.rciv_avatar);
        frameImage = findViewById(R.id.iv_family_frame);
        changeAvatarText = findViewById(R.id.tv_change_avatar);
        nickNameText = findViewById(R.id.tv_nick_name);
        tagText = findViewById(R.id.tv_shi_dai);

        titleBar.setTitelText("жӣҙж”№е®¶ж—ҸеӨҙеғҸ/еӨҙеғҸжЎҶ");
        titleBar.setBottomDividerVisible(false);
        titleBar.hideBackgroundViews();
        titleBar.setLeftBtnOnClickListener(new FamilyHeadFrameBackListener(this));
        titleBar.setRightBtnTvVisibility(View.VISIBLE);
        titleBar.setRightBtnText("дҝқеӯҳ");
        titleBar.setRightBtnTextColor(0xFF8D57FC);
        titleBar.setRightBtnOnClickListener(new FamilyHeadFrameActionListener(this));

        //и®ҫзҪ®жӣҙж”№еӨҙеғҸжҢүй’®зҡ„иғҢжҷҜ
        GradientDrawable drawable = DrawableUtils.createStrokeDrawable(Color.parseColor("#CAB6EB"),
                DensityUtils.dpIntToPx(8),
                DensityUtils.dpToPx(0.5F));
        // Uses the stroke drawable built above as the button background, then routes its click to
        // onClick.
        changeAvatarText.setBackground(drawable);
        changeAvatarText.setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_head_frame);
        initViews();
        // initData needs the views bound by initViews, since it sets the adapter on viewPager and
        // the indicator.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears each pager's loaded state when the screen is destroyed; pagers is null if
        // initData never got that far.
        if (pagers != null) {
            for (BasePager pager : pagers) {
                pager.clearLoaded();
            }
        }
        dismissLoading();
    }

    /**
     * Calls setLoadedFalse(true) on the active pager; onResume undoes this with
     * setLoadedTrue(false).
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (pagerMap.containsKey(currentPageKey)) {
            BasePager oldPager = pagerMap.get(currentPageKey);
            oldPager.setLoadedFalse(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pagerMap.containsKey(currentPageKey)) {
            BasePager oldPager = pagerMap.get(currentPageKey);
            oldPager.setLoadedTrue(false);
        }
    }

    /**
     * Shows the avatar and frame stored in the group info at once, then asks HeadFrameApi for the
     * frame of this group with type "2" and passes the result to FamilyHeadFrameSelectListener.
     */
    private void loadGroupImages() {
        ImageLoader.loadFitImage(currentActivity, avatarImage, groupInfo.getGroupHeadImg());
        HeadFrameListBean familyHeadFrame = groupInfo.getFamilyHeadFrame();
        if (familyHeadFrame != null) {
            ImageLoader.loadFitImage(currentActivity, frameImage, familyHeadFrame.getPic());
        }
        HeadFrameApi.fetchAimHeadFrame("2", groupInfo.getGroupId(),
                new FamilyHeadFrameSelectListener(this));
    }

    /**
     * йҡҗи—ҸеҠ иҪҪжЎҶ
     */
    public void dismissLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * жҳҫзӨәеҠ иҪҪжЎҶ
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

    /**
     * Shows the loading dialog, then hands the file path to a compression task on a thread pool so
     * the work runs off the main thread.
     */
    @Override
    public void onPicked(int type, String path) {
        showLoading();
        ThreadPools.execute(new FamilyHeadFrameCompressTask(this, path));
    }
}
