/*
 * Bottom-sheet dialog with tabbed pages for a live room: nobles, online viewers, the contribution
 * list and, for live type "4", a charm list. The constructor builds a fixed 540dp window.
 * loadPagers creates the pages in tab order, keeps them in a list for the adapter and in a key
 * map, and wires the indicator. selectPage updates the static selected key and flips the loaded
 * flags on the old and new pages. The viewer pages get a callback that closes this dialog.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.live.dialog.page.LiveContributionListPager;
import com.pelraria.busniess.live.dialog.page.LiveOnlineUserPager;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.main.view.viewpager.FixBugViewPager;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间在线用户、用户贡献榜单弹框
 */
public class LiveOnlineUserDialog extends BaseDialog {

    private Context context;

    private LinearLayout bodyLayout;

    private MagicIndicator indicator;
    /**
     * Package-visible so TabClickListener2 can switch pages.
     */
    FixBugViewPager viewPager;

    private CommonNavigator navigator;
    /**
     * Read by LiveOnlineTabAdapter for the tab count and labels, so it must keep the same order as
     * pagers.
     */
    List<String> titles;
    private HomePagerAdapter pagerAdapter;
    private ArrayList<BasePager> pagers;
    private LiveOnlineUserPager noblePager;
    private LiveOnlineUserPager onlinePager;
    private LiveContributionListPager contributionPager;
    private LiveContributionListPager charmPager;

    private HashMap<String, BasePager> pagerMap;
    /**
     * Static, so it is shared by every instance of this dialog. loadPagers resets it to the noble
     * key.
     */
    private static String selectedKey;

    private DismissCallback dismissCallback = new OnlineDialogDismissListener(this);

    public LiveOnlineUserDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public LiveOnlineUserDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void selectPage(int position) {
        // position must be a valid index into pagers, which exists only after loadPagers.
        BasePager pager = pagers.get(position);
        String lastKey = selectedKey;
        // Nothing is reset when the last key has no entry in this map.
        if (pagerMap.containsKey(lastKey)) {
            pagerMap.get(lastKey).setLoadedFalse(false);
        }

        for (Map.Entry<String, BasePager> item : pagerMap.entrySet()) {

            String key = item.getKey();
            BasePager p = item.getValue();
            // The match is by identity, so the pager object from the list maps back to its key.
            if (pager == p) {
                selectedKey = key;
                p.setLoadedTrue(true);
                break;
            }
        }
    }

    private void init(@NonNull  Context context) {

        this.context = context;

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_live_online_user, null);
        indicator = root.findViewById(R.id.magic_indicator);
        viewPager = root.findViewById(R.id.fbvp_view_pager);
        bodyLayout = root.findViewById(R.id.ll_body_view);

        setContentView(root);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpIntToPx(540);
        window.setAttributes(params);

        int radius = DensityUtils.dpIntToPx(10);
        int bgColor = ResourceUtils.getColor2(R.color.white);
        float[] radiuses = new float[] {radius, radius, radius, radius, 0f, 0f, 0f, 0f};
        GradientDrawable background = DrawableUtils.getRadiiDrawable(bgColor, radiuses, 255);
        bodyLayout.setBackground(background);
    }

    // 供页面切换监听调用
    static void access$9400(LiveOnlineUserDialog dialog, int position) {
        dialog.selectPage(position);
    }

    private void initNavigator(String type) {

        // The width is 280dp for four tabs, since type "4" adds the charm tab, and 208dp for
        // three.
        indicator.getLayoutParams().width = DensityUtils.dpIntToPx( "4".equals(type) ? 280 : 208);
        navigator = new CommonNavigator(getContext());
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new LiveOnlineTabAdapter(this));
        indicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(indicator,  viewPager, new PageSelectListener(this));
    }

    public void loadPagers(String liveId) {

        // Each call rebuilds the map, the lists and the pages from scratch.
        pagerMap = new HashMap<>();

        pagers = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("贵族");
        noblePager = new LiveOnlineUserPager(getContext(), liveId, "live_online_noble", dismissCallback);
        pagers.add(noblePager);
        pagerMap.put("live_online_noble", noblePager);
        selectedKey = "live_online_noble";

        titles.add("在线观众");
        onlinePager = new LiveOnlineUserPager(getContext(), liveId, "live_online_user", dismissCallback);
        pagers.add(onlinePager);
        pagerMap.put("live_online_user", onlinePager);

        titles.add("贡献榜");
        String type = ChatRoomState.getInstance().getLiveType2();
        // The last argument tells the contribution list (1) apart from the charm list (2) built
        // below with the same class.
        contributionPager = new LiveContributionListPager(context, liveId, type, 1);
        pagers.add(contributionPager);
        pagerMap.put("live_contribution", contributionPager);

        if ("4".equals(type)) {

            titles.add("魅力榜");
            charmPager = new LiveContributionListPager(context, liveId, type, 2);
            pagers.add(charmPager);
            pagerMap.put("live_charm", charmPager);
        }

        pagerAdapter = new HomePagerAdapter(pagers, titles);

        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // Runs after titles is complete, because the tab adapter reads it.
        initNavigator(type);
        // Opens on the online viewers tab at index 1, even though selectedKey starts at the noble
        // key.
        viewPager.setCurrentItem(1);
    }

    /**
     * Lets the pages close this dialog; here the implementation is OnlineDialogDismissListener.
     */
    public interface DismissCallback {

        void onDismiss();
    }
}
