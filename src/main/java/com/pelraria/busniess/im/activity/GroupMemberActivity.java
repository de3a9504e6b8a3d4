/*
 * Lists a group's members in tabbed pagers (goddess, male god and, when enterSource is 2, tourist)
 * and, in gift mode, lets the user pick gift recipients. Each tab keeps its own selected list and
 * all-selected flag. Selection changes arrive as EventDispatcher events 70, 71 and 73 or from the
 * select-all row; they are mirrored into the tab's pager and refresh the select-all row and the
 * confirm button. Confirming merges all three lists into one comma-joined bean sent as event 105,
 * then finishes. The activity observes the dispatcher from onCreate until onDestroy.
 */
package com.pelraria.busniess.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.im.adapter.GroupMemberPagerAdapter;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.busniess.im.pager.GroupMemberPager;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.main.view.viewpager.FixBugViewPager;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as click listener for the select-all row and the confirm view, and as Observer of the
 * shared EventDispatcher.
 */
public class GroupMemberActivity extends BaseActivity implements View.OnClickListener, Observer {

    private TitleBar titleBar;

    private MagicIndicator magicIndicator;

    private LinearLayout selectAllLayout;

    private ImageView selectAllIcon;

    private TextView selectAllText;

    private LinearLayout bottomLayout;

    private TextView giftDetermineView;

    FixBugViewPager viewPager;

    /**
     * Key of the visible tab: "member_goddess", "member_male_god" or "member_tourist". It is
     * static, so it outlives one instance, and initPagers sets it again on each creation.
     */
    private static String currentTabKey;

    /**
     * Maps each tab key to its pager; onPagerSelected searches it by identity to learn the key for
     * a page index.
     */
    private HashMap<String, BasePager> pagerMap;

    /**
     * pagers and titles are filled in the same order and handed to the adapter, so a pager's index
     * here is its page position.
     */
    private ArrayList<BasePager> pagers;
    List<String> titles;

    /**
     * Per-tab select-all state, toggled by onSelectAll and cleared when one member is deselected
     * or event 73 arrives.
     */
    private boolean maleGodAllSelected;
    private boolean goddessAllSelected;
    private boolean touristAllSelected;

    /**
     * Per-tab selected members, kept free of duplicate accids by containsMember; their combined
     * size drives the confirm button.
     */
    private List<GroupMemberBean> maleGodSelected = new ArrayList<>();
    private List<GroupMemberBean> goddessSelected = new ArrayList<>();
    private List<GroupMemberBean> touristSelected = new ArrayList<>();

    private boolean showGiftMode;
    String groupId;

    /**
     * touristPager stays null unless enterSource is 2.
     */
    private GroupMemberPager maleGodPager;
    private GroupMemberPager goddessPager;
    private GroupMemberPager touristPager;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean isFinishingOrDestroyed() {
        return false;
    }

    /**
     * Read from the extras: 1 hides the select-all row, and 2 adds the tourist tab and shows the
     * row. A missing key gives 1; with no extras at all it stays 0.
     */
    int enterSource;

    /**
     * Click tracking runs before dispatch; ids other than these two are ignored.
     */
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.ll_select_all:
                onSelectAll();
                break;
            case R.id.tv_gift_determine:
                sendSelectedGifts();
                break;
            default:
                break;
        }
    }

    /**
     * findViews must run before initPagers and initTitleBar, which use the looked-up views; the
     * observer is registered last, after the pagers exist.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        setLightStatusBar(true);
        findViews();
        initPagers();
        initTitleBar();
        EventDispatcher.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Event 75 is sent while this activity is still registered; update ignores that code.
        EventDispatcher.getInstance().sendEvent(75);
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            int code = taggedValue.getCode();
            Object object = taggedValue.getTag();
            switch (code) {
                case 70:
                    if (object instanceof GroupMemberBean) {
                        GroupMemberBean memberBean = (GroupMemberBean) object;
                        selectMember(memberBean, true);
                    }
                    break;
                case 71:
                    if (object instanceof GroupMemberBean) {
                        GroupMemberBean userBean = (GroupMemberBean) object;
                        selectMember(userBean, false);
                        // Deselecting one member also clears the tab's all-selected flag, so the
                        // row is redrawn here; selecting leaves the flag as it is.
                        updateSelectAllText();
                    }
                    break;
                case 73:
                    if (currentTabKey == "member_goddess") {
                        goddessSelected.clear();
                        goddessAllSelected = false;
                    } else if (currentTabKey == "member_male_god") {
                        maleGodSelected.clear();
                        maleGodAllSelected = false;
                    } else if (currentTabKey == "member_tourist") {
                        touristSelected.clear();
                        touristAllSelected = false;
                    }
                    updateSelectAllText();
                    updateDetermineButton();
                    break;
                default:
                    break;
            }
        }
    }

    // Outside the tourist tab, switches to the tab matching the member's sex before updating the selection
    private void selectMember(GroupMemberBean bean, boolean isSelect) {
        // Sex "0" maps to the goddess tab and any other value, null included, maps to the male god
        // tab, switching the visible page; on the tourist tab the member stays there.
        if (currentTabKey != "member_tourist") {
            if (TextUtils.equals(bean.getSex(), "0")) {
                viewPager.setCurrentItem(pagers.indexOf(goddessPager));
                currentTabKey = "member_goddess";
            } else {
                viewPager.setCurrentItem(pagers.indexOf(maleGodPager));
                currentTabKey = "member_male_god";
            }
        }
        // The key chosen above then decides which list, flag and pager are updated.
        if (currentTabKey == "member_goddess") {
            updateGoddessSelection(bean, isSelect);
        } else if (currentTabKey == "member_male_god") {
            updateMaleGodSelection(bean, isSelect);
        } else if (currentTabKey == "member_tourist") {
            updateTouristSelection(bean, isSelect);
        }

    }

    /**
     * Selecting adds bean only when no listed member has the same accid; deselecting removes the
     * first entry with that accid and clears the tab's all-selected flag. The pager is told in
     * both cases, then the confirm button is recounted.
     */
    private void updateTouristSelection(GroupMemberBean bean, boolean isSelect) {
        if (isSelect) {
            if (!containsMember(touristSelected, bean)) {
                // setSelected runs only when the list changes, so a bean that is already listed
                // keeps its own flag.
                bean.setSelected(isSelect);
                touristSelected.add(bean);
            }
        } else {
            if (containsMember(touristSelected, bean)) {
                bean.setSelected(isSelect);
                touristAllSelected = false;
                // Removal matches by accid rather than identity, so a different object for the
                // same member still removes the listed entry.
                Iterator<GroupMemberBean> iterator = touristSelected.iterator();
                while (iterator.hasNext()) {
                    GroupMemberBean user = iterator.next();
                    if (TextUtils.equals(user.getAccid(), bean.getAccid())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        touristPager.setMemberSelected(bean, isSelect);
        updateDetermineButton();
    }

    /**
     * Same steps as updateTouristSelection, on the male god list, flag and pager.
     */
    private void updateMaleGodSelection(GroupMemberBean bean, boolean isSelect) {
        if (isSelect) {
            if (!containsMember(maleGodSelected, bean)) {
                bean.setSelected(isSelect);
                maleGodSelected.add(bean);
            }
        } else {
            if (containsMember(maleGodSelected, bean)) {
                bean.setSelected(isSelect);
                maleGodAllSelected = false;
                Iterator<GroupMemberBean> iterator = maleGodSelected.iterator();
                while (iterator.hasNext()) {
                    GroupMemberBean user = iterator.next();
                    if (TextUtils.equals(user.getAccid(), bean.getAccid())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        maleGodPager.setMemberSelected(bean, isSelect);
        updateDetermineButton();
    }

    /**
     * Same steps as updateTouristSelection, on the goddess list, flag and pager.
     */
    private void updateGoddessSelection(GroupMemberBean bean, boolean isSelect) {
        if (isSelect) {
            if (!containsMember(goddessSelected, bean)) {
                bean.setSelected(isSelect);
                goddessSelected.add(bean);
            }
        } else {
            if (containsMember(goddessSelected, bean)) {
                bean.setSelected(isSelect);
                goddessAllSelected = false;
                Iterator<GroupMemberBean> iterator = goddessSelected.iterator();
                while (iterator.hasNext()) {
                    GroupMemberBean user = iterator.next();
                    if (TextUtils.equals(user.getAccid(), bean.getAccid())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        goddessPager.setMemberSelected(bean, isSelect);
        updateDetermineButton();
    }

    /**
     * equals is called on member's accid, so that accid must not be null; an empty list returns
     * false.
     */
    private boolean containsMember(List<GroupMemberBean> list, GroupMemberBean member) {
        for (GroupMemberBean item : list) {
            if (member.getAccid().equals(item.getAccid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called with the new page index. The previous tab's pager gets setLoadedFalse, then the pager
     * at position is found in pagerMap by identity, its key becomes currentTabKey and it gets
     * setLoadedTrue. If no map entry matches, the key is left unchanged.
     */
    final void onPagerSelected(int position) {
        BasePager pager = pagers.get(position);
        if (pagerMap.containsKey(currentTabKey)) {
            pagerMap.get(currentTabKey).setLoadedFalse(false);
        }

        for (Map.Entry<String, BasePager> entry : pagerMap.entrySet()) {
            String key = entry.getKey();
            BasePager value = entry.getValue();

            if (pager == value) {
                currentTabKey = key;
                value.setLoadedTrue(true);
                break;
            }
        }
        updateSelectAllText();
    }

    /**
     * Reads the extras, then builds the tabs in a fixed order: goddess at 0, male god at 1 and,
     * for enterSource 2, tourist at 2.
     */
    private void initPagers() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showGiftMode = bundle.getBoolean("is_show_gift_mode", false);
            // Missing keys give gift mode false, an empty group id and enterSource 1.
            groupId = bundle.getString("im_group_id", "");
            enterSource = bundle.getInt("enter_source", 1);
        }
        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add(getString(R.string.im_str_group_goddess));
        goddessPager = new GroupMemberPager(this, enterSource, showGiftMode, "member_goddess", groupId);
        pagers.add(goddessPager);
        pagerMap.put("member_goddess", goddessPager);

        titles.add(getString(R.string.im_str_group_male_god));
        maleGodPager = new GroupMemberPager(this, enterSource, showGiftMode, "member_male_god", groupId);
        pagers.add(maleGodPager);
        pagerMap.put("member_male_god", maleGodPager);

        ViewGroup.LayoutParams params = magicIndicator.getLayoutParams();
        // The width is 110 dp for two tabs and 165 dp for three, which is 55 dp per tab in both
        // cases.
        int indicatorWidth = 110;
        if (enterSource == 2) {
            titles.add(getString(R.string.im_str_group_tourist));
            touristPager = new GroupMemberPager(this, enterSource, showGiftMode, "member_tourist", groupId);
            pagers.add(touristPager);
            pagerMap.put("member_tourist", touristPager);
            indicatorWidth = 165;
        }
        params.width = DensityUtils.dpIntToPx(indicatorWidth);

        GroupMemberPagerAdapter pagerAdapter = new GroupMemberPagerAdapter(pagers, titles);
        viewPager.setAdapter(pagerAdapter);
        initIndicator();

        selectAllLayout.setOnClickListener(this);
        giftDetermineView.setOnClickListener(this);

        // A user whose sex is "0" starts on the male god tab and any other value on the goddess
        // tab; selectMember maps "0" the other way, to goddess.
        if (TextUtils.equals("0", AccountManager.getInstance(currentActivity).getSex())) {
            viewPager.setCurrentItem(pagers.indexOf(maleGodPager));
            currentTabKey = "member_male_god";
        } else {
            viewPager.setCurrentItem(pagers.indexOf(goddessPager));
            currentTabKey = "member_goddess";
        }

        // INVISIBLE keeps the row's space in the bottom layout; any other enterSource leaves the
        // layout's own visibility.
        if (enterSource == 1) {
            selectAllLayout.setVisibility(View.INVISIBLE);
        } else if (enterSource == 2) {
            selectAllLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adjust mode spreads the tab titles across the width set in initPagers; the helper binds
     * indicator and pager with a GroupMemberPagerListener for this activity.
     */
    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        GroupMemberTabAdapter tabAdapter = new GroupMemberTabAdapter(this);
        navigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(magicIndicator, viewPager, new GroupMemberPagerListener(this));
    }

    /**
     * In gift mode the back icon is replaced by a left text button and the bottom bar with
     * select-all and confirm is shown; otherwise the bottom bar is gone. Both the icon and the
     * text get back listeners.
     */
    private void initTitleBar() {
        titleBar.adjustTitleBarLayout();
        ScreenUtils.setStatusBarPadding(this, titleBar);
        titleBar.setRightImgBtnVisibility(View.VISIBLE);
        titleBar.setRightImgBtn(R.drawable.main_search_icon);
        titleBar.setRightBtnOnClickListener(new GroupMemberSearchListener(this));
        titleBar.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        titleBar.setTitelTextColor(ResourceUtils.getColor(R.color.color_222222));
        titleBar.setTitleTextSize(17);
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new GroupMemberBackListener(this));
        titleBar.setLeftTextOnClickListener(new GroupMemberBackListener2(this));
        if (showGiftMode) {
            titleBar.setTitelText("送礼");
            titleBar.setLeftTitleText("取消");
            titleBar.setLeftTitleVisibility(View.VISIBLE);
            titleBar.setLeftTitleTextColor(ResourceUtils.getColor(R.color.color_A3A3A3));
            titleBar.setLeftTitlePadding(DensityUtils.dpToPx(16.5f), 0, 0, 0);
            titleBar.setLeftImgBtnVisible(false);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            titleBar.setTitelText("成员列表");
            titleBar.setLeftImgBtnVisible(true);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (FixBugViewPager) findViewById(R.id.fbvp_view_pager);
        selectAllLayout = findViewById(R.id.ll_select_all);
        selectAllIcon = findViewById(R.id.iv_select_all);
        giftDetermineView = findViewById(R.id.tv_gift_determine);
        selectAllText = findViewById(R.id.tv_select_all);
        bottomLayout = findViewById(R.id.ll_bottom);
    }

    /**
     * Toggles the visible tab between all and none. With a non-empty pager list the flag flips,
     * the pager is updated and the selected list is replaced by the pager's whole list or emptied;
     * e.g. 5 members and flag false give flag true and 5 entries. An empty or null list changes
     * nothing, though the row and button are still refreshed.
     */
    private void onSelectAll() {
        if (TextUtils.equals(currentTabKey, "member_goddess")) {
            List<GroupMemberBean> temp = goddessPager.getData();
            if (temp != null && temp.size() > 0) {
                goddessAllSelected = !goddessAllSelected;
                goddessPager.selectAll(goddessAllSelected);
                goddessSelected.clear();
                if (goddessAllSelected) {
                    goddessSelected.addAll(temp);
                }
            }
        } else if (TextUtils.equals(currentTabKey, "member_male_god")) {
            List<GroupMemberBean> temp = maleGodPager.getData();
            if (temp != null && temp.size() > 0) {
                maleGodAllSelected = !maleGodAllSelected;
                maleGodPager.selectAll(maleGodAllSelected);
                maleGodSelected.clear();
                if (maleGodAllSelected) {
                    maleGodSelected.addAll(temp);
                }
            }
        } else if (TextUtils.equals(currentTabKey, "member_tourist")) {
            List<GroupMemberBean> temp = touristPager.getData();
            if (temp != null && temp.size() > 0) {
                touristAllSelected = !touristAllSelected;
                touristPager.selectAll(touristAllSelected);
                touristSelected.clear();
                if (touristAllSelected) {
                    touristSelected.addAll(temp);
                }
            }
        }
        updateSelectAllText();
        updateDetermineButton();
    }


    // Packs the selected members into one bean whose fields hold comma-separated values
    private void sendSelectedGifts() {
        List<GroupMemberBean> selectedUsers = new ArrayList<>();
        selectedUsers.addAll(goddessSelected);
        selectedUsers.addAll(maleGodSelected);
        selectedUsers.addAll(touristSelected);
        int selectedCount = selectedUsers.size();
        StringBuilder accidStrBuilder = new StringBuilder();
        StringBuilder nameStrBuilder = new StringBuilder();
        StringBuilder codeStrBuilder = new StringBuilder();
        StringBuilder headStrBuilder = new StringBuilder();
        // landmark is the last index, so commas go only between entries: accids a, b and c give
        // "a,b,c". A blank field becomes a single space, so positions stay aligned across the four
        // strings; with nothing selected each string is empty.
        int landmark = selectedCount - 1;
        for (int i = 0; i < selectedCount; i++) {
            GroupMemberBean user = selectedUsers.get(i);
            accidStrBuilder.append(StringUtils2.isBlank(user.getAccid()) ? " " : user.getAccid());
            nameStrBuilder.append(StringUtils2.isBlank(user.getNickName()) ? " " : user.getNickName());
            codeStrBuilder.append(StringUtils2.isBlank(user.getInviteCode()) ? " " : user.getInviteCode());
            headStrBuilder.append(StringUtils2.isBlank(user.getHeadImg()) ? " " : user.getHeadImg());
            if (i != landmark) {
                accidStrBuilder.append(",");
                nameStrBuilder.append(",");
                codeStrBuilder.append(",");
                headStrBuilder.append(",");
            }
        }
        GroupMemberBean bean = new GroupMemberBean();
        bean.setAccid(accidStrBuilder.toString());
        bean.setInviteCode(codeStrBuilder.toString());
        bean.setHeadImg(headStrBuilder.toString());
        bean.setNickName(nameStrBuilder.toString());
        // Receivers get the packed bean through event 105, with goddesses first, then male gods,
        // then tourists; the screen then closes.
        EventDispatcher.getInstance().sendEventWithData(105, bean);
        finish();
    }

    /**
     * Shows the visible tab's all-selected flag and its own label; a key that matches no tab
     * leaves the row unchanged.
     */
    private void updateSelectAllText() {
        if (currentTabKey == "member_goddess") {
            selectAllIcon.setSelected(goddessAllSelected);
            selectAllText.setText(ResourceUtils.getResourceString(R.string.im_str_group_select_all_woman));
        } else if (currentTabKey == "member_male_god") {
            selectAllIcon.setSelected(maleGodAllSelected);
            selectAllText.setText(ResourceUtils.getResourceString(R.string.im_str_group_select_all_man));
        } else if (currentTabKey == "member_tourist") {
            selectAllIcon.setSelected(touristAllSelected);
            selectAllText.setText(ResourceUtils.getResourceString(R.string.im_str_group_select_all_tourist));
        }
    }

    /**
     * Counts all three tabs, not only the visible one; e.g. 2 goddesses and 1 tourist show the
     * label with "(3)" at full opacity and enabled. At zero the plain label shows at 0.4 alpha and
     * the button is disabled.
     */
    private void updateDetermineButton() {
        int count = maleGodSelected.size() + goddessSelected.size() + touristSelected.size();
        if (count > 0) {
            giftDetermineView.setText(ResourceUtils.getResourceString(R.string.im_str_group_gift_determine) + "(" + count + ")");
            giftDetermineView.setAlpha(1.0f);
            giftDetermineView.setEnabled(true);
        } else {
            giftDetermineView.setText(ResourceUtils.getResourceString(R.string.im_str_group_gift_determine));
            giftDetermineView.setAlpha(0.4f);
            giftDetermineView.setEnabled(false);
        }
    }

}
