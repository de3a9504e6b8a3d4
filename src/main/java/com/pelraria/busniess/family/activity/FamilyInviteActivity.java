/*
 * Shows a four-tab screen for inviting users into a family group. start packs the family name,
 * cover and group id into the intent, onCreate binds the views and builds the tabs from those
 * extras, and invite posts one invitation for the stored group. The pagers list, the titles list
 * and pagerMap are filled in the same order, so each tab position maps to one pager and one key.
 * selectPage keeps currentPageKey on the visible tab and flips the loaded flags of the old and the
 * new pager.
 */
package com.pelraria.busniess.family.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.family.adapter.FamilyInvitePagerAdapter;
import com.pelraria.busniess.family.page.FamilyInviteBasePager;
import com.pelraria.busniess.family.page.FamilyInviteFansPager;
import com.pelraria.busniess.family.page.FamilyInviteFollowPager;
import com.pelraria.busniess.family.page.FamilyInviteFriendPager;
import com.pelraria.busniess.family.page.FamilyInviteImFriendPager;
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

public class FamilyInviteActivity extends BaseActivity {

    private TitleBar titleBar;
    private MagicIndicator magicIndicator;
    FixBugViewPager viewPager;
    private ArrayList<BasePager> pagers;
    private HashMap<String, BasePager> pagerMap;
    /**
     * Static, so it is shared by every instance of this class and outlives one screen; initData
     * resets it to the first tab each time the activity is created.
     */
    private static String currentPageKey;
    List<String> titles;
    private FamilyInviteImFriendPager imFriendPager;
    private FamilyInviteBasePager friendPager;
    private FamilyInviteBasePager followPager;
    private FamilyInviteBasePager fansPager;
    private String familyName;
    private String familyCover;
    private String groupId;

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context such as the application context, so the flag is added only in that case. Any of the
     * three values may be null and is then read back as null in initData.
     */
    public static void start(Context context, String familyName, String familyCover, String groupId) {
        Intent intent = new Intent(context, FamilyInviteActivity.class);
        intent.putExtra("key_family_name", familyName);
        intent.putExtra("key_family_cover", familyCover);
        intent.putExtra("key_group_id", groupId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_invite);
        // initView must run first because initData sets the adapter on viewPager, which is only
        // looked up in initView.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes the new tab index; an index outside 0..3 makes pagers.get throw. The old current pager
     * gets setLoadedFalse(false), then the map is searched by object identity for the selected
     * pager, so HashMap iteration order does not matter. For example, position 2 is followPager,
     * so currentPageKey becomes member_follow and that pager gets setLoadedTrue(true).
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
                break;
            }
        }
    }

    private void initData() {
        familyName = getIntent().getStringExtra("key_family_name");
        familyCover = getIntent().getStringExtra("key_family_cover");
        groupId = getIntent().getStringExtra("key_group_id");

        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        titles = new ArrayList<>();

        // Each tab adds its title, its pager and its map key together; keeping the three steps in
        // one order keeps title index, pager index and key aligned for the adapter and for
        // selectPage.
        titles.add(getString(R.string.family_im_friend));
        imFriendPager = new FamilyInviteImFriendPager(this);
        pagers.add(imFriendPager);
        pagerMap.put("page_im_friend", imFriendPager);

        titles.add(getString(R.string.family_friend));
        friendPager = new FamilyInviteFriendPager(this);
        pagers.add(friendPager);
        pagerMap.put("member_friend", friendPager);

        titles.add(getString(R.string.family_follow));
        followPager = new FamilyInviteFollowPager(this);
        pagers.add(followPager);
        pagerMap.put("member_follow", followPager);

        titles.add(getString(R.string.family_fans));
        fansPager = new FamilyInviteFansPager(this);
        pagers.add(fansPager);
        pagerMap.put("member_fans", fansPager);

        FamilyInvitePagerAdapter adapter = new FamilyInvitePagerAdapter(pagers, titles);
        viewPager.setAdapter(adapter);

        // Matches the pager at index 0, so the first selectPage call deactivates imFriendPager.
        currentPageKey = "page_im_friend";
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        FamilyInviteTitleAdapter titleAdapter = new FamilyInviteTitleAdapter(this);
        commonNavigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the view pager and reports page changes
        com.pelraria.common.view.magicindicator.MagicIndicatorHelper.bind(magicIndicator, viewPager, new FamilyInvitePageChangeListener(this));
    }

    private void initView() {
        ScreenUtils.fitStatusBar(this, findViewById(R.id.view_top));
        titleBar = findViewById(R.id.titleBar_setting);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.fbvp_view_pager);
        titleBar.hideBackgroundViews();
        titleBar.setLeftBtnOnClickListener(new InviteTitleBarListener(this));
    }

    /**
     * Builds the request body from the groupId read in initData plus the target user, with userId
     * sent under the targetInviteCode key. groupId is null if the activity was started without
     * that extra. The response goes to InviteResponseListener, which gets this activity and the
     * caller's callback.
     */
    public void invite(String userId, String accid, RequestCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("targetInviteCode", userId);
        params.put("targetAccid", accid);
        HttpClient.postJsonRequest(UrlConfig.familyIntroduceCardApi, params, new InviteResponseListener(this, callback));
    }
}
