/*
 * Builds the room or family red packet form: coin amount, packet count, a rotating greeting, an
 * immediate or delayed release choice and a send button. setSendParams must run after
 * construction; it stores room and sender details, reads the cached balance and asks for a fresh
 * one, then applies limits, hints and greetings from the stored config. A send tap checks the
 * input against those limits and the balance, opening the charge dialog when coins run short, then
 * works out the delay and public values before calling RedPacketApi with SendRedPacketCallback.
 * Room types show the release choice; family types hide it and delay a packet only when its amount
 * reaches the broadcast threshold.
 */
package com.pelraria.busniess.live.redpackage.pager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.cache.BalanceManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.biz.live.redpacket.RoomTypeChecker;
import com.pelraria.module.live.redpacket.api.RedPacketApi;
import com.pelraria.busniess.im.dialog.PayWebviewDialog;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketConfig;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发送房间/家族红包
 */
public class SendRoomRedPacketPager extends BasePager implements View.OnClickListener {

    /**
     * Views are looked up here, so setSendParams, which writes into them, has to come after
     * construction.
     */
    public SendRoomRedPacketPager(@NonNull Activity activity, Dialog dialog) {
        super(activity);
        this.activity = activity;
        this.dialog = dialog;
        initView();
    }

    private String roomId;
    private String roomTag;
    private String senderName;
    private String senderAvatar;
    /**
     * RoomTypeChecker sorts this value into room or family, which changes the delay, broadcast and
     * charge-code rules.
     */
    int roomType;
    // 发直播间、家族红包
    private RelativeLayout coinNumLayout;
    private EditText coinNumInput;
    private TextView broadcastTip;
    private RelativeLayout packetNumLayout;
    private EditText packetNumInput;
    private RelativeLayout blessLayout;
    private TextView blessText;
    private ImageView changeBlessButton;
    private TextView immediateTypeView;
    private TextView delayTypeView;
    TextView sendButton;
    /**
     * Current release choice; changed only through setDelayType so the two option icons stay in
     * step.
     */
    private boolean delayed;
    private Drawable inputBackground;
    int sendMode = 2;
    /**
     * This and the limits that follow are defaults until getConfig overrides them from the cached
     * config.
     */
    private int maxPacketCount = 100;
    private int minPacketCount = 5;
    private int maxMoney = 100000;
    private int minMoney = 50;
    private int delayMinutes = 3;
    /**
     * Amount at or above which a room packet must be delayed and a family packet is delayed
     * automatically.
     */
    private int broadcastMoney = 10000;
    private String broadcastCopy = "拼手气抢红包咯";
    /**
     * Balance read in getCoinNum; onSendClick refuses amounts above it.
     */
    int coinBalance;
    boolean publicFlag;
    Activity activity;
    Dialog dialog;
    private List<String> greetings = new ArrayList<>();
    private List<String> defaultGreetings = Arrays.asList("恭喜发财，大吉大利", "初来乍到，请多多关照", "愿有情人终成眷属",
            "发红包的真帅", "新婚快乐，百年好合", "生日快乐，心想事成", "不要迷恋哥，哥只是一个传说");
    /**
     * Index into greetings of the text shown; getConfig resets it to 0 each time it reloads the
     * list.
     */
    private int blessIndex;

    /**
     * The send button is made unclickable before the request so repeated taps do not post it
     * again; roomType and sendMode are sent as strings.
     */
    private void sendRedPacket(String packetCount, String coinNum, String blessing,
                               String delay, String publicFlag) {
        sendButton.setClickable(false);
        RedPacketApi.sendRedPacket(String.valueOf(roomType), String.valueOf(sendMode),
                packetCount, coinNum, blessing, delay, roomId, roomTag, senderName, senderAvatar, publicFlag,
                new SendRedPacketCallback(this, blessing));
    }

    /**
     * Maps roomType to a charge code; types outside the eight listed send the initial value.
     * Unlike the coin rain page, it opens a new dialog without checking for one already showing.
     */
    private void showChargeDialog() {
        String code = "";
        if (roomType == 1) {
            code = "10300";
        } else if (roomType == 3) {
            code = "10301";
        } else if (roomType == 2) {
            code = "10302";
        } else if (roomType == 5) {
            code = "10250";
        } else if (roomType == 7) {
            code = "10303";
        } else if (roomType == 6) {
            code = "10304";
        } else if (roomType == 8) {
            code = "10305";
        } else if (roomType == 10) {
            code = "10306";
        }
        PayWebviewDialog dialog =new PayWebviewDialog(activity);
        dialog.showPay(code, AccountManager.getInstance(AppGlobals.getContext()).getAccid());
    }

    private void onSendClick() {
        String packetCountString = "";
        String coinNumString = "";
        String blessingString = "";
        String delayString = "";
        String publicString = "";
        // The empty checks apply only while the input's row is visible; the parsing below runs
        // either way.
        if (coinNumLayout.getVisibility() == VISIBLE && TextUtils.isEmpty(coinNumInput.getText().toString())) {
            UserErrorToaster.showErrorMessage("请填写金币数量");
            return;
        }
        if (packetNumLayout.getVisibility() == VISIBLE && TextUtils.isEmpty(packetNumInput.getText().toString())) {
            UserErrorToaster.showErrorMessage("请填写红包数量");
            return;
        }
        coinNumString = coinNumInput.getText().toString();
        // For example, with the default limits 50 to 100000, an amount of 30 stops at the minimum
        // check and 200000 at the maximum.
        int coinCount = StringUtils2.toInt(coinNumString);
        if (coinCount > maxMoney) {
            UserErrorToaster.showErrorMessage("红包金额最大" + maxMoney + "金币");
            return;
        }
        if (coinCount < minMoney) {
            UserErrorToaster.showErrorMessage("红包金额最小" + minMoney + "金币");
            return;
        }
        // Checked after the range checks, so an out-of-range amount is reported as such even when
        // the balance is short. After the charge dialog opens, the host dialog is dismissed unless
        // the activity is finishing.
        if (coinCount > coinBalance) {
            UserErrorToaster.showErrorMessage("您的金币不足");
            showChargeDialog();
            if (activity.isFinishing() || dialog == null) {
                return;
            }
            dialog.dismiss();
            return;
        }
        packetCountString = packetNumInput.getText().toString();
        int packetCount = StringUtils2.toInt(packetCountString);
        if (packetCount > maxPacketCount) {
            UserErrorToaster.showErrorMessage("一次最多发" + maxPacketCount + "个红包");
            return;
        }
        if (packetCount < minPacketCount) {
            UserErrorToaster.showErrorMessage("一次最少发" + minPacketCount + "个红包");
            return;
        }
        // Each packet needs at least one coin: 50 coins in 60 packets stops here, 60 coins in 50
        // packets passes.
        if (packetCount > coinCount) {
            UserErrorToaster.showErrorMessage("金币数量不可小于红包个数");
            return;
        }

        // A blank or whitespace-only greeting falls back to the first default greeting.
        String blessStr = blessText.getText().toString();
        if (!TextUtils.isEmpty(blessStr.trim())) {
            blessingString = blessText.getText().toString();
        } else {
            blessingString = "恭喜发财，大吉大利";
        }
        // Room types follow the user's choice; family types are delayed only at or above
        // broadcastMoney, so with the defaults 10000 coins gives "3" and 9999 gives "0".
        if (RoomTypeChecker.isRoomType(roomType)) {
            delayString = delayed ? String.valueOf(delayMinutes) : "0";
        } else if (RoomTypeChecker.isFamilyType(roomType) && coinCount >= broadcastMoney) {
            delayString = String.valueOf(delayMinutes);
        } else {
            delayString = "0";
        }
        publicString = publicFlag ? "1" : "0";
        sendRedPacket(packetCountString, coinNumString, blessingString, delayString, publicString);
    }

    /**
     * Applies the cached red packet config over the defaults, then rewrites hints, length limits,
     * the delay label, the broadcast tip and the greeting. A value is taken only when its config
     * field is non-empty, and a null config keeps every default.
     */
    private void getConfig() {
        greetings.clear();
        RoomRedPacketConfig config = JsonUtils.fromJson(SharedPrefsHelper.getString3("polling_room_red_packet", ""), RoomRedPacketConfig.class);
        // Input length is capped at the digit count of the maximum, e.g. 100000 allows six digits;
        // a configured maximum uses the length of its own string instead.
        int maxLength4Money = String.valueOf(maxMoney).length();
        int maxLength4Count = String.valueOf(maxPacketCount).length();
        if (config != null) {
            if (!TextUtils.isEmpty(config.getMoneyStart())) {
                minMoney = StringUtils2.toInt(config.getMoneyStart());
            }
            if (!TextUtils.isEmpty(config.getMoneyEnd())) {
                maxMoney = StringUtils2.toInt(config.getMoneyEnd());
                maxLength4Money = config.getMoneyEnd().length();
            }
            if (!TextUtils.isEmpty(config.getNumberStart())) {
                minPacketCount = StringUtils2.toInt(config.getNumberStart());
            }
            if (!TextUtils.isEmpty(config.getNumberEnd())) {
                maxPacketCount = StringUtils2.toInt(config.getNumberEnd());
                maxLength4Count = config.getNumberEnd().length();
            }
            if (!TextUtils.isEmpty(config.getDelayMinute())) {
                delayMinutes = StringUtils2.toInt(config.getDelayMinute());
            }
            if (!TextUtils.isEmpty(config.getSiteBroadcastMoney())) {
                broadcastMoney = StringUtils2.toInt(config.getSiteBroadcastMoney());
            }
            if (!TextUtils.isEmpty(config.getSiteBroadcastCopy())) {
                broadcastCopy = config.getSiteBroadcastCopy();
            }
            if (config.getGreetings() != null && config.getGreetings().size() > 0) {
                greetings.addAll(config.getGreetings());
            }
        }

        coinNumInput.setHint("不少于" + minMoney + "币");
        coinNumInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength4Money)});

        packetNumInput.setHint("不少于" + minPacketCount + "个");
        packetNumInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength4Count)});
        delayTypeView.setText(delayMinutes + "分钟后可抢");
        setPublic(publicFlag);
        // Defaults are used only when the config gave no greetings, so the list is not empty when
        // get(0) runs below.
        if (greetings.size() == 0) {
            greetings.addAll(defaultGreetings);
        }
        blessIndex = 0;
        blessText.setText(greetings.get(blessIndex));
        int visibility = VISIBLE;
        if (RoomTypeChecker.isRoomType(roomType)) {
            // 直播
            setDelayType(true);
        } else {
            // 家族
            visibility = GONE;
            setDelayType(false);
        }
        immediateTypeView.setVisibility(visibility);
        delayTypeView.setVisibility(visibility);
        // The watchers capture the limits as they stand now, after the config was applied.
        coinNumInput.addTextChangedListener(new LimitTextWatcher(maxMoney, "红包金额最大" + maxMoney + "金币"));
        packetNumInput.addTextChangedListener(new LimitTextWatcher(maxPacketCount, "一次最多发" + maxPacketCount + "个红包"));
    }

    /**
     * The cached balance is used at once; the fetched one arrives through SelectIndexListener.
     */
    private void getCoinNum() {
        coinBalance = BalanceManager.getInstance().getGoldBalance();
        BalanceManager.getInstance().fetchBalance(new SelectIndexListener(this));
    }

    /**
     * Clears a lone "0" as it is typed and shows a toast once the value passes the limit, without
     * cutting the text; after every edit it refreshes the send button.
     */
    public class LimitTextWatcher implements TextWatcher {
        private int maxValue;
        private String overMessage;

        public LimitTextWatcher(int maxValue, String overMessage) {
            this.maxValue = maxValue;
            this.overMessage = overMessage;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                if (editable != null && !TextUtils.isEmpty(editable.toString().trim())) {
                    if ("0".equals(editable.toString().trim())) {
                        editable.clear();
                    } else if (StringUtils2.toInt(editable.toString().trim()) > maxValue) {
                        UserErrorToaster.showErrorMessage(overMessage);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateSendButton();
        }
    }

    /**
     * Raising a room amount to the broadcast threshold forces the delayed choice; lowering it
     * again does not switch back. The button gets the strong gradient only when both fields have
     * text.
     */
    private void updateSendButton() {
        String coinNum = coinNumInput.getText().toString();
        if (RoomTypeChecker.isRoomType(roomType) && StringUtils2.toInt(coinNum) >= broadcastMoney) {
            setDelayType(true);
        }
        boolean active = !TextUtils.isEmpty(coinNumInput.getText().toString().trim()) && !TextUtils.isEmpty(packetNumInput.getText().toString().trim());
        if (active) {
            sendButton.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(50), new int[]{ResourceUtils.parseColorString("#FE8840"), ResourceUtils.parseColorString("#FD523E")}, GradientDrawable.Orientation.LEFT_RIGHT));
        } else {
            sendButton.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(50), new int[]{ResourceUtils.parseColorString("#FFF0E7"), ResourceUtils.parseColorString("#FFCEC8")}, GradientDrawable.Orientation.LEFT_RIGHT));
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.pager_send_room_red_packet, this);
        coinNumLayout = (RelativeLayout) findViewById(R.id.rl_group_coin_num);
        coinNumInput = (EditText) findViewById(R.id.et_group_coin_num);
        broadcastTip = (TextView) findViewById(R.id.tv_broadcast_tip);
        packetNumLayout = (RelativeLayout) findViewById(R.id.rl_packet_num);
        packetNumInput = (EditText) findViewById(R.id.et_packet_num);
        blessLayout = (RelativeLayout) findViewById(R.id.rl_bless);
        blessText = (TextView) findViewById(R.id.et_bless);
        changeBlessButton = (ImageView) findViewById(R.id.iv_change_bless);
        immediateTypeView = (TextView) findViewById(R.id.type_immediately);
        delayTypeView = (TextView) findViewById(R.id.type_delay);
        sendButton = (TextView) findViewById(R.id.send_btn);
        sendButton.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(50), new int[]{ResourceUtils.parseColorString("#FFF0E7"), ResourceUtils.parseColorString("#FFCEC8")}, GradientDrawable.Orientation.LEFT_RIGHT));
        // One drawable shared as the background of the three input rows.
        inputBackground = DrawableUtils.createRoundDrawable(Color.parseColor("#F6F6F6"), DensityUtils.dpIntToPx(27));
        coinNumLayout.setBackground(inputBackground);
        packetNumLayout.setBackground(inputBackground);
        blessLayout.setBackground(inputBackground);
        immediateTypeView.setOnClickListener(this);
        delayTypeView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        changeBlessButton.setOnClickListener(this);
    }

    private void setDelayType(boolean delayed) {
        this.delayed = delayed;
        if (delayed) {
            immediateTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_type_unchecked, 0, 0, 0);
            delayTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_type_checked, 0, 0, 0);
        } else {
            immediateTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_type_checked, 0, 0, 0);
            delayTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_type_unchecked, 0, 0, 0);
        }
    }

    /**
     * Balance is read before the config is applied; getConfig calls setPublic, so publicFlag has
     * to be stored first.
     */
    public void setSendParams(int roomType, String roomId, String senderName,
                              String senderAvatar, String roomTag, boolean publicFlag) {
        this.roomType = roomType;
        this.roomId = roomId;
        this.senderName = senderName;
        this.senderAvatar = senderAvatar;
        this.roomTag = roomTag;
        this.publicFlag = publicFlag;
        getCoinNum();
        getConfig();
    }

    public boolean hasSendParams() {
        return !TextUtils.isEmpty(roomId) && roomType > -1;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.type_immediately:
                int coin = StringUtils2.toInt(coinNumInput.getText().toString());
                // A room packet at or above broadcastMoney cannot be switched to immediate; the
                // user gets a toast and the delayed choice stays.
                if (RoomTypeChecker.isRoomType(roomType) && coin >= broadcastMoney) {
                    UserErrorToaster.showErrorMessage("全站广播红包必须为" + delayMinutes + "分钟延时红包");
                    return;
                }
                setDelayType(false);
                break;
            case R.id.type_delay:
                setDelayType(true);
                break;
            case R.id.iv_change_bless:
                // Advances cyclically, e.g. with 7 greetings index 6 goes back to 0; with a single
                // greeting the index stays 0.
                if (greetings.size() > 1) {
                    blessIndex = ++blessIndex % greetings.size();
                }
                blessText.setText(greetings.get(blessIndex));
                break;
            case R.id.send_btn:
                onSendClick();
                break;
        }
    }

    public interface RedPacketListener {
        void onRedPacketSent(RoomRedPacketBean packet, boolean activeSend);
    }

    RedPacketListener redPacketListener;

    public void setOnRedPacketListener(RedPacketListener listener) {
        redPacketListener = listener;
    }

    /**
     * Rewrites the broadcast tip from the current threshold and delay, so it needs those loaded
     * first, as getConfig arranges. broadcastCategory appears only in the not-public text.
     */
    public void setPublic(boolean publicFlag) {
        this.publicFlag = publicFlag;
        String broadcastCategory = RoomTypeChecker.isRoomType(roomType) ? "房间" : "家族";
        if (this.publicFlag) {
            broadcastTip.setText(broadcastMoney + "金币可触发全站广播, " + delayMinutes + "分钟后可抢");
        } else {
            broadcastTip.setText("当前" + broadcastCategory + "未公开，不触发全站广播");
        }
    }
}
