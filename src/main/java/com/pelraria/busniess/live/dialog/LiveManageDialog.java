/*
 * Bottom-anchored dialog with a tab strip over a view pager of moderation lists: a manager list, a
 * forbidden list and, for some live types, a black list. The constructor inflates the layout and
 * sizes the window, then builds the pages, whose titles feed LiveTabNavigatorAdapter; tabs and
 * pager are bound so either one moves the other. Callers pass room data through updateInfo, which
 * hands each page the ids it needs. selectPager tracks the current page by a map key so the page
 * being left can be told it lost focus.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelraria.busniess.friends.base.adapter.FriendsPageAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.dialog.page.LiveTabBlackListPager;
import com.pelraria.busniess.live.dialog.page.LiveTabForbiddenListPager;
import com.pelraria.busniess.live.dialog.page.LiveTabMangerListPager;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.main.view.viewpager.FixBugViewPager;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 功能简述:管理员列表弹窗
 */
public class LiveManageDialog extends BaseDialog {
    private MagicIndicator indicator;
    FixBugViewPager viewPager;
    private FriendsPageAdapter pagerAdapter;
    /**
     * Package-visible so LiveTabNavigatorAdapter can read the tab count and labels; entry i names
     * entry i of pagers.
     */
    List<String> titles;
    private ArrayList<BasePager> pagers;
    /**
     * Maps a fixed key to each page; selectPager searches it by page reference to find the key of
     * the page now shown.
     */
    private HashMap<String, BasePager> pagerMap;
    private CommonNavigator navigator;
    /**
     * Static, so one value is shared by every instance of this dialog; initPagers resets it to the
     * manager page's key.
     */
    private static String currentPagerKey;
    /**
     * Filled by the navigator adapter each time it builds a title view.
     */
    List<SimplePagerTitleViewForMessage> titleViews = new ArrayList<>();
    private LiveTabMangerListPager managerPager;
    private LiveTabForbiddenListPager forbiddenPager;
    private LiveTabBlackListPager blackListPager;
    private LinearLayout bodyLayout;

    public LiveManageDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public LiveManageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Needs viewPager and indicator already looked up, which initView does first. Titles, pagers
     * and map entries are added in lockstep so their orders match.
     */
    private void initPagers() {
        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        titles = new ArrayList<>();

        titles.add(getContext().getString(R.string.live_str_manager_list));
        managerPager = new LiveTabMangerListPager(getContext());
        pagers.add(managerPager);
        pagerMap.put("live_manager", managerPager);

        titles.add(getContext().getString(R.string.live_str_forbidden_list));
        forbiddenPager = new LiveTabForbiddenListPager(getContext());
        pagers.add(forbiddenPager);
        pagerMap.put("live_forbidden_list", forbiddenPager);

        // Without this permission blackListPager stays null and the dialog shows only two tabs.
        if (hasBlackListPermission()) {
            titles.add("黑名单");
            blackListPager = new LiveTabBlackListPager(getContext());
            pagers.add(blackListPager);
            pagerMap.put("live_black_list", blackListPager);
        }

        pagerAdapter = new FriendsPageAdapter(pagers, titles);

        // With at most three pages, keeping two beyond the visible one holds every page once
        // created.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        currentPagerKey = "live_manager";

        // Runs last because the navigator adapter reads titles for its count.
        initIndicator();
    }

    /**
     * Example: moving from the manager tab to position 1 calls setLoadedFalse on the manager page,
     * then finds forbiddenPager by reference, stores its key and calls setLoadedTrue on it. A
     * position outside pagers throws from get.
     */
    void selectPager(int position) {
        BasePager currentPager = pagers.get(position);
        // The stored key can name a page this dialog never created, such as the black list key, so
        // presence is checked before use.
        if (pagerMap.containsKey(currentPagerKey)) {
            pagerMap.get(currentPagerKey).setLoadedFalse(false);
        }

        // Pages match by reference, not equals; the loop returns on the first match.
        for (Map.Entry<String, BasePager> entry : pagerMap.entrySet()) {
            final String key = entry.getKey();
            final BasePager pager = entry.getValue();
            if (currentPager == pager) {
                currentPagerKey = key;
                pager.setLoadedTrue(true);
                return;
            }
        }
    }

    private void initView(Context context) {
        // Inflated without a parent; the window parameters set below decide the dialog's size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_live_anchor_manage, null);

        indicator = contentView.findViewById(R.id.magic_indicator);
        viewPager = contentView.findViewById(R.id.fbvp_anchor_manage);
        bodyLayout = contentView.findViewById(R.id.ll_body_view);

        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) context.getResources().getDimension(R.dimen.live_dialog_height);
        window.setAttributes(lp);

        int radius = DensityUtils.dpIntToPx(10);
        int colorId = ResourceUtils.getColor2(R.color.white);
        // only the top corners are rounded
        GradientDrawable drawable = DrawableUtils.createRoundDrawable(colorId, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, 255);
        bodyLayout.setBackground(drawable);

        // Called after setContentView, once all views have been found.
        initPagers();
    }

    private void initIndicator() {
        navigator = new CommonNavigator(getContext());
        // Tabs keep their own width with a 15 dp gap after each, and the strip scrolls around a
        // pivot of 0.65.
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(false);
        navigator.setItemRightInterval(DensityUtils.dpIntToPx(15));
        navigator.setAdapter(new LiveTabNavigatorAdapter(this));
        indicator.setNavigator(navigator);
        // Page changes are reported to PagerChangeListener, which is given this dialog.
        com.pelraria.common.view.magicindicator.MagicIndicatorHelper.bind(indicator, viewPager, new PagerChangeListener(this));
    }

    /**
     * True only for four live-type codes read from the shared ChatRoomState; null or any other
     * value gives false.
     */
    private boolean hasBlackListPermission() {
        String liveType = ChatRoomState.getInstance().getLiveType2();
        return TextUtils.equals("3", liveType) ||
                TextUtils.equals("7", liveType) ||
                TextUtils.equals("5", liveType) ||
                TextUtils.equals("8", liveType);
    }

    /**
     * Only valid after construction, when the pages exist; the black list guard repeats the check
     * from initPagers so blackListPager is used only when that check passes.
     */
    public void updateInfo(LiveInfo liveInfo) {
        forbiddenPager.setIds(liveInfo.getAccId(),liveInfo.getLiveType());
        managerPager.setIds(liveInfo.getInviteCode(),liveInfo.getRoomId(),liveInfo.getId());
        if (hasBlackListPermission()) {
            blackListPager.setIds(liveInfo.getId(),liveInfo.getGroupId());
        }
    }

}
