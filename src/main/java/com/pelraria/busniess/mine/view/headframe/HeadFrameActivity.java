/*
 * Hosts the avatar frame picker: a preview avatar, a description and expiry line, a wear or
 * take-off button, and two tabbed pagers, one listing all frames and one listing the frames the
 * account owns. On start it fetches the frame currently worn; if there is one it opens the owned
 * tab, previews it and records its id in savedId, otherwise it opens the all tab. Both pagers
 * report taps through frameListener, which updates the preview and sets pendingId only for an
 * owned frame other than the worn one. submitWear sends savedId and pendingId to HeadFrameApi and,
 * on success, moves pendingId into savedId. Switching tabs clears pendingId and every selection.
 */
package com.pelraria.busniess.mine.view.headframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.channel.XMParams;
import com.pelraria.toast.ToastUtil;
import com.pelraria.dialog.ActionSheetDialog;
import com.pelraria.family.dialog.UnsavedChangesDialog;
import com.pelraria.headframe.api.BooleanCallback;
import com.pelraria.headframe.api.HeadFrameApi;
import com.pelraria.headframe.api.HeadFrameCallback;
import com.pelraria.headframe.api.HeadFrameExpireText;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.community.ui.view.widget.SimplePagerTitleViewForCommunity;
import com.pelraria.busniess.im.adapter.GroupMemberPagerAdapter;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.main.view.viewpager.FixBugViewPager;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.widget.TitleBar;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HeadFrameActivity extends BaseActivity {

    private TitleBar titleBar;

    private HeadFrameView headFrameView;
    private TextView descView, expireView;
    private TextView wearView;
    private MagicIndicator magicIndicator;
    private FixBugViewPager viewPager;
    /**
     * Pagers in tab order; an index here is the ViewPager position, and titles holds the matching
     * label at the same index.
     */
    private ArrayList<BasePager> pagers = new ArrayList<>();
    /**
     * Same pagers keyed by tab name so selectPager can find the one to hide; currentTabKey is only
     * ever set to one of these keys.
     */
    private HashMap<String, BasePager> pagerMap = new HashMap<>();
    private List<String> titles = new ArrayList<>();

    private MineHeadFramePager mineHeadFramePager;
    private AllHeadFramePager allHeadFramePager;

    private String currentTabKey;

    /**
     * Last item reported by frameListener, whether it was being marked or unmarked; submitWear
     * reads its style after a successful wear.
     */
    private HeadFrameBean selectedBean;
    // id of the frame currently worn
    private String savedId = "";
    // id of the frame chosen to wear, empty if none
    private String pendingId = "";
    // finish once the wear request has completed
    private boolean pendingFinish;

    @Override
    protected boolean shouldApplyStatusBarColor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_frame);

        initViews();
        initTitleBar();
    }

    private void initViews() {
        titleBar = findViewById(R.id.titleBar_setting);
        headFrameView = findViewById(R.id.hfv_avatar);
        descView = findViewById(R.id.tv_head_frame_des);
        expireView = findViewById(R.id.tv_head_frame_expire);
        wearView = findViewById(R.id.wear_status);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.fbvp_view_pager);

        titles.add("全部");
        // The all-frames pager is added first, so it is position 0 and the owned pager is position
        // 1.
        allHeadFramePager = new AllHeadFramePager(this, frameListener);
        pagers.add(allHeadFramePager);
        pagerMap.put("all_head_frame", allHeadFramePager);

        titles.add("已拥有");
        mineHeadFramePager = new MineHeadFramePager(this, frameListener);
        pagers.add(mineHeadFramePager);
        pagerMap.put("mine_head_frame", mineHeadFramePager);

        // Matches position 0, the page the ViewPager shows before any page change.
        currentTabKey = "all_head_frame";

        GroupMemberPagerAdapter adapter = new GroupMemberPagerAdapter(pagers, titles);
        viewPager.setAdapter(adapter);
        initIndicator();

        wearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackMethodHook.onClick(v);
                submitWear();
            }
        });
    }

    private void selectPager(int position) {
        // Hides the previously shown pager, then finds the key of the newly selected one by
        // comparing map values against the instance at position, since the list holds no keys.
        BasePager selectPager = pagers.get(position);
        if (pagerMap.containsKey(currentTabKey)) {
            pagerMap.get(currentTabKey).onPageHide();
        }
        Iterator<Map.Entry<String, BasePager>> iterator = pagerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BasePager> pagerEntry = iterator.next();
            BasePager pager = pagerEntry.getValue();
            if (selectPager == pager) {
                currentTabKey = pagerEntry.getKey();
                pager.onPageShow();
                break;
            }
        }

        // After this, pressing the button while a frame is worn sends an empty pendingId, which
        // submitWear's callback treats as taking the frame off.
        pendingId = "";

        // Both lists lose their marks so no list shows a selection that pendingId no longer holds.
        mineHeadFramePager.clearSelection();
        allHeadFramePager.clearSelection();
        // Only the all tab hides the button here; on the owned tab the button keeps its previous
        // state.
        if ("all_head_frame".equals(currentTabKey)) {
            updateWearButton(false, true);
        }
    }

    /**
     * isWear true shows the label for wearing a new frame and false the label for taking off the
     * worn one; callers pass (true, false) when the previewed frame is the worn one.
     */
    private void updateWearButton(boolean show, boolean isWear) {
        wearView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (isWear) {
            wearView.setText(ResourceUtils.getString(R.string.head_frame_wear));
            wearView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        } else {
            wearView.setText(ResourceUtils.getString(R.string.head_frame_wear_cancel));
            wearView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        }
    }

    private void initTitleBar() {
        titleBar.setTitelText(getString(R.string.head_frame_title));
        titleBar.setCustomStatusBarResource(R.color.transparent);
        titleBar.setBackgroundResource(R.color.transparent);
        titleBar.setBottomDividerVisible(false);
        titleBar.setTitelTextColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextSize(18f);
        titleBar.setLeftImgBtnImg(R.drawable.icon_back_white);
        titleBar.setLeftBtnOnClickListener(new TitleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick() {
                // The leave prompt appears only when an owned frame other than the worn one is
                // chosen; with nothing chosen the screen closes at once.
                if (!TextUtils.isEmpty(pendingId) && !TextUtils.equals(pendingId, savedId)) {
                    UnsavedChangesDialog confirmDialog = new UnsavedChangesDialog(currentActivity, new ActionSheetDialog.ActionSheetCallback() {

                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                            // The flag makes the wear callback close the activity once the request
                            // answers, whether it succeeded or not.
                            submitWear();
                            pendingFinish = true;
                        }

                    });
                    confirmDialog.show();
                } else {
                    finish();
                }
            }
        });

        int size = 96;

        headFrameView.setFrameSize(size, size);
        headFrameView.setIvHeadImg(AccountManager.getInstance(currentActivity).getHeadImg());

        // Asks which frame the current account wears; a non-null result is used even when isSuc is
        // false.
        HeadFrameApi.fetchAimHeadFrame("0", XMParams.getAccountId(), new HeadFrameCallback() {
            @Override
            public void onResult(boolean isSuc, HeadFrameBean data) {
                if (data != null) {
                    // setSelectState runs after the tab switch, so the worn frame is marked after
                    // the selection clearing that a tab change performs.
                    viewPager.setCurrentItem(pagers.indexOf(mineHeadFramePager));
                    updateWearButton(true, false);
                    descView.setVisibility(View.GONE);
                    expireView.setText(HeadFrameExpireText.formatExpiry(data.getExpiretime(), data.getMethod()));
                    mineHeadFramePager.setSelectState(data.getId());
                    headFrameView.setIvHeadFrame(data.getStyle());
                    // savedId is what lets frameListener tell the worn frame from others and lets
                    // submitWear take it off.
                    savedId = data.getId();
                } else {
                    // Since the all tab is position 0, this changes the page only if the user has
                    // already moved to the owned tab.
                    viewPager.setCurrentItem(pagers.indexOf(allHeadFramePager));
                    updateWearButton(false, true);
                    descView.setVisibility(View.VISIBLE);
                    descView.setText(R.string.head_frame_no_wear);
                    expireView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(DensityUtils.dpToPx(context, 4));
                linePagerIndicator.setLineWidth(DensityUtils.dpToPx(context, 8));
                linePagerIndicator.setRoundRadius(DensityUtils.dpToPx(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(currentActivity.getResources().getColor(R.color.title_indicator), currentActivity.getResources().getColor(R.color.title_indicator));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleViewForCommunity simplePagerTitleView = new SimplePagerTitleViewForCommunity(currentActivity);
                TextView titleView = simplePagerTitleView.getTextView();
                titleView.setText(titles.get(index));
                simplePagerTitleView.setMinimumWidth(DensityUtils.dp2px(55));
                simplePagerTitleView.setSelectedSize(DensityUtils.sp2px(20f));
                simplePagerTitleView.setNormalSize(DensityUtils.sp2px(16f));
                simplePagerTitleView.setNormalColor(ResourceUtils.getColor(R.color.main_item_title_unselect));
                simplePagerTitleView.setSelectedColor(ResourceUtils.getColor(R.color.main_item_title_select));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackMethodHook.onClick(v);
                        // A title tap only moves the ViewPager; the tab-change work runs in
                        // onPageSelected.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // onPageSelected is the only caller of selectPager, so every tab change, by swipe or by
        // title tap, clears pendingId and all selections.
        com.pelraria.common.view.magicindicator.MagicIndicatorHelper.bind(magicIndicator, viewPager, new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void submitWear() {
        // With neither a chosen nor a worn frame there is nothing to wear or take off, so a toast
        // is shown and no request is sent.
        if (TextUtils.isEmpty(pendingId) && TextUtils.isEmpty(savedId)) {
            ToastUtil.show("请选择头像框");
            return;
        }
        // Sends the worn id and the chosen id together; the callback reads an empty pendingId with
        // a non-empty savedId as a take-off.
        HeadFrameApi.updateHeadFrameState("0", savedId, pendingId, XMParams.getAccountId(), new BooleanCallback() {

            @Override
            public void onResult(boolean isSuc) {
                if (isSuc) {
                    // The branch is picked by pendingId when the reply arrives: a chosen id means
                    // it was worn, otherwise the worn frame was removed.
                    if (!TextUtils.isEmpty(pendingId)) {
                        ToastUtil.show("佩戴成功");
                        // selectedBean is the bean whose id is pendingId, because frameListener
                        // sets pendingId only from the bean it just stored and every later report
                        // either replaces or clears it.
                        ImProfileUtils.setFrame(selectedBean.getStyle());
                        updateWearButton(true, false);
                    } else if (!TextUtils.isEmpty(savedId)) {
                        ToastUtil.show("已取消佩戴");
                        ImProfileUtils.setFrame("");
                        updateWearButton(false, true);
                        headFrameView.setIvHeadFrame(null);
                        descView.setText(R.string.head_frame_no_wear);
                        expireView.setVisibility(View.INVISIBLE);
                        mineHeadFramePager.clearSelection();
                    }
                }
                // This runs only when the request succeeded: the chosen id becomes the worn
                // id and the choice is cleared.
                if (isSuc) {
                    savedId = pendingId;
                    pendingId = "";
                }
                // Set only by the leave prompt; the activity closes after the reply even when the
                // request failed.
                if (pendingFinish) {
                    finish();
                }
            }

        });
    }

    /**
     * Receives taps from both pagers; isOwned is true only from the owned pager.
     */
    HeadFrameSelectListener frameListener = new HeadFrameSelectListener() {
        @Override
        public void onSelect(boolean isOwned, HeadFrameBean headFrame) {
            selectedBean = headFrame;
            // The pager flips isSelect before calling, so false here means the tap removed the
            // mark.
            if (headFrame.isSelect()) {
                headFrameView.setIvHeadFrame(headFrame.getStyle());
                expireView.setVisibility(View.VISIBLE);
                if (isOwned) {
                    descView.setVisibility(View.GONE);
                    expireView.setText(HeadFrameExpireText.formatExpiry(headFrame.getExpiretime(), headFrame.getMethod()));
                    // Tapping the worn frame previews it and offers take-off with nothing pending;
                    // e.g. savedId "12" and a tap on frame "12" leaves pendingId empty and shows
                    // the take-off label.
                    if (TextUtils.equals(savedId, headFrame.getId())) {
                        updateWearButton(true, false);
                        pendingId = "";
                    } else {
                        updateWearButton(true, true);
                        pendingId = headFrame.getId();
                    }
                } else {
                    // Frames from the all tab can only be previewed: pendingId is cleared, the
                    // button is hidden, and the frame's remarks become the description.
                    pendingId = "";
                    updateWearButton(false, true);
                    descView.setVisibility(View.VISIBLE);
                    descView.setText(headFrame.getRemarks());
                    expireView.setText(R.string.head_frame_try);
                }
            } else {
                // Unmarking shows the bare avatar and hides the button, even while a frame is
                // still worn.
                pendingId = "";
                headFrameView.setIvHeadFrame(null);
                descView.setVisibility(View.VISIBLE);
                descView.setText(R.string.head_frame_no_wear);
                expireView.setVisibility(View.INVISIBLE);
                updateWearButton(false, true);
            }
        }
    };

    /**
     * The pager flips the item's isSelect before calling onSelect, so implementations read the new
     * state from the bean.
     */
    public interface HeadFrameSelectListener {
        void onSelect(boolean isOwned, HeadFrameBean headFrame);
    }

}
