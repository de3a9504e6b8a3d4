/*
 * Bottom-sheet dialog for a KTV room with two tabs, a song-request list and an already-requested
 * list, each a BasePager in a view pager driven by a MagicIndicator. The constructor builds
 * everything: it inflates the layout, registers the dialog with EventDispatcher, sets the unread
 * badge, creates the pagers and navigator, styles the background and sizes the window. Dispatcher
 * events refresh the badge, close the dialog or reset the already-requested list.
 * KtvMusicDismissListener undoes the registration on dismiss. Tab changes move a loaded flag from
 * the previous pager to the newly selected one through selectPager.
 */
package com.pelraria.ktv.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.dialog.BaseDialog;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.chatroom.audio.pager.MusicAlreadyListPager;
import com.pelraria.busniess.chatroom.audio.pager.MusicListPager;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.main.view.viewpager.FixBugViewPager;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class KtvMusicListDialog extends BaseDialog implements Observer {
    private final Context context;
    private MagicIndicator indicator;
    /**
     * Package-visible so MusicTabClickListener can switch tabs.
     */
    FixBugViewPager viewPager;
    /**
     * Kept in the same order as pagers; MusicTabAdapter reads it for the tab count and labels.
     */
    List<String> titles;
    private String roomId;
    private TextView unreadBadge;
    private ArrayList<BasePager> pagers;
    /**
     * Keys "ktv_music_list" and "ktv_already_music_list" point to the same instances held in
     * pagers. selectPager and update look pagers up here.
     */
    private HashMap<String, BasePager> pagerMap;
    /**
     * Key of the pager whose loaded flag is currently set; starts on the song-list tab.
     */
    private String currentPagerKey = "ktv_music_list";
    /**
     * Package-visible so the dismiss listener can clear its loaded state.
     */
    MusicListPager musicListPager;

    public KtvMusicListDialog(@NonNull Context context, int themeResId, String roomId) {
        super(context, themeResId);
        this.context = context;
        this.roomId = roomId;
        initView(context);
    }

    public KtvMusicListDialog(@NonNull Context context, String roomId) {
        this(context, R.style.defaultDialogTheme, roomId);
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        // The adapter is created after titles is filled, because it reads its size for the tab
        // count.
        CommonNavigatorAdapter commonNavigatorAdapter = new MusicTabAdapter(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(indicator, viewPager,
                new MusicPageChangeListener(this));
    }

    /**
     * Clears the loaded flag on the pager under currentPagerKey, then finds the pager at position
     * in pagerMap and records its key and sets its flag. For example, going from tab 0 to tab 1
     * clears "ktv_music_list", then currentPagerKey becomes "ktv_already_music_list" and that
     * pager is marked loaded. position must be within pagers, or get throws.
     */
    void selectPager(int position) {
        BasePager currentPager = pagers.get(position);
        String key;
        if (pagerMap.containsKey(currentPagerKey)) {
            BasePager lastPager = pagerMap.get(currentPagerKey);
            lastPager.setLoadedFalse(false);
        }
        for (Map.Entry<String, BasePager> entry : pagerMap.entrySet()) {
            key = entry.getKey();
            BasePager pager = entry.getValue();
            // Matched by reference, which works because the map values are the very instances
            // added to pagers.
            if (currentPager == pager) {
                currentPagerKey = key;
                pager.setLoadedTrue(true);
                break;
            }
        }
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_ktv_music_list, null);
        setContentView(rootView);
        // The matching deleteObserver call is made in KtvMusicDismissListener when the dialog is
        // dismissed.
        EventDispatcher.getInstance().addObserver(this);
        indicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        viewPager = (FixBugViewPager) rootView.findViewById(R.id.view_pager);
        unreadBadge = (TextView) rootView.findViewById(R.id.tv_unread_num);
        // Must follow the lookup of unreadBadge, since updateUnreadBadge dereferences it.
        updateUnreadBadge();
        // Needs viewPager and indicator already found, because initPagers sets the adapter and
        // binds the navigator.
        initPagers();
        // 10dp is converted to pixels once and used for the first four corner values of the
        // background; the last four are zero.
        int radius = DensityUtils.dpIntToPx(10);
        int color = ResourceUtils.getColor2(R.color.white);
        rootView.setBackground(DrawableUtils.createRoundRectDrawable(color,
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, 255));
        adjustWindow();
        // Registered after the pagers exist, so the listener can reach musicListPager.
        setOnDismissListener(new KtvMusicDismissListener(this));
    }

    /**
     * Builds the dialog with the default theme and shows it right away.
     */
    public static void show2(Context context, String roomId) {
        new KtvMusicListDialog(context, roomId).show();
    }

    /**
     * Static entry point that forwards to selectPager for callers holding only the dialog.
     */
    static void switchPager(KtvMusicListDialog dialog, int position) {
        dialog.selectPager(position);
    }

    private void initPagers() {
        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("点歌");
        // Kept in its own field, as well as in the list and map, for the dismiss listener.
        musicListPager = new MusicListPager(context, roomId);
        pagers.add(musicListPager);
        pagerMap.put("ktv_music_list", musicListPager);
        titles.add("已点");
        MusicAlreadyListPager alreadyListPager = new MusicAlreadyListPager(context, roomId);
        pagers.add(alreadyListPager);
        pagerMap.put("ktv_already_music_list", alreadyListPager);
        // Reset here so it matches the first tab selected just below.
        currentPagerKey = "ktv_music_list";
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(this.pagers, this.titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Runs last because the navigator reads titles and is bound to the already-adapted
        // viewPager.
        initNavigator();
    }

    private void updateUnreadBadge() {
        // Shows the count from KtvMusicPlayer.seekState, capped for display. For example, 5 gives
        // "5" and 150 gives "99+", while 0 or a negative value hides the badge and clears its
        // text.
        if (KtvMusicPlayer.seekState > 0) {
            if (unreadBadge.getVisibility() == View.GONE) {
                unreadBadge.setVisibility(View.VISIBLE);
            }
            unreadBadge.setText(KtvMusicPlayer.seekState > 99 ? "99+" : String.valueOf(KtvMusicPlayer.seekState));
        } else {
            if (unreadBadge.getVisibility() == View.VISIBLE) {
                unreadBadge.setVisibility(View.GONE);
            }
            unreadBadge.setText("");
        }
    }

    private void adjustWindow() {
        Window dialogWindow = getWindow();
        // getWindow can return null, in which case the default size and position are kept.
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            double screenHeight = ScreenUtils.getScreenHeight(context);
            // 80% of screen height, truncated; a 2000px screen gives 1600px.
            params.height = (int) (screenHeight * 0.8);
            dialogWindow.setAttributes(params);
            dialogWindow.setWindowAnimations(R.style.AnimBottom);
        }
    }

    @Override
    public void update(Observable observable, Object tag) {
        if (tag instanceof TaggedValue) {
            TaggedValue value = (TaggedValue) tag;
            switch (value.getCode()) {
                case 182:
                    updateUnreadBadge();
                    break;
                case 183:
                    dismiss();
                    break;
                case 186:
                    BasePager pager = pagerMap.get("ktv_already_music_list");
                    // The instanceof test also covers a missing map entry, since null fails it.
                    if (pager instanceof MusicAlreadyListPager) {
                        MusicAlreadyListPager alreadyListPager = (MusicAlreadyListPager) pager;
                        alreadyListPager.initPageId();
                    }
                    break;
            }
        }
    }
}
