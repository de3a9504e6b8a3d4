/*
 * Bottom-sheet dialog for sending a red packet inside a room, with a tab strip above a pager of
 * send pages. The constructor inflates the layout, builds one or two pages with matching titles,
 * binds the indicator to the pager and sizes the window. showRedPacket stores the send context,
 * selects and configures a page, refreshes the gold balance and shows the dialog. The pages, title
 * adapter, page listener and balance callback all reach back into its package-private fields. As
 * an Observer, update reacts to tagged events by dismissing the dialog or refreshing the balance.
 */
package com.pelraria.b.m.redpacket.room;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.cache.BalanceManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.gift.adapter.GiftContainerPageAdapter;
import com.pelraria.busniess.im.dialog.PayWebviewDialog;
import com.pelraria.busniess.live.redpackage.pager.SendRoomCoinRainPager;
import com.pelraria.busniess.live.redpackage.pager.SendRoomRedPacketPager;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 描述: 房间内发红包弹窗
 */

public class RedPacketDialog extends BaseDialog implements View.OnClickListener, Observer {
    private LinearLayout coinLayout;
    TextView coinNumText;
    private MagicIndicator magicIndicator;
    ViewPager viewPager;
    private Activity activity;
    private PayWebviewDialog payDialog;

    /**
     * Page list shared with the pager adapter. Its order matches titles, so index 0 is the red
     * packet page and index 1, when present, is the coin rain page.
     */
    private ArrayList<BasePager> pagers = new ArrayList<>();
    SendRoomRedPacketPager redPacketPager;
    /**
     * Stays null unless the coin rain switch preference is on.
     */
    SendRoomCoinRainPager coinRainPager;
    List<String> titles;
    /**
     * Filled by RedPacketTitleAdapter.getTitleView, with one entry for each title view it creates.
     */
    List<SimplePagerTitleViewForMessage> titleViews = new ArrayList<>();

    /**
     * Gold balance shown in coinNumText. It is written by refreshCoinNum and again by
     * CoinCountListener when a fetch returns.
     */
    int coinNum;
    String liveId;
    String sourceId;
    String groupId;
    int redPacketType;
    boolean isPublic;
    InputMethodManager inputMethodManager;

    public RedPacketDialog(@NonNull Activity context) {
        super(context, R.style.WeslyDialog);
        initView(context);
        initWindow();
        setOnShowListener(new ObserverAttachListener(this));
        setOnDismissListener(new ObserverDetachListener(this));
    }

    private void initView(Activity context) {
        this.activity = context;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_send_room_red_packet, null);
        setContentView(contentView);
        coinLayout = (LinearLayout) contentView.findViewById(R.id.ll_coin);
        coinNumText = (TextView) contentView.findViewById(R.id.tv_coin_num);
        magicIndicator = (MagicIndicator) contentView.findViewById(R.id.magic_indicator);
        // Looked up on the dialog rather than on contentView. This works because setContentView
        // has already run.
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        TextView chargeTextView = (TextView) contentView.findViewById(R.id.tv_charge);
        chargeTextView.setBackground(DrawableUtils.createStrokeDrawable(ResourceUtils.getColor2(R.color.color_FFA63B), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(1)));

        titles = new ArrayList<>();
        titles.add("拼手气红包");
        redPacketPager = new SendRoomRedPacketPager(activity, this);
        pagers.add(redPacketPager);
        // The coin rain tab is added only when this preference is true, and it defaults to false.
        // A title and a page are always added together, so tab indexes and page indexes stay
        // aligned.
        if (SharedPrefsHelper.getBoolean2("polling_room_coin_rain_switch", false)) {
            titles.add("红包雨");
            coinRainPager = new SendRoomCoinRainPager(activity, this);
            pagers.add(coinRainPager);
        }
        // Must run after titles is filled, because the title adapter reads its size and entries.
        initNavigator();

        GiftContainerPageAdapter pageAdapter = new GiftContainerPageAdapter(pagers);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this, contentView));
        chargeTextView.setOnClickListener(this);
    }

    private void showChargeDialog() {
        // A new pay dialog is built only when none exists or the previous one is no longer
        // showing, so repeated taps don't stack pay dialogs.
        if (payDialog == null || !payDialog.isShowing()) {
            String trackId = "";
            // The tracking id follows redPacketType; for example, type 6 gives "10304". Any type
            // other than 6, 7, 8 or 10 sends an empty id.
            if (redPacketType == 7) {
                trackId = "10303";
            } else if (redPacketType == 6) {
                trackId = "10304";
            } else if(redPacketType == 8){
                trackId = "10305";
            } else if(redPacketType == 10){
                trackId = "10306";
            }
            payDialog = new PayWebviewDialog(activity);
            payDialog.showPay(trackId, AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        }
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new RedPacketTitleAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window has a fixed height of 423 dp, spans the full width and is anchored to the
        // bottom of the screen.
        params.height = DensityUtils.dpIntToPx(423);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.AnimBottom);
    }

    public void refreshCoinNum() {
        // Shows the cached gold balance at once, then asks for a fresh one. CoinCountListener
        // overwrites coinNum and the text when that fetch reports back.
        coinNum = BalanceManager.getInstance().getGoldBalance();
        BalanceManager.getInstance().fetchBalance(new CoinCountListener(this));
        coinNumText.setText("" + coinNum);
    }

    public void showRedPacket(int index, int redPacketType, String sourceId, String groupId, String liveId, boolean isPublic, SendRoomRedPacketPager.RedPacketListener redPacketListener) {
        this.redPacketType = redPacketType;
        this.sourceId = sourceId;
        this.groupId = groupId;
        this.liveId = liveId;
        this.isPublic = isPublic;

        // An out-of-range index leaves the current page and its send params untouched. With the
        // coin rain switch off, pagers has one entry, so index 1 is rejected here and the null
        // coinRainPager is never reached.
        if (index >= 0 && index < pagers.size()) {
            viewPager.setCurrentItem(index);
            if (index == 1) {
                coinRainPager.setSendParams(redPacketType, sourceId);
            } else if (index == 0) {
                // The red packet page gets an empty string as its fourth argument.
                redPacketPager.setSendParams(redPacketType, sourceId, groupId, "", liveId, isPublic);
            }
        }
        // The listener is set on the red packet page whichever index was chosen.
        redPacketPager.setOnRedPacketListener(redPacketListener);
        refreshCoinNum();
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The dialog is not shown for a finishing activity, but the fields set above are kept.
        if (!activity.isFinishing()) {
            super.show();
        }
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
        if (redPacketPager != null) {
                redPacketPager.setPublic(isPublic);
        }
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard first so it doesn't outlive the dialog. Any exception from
        // hiding or dismissing is printed and swallowed, so callers never see it.
        try {
            ScreenUtils.hideSoftInput(getContext(), getWindow());
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        final int id = v.getId();
        switch (id) {
            // Makes the tab strip, the pager and the coin row visible again.
            case R.id.iv_back:
                magicIndicator.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                coinLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_charge:
                // The charge dialog opens only when ClickThrottle.canClickPrimary allows the
                // click.
                if (ClickThrottle.canClickPrimary()) {
                    showChargeDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue arguments are handled. Code 138 dismisses the dialog if it is showing
        // and code 53 refreshes the gold balance; other codes and argument types are ignored.
        if (arg instanceof TaggedValue) {
            switch (((TaggedValue) arg).getCode()) {
                case 138:
                    if(isShowing()){
                        dismiss();
                    }
                    break;
                case 53:
                    refreshCoinNum();
                    break;
                default:
                    break;
            }
        }
    }
}
