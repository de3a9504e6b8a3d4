/*
 * Lists the members of one family group in a tabbed screen, with a second tourist tab only when
 * isMyFamily or isSuperAdmin is set, and lets the member tab switch between a day and a total
 * ranking. The intent extras decide which tabs and title-bar controls appear. One
 * FamilyInviteInfo, rankFilter, carries the ranking mode, the two family flags and the group id to
 * the pagers. Clicks on the ranking views change rankFilter and reload the member pager, and
 * selectPage tracks the visible tab. The activity observes EventDispatcher from onCreate to
 * onDestroy and finishes after relaying one kind of member event.
 */
package com.pelraria.busniess.family.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.family.adapter.FamilyInvitePagerAdapter;
import com.pelraria.busniess.family.bean.FamilyInviteInfo;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.family.page.FamilyMemberPager;
import com.pelraria.busniess.family.page.FamilyTouristPager;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.main.view.viewpager.FixBugViewPager;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FamilyMemberActivity extends BaseActivity implements View.OnClickListener, Observer {

    private TitleBar titleBar;
    String groupId;
    boolean isAtFamily;
    private boolean isMyFamily;
    private boolean isSuperAdmin;
    private TextView currentText;
    private TextView dayText;
    private TextView totalText;
    private LinearLayout currentLayout;
    private LinearLayout groupLayout;
    private MagicIndicator magicIndicator;
    FixBugViewPager viewPager;
    private ArrayList<BasePager> pagers;
    private HashMap<String, BasePager> pagerMap;
    /**
     * Static and shared by all instances of this class; initData resets it to page_family_member.
     */
    private static String currentPageKey;
    List<String> titles;
    private FamilyMemberPager memberPager;
    private FamilyTouristPager touristPager;
    /**
     * Passed to both pagers. Its message field holds the ranking mode, wei_wang_day or
     * wei_wang_total, and onClick changes it in place before asking memberPager to reload.
     */
    private FamilyInviteInfo rankFilter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_layout);
        initView();
        initData();
        // Paired with deleteObserver in onDestroy so events stop reaching this activity once it is
        // destroyed.
        EventDispatcher.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers every pager built in initData: one, or two when the tourist tab was added.
        for (BasePager pager : pagers) {
            pager.clearLoaded();
        }
        EventDispatcher.getInstance().deleteObserver(this);
    }

    /**
     * Takes the new tab index; position 1 exists only when the tourist tab was added, otherwise
     * pagers.get throws. The old pager is deactivated and the selected one is found by identity
     * and activated. Entering the tourist tab also calls dayText.performClick(), which runs the
     * tv_wei_wang_day branch of onClick: a total ranking is switched back to day with a member
     * reload, and the choice panel is closed.
     */
    final void selectPage(int position) {
        BasePager selectedPager = pagers.get(position);

        if (pagerMap.containsKey(currentPageKey)) {
            pagerMap.get(currentPageKey).setLoadedFalse(false);
        }
        for (Map.Entry<String, BasePager> entry : pagerMap.entrySet()) {
            String key = entry.getKey();
            BasePager pager = entry.getValue();
            if (selectedPager == pager) {
                currentPageKey = key;
                pager.setLoadedTrue(true);
                if (TextUtils.equals("page_family_tourist", currentPageKey)) {
                    dayText.performClick();
                }
                break;
            }
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString("key_group_id");
            isMyFamily = bundle.getBoolean("key_is_my_family", false);
            isAtFamily = bundle.getBoolean("key_is_at_family", false);
            isSuperAdmin = bundle.getBoolean("key_is_super_admin", false);
        }
        // finish() only asks the activity to close and does not return, so the setup below still
        // runs with the empty groupId.
        if (TextUtils.isEmpty(groupId)) {
            UserErrorToaster.showErrorToast(R.string.family_empty);
            finish();
        }

        // When isAtFamily is true or isMyFamily is false the ranking selector is hidden, and the
        // search button appears only for isAtFamily. With isMyFamily true and isAtFamily false
        // none of these views are changed, so the layout's own visibility applies.
        if (isAtFamily || !isMyFamily) {
            currentLayout.setVisibility(View.GONE);
            if (isAtFamily) {
                titleBar.setRightImgBtnVisibility(View.VISIBLE);
                titleBar.setRightImgBtn(R.drawable.main_search_icon);
                titleBar.setRightBtnImgOnClickListener(new SearchMemberClickListener(this));
            } else {
                titleBar.setRightImgBtnVisibility(View.GONE);
            }
        }

        // Starts in the day mode, which matches the family_wei_wang_day label that onClick shows
        // for it.
        rankFilter = new FamilyInviteInfo();
        rankFilter.setMessage("wei_wang_day");
        rankFilter.setJoined(isAtFamily);
        rankFilter.setEnabled(isMyFamily);
        rankFilter.setCode(groupId);

        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        titles = new ArrayList<>();

        titles.add("成员列表");
        memberPager = new FamilyMemberPager(this, rankFilter);
        pagers.add(memberPager);
        pagerMap.put("page_family_member", memberPager);

        // The tourist tab is added only for isMyFamily or isSuperAdmin, so the adapter gets one or
        // two pages.
        if (isMyFamily || isSuperAdmin) {
            titles.add("游客列表");
            touristPager = new FamilyTouristPager(this, rankFilter);
            pagers.add(touristPager);
            pagerMap.put("page_family_tourist", touristPager);
        }

        FamilyInvitePagerAdapter adapter = new FamilyInvitePagerAdapter(pagers, titles);
        viewPager.setAdapter(adapter);

        currentPageKey = "page_family_member";
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        FamilyMemberTitleAdapter titleAdapter = new FamilyMemberTitleAdapter(this);
        commonNavigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the view pager and reports page changes
        com.pelraria.common.view.magicindicator.MagicIndicatorHelper.bind(magicIndicator, viewPager, new FamilyMemberPageChangeListener(this));
    }

    private void initView() {
        titleBar = findViewById(R.id.titleBar_setting);
        ScreenUtils.fitStatusBar(this, findViewById(R.id.view_top));
        currentText = findViewById(R.id.tv_wei_wang_current);
        dayText = findViewById(R.id.tv_wei_wang_day);
        totalText = findViewById(R.id.tv_wei_wang_total);
        currentLayout = findViewById(R.id.ll_wei_wang_current);
        groupLayout = findViewById(R.id.ll_wei_wang_group);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.fbvp_view_pager);
        titleBar.hideBackgroundViews();
        titleBar.setTitelTextColor(ResourceUtils.getColor2(R.color.color_222222));
        titleBar.setTitleTextSize(18);
        titleBar.setLeftBtnOnClickListener(new FamilyMemberBackListener(this));
        currentLayout.setOnClickListener(this);
        dayText.setOnClickListener(this);
        totalText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            // The current-ranking row does nothing while the tourist tab is shown.
            case R.id.ll_wei_wang_current:
                if (TextUtils.equals("page_family_tourist", currentPageKey)) {
                    return;
                }
                // Toggles between the selected ranking label and the ranking choices
                if (groupLayout.getVisibility() == View.GONE) {
                    groupLayout.setVisibility(View.VISIBLE);
                    currentText.setVisibility(View.GONE);
                    // The option matching rankFilter's mode gets color_8D57FC and the other
                    // color_2C2C2C; any mode other than wei_wang_total is colored as day.
                    if (TextUtils.equals("wei_wang_total", rankFilter.getMessage())) {
                        totalText.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
                        dayText.setTextColor(ResourceUtils.getColor2(R.color.color_2C2C2C));
                    } else {
                        dayText.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
                        totalText.setTextColor(ResourceUtils.getColor2(R.color.color_2C2C2C));
                    }
                } else {
                    groupLayout.setVisibility(View.GONE);
                    currentText.setVisibility(View.VISIBLE);
                    // Closing the panel rewrites the label from rankFilter's current mode.
                    if (TextUtils.equals("wei_wang_day", rankFilter.getMessage())) {
                        currentText.setText(R.string.family_wei_wang_day);
                    } else {
                        currentText.setText(R.string.family_wei_wang_total);
                    }
                }
                break;
            case R.id.tv_wei_wang_day:
                // Reloads only when the mode actually changes, so tapping the active option just
                // closes the panel; the performClick in selectPage relies on this to skip a reload
                // when day is already active.
                if (!TextUtils.equals("wei_wang_day", rankFilter.getMessage())) {
                    rankFilter.setMessage("wei_wang_day");
                    currentText.setText(R.string.family_wei_wang_day);
                    memberPager.loadMembers(true);
                }
                currentText.setVisibility(View.VISIBLE);
                groupLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_wei_wang_total:
                // Same rule for the total ranking: loadMembers(true) runs only on a change of
                // mode.
                if (!TextUtils.equals("wei_wang_total", rankFilter.getMessage())) {
                    rankFilter.setMessage("wei_wang_total");
                    currentText.setText(R.string.family_wei_wang_total);
                    memberPager.loadMembers(true);
                }
                currentText.setVisibility(View.VISIBLE);
                groupLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only a TaggedValue with code 133 and a FamilyMemberInfo tag is handled; it is re-sent as
        // a new TaggedValue with code 101 and the same member, and then this activity finishes.
        // All other events are ignored.
        if (arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            int code = taggedValue.getCode();
            Object tag = taggedValue.getTag();
            if (code != 133 || !(tag instanceof FamilyMemberInfo)) {
                return;
            }
            FamilyMemberInfo memberInfo = (FamilyMemberInfo) tag;
            TaggedValue value = new TaggedValue();
            value.setCode(101);
            value.setTag(memberInfo);
            EventDispatcher.getInstance().dispatchEvent(value);
            finish();
        }
    }
}
