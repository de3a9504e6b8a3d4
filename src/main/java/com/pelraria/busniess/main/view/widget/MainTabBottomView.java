package com.pelraria.busniess.main.view.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.b.q.recommend.FamilyInviteManager;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.layout.view.UnreadCountTextView;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.skin.SkinManager;
import com.xyz.qingtian.R;

/**
 * Bottom navigation bar with five tabs (home, live, family, message, mine). Every selection goes
 * through a selectXxxTab method, which records selectedTabId, repaints all tabs and then notifies
 * the callback.
 */
public class MainTabBottomView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout rootLayout;
    private RelativeLayout mainTabLayout;
    private MainTab mainTabIcon;
    private StrokeTextView mainTabText;


    private RelativeLayout liveTabLayout;
    private MainTab liveTabIcon;
    private StrokeTextView liveTabText;

    private RelativeLayout familyTabLayout;
    private MainTab familyTabIcon;
    private StrokeTextView familyTabText;

    private RelativeLayout msgTabLayout;
    private MainTab msgTabIcon;
    private StrokeTextView msgTabText;

    private RelativeLayout mineTabLayout;
    private MainTab mineTabIcon;
    private StrokeTextView mineTabText;


    private UnreadCountTextView unreadCountView;
    private TabClickCallback tabClickCallback;

    private int selectedTabId;
    private int colorSelected;
    private int colorUnselected;
    private boolean goTopShown;
    private Context context;
    private ImageView liveTabWebp;

    public MainTabBottomView(Context context) {
        super(context);
        initView(context);
    }

    public MainTabBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }



    private void initView(Context context) {
        inflate(context, R.layout.main_tab_bottom, this);
        this.context = context;
        rootLayout = findViewById(R.id.ll_root);
        mainTabLayout = findViewById(R.id.rl_main_tab);
        mainTabIcon = findViewById(R.id.im_main_tab_icon);
        mainTabText = findViewById(R.id.tv_main_tab_txt);
        msgTabLayout = findViewById(R.id.rl_msg_tab);
        msgTabIcon = findViewById(R.id.im_msg_tab_icon);
        msgTabText = findViewById(R.id.tv_msg_tab_txt);
        mineTabLayout = findViewById(R.id.rl_mine_tab);
        mineTabIcon = findViewById(R.id.im_mine_tab_icon);
        mineTabText = findViewById(R.id.tv_mine_tab_txt);
        unreadCountView = findViewById(R.id.msg_total_unread);
        familyTabLayout = findViewById(R.id.rl_main_family);
        familyTabIcon = findViewById(R.id.im_family_tab_icon);
        familyTabText = findViewById(R.id.tv_family_tab_txt);
        unreadCountView = findViewById(R.id.msg_total_unread);
        liveTabLayout = findViewById(R.id.rl_main_live);
        liveTabIcon = findViewById(R.id.im_live_tab_icon);
        liveTabText = findViewById(R.id.tv_live_tab_txt);
        liveTabWebp = findViewById(R.id.im_webp);

        mainTabLayout.setOnClickListener(this);
        msgTabLayout.setOnClickListener(this);
        mineTabLayout.setOnClickListener(this);
        familyTabLayout.setOnClickListener(this);
        liveTabLayout.setOnClickListener(this);

        // Overwritten straight away by selectHomeTab() below. The callback is still null during
        // construction, so that first selection notifies no one.
        selectedTabId = R.id.rl_msg_tab;

        // Default colours. refreshTabStyle() replaces both when a skin is ready, and
        // refreshTabState() reads whatever is current.
        colorSelected = ResourceUtils.getColor2(R.color.mother_day_main_tab_light);
        colorUnselected = ResourceUtils.getColor2(R.color.new_year_main_tab_dark);

        selectHomeTab();
        unreadCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // 设置tab的位置，主要是动态改变tab顶部图标url时用来区分
        // 从左边开始，第一个是0，第二个是1，以此类推
        mainTabIcon.setTabIndex(0);
        // The skin icon file name is index + 1, so live at index 1 loads skin_tab2_selected.png /
        // skin_tab2_normal.png.
        liveTabIcon.setTabIndex(1);
        familyTabIcon.setTabIndex(2);
        msgTabIcon.setTabIndex(3);
        mineTabIcon.setTabIndex(4);
        // Must run after the indexes are set, because applySkinIcons() builds its file names from
        // them.
        refreshTabStyle();
    }

    //调整底部tab的布局
    private void adjustTabLayout(RelativeLayout tabLayout, MainTab mainTab, TextView tabText) {
        // Only tabs whose icon and label are both visible get the enlarged skin layout. The
        // parents must be LinearLayouts, or the casts below throw.
        if (mainTab.getVisibility() == View.VISIBLE && tabText.getVisibility() == View.VISIBLE) {

            LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) mainTab.getLayoutParams();
            imgParams.width = DensityUtils.dpIntToPx(43);
            imgParams.height = DensityUtils.dpIntToPx(39);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dpIntToPx(60);
            // The negative margin lifts the 43x39dp icon 22dp above the top edge of the 60dp tab.
            imgParams.topMargin = DensityUtils.dpIntToPx(-22);
        }
    }

    /**
     * 刷新Tab样式
     */
    private void refreshTabState() {
        // Each tab is compared with selectedTabId on its own, so exactly one tab ends up checked.
        // The home label reads "回到顶部" only while home is selected and go-top mode is on.
        if (selectedTabId == R.id.rl_main_tab) {
            mainTabIcon.setChecked(true);
            mainTabText.setTextColor(colorSelected);
            mainTabText.setText(goTopShown ? "回到顶部" : "首页");
        } else {
            mainTabIcon.setChecked(false);
            mainTabText.setTextColor(colorUnselected);
            mainTabText.setText("首页");
        }

        if (selectedTabId == R.id.rl_main_family) {
            familyTabIcon.setChecked(true);
            familyTabText.setTextColor(colorSelected);
        } else {
            familyTabIcon.setChecked(false);
            familyTabText.setTextColor(colorUnselected);
        }

        if (selectedTabId == R.id.rl_msg_tab) {
            msgTabIcon.setChecked(true);
            msgTabText.setTextColor(colorSelected);
        } else {
            msgTabIcon.setChecked(false);
            msgTabText.setTextColor(colorUnselected);
        }

        if (selectedTabId == R.id.rl_main_live) {
            liveTabIcon.setChecked(true);
            liveTabText.setTextColor(colorSelected);
        } else {
            liveTabIcon.setChecked(false);
            liveTabText.setTextColor(colorUnselected);
        }

        if (selectedTabId == R.id.rl_mine_tab) {
            mineTabIcon.setChecked(true);
            mineTabText.setTextColor(colorSelected);
        } else {
            mineTabIcon.setChecked(false);
            mineTabText.setTextColor(colorUnselected);
        }

    }

    private final String firstStyleValue = "1";
    private final String secondStyleValue = "2";

    /**
     * 刷新Tab显示样式
     */
    private void refreshTabStyle() {
        // "1" is the default. Only "2" switches the family tab to community icons and the "动态"
        // label. In skin mode only the label follows this value, because applySkinIcons() always
        // passes the family drawables.
        String familyNavSiteValue = SharedPrefsHelper.getString3("polling_family_nav_switch_site", firstStyleValue);
        //皮肤包可用时，调整整个底部tab
        if (SkinManager.getInstance().isSkinReady()) {

            adjustTabLayout(mainTabLayout, mainTabIcon, mainTabText);
            adjustTabLayout(liveTabLayout, liveTabIcon, liveTabText);
            adjustTabLayout(familyTabLayout, familyTabIcon, familyTabText);
            adjustTabLayout(msgTabLayout, msgTabIcon, msgTabText);
            adjustTabLayout(mineTabLayout, mineTabIcon, mineTabText);
            //加载底部背景
            BitmapDrawable tab_bg = SkinManager.getInstance().loadSkinDrawable(SkinManager.getInstance().getSkinPath() + "skin_bottom_tab_bg.png");
            // If the skin has no background image, the layout keeps its current background.
            if (tab_bg != null) {
                rootLayout.setBackground(tab_bg);
            }
            applySkinIcons();
            // From here on, selected and unselected labels use the skin colours.
            colorSelected = ResourceUtils.getColor2(R.color.color_222222);
            colorUnselected = ResourceUtils.getColor2(R.color.color_999999);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) unreadCountView.getLayoutParams();
            // Moves the unread badge 9dp up to sit on the raised skin icon.
            layoutParams.topMargin = -DensityUtils.dpIntToPx(9);
        } else {

            if (TextUtils.equals(familyNavSiteValue, secondStyleValue)) {
                familyTabIcon.setIconResources(R.drawable.main_tab_community_selected, R.drawable.main_tab_community_normal);
            } else {
                familyTabIcon.setIconResources(R.drawable.main_tab_family_selected, R.drawable.main_tab_family_normal);
            }
            if (JuvenileModeHelper.isJuvenileMode()) {
                liveTabIcon.setIconResources(R.drawable.blind_date_tab_selected, R.drawable.blind_date_tab_normal);
            } else {
                liveTabIcon.setIconResources(R.drawable.live_tab_selected, R.drawable.live_tab_normal);
            }
        }
        //加载字体样式
        if (SkinManager.getInstance().isSkinReady()) {
            // Paints home as selected without reading selectedTabId. This matches initView, which
            // selects home before calling this method.
            mainTabText.setTextColor(colorSelected);
            liveTabText.setTextColor(colorUnselected);
            familyTabText.setTextColor(colorUnselected);
            msgTabText.setTextColor(colorUnselected);
            mineTabText.setTextColor(colorUnselected);
        }

        boolean webpSwitch = SharedPrefsHelper.getBoolean2("polling_live_tab_webp_switch", false);
        String webpUrl = SharedPrefsHelper.getString3("polling_live_tab_webp_url", "");
        boolean isNewWebP = SharedPrefsHelper.getBoolean2("key_live_tab_webp", true);
        // The badge shows only when the switch is on, the URL is non-empty and key_live_tab_webp
        // is still true (default true). selectLiveTab() clears that key, so the badge stops
        // appearing after the first visit to the live tab.
        if (webpSwitch && !TextUtils.isEmpty(webpUrl) && isNewWebP) {
            liveTabWebp.setVisibility(View.VISIBLE);
            // The loader is chosen by the URL suffix alone; any URL not ending in ".webp" goes
            // through loadFitImage.
            if (webpUrl.endsWith(".webp")) {
                ImageLoader.loadImageDefault(liveTabWebp, webpUrl);
            } else {
                ImageLoader.loadFitImage(context, liveTabWebp, webpUrl);
            }
        }
        familyTabText.setText(TextUtils.equals(familyNavSiteValue, secondStyleValue) ? "动态" : "家族");
        // Juvenile mode relabels the live tab, and outside skin mode it also swaps the icons.
        liveTabText.setText(JuvenileModeHelper.isJuvenileMode() ? "相亲" : "派对");
    }

    /**
     * 动态修改主Tab的图标
     */
    public void applySkinIcons() {
        //定义选中和没有、皮肤包的图标url
        String skinPath = SkinManager.getInstance().getSkinPath();
        // With skinPath "p" and index 0, this gives "p/skin_tab1_selected.png".
        String homeSelectedUrl = skinPath + "/skin_tab" + (mainTabIcon.getTabIndex() + 1) + "_selected.png";
        String homeNormalUrl = skinPath + "/skin_tab" + (mainTabIcon.getTabIndex() + 1) + "_normal.png";

        String liveSelectedUrl = skinPath + "/skin_tab" + (liveTabIcon.getTabIndex() + 1) + "_selected.png";
        String liveNormalUrl = skinPath + "/skin_tab" + (liveTabIcon.getTabIndex() + 1) + "_normal.png";

        String familySelectedUrl = skinPath + "/skin_tab" + (familyTabIcon.getTabIndex() + 1) + "_selected.png";
        String familyNormalUrl = skinPath + "/skin_tab" + (familyTabIcon.getTabIndex() + 1) + "_normal.png";

        String msgSelectedUrl = skinPath + "/skin_tab" + (msgTabIcon.getTabIndex() + 1) + "_selected.png";
        String msgNormalUrl = skinPath + "/skin_tab" + (msgTabIcon.getTabIndex() + 1) + "_normal.png";

        String myselfSelectedUrl = skinPath + "/skin_tab" + (mineTabIcon.getTabIndex() + 1) + "_selected.png";
        String myselfNormalUrl = skinPath + "/skin_tab" + (mineTabIcon.getTabIndex() + 1) + "_normal.png";

        mainTabIcon.setIconUrls(homeSelectedUrl, homeNormalUrl, R.drawable.main_tab_yujian_selected, R.drawable.main_tab_yujian_normal);
        liveTabIcon.setIconUrls(liveSelectedUrl, liveNormalUrl, R.drawable.live_tab_selected, R.drawable.live_tab_normal);
        familyTabIcon.setIconUrls(familySelectedUrl, familyNormalUrl, R.drawable.main_tab_family_selected, R.drawable.main_tab_family_normal);
        msgTabIcon.setIconUrls(msgSelectedUrl, msgNormalUrl, R.drawable.main_tab_message_selected, R.drawable.main_tab_message_normal);
        mineTabIcon.setIconUrls(myselfSelectedUrl, myselfNormalUrl, R.drawable.main_tab_my_selected, R.drawable.main_tab_my_normal);
    }


    /**
     * 设置未读消息的数量
     *
     * @param count 未读消息数，超过99显示为99+
     */
    public void setUnreadCount(int count) {
        unreadCountView.setVisibility(count > 0 ? VISIBLE : GONE);
        String countText = count + "";
        if (count > 99) {
            countText = "99+";
        }
        unreadCountView.setText(countText);
    }

    /**
     * 设置家族Tab是否显示
     *
     * @param visible 显示还是隐藏家族Tab
     */
    public void setFamilyTabVisible(boolean visible) {
        familyTabLayout.setVisibility(visible ? VISIBLE : GONE);
        //刷新底部tab的设置
        if (SkinManager.getInstance().isSkinReady()) {
            boolean liveOn = PollingConfig.isLiveOn();
            //由于派对tab和家族tab为单独的设置开关，所以在设置家族tab的开关时，同时也要更新消息和我这两个tab的位置
            if (visible) {
                // Visible tabs stay numbered 0..n-1 from the left. With live off and family shown,
                // family, message and mine become 1, 2, 3.
                if (liveOn) {
                    familyTabIcon.setTabIndex(2);
                    msgTabIcon.setTabIndex(3);
                    mineTabIcon.setTabIndex(4);
                } else {
                    familyTabIcon.setTabIndex(1);
                    msgTabIcon.setTabIndex(2);
                    mineTabIcon.setTabIndex(3);
                }
            } else {
                // When family is hidden its own index is left as it was, because the tab is not
                // drawn.
                if (!liveOn) {
                    msgTabIcon.setTabIndex(1);
                    mineTabIcon.setTabIndex(2);
                } else {
                    msgTabIcon.setTabIndex(2);
                    mineTabIcon.setTabIndex(3);
                }
            }
            applySkinIcons();
        }
    }

    /**
     * 恢复主页Tab正常样式
     */
    public void restoreHomeTab() {
        if (goTopShown) {
            goTopShown = false;
            if (SkinManager.getInstance().isSkinReady()) {
                //定义选中和没有、皮肤包的图标url
                String skinPath = SkinManager.getInstance().getSkinPath();
                String homeSelectedUrl = skinPath + "/skin_tab" + (mainTabIcon.getTabIndex() + 1) + "_selected.png";
                String homeNormalUrl = skinPath + "/skin_tab" + (mainTabIcon.getTabIndex() + 1) + "_normal.png";
                mainTabIcon.setIconUrls(homeSelectedUrl, homeNormalUrl, R.drawable.main_tab_yujian_selected, R.drawable.main_tab_yujian_normal);
            } else {
                mainTabIcon.setIconResources(R.drawable.main_tab_yujian_selected, R.drawable.main_tab_yujian_normal);
            }
            mainTabText.setText("首页");
        }
    }

    /**
     * 设置派对Tab是否显示
     *
     * @param visible 显示还是隐藏派对Tab
     */
    public void setLiveTabVisible(boolean visible) {
        liveTabLayout.setVisibility(visible ? VISIBLE : GONE);
        if (SkinManager.getInstance().isSkinReady()) {
            boolean familyOn = PollingConfig.hasFamilyNavSite();
            //由于派对tab和家族tab为单独的设置开关，所以在设置派对tab的开关时，同时也要更新消息和我这两个tab的位置
            if (visible) {
                liveTabIcon.setTabIndex(1);
                if (familyOn) {
                    familyTabIcon.setTabIndex(2);
                    msgTabIcon.setTabIndex(3);
                    mineTabIcon.setTabIndex(4);
                } else {
                    msgTabIcon.setTabIndex(2);
                    mineTabIcon.setTabIndex(3);
                }
            } else {
                // With both live and family hidden, message and mine take indexes 1 and 2, that is
                // skin_tab2 and skin_tab3.
                if (!familyOn) {
                    msgTabIcon.setTabIndex(1);
                    mineTabIcon.setTabIndex(2);
                } else {
                    familyTabIcon.setTabIndex(1);
                    msgTabIcon.setTabIndex(2);
                    mineTabIcon.setTabIndex(3);
                }
            }
            applySkinIcons();
        }
    }

    /**
     * 选择家族Tab
     */
    public void selectFamilyTab() {
        selectedTabId = R.id.rl_main_family;
        refreshTabState();
        if (tabClickCallback != null) {
            tabClickCallback.onFamilyTabSelected();
        }
    }

    /**
     * 设置是否为回到顶部模式
     *
     * @param enable 是否回到顶部模式
     */
    public void setGoTopMode(boolean enable) {
        if (goTopShown != enable) {
            if (enable) {
                if (SkinManager.getInstance().isSkinReady()) {
                    //定义选中和没有、皮肤包的图标url
                    String skinPath = SkinManager.getInstance().getSkinPath();
                    // In go-top mode only the selected icon changes to the go-top image. The
                    // normal icon still comes from the tab's index file.
                    String homeSelectedUrl = skinPath + "/skin_main_go_top.png";
                    String homeNormalUrl = skinPath + "/skin_tab" + (mainTabIcon.getTabIndex() + 1) + "_normal.png";
                    mainTabIcon.setIconUrls(homeSelectedUrl, homeNormalUrl, R.drawable.main_go_top_anim, R.drawable.main_tab_yujian_normal);
                } else {
                    mainTabIcon.setIconResources(R.drawable.main_go_top_anim, R.drawable.main_tab_yujian_normal);
                }
                mainTabText.setText("回到顶部");
            } else {
                if (SkinManager.getInstance().isSkinReady()) {
                    //定义选中和没有、皮肤包的图标url
                    String skinPath = SkinManager.getInstance().getSkinPath();
                    String homeSelectedUrl = skinPath + "/skin_tab" + (mainTabIcon.getTabIndex() + 1) + "_selected.png";
                    String homeNormalUrl = skinPath + "/skin_tab" + (mainTabIcon.getTabIndex() + 1) + "_normal.png";
                    mainTabIcon.setIconUrls(homeSelectedUrl, homeNormalUrl, R.drawable.main_tab_yujian_selected, R.drawable.main_tab_yujian_normal);
                } else {
                    mainTabIcon.setIconResources(R.drawable.main_tab_yujian_selected, R.drawable.main_tab_yujian_normal);
                }
                mainTabText.setText("首页");
            }
            goTopShown = enable;
        }
    }

    /**
     * 选择直播Tab
     */
    public void selectLiveTab() {
        // The first time the live tab is selected, the badge is hidden and the choice is saved, so
        // refreshTabStyle() will not show it again.
        if (liveTabWebp.getVisibility() == VISIBLE) {
            liveTabWebp.setVisibility(GONE);
            SharedPrefsHelper.putBoolean2("key_live_tab_webp", false);
        }
        selectedTabId = R.id.rl_main_live;
        refreshTabState();
        // The callback fires even when the live tab was already selected.
        if (tabClickCallback != null) {
            tabClickCallback.onLiveTabSelected();
        }
    }

    /**
     * 选择主页Tab
     */
    public void selectHomeTab() {
        selectedTabId = R.id.rl_main_tab;
        refreshTabState();
        if (tabClickCallback != null) {
            tabClickCallback.onHomeTabSelected();
        }
    }

    /**
     * 选择我的Tab
     */
    public void selectMineTab() {
        selectedTabId = R.id.rl_mine_tab;
        refreshTabState();
        if (tabClickCallback != null) {
            tabClickCallback.onMineTabSelected();
        }
    }

    /**
     * 选择消息Tab
     */
    public void selectMsgTab() {
        selectedTabId = R.id.rl_msg_tab;
        refreshTabState();
        if (tabClickCallback != null) {
            tabClickCallback.onMessageTabSelected();
        }
    }

    @Override
    public void onClick(View v) {
        // The tracking hook runs before the routing below, for every click, including clicks that
        // are then blocked.
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.rl_main_tab:
                // If a pending family invite dialog is shown, the tab switch is cancelled. The
                // family tab itself is never blocked this way.
                if (FamilyInviteManager.getInstance().showPendingInviteDialog()) {
                    return;
                }
                selectHomeTab();
                break;
            case R.id.rl_main_live:
                if (FamilyInviteManager.getInstance().showPendingInviteDialog()) {
                    return;
                }
                selectLiveTab();
                break;
            case R.id.rl_main_family:
                selectFamilyTab();
                break;
            case R.id.rl_msg_tab:
                if (FamilyInviteManager.getInstance().showPendingInviteDialog()) {
                    return;
                }
                selectMsgTab();
                break;
            case R.id.rl_mine_tab:
                if (FamilyInviteManager.getInstance().showPendingInviteDialog()) {
                    return;
                }
                selectMineTab();
                break;
            default:
                break;
        }
    }

    /**
     * Pass null to stop notifications; each select method checks for null before calling.
     */
    public void setTabClickCallback(TabClickCallback tabClickCallback) {
        this.tabClickCallback = tabClickCallback;
    }

    public interface TabClickCallback {
        void onHomeTabSelected();

        void onLiveTabSelected();

        void onMessageTabSelected();

        void onMineTabSelected();

        void onFamilyTabSelected();

    }
}
