/*
 * Runs a bottom sheet with two tabs, one to summon an airdrop and one to send a red packet, each
 * held by a pager inside a ViewPager that is linked to a MagicIndicator tab strip. The constructor
 * inflates and wires the views, then sizes the window, so the dialog is ready before show() is
 * first called. show() stores the send parameters, selects the requested tab and passes the
 * parameters to that tab's pager. It then installs listener forwarders, refreshes the balance and
 * finally shows the window. The question button swaps the tabs for an embedded H5 page, and the
 * back button swaps them back.
 */
package com.pelraria.busniess.airdrops.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.cache.BalanceManager;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.busniess.airdrops.pager.SendAirdropsPager;
import com.pelraria.bridge.model.BridgeResult;
import com.pelraria.busniess.gift.adapter.GiftContainerPageAdapter;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.busniess.live.redpackage.pager.SendRoomRedPacketPager;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.nativeh5.view.widget.CommonH5View;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送空投面板
 */
public class SendAirdropsDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Callbacks to the owner of the dialog. show() sets forwarders on both pagers that relay to
     * this listener, but only when a non-null listener is passed.
     */
    public interface OnAirdropSendListener {
        void onAirdropsSelected(AirdropsNodeBean data);
        void onRedPacketSent(RoomRedPacketBean data, boolean z);
    }

    private Activity activity;
    private LinearLayout rightLayout;
    TextView questionView;
    TextView balanceView;
    private RelativeLayout ruleLayout;
    private ImageView backView;
    CommonH5View h5View;
    private FrameLayout h5Container;

    private MagicIndicator indicator;
    ViewPager viewPager;
    /**
     * The order of pages sets the tab indexes: index 0 is the airdrop pager and index 1 the
     * red-packet pager. This matches the order of tabTitles and the selectTab checks in show().
     */
    private ArrayList<BasePager> pagers = new ArrayList<>();
    SendAirdropsPager airdropsPager;
    SendRoomRedPacketPager redPacketPager;
    List<String> tabTitles;
    List<SimplePagerTitleViewForMessage> titleViews = new ArrayList<>();
    /**
     * Gold balance as last read from BalanceManager's cache in refreshBalance.
     */
    int balance;

    /**
     * Send parameters kept by show(). At show time only the pager of the selected tab receives
     * them.
     */
    String senderName;
    String senderId;
    String groupId;
    int sendType;
    boolean isPublic;
    OnAirdropSendListener sendListener;
    InputMethodManager inputMethodManager;
    /**
     * show() sets this to true when it opens the airdrop tab with sendType 2; redPacketSent is set
     * the same way for the red-packet tab.
     */
    private boolean airdropsSent;
    private boolean redPacketSent;


    /**
     * Views are inflated and wired first, then the window is sized and anchored. The dismiss
     * listener is attached once, for the lifetime of the dialog.
     */
    public SendAirdropsDialog(@NonNull Activity activity) {
        super(activity, R.style.WeslyDialog);
        initViews(activity);
        initWindow();
        setOnDismissListener(new PanelDismissListener(this));
    }

    private void initViews(Activity activity){
        this.activity = activity;

        // Inflated with a null parent, so layout attributes on the root are ignored; the size of
        // the panel comes from initWindow instead.
        View rootView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_send_airdrops_redpacket, null);
        setContentView(rootView);
        rightLayout = rootView.findViewById(R.id.ll_right);
        questionView = rootView.findViewById(R.id.tv_question);
        balanceView = rootView.findViewById(R.id.tv_balance);
        ruleLayout = rootView.findViewById(R.id.rl_rule);
        backView = rootView.findViewById(R.id.iv_back);
        // Looked up through the dialog rather than rootView, which works because setContentView
        // has already run.
        h5Container = findViewById(R.id.h5_view);
        indicator = rootView.findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.vp_content_id);
        tabTitles = new ArrayList<>();
        tabTitles.add("召唤空投");
        tabTitles.add("发红包");
        // Must run after viewPager is assigned, because initIndicator binds the indicator to it.
        initIndicator();

        airdropsPager = new SendAirdropsPager(this.activity, this);
        pagers.add(airdropsPager);
        redPacketPager = new SendRoomRedPacketPager(this.activity, this);
        pagers.add(redPacketPager);
        GiftContainerPageAdapter adapter = new GiftContainerPageAdapter(pagers);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new TabPageChangeListener(this, rootView));

        questionView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        TabAdapter adapter = new TabAdapter(this);
        // Adjust mode spreads the two titles evenly across the width of the strip instead of
        // letting them scroll.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(indicator, viewPager);
    }

    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lParams = window.getAttributes();
        // Fixed height of 460dp converted to pixels at full width. Together with bottom gravity
        // and the AnimBottom style, the panel rises from the bottom of the screen.
        lParams.height = DensityUtils.dpIntToPx(460);
        lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lParams);
        window.setWindowAnimations(R.style.AnimBottom);
    }

    /**
     * Shows the cached gold balance at once and starts a fresh fetch, handled by
     * ProgressCountBinder.
     */
    public void refreshBalance(){
        balance = BalanceManager.getInstance().getGoldBalance();
        BalanceManager.getInstance().fetchBalance(new ProgressCountBinder(this));
        balanceView.setText(""+balance);
    }

    public void show(
            int selectTab,
            int sendType, String senderName, String senderId, String groupId,
            boolean isPublicRoom,
            OnAirdropSendListener listener) {
        this.sendType = sendType;
        this.senderName = senderName;
        this.senderId = senderId;
        this.groupId = groupId;
        this.isPublic = isPublicRoom;

        // A selectTab out of range, such as -1 or 2, leaves the current page and both pagers as
        // they were; the fields above and the balance refresh below still apply.
        if (selectTab >= 0 && selectTab < pagers.size()){
            viewPager.setCurrentItem(selectTab);

            // Only the selected pager receives the parameters; the other keeps whatever an earlier
            // show() gave it. The red-packet pager gets an empty string as its fifth argument.
            if (selectTab == 0) {
                airdropsPager.show(sendType, senderId);
                if (sendType == 2) {
                    airdropsSent = true;
                }
            } else if (selectTab == 1) {
                redPacketPager.setSendParams(sendType, senderName, senderId, groupId, "", isPublicRoom);
                if (sendType == 2) {
                    redPacketSent = true;
                }
            }
        }

        // A null listener leaves the previous sendListener and forwarders in place.
        if (listener != null) {
            sendListener = listener;

            airdropsPager.setOnAirdropsListener(new NodeSelectForwarder(this));
            redPacketPager.setOnRedPacketListener(new RedPacketSendForwarder(this));
        }

        refreshBalance();

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Showing a window for an activity that is finishing can fail, so the call is skipped. The
        // fields and balance are still updated.
        if (!activity.isFinishing()) {
            super.show();
        }

    }

    /**
     * Stores the flag and also pushes it to the red-packet pager, so it takes effect without
     * another show().
     */
    public void setPublic(boolean publicRoom){
        isPublic = publicRoom;
        if (redPacketPager != null) {
            redPacketPager.setPublic(publicRoom);
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()){
            // The H5 view is built only on the first click: it is fed a BridgeResult whose title
            // is set to walletUrl, then kept in h5Container for reuse. resume() runs on every
            // open.
            case R.id.tv_question:
                indicator.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                rightLayout.setVisibility(View.GONE);
                ruleLayout.setVisibility(View.VISIBLE);
                if (h5View == null) {
                    BridgeResult bridgeResult = new BridgeResult();
                    bridgeResult.setTitle(UrlConfig.walletUrl);

                    h5View = new CommonH5View(activity, true);
                    h5View.sendResult(bridgeResult);
                    h5Container.addView(h5View);
                }
                h5View.resume();
                break;
            // Restores the tab views and pauses the H5 view if it was ever created; the view stays
            // in its container for the next open.
            case R.id.iv_back:
                indicator.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
                ruleLayout.setVisibility(View.GONE);
                if (h5View != null) {
                    h5View.pause();
                }
                break;
        }
    }

}
