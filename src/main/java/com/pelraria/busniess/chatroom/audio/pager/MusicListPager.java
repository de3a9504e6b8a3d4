/*
 * Builds a song picker for a room: a rounded search box above two tabs, a recommended list and an
 * already-sung list, each a BasePager in a FixBugViewPager driven by a MagicIndicator. pagers and
 * pageTitles keep the tabs in index order, and pagersByKey maps fixed keys to the same pager
 * objects. currentKey names the tab last loaded, and selectPager and setLoadedTrue use it to
 * unload and load tabs. Searching hides the tabs, shows searchList and calls
 * KtvMusicApi.searchSongs with a MusicListLoadCallback. Input, cancel, clear and feedback taps go
 * to small listener classes that each hold this pager.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelraria.business.widget.WrapContentLinearLayoutManager;
import com.pelraria.busniess.chatroom.audio.adapter.MusicNormalListAdapter;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.main.view.viewpager.FixBugViewPager;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicListPager extends BasePager {
    /**
     * Kept for building the child pagers and the tab navigator after the constructor returns.
     */
    private final Context context;
    private String roomId;
    EditText searchInput;
    TextView cancelSearch;
    MagicIndicator magicIndicator;
    FixBugViewPager childPager;
    ImageView clearButton;
    List<String> pageTitles;
    private ArrayList<BasePager> pagers;
    private HashMap<String, BasePager> pagersByKey;
    XRecyclerView searchList;
    TextView noDataView;
    TextView feedbackView;
    MusicNormalListAdapter adapter;
    boolean searchActive;
    /**
     * Must equal one of the keys put into pagersByKey in initPagers; otherwise setLoadedTrue finds
     * no pager and returns.
     */
    private String currentKey = "ktv_recommend_music_list";
    List<KtvMusic> searchResults = new ArrayList<>();
    String keyword = "";
    int page = 1;

    public MusicListPager(@NonNull Context context, String roomId) {
        super(context);
        this.context = context;
        this.roomId = roomId;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.pager_music_list, this);
        searchInput = (EditText) findViewById(R.id.et_search_comment);
        cancelSearch = (TextView) findViewById(R.id.tv_cancel_search);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_child_indicator);
        childPager = (FixBugViewPager) findViewById(R.id.view_child_pager);
        searchList = (XRecyclerView) findViewById(R.id.searchRecycler);
        noDataView = (TextView) findViewById(R.id.tv_data_null);
        feedbackView = (TextView) findViewById(R.id.tv_feedback);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        GradientDrawable gd = DrawableUtils.createRoundDrawable(Color.parseColor("#F2F3F5"), DensityUtils.dpIntToPx(18));
        searchInput.setBackground(gd);

        String feedbackText = "没有想要的伴奏？反馈给我们";
        // end is start plus the length of the five-character link phrase. With this text start is
        // 8, so the span covers 8 to 13, the end of the string; changing either text means
        // changing both.
        int start = feedbackText.indexOf("反馈给我们");
        int end = start + 5;
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(feedbackText);
        spanBuilder.setSpan(new ForegroundColorSpan(0xff3c89e1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span shares the colour span's range; its click handling is in
        // DialogClickableSpan.
        spanBuilder.setSpan(new DialogClickableSpan(this), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        feedbackView.setText(spanBuilder);
        // Without a link movement method, a TextView does not deliver taps to clickable spans.
        feedbackView.setMovementMethod(SpanLinkMovementMethod.getInstance());

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context);
        searchList.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = searchList.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new MusicNormalListAdapter(searchResults, roomId);
        searchList.setAdapter(adapter);

        searchList.setLoadingListener(new MusicListRefreshListener(this));
        cancelSearch.setOnClickListener(new MusicListCancelClickListener(this));
        searchInput.setOnTouchListener(new MusicListTouchListener(this));
        searchInput.setOnEditorActionListener(new MusicListEditorActionListener(this));
        clearButton.setOnClickListener(new MusicListClearClickListener(this));

        // Both need the views found above: initPagers sets childPager's adapter and the indicator,
        // and the watcher attaches to searchInput.
        initPagers();
        initSearchWatcher();
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        // Clearing focus as well keeps the search box from holding focus after the keyboard
        // closes.
        searchInput.clearFocus();
    }

    /**
     * pagers.get throws for an index outside 0..1. Selecting the current tab again unloads and
     * then reloads that same pager.
     */
    final void selectPager(int index) {
        BasePager pager = pagers.get(index);
        String key;
        if (pagersByKey.containsKey(currentKey)) {
            BasePager lastPager = pagersByKey.get(currentKey);
            // For example, switching from tab 0 to tab 1 calls setLoadedFalse on the recommend
            // pager here, then setLoadedTrue(true) on the sung pager below, which refreshes it on
            // first use.
            lastPager.setLoadedFalse(false);
        }
        //加载当前的选中项
        for (Map.Entry<String, BasePager> entry : pagersByKey.entrySet()) {
            key = entry.getKey();
            BasePager thePager = entry.getValue();
            // The key is found by identity while scanning the map, since pagers and pagersByKey
            // hold the same objects.
            if (pager == thePager) {
                currentKey = key;
                pager.setLoadedTrue(true);
                break;
            }
        }
    }

    private void initMagicIndicator() {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setScrollPivotX(0.65f);
        // Adjust mode lays the tab titles out across the full width instead of scrolling them.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new MusicTabNavigatorAdapter(this));
        magicIndicator.setNavigator(navigator);
        // Ties the indicator to childPager; page changes reach PagerSwitchListener.
        com.pelraria.common.view.magicindicator.MagicIndicatorHelper.bind(magicIndicator, childPager, new PagerSwitchListener(this));
    }

    private void initPagers() {
        pagersByKey = new HashMap<>();
        pagers = new ArrayList<>();
        pageTitles = new ArrayList<>();
        String key;
        //推荐歌曲
        pageTitles.add("推荐");
        // The recommend pager starts its first refresh inside its own constructor.
        MusicRecommendListPager recommendPager = new MusicRecommendListPager(context, roomId);
        pagers.add(recommendPager);
        key = "ktv_recommend_music_list";
        pagersByKey.put(key, recommendPager);

        //唱过的歌曲
        pageTitles.add("我唱过的");
        MusicAlreadySingListPager singPager = new MusicAlreadySingListPager(context, roomId);
        pagers.add(singPager);
        key = "ktv_already_sing_music_list";
        pagersByKey.put(key, singPager);

        //默认选中推荐页
        currentKey = "ktv_recommend_music_list";

        // HomePagerAdapter pairs pagers and pageTitles by index, so the add order above fixes both
        // the tab order and the titles.
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(pagers, pageTitles);
        childPager.setAdapter(pagerAdapter);

        initMagicIndicator();
    }

    /**
     * 搜索关键字
     */
    private void initSearchWatcher() {
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * A search while the tabs show swaps the tab area for searchList (a tap on the search box has
     * already done so). Later searches only send a new request with the current input text and
     * keyword.
     */
    final void searchMusic() {
        if (searchList.getVisibility() == View.GONE) {
            searchList.setVisibility(View.VISIBLE);
            cancelSearch.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.GONE);
            childPager.setVisibility(View.GONE);
        }
        // The query is the live input text; keyword is passed alongside it, and page is not sent.
        KtvMusicApi.searchSongs(roomId, searchInput.getText().toString(), keyword, new MusicListLoadCallback(this));
    }

    final void showKeyboard() {
        // Focus comes first because showSoftInput acts on the view that has focus.
        searchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, 0);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void setLoadedTrue(boolean isManual) {
        super.setLoadedTrue(isManual);
        if (isManual) {
            // Only a manual load is passed on, and only to the tab named by currentKey, for
            // example the recommend pager until another tab is selected.
            BasePager pager = pagersByKey.get(currentKey);
            if (pager == null) {
                return;
            }
            pager.setLoadedTrue(true);
        }
    }
}
