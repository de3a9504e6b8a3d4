/*
 * Bottom sheet with live-room queue and seat-management tabs, rebuilt on every showLiveManager
 * call. showLiveManager stores the role and admin flag, then refreshPages runs initPages, which
 * decides ownership from ChatRoomState and the LiveInfo, builds index-aligned pagers and titles,
 * puts them in the ViewPager and calls initNavigator; refreshPages then hands the role and
 * LiveInfo to the new pagers before show(). TabNavigatorAdapter reads titles and isOwner to draw
 * the tab strip, TabClickListener moves viewPager, and each page change runs selectPage, which
 * flips the loaded flags of the old and new pagers through the static lastPageKey.
 */
package com.pelraria.chatroom.manage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.app.AppGlobals;
import com.pelraria.channel.XMParams;
import com.pelraria.account.im.AccountManager;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.chatroom.video.pager.LiveApplyWaitingListPager;
import com.pelraria.busniess.chatroom.video.pager.LiveSeatListPager;
import com.pelraria.busniess.friends.base.adapter.FriendsPageAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.main.view.viewpager.FixBugViewPager;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveManageDialog extends BaseDialog {

    /**
     * Key in pagerMap of the page selected last; it is static, so every dialog instance shares it,
     * and each initPages resets it to "live_apply".
     */
    private static String lastPageKey;

    private MagicIndicator magicIndicator;
    /**
     * Package-private so TabClickListener can switch pages through it.
     */
    FixBugViewPager viewPager;

    private ArrayList<BasePager> pagers;

    private FriendsPageAdapter pagerAdapter;
    /**
     * Role handed to the queue pagers by refreshPages; it stays "1" until showLiveManager
     * overwrites it.
     */
    private String role = "1";
    /**
     * Maps the keys "live_apply", "live_apply2" and "live_manager" to pager objects; selectPage
     * searches it by identity to find the key of the selected page.
     */
    private HashMap<String, BasePager> pagerMap;
    private LiveApplyWaitingListPager liveApplyPager;
    private LiveApplyWaitingListPager liveApplyPagerFemale;
    /**
     * Tab titles, kept index-aligned with pagers; TabNavigatorAdapter reads this list directly and
     * reports zero tabs while it is null.
     */
    List<String> titles;
    private LiveSeatListPager seatListPager;
    private CommonNavigator navigator;
    private Context context;
    private LinearLayout bodyLayout;
    /**
     * Filled by TabNavigatorAdapter.getTitleView, one entry for each title view it creates.
     */
    List<SimplePagerTitleViewForMessage> titleViews = new ArrayList<>();
    private boolean isAdmin;
    /**
     * Set by initPages and read by TabNavigatorAdapter, which hides the tab indicator when it is
     * false.
     */
    boolean isOwner;

    public LiveManageDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public LiveManageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Runs on every page change. It clears the loaded flag of the page under lastPageKey, then
     * finds the key whose pager is the same object as pagers[position], records that key and sets
     * the pager's flag. Example: an owner on mic in a subtype "8" room who moves from tab 0 to tab
     * 1 clears "live_apply" and marks "live_apply2".
     */
    private void selectPage(int position) {
        final BasePager pager = pagers.get(position);
        // Guards against a lastPageKey that this map lacks, which is possible because the key is
        // static and shared across instances.
        if (pagerMap.containsKey(lastPageKey)) {
            pagerMap.get(lastPageKey).setLoadedFalse(false);
        }
        // Matches by reference rather than equals and stops at the first hit; if nothing matches,
        // lastPageKey keeps its old value.
        for (Map.Entry<String, BasePager> entry : pagerMap.entrySet()) {
            String key = entry.getKey();
            BasePager value = entry.getValue();
            if (pager == value) {
                lastPageKey = key;
                value.setLoadedTrue(true);
                break;
            }
        }
    }

    /**
     * Called once from the constructor, before any pages exist: inflates the layout, keeps the
     * indicator, pager and body views, and sizes the window.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_live_anchor_manage, null);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.fbvp_anchor_manage);
        bodyLayout = view.findViewById(R.id.ll_body_view);
        setContentView(view);
        Window window = getWindow();
        // Docks the dialog at the bottom at full screen width, with a fixed height taken from
        // R.dimen.live_dialog_height.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) context.getResources().getDimension(R.dimen.live_dialog_height);
        window.setAttributes(params);

        // The body background is white, with a 10dp radius in the first four of the eight corner
        // values and 0 in the remaining four.
        int radius = DensityUtils.dpIntToPx(10);
        int bgColor = ResourceUtils.getColor2(R.color.white);
        GradientDrawable radiusDrawable = DrawableUtils.createRoundedDrawable(bgColor, new float[]{radius, radius, radius, radius, 0
                , 0, 0, 0}, 255);
        bodyLayout.setBackground(radiusDrawable);
    }

    /**
     * Rebuilds all pages from scratch: each call creates a new pagerMap, pagers list and titles
     * list, so pages from an earlier show are no longer in the adapter. Page 0 is always the queue
     * pager keyed "live_apply", which is why lastPageKey is reset to that key at the end.
     */
    private void initPages(LiveInfo liveInfo) {
        String role2 = ChatRoomState.getInstance().getRole2();
        // By default the owner is whoever's invite code equals XMParams.getInviteCode().
        isOwner = TextUtils.equals(liveInfo.getInviteCode(), XMParams.getInviteCode());
        // In type three, four or five rooms, and in linked live types "7" and "8", ownership comes
        // from role2 instead: "2", "3" or "5" count as owner, and any other value, null included,
        // does not.
        if (ChatRoomState.getInstance().isTypeThreeLive()
                || ChatRoomState.getInstance().isTypeFiveLive()
                || ChatRoomState.getInstance().isTypeFourLive()
                || LiveTypeUtils.isLinkedType(liveInfo.getLiveType())) {
            isOwner = TextUtils.equals("2", role2)
                    || TextUtils.equals("3", role2)
                    || TextUtils.equals("5", role2);
        }
        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        titles = new ArrayList<>();

        // The on-mic layout applies only to subtype "8"; in any other subtype isOnMic is false
        // even when ChatRoomState reports the user on mic.
        boolean isOnMic = LiveTypeUtils.isGuestSubType(liveInfo.getSubLiveType()) && ChatRoomState.getInstance().isOnMic();

        // Tab cases: on mic as owner gives two queues split by sex "1" and "0"; on mic as a
        // non-owner gives one queue filtered to the user's own sex; otherwise there is one queue
        // with no sex set.
        if (isOnMic) {
            if (isOwner) {
                titles.add("队列(男)");
                liveApplyPager = new LiveApplyWaitingListPager(context);
                liveApplyPager.setSex("1");
                pagers.add(liveApplyPager);
                pagerMap.put("live_apply", liveApplyPager);

                titles.add("队列(女)");
                liveApplyPagerFemale = new LiveApplyWaitingListPager(context);
                liveApplyPagerFemale.setSex("0");
                pagers.add(liveApplyPagerFemale);
                pagerMap.put("live_apply2", liveApplyPagerFemale);

            } else {
                titles.add("等待队列");
                liveApplyPager = new LiveApplyWaitingListPager(context);
                liveApplyPager.setSex(AccountManager.getInstance(AppGlobals.getContext()).getSex());
                pagers.add(liveApplyPager);
                pagerMap.put("live_apply", liveApplyPager);
            }
        } else {
            titles.add("等待队列");
            liveApplyPager = new LiveApplyWaitingListPager(context);
            pagers.add(liveApplyPager);
            pagerMap.put("live_apply", liveApplyPager);
        }

        // The seat-management tab is added only for owners: always outside subtype "8", and in
        // subtype "8" only when on mic. Example: an owner on mic in subtype "8" ends with three
        // tabs, 队列(男), 队列(女) and 连麦管理.
        if (isOwner) {
            if (LiveTypeUtils.isGuestSubType(liveInfo.getSubLiveType())) {
                if (isOnMic) {
                    titles.add("连麦管理");
                    seatListPager = new LiveSeatListPager(context, isAdmin);
                    pagers.add(seatListPager);
                    pagerMap.put("live_manager", seatListPager);
                }
            } else {
                titles.add("连麦管理");
                seatListPager = new LiveSeatListPager(context, isAdmin);
                pagers.add(seatListPager);
                pagerMap.put("live_manager", seatListPager);
            }
        }
        pagerAdapter = new FriendsPageAdapter(pagers, titles);
        // An offscreen limit of 2 keeps two pages on each side alive, so with at most three tabs
        // every page stays created while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Page 0, where a freshly set adapter starts, is always the pager keyed "live_apply".
        lastPageKey = "live_apply";
        // The navigator is built only after titles is filled, because its adapter's getCount and
        // getTitleView read that list.
        initNavigator();
    }

    /**
     * initPages must run first, because it creates the pager objects that the following calls
     * configure.
     */
    private void refreshPages(LiveInfo liveInfo) {
        initPages(liveInfo);
        // The first queue pager always exists after initPages, so it needs no null check; the
        // female queue and the seat list are created only in some layouts.
        liveApplyPager.setSelfRole(role);
        liveApplyPager.setLiveInfo(liveInfo);
        if (liveApplyPagerFemale != null) {
            liveApplyPagerFemale.setSelfRole(role);
            liveApplyPagerFemale.setLiveInfo(liveInfo);
        }
        if (seatListPager != null) {
            seatListPager.setLiveInfo(liveInfo);
        }
    }

    /**
     * Creates a fresh CommonNavigator over a TabNavigatorAdapter for the current titles and binds
     * it to the pager. The page listener routes every selection to selectPage, and its other two
     * callbacks do nothing.
     */
    private void initNavigator() {
        navigator = new CommonNavigator(getContext());
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new TabNavigatorAdapter(this));
        magicIndicator.setNavigator(navigator);
        com.pelraria.common.view.magicindicator.MagicIndicatorHelper.bind(magicIndicator, viewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Re-initialises paging on the first queue pager only. It needs an earlier showLiveManager
     * call, because liveApplyPager is null until initPages runs.
     */
    public void refreshWaitingList() {
        liveApplyPager.initPageId();
    }

    /**
     * Shorthand for the non-admin case, with isAdmin false.
     */
    public void showLiveManager(LiveInfo liveInfo, String role) {
        showLiveManager(liveInfo, role, false);
    }

    // 展示管理页面
    public void showLiveManager(LiveInfo liveInfo, String role, boolean isAdmin) {
        // Any exception while building the pages or showing is printed and swallowed, so a failure
        // before show() leaves the dialog hidden rather than crashing the caller.
        try {
            this.role = role;
            // isAdmin is stored before refreshPages because initPages passes it to the
            // LiveSeatListPager constructor.
            this.isAdmin = isAdmin;
            refreshPages(liveInfo);
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
