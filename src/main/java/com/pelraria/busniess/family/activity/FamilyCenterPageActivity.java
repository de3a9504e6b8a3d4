/*
 * Family center screen that shows home, an optional task page, member and manage pages in a view
 * pager with a tab indicator. initData builds the pagers list, whose order is the tab order, and
 * pagerMap, which maps page keys to the same pagers. currentPage holds the key of the visible page
 * and drives the lifecycle loaded flags, the title-bar styling and the home red dot. The activity
 * also listens on the global event dispatcher for family info and the viewer's role, registering
 * in onCreate and unregistering in onDestroy.
 */
package com.pelraria.busniess.family.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.family.adapter.FamilyCenterPagerAdapter;
import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.busniess.family.page.FamilyCenterHomePager;
import com.pelraria.busniess.family.page.FamilyCenterManagePager;
import com.pelraria.busniess.family.page.FamilyCenterMemberPager;
import com.pelraria.busniess.family.page.FamilyTaskPager;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.main.view.viewpager.FixBugViewPager;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.view.widget.TitleBar;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class FamilyCenterPageActivity extends BaseActivity implements Observer {
    private TitleBar titleBar;

    private MagicIndicator indicator;

    FixBugViewPager viewPager;

    List<String> titles;

    CommonNavigator navigator;

    private String groupId;

    private String familyType;

    private String targetPage;

    /**
     * Defines the tab order: index i is both tab i and pager item i, so selectPage and the
     * scrollTo methods convert between indexes and pagers through this list.
     */
    private ArrayList<BasePager> pagers;

    /**
     * Holds the same pagers keyed by page key; selectPage finds a pager's key here by identity.
     */
    private HashMap<String, BasePager> pagerMap;

    private FamilyCenterHomePager homePager;

    private FamilyTaskPager taskPager;

    private FamilyCenterMemberPager memberPager;

    private FamilyCenterManagePager managePager;

    FamilyHomePageBean homePageBean;

    HashMap<String, SimplePagerTitleViewForMessage> titleViews = new HashMap<>();

    /**
     * Static, so the key is shared by every instance of this activity. It is overwritten in
     * initData and selectPage.
     */
    static String currentPage;

    /**
     * Index of the selected tab, replayed to the navigator when the role changes.
     */
    int currentIndex = 0;

    /**
     * Stays -1 until a role event (code 139) arrives. Any value other than 1 keeps the white title
     * style on the home page.
     */
    int roleType = -1;

    /**
     * Mirrors the stored "key_family_dynamic_red_dot" preference. It is loaded in initData and
     * cleared when the home page is opened.
     */
    boolean redPointShown = false;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_center_page_layout);
        EventDispatcher.getInstance().addObserver(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every pager's loaded state is cleared before the observer is removed.
        for (BasePager pager : pagers) {
            pager.clearLoaded();
        }
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the visible page is told about pause and resume. A key with no pager, such as a
        // target page that was not built, is ignored.
        if (pagerMap.containsKey(currentPage)) {
            pagerMap.get(currentPage).setLoadedFalse(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pagerMap.containsKey(currentPage)) {
            pagerMap.get(currentPage).setLoadedTrue(false);
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString("key_group_id");
            familyType = bundle.getString("key_family_type");
            targetPage = bundle.getString("key_target_page");
        }
        // finish() only schedules the close, so the rest of this method still runs, and pagers and
        // pagerMap are always set for onPause and onDestroy.
        if (TextUtils.isEmpty(groupId)) {
            UserErrorToaster.showErrorToast(R.string.family_empty);
            finish();
        }
        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("主页");
        homePager = new FamilyCenterHomePager(this, groupId);
        pagers.add(homePager);
        pagerMap.put("page_family_center_home", homePager);
        // The task tab exists only when the family type is "1". With it, the member tab is index
        // 2; without it, index 1.
        if (TextUtils.equals("1", familyType)) {
            titles.add("任务");
            taskPager = new FamilyTaskPager(this, groupId);
            pagers.add(taskPager);
            pagerMap.put("page_family_task", taskPager);
        }
        titles.add("成员");
        memberPager = new FamilyCenterMemberPager(this, groupId);
        pagers.add(memberPager);
        pagerMap.put("page_family_center_member", memberPager);
        titles.add("管理");
        managePager = new FamilyCenterManagePager(this, groupId);
        pagers.add(managePager);
        pagerMap.put("page_family_manage", managePager);
        FamilyCenterPagerAdapter adapter = new FamilyCenterPagerAdapter(pagers, titles);
        viewPager.setAdapter(adapter);
        // A limit of four pages on each side keeps every built page, at most four, alive.
        viewPager.setOffscreenPageLimit(4);

        // A target key with no matching pager is still stored; scrollToCurrentPage then leaves the
        // pager at its default item.
        if (TextUtils.isEmpty(targetPage)) {
            currentPage = "page_family_center_home";
        } else {
            currentPage = targetPage;
        }
        redPointShown = SharedPrefsHelper.getBoolean2("key_family_dynamic_red_dot", Boolean.valueOf(false));
        initIndicator();
        scrollToCurrentPage();
        updateTitleStyle();
    }

    private void initIndicator() {
        navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65F);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new FamilyCenterTabAdapter(this));
        indicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(indicator, viewPager, new FamilyCenterPageChangeListener(this));
    }


    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (FixBugViewPager) findViewById(R.id.fbvp_view_pager);
        titleBar.setTitelText("家族领地");
        titleBar.setTitleTextSize(18.0F);

        titleBar.hideBackgroundViews();
        titleBar.setRightImgBtnVisible(true);

        titleBar.setLeftBtnOnClickListener(new FamilyCenterBackListener(this));
        titleBar.setRightBtnImgOnClickListener(new FamilyCenterMoreListener(this));
    }

    /**
     * Moves the bookkeeping to the pager at index. The old current pager is marked unloaded,
     * pagerMap is searched by identity for the new pager's key, and that key becomes currentPage
     * and is marked loaded before the title style is refreshed. An index outside pagers throws
     * from get.
     */
    void selectPage(int index) {
        BasePager pager = pagers.get(index);
        if (pagerMap.containsKey(currentPage)) {
            pagerMap.get(currentPage).setLoadedFalse(false);
        }
        Set<Map.Entry<String, BasePager>> entrySet = pagerMap.entrySet();
        final Iterator<Map.Entry<String, BasePager>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BasePager> next = iterator.next();
            String key = next.getKey();
            BasePager value = next.getValue();
            if (pager == value) {
                currentPage = key;
                value.setLoadedTrue(true);
                currentIndex = index;
                updateTitleStyle();
                break;
            }
        }

        // Opening the home page clears the dynamic red dot
        if (TextUtils.equals("page_family_center_home", currentPage)) {
            // The home tab view is looked up by its title. The dot is cleared only once, since
            // redPointShown then stays false, and both the stored flag and event 215 carry false.
            SimplePagerTitleViewForMessage messageTitleView = titleViews.get("主页");
            if (messageTitleView != null && redPointShown) {
                redPointShown = false;
                messageTitleView.setRedPointShow(redPointShown);
                SharedPrefsHelper.putBoolean2("key_family_dynamic_red_dot", Boolean.valueOf(redPointShown));
                EventDispatcher.getInstance().sendEventWithData(215, Boolean.valueOf(redPointShown));
            }
        }
    }


    /**
     * Maps currentPage to its position in pagers; for example, "page_family_center_member" is item
     * 1 without a task tab and item 2 with one. An unknown key does nothing.
     */
    public void scrollToCurrentPage() {
        if (pagerMap.containsKey(currentPage)) {
            BasePager pager = pagerMap.get(currentPage);
            if (pagers.contains(pager)) {
                int index = pagers.indexOf(pager);
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * managePager is always added last in initData, so this selects the last tab.
     */
    public void scrollToManagePage() {
        if (pagers.contains(managePager)) {
            int index = pagers.indexOf(managePager);
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * The home page with roleType other than 1 gets white back, title and more icons with a
     * non-light status bar. Every other case, including home with role 1, uses dark icons and a
     * light status bar.
     */
    public void updateTitleStyle() {
        if (TextUtils.equals("page_family_center_home", currentPage) && roleType != 1) {
            setLightStatusBar(false);
            titleBar.setLeftImgBtnImg(R.drawable.icon_back_white);
            titleBar.setTitelTextColor(ResourceUtils.getColor2(R.color.white));
            titleBar.setRightImgBtn(R.drawable.icon_point_white);
        } else {
            setLightStatusBar(true);
            titleBar.setLeftImgBtnImg(R.drawable.back);
            titleBar.setTitelTextColor(ResourceUtils.getColor2(R.color.color_111111));
            titleBar.setRightImgBtn(R.drawable.icon_point_black);
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue events are handled; any other payload and any code other than 135 or
        // 139 is ignored.
        if (arg instanceof TaggedValue) {
            TaggedValue tvs = (TaggedValue) arg;
            int code = tvs.getCode();
            Object taggedValue = tvs.getTag();
            // 135 carries the family info, 139 the member role
            if (code == 135) {
                if (taggedValue instanceof FamilyHomePageBean) {
                    homePageBean = (FamilyHomePageBean) taggedValue;
                }

            } else if (code == 139) {
                // The tag must be an Integer here. Refreshing the navigator and replaying the
                // current index re-renders the tabs for the new role and keeps the selected tab
                // highlighted.
                roleType = (Integer) taggedValue;
                navigator.notifyDataSetChanged();
                navigator.onPageSelected(currentIndex);
                updateTitleStyle();

            }
        }
    }
}
