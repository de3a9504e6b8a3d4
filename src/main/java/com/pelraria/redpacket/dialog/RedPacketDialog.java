/*
 * A bottom dialog for sending a red packet: it collects an amount, a packet count and a blessing
 * text, checks them against fixed limits and the user's coin balance, then sends the request
 * through RedPacketApi. The constructor builds the views first and then picks the mode, because
 * mode setup writes into those views. Packet type 1 shows a single amount field and uses coin type
 * 0. Any other type shows the group amount and count fields and uses coin type 2. While shown, the
 * dialog observes EventDispatcher and reloads the balance when it gets event code 53.
 */
package com.pelraria.redpacket.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.cache.BalanceManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.dialog.PayWebviewDialog;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.redpacket.api.RedPacketApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RedPacketDialog extends BaseDialog implements Observer, View.OnClickListener {
    private Context context;
    /**
     * Cached gold balance that sendSingle and sendGroup compare the amount against; refreshCoins
     * sets it from BalanceManager.
     */
    int myCoins;
    private ImageView backBtn;
    private LinearLayout contentLayout;
    private RelativeLayout singleCoinLayout;
    private EditText singleCoinInput;
    private RelativeLayout groupCoinLayout;
    private EditText groupCoinInput;
    private TextView luckIcon;
    private RelativeLayout packetNumLayout;
    private EditText packetNumInput;
    private TextView blessText;
    private ImageView changeBlessButton;
    TextView sendButton;
    TextView coinNumText;
    private TextView chargeButton;
    /**
     * Sent to the API as a string; initMode sets it to 0 for packet type 1 and to 2 for every
     * other type.
     */
    int coinType;
    /**
     * Position in blessings of the text shown; loadBlessings resets it to 0 and the change button
     * wraps it with a modulo.
     */
    private int blessIndex;
    private List<String> blessings = new ArrayList<>();
    /**
     * Fallback phrases, copied into blessings only when the stored preference yields no entries.
     */
    private List<String> defaultBlessings = Arrays.asList("恭喜发财，大吉大利", "初来乍到，请多多关照", "愿有情人终成眷属", "发红包的真帅", "新婚快乐，百年好合",
            "生日快乐，心想事成", "不要迷恋哥，哥只是一个传说");
    private int packetType;
    private String roomId;
    private String groupId;
    OnSendListener sendListener;


    /**
     * initViews must run before initMode, since initMode changes layout visibility and writes to
     * coinNumText and blessText, which initViews looks up.
     */
    public RedPacketDialog(@NonNull Context context, int packetType, String roomId, String groupId, OnSendListener sendListener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.packetType = packetType;
        this.roomId = roomId;
        this.groupId = groupId;
        this.sendListener = sendListener;
        initViews();
        initMode();
    }

    public static void showRedPacketDialog(Context context, int packetType, String roomId, String groupId, OnSendListener sendListener) {
        new RedPacketDialog(context, packetType, roomId, groupId, sendListener).show();
    }

    /**
     * The send button is made unclickable before the request goes out, so a second tap cannot send
     * a duplicate packet. The callback gets this dialog and the message text.
     */
    private void requestSend(String packetNumText, String coinNumText, String message) {
        sendButton.setClickable(false);
        //发送红包
        RedPacketApi.sendRedPacket(String.valueOf(packetType), String.valueOf(coinType), packetNumText, coinNumText, message, roomId, groupId, new RedPacketReceiveCallback(this, message));
    }

    /**
     * Picks the payment business code from the packet type (1, 3 or 2); any other type passes an
     * empty code. The account id comes from the global application context, not this dialog's
     * context.
     */
    private void openChargeDialog() {
        String bizCode = "";
        if (packetType == 1) {
            bizCode = "10300";
        } else if (packetType == 3) {
            bizCode = "10301";
        } else if (packetType == 2) {
            bizCode = "10302";
        }
        new PayWebviewDialog(context).showPay(bizCode, AccountManager.getInstance(AppGlobals.getContext()).getAccid());
    }

    /**
     * Only changes the button's opacity (1 or 0.4), not whether it can be clicked. Trimmed text is
     * checked, so spaces alone count as empty. Type 1 needs an amount; other types need both an
     * amount and a count.
     */
    private void updateSendButton() {
        boolean canSend = ((packetType == 1) ? !TextUtils.isEmpty(singleCoinInput.getText().toString().trim())
                : (!TextUtils.isEmpty(groupCoinInput.getText().toString().trim()) && !TextUtils.isEmpty(packetNumInput.getText().toString().trim())));
        if (canSend) {
            sendButton.setAlpha(1f);
        } else {
            sendButton.setAlpha(0.4f);
        }
    }

    /**
     * A stored JSON list replaces the current list only if it parses to a non-empty list. If the
     * list is still empty afterwards, for example because the preference is blank or parses to
     * nothing, the default phrases are used.
     */
    private void loadBlessings() {
        String blessingsText = SharedPrefsHelper.getString3("polling_red_best_wishes", "");
        if (!StringUtils2.isBlank(blessingsText)) {
            List<String> sBlessings = JsonUtils.parseList(blessingsText);
            if (sBlessings != null && sBlessings.size() > 0) {
                blessings.clear();
                blessings.addAll(sBlessings);
            }
        }
        if (blessings.size() == 0) {
            blessings.addAll(defaultBlessings);
        }
        blessIndex = 0;
        blessText.setText(blessings.get(blessIndex));
    }

    /**
     * Reading the balance and loading blessings come last, after the fields for the chosen mode
     * are visible.
     */
    private void initMode() {
        if (packetType == 1) {
            coinType = 0;
            singleCoinLayout.setVisibility(View.VISIBLE);
            groupCoinLayout.setVisibility(View.GONE);
            packetNumLayout.setVisibility(View.GONE);
        } else {
            coinType = 2;
            singleCoinLayout.setVisibility(View.GONE);
            groupCoinLayout.setVisibility(View.VISIBLE);
            packetNumLayout.setVisibility(View.VISIBLE);
        }

        refreshCoins();
        loadBlessings();
    }


    /**
     * The observer is added when the dialog is shown and removed when it is dismissed. Balance
     * events therefore reach update only while the dialog is on screen.
     */
    private void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.send_red_packet_dialog, null));
        initWindow();
        backBtn = findViewById(R.id.back_btn);
        contentLayout = findViewById(com.bun.miitmdid.R.id.content);
        contentLayout.setBackground(DrawableUtils.roundRect(ResourceUtils.getColor(R.color.color_ffffffff), DensityUtils.dpIntToPx(10)));
        singleCoinLayout = findViewById(R.id.rl_single_coin_num);
        singleCoinInput = findViewById(R.id.et_single_coin_num);
        groupCoinLayout = findViewById(R.id.rl_group_coin_num);
        groupCoinInput = findViewById(R.id.et_group_coin_num);
        luckIcon = findViewById(R.id.luck_icon);
        luckIcon.setBackground(DrawableUtils.roundRect(Color.parseColor("#E0B772"), DensityUtils.dpIntToPx(2)));
        packetNumLayout = findViewById(R.id.rl_packet_num);
        packetNumInput = findViewById(R.id.et_packet_num);
        blessText = findViewById(R.id.et_bless);
        changeBlessButton = findViewById(R.id.iv_change_bless);
        sendButton = findViewById(R.id.send_btn);
        sendButton.setBackground(DrawableUtils.roundRect(Color.parseColor("#F35543"), DensityUtils.dpIntToPx(27)));
        coinNumText = findViewById(R.id.coin_num);
        chargeButton = findViewById(R.id.charge_btn);
        chargeButton.setBackground(DrawableUtils.strokeRoundRect(Color.parseColor("#C2A26D"), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(1)));

        backBtn.setOnClickListener(this);
        chargeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        changeBlessButton.setOnClickListener(this);
        // These watchers warn about a value over the limit but leave the text as typed; sendSingle
        // and sendGroup enforce the limits again.
        singleCoinInput.addTextChangedListener(new AmountLimitWatcher(10000, "红包金额最大10000金币"));
        groupCoinInput.addTextChangedListener(new AmountLimitWatcher(10000, "红包金额最大10000金币"));
        packetNumInput.addTextChangedListener(new AmountLimitWatcher(100, "一次最多发100个红包"));

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                EventDispatcher.getInstance().addObserver(RedPacketDialog.this);
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventDispatcher.getInstance().deleteObserver(RedPacketDialog.this);
            }
        });
    }


    /**
     * Sets full width and content height. The keyboard is hidden when the dialog opens, and the
     * window pans instead of resizing when the keyboard appears.
     */
    private void initWindow() {
        final Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            Window window = getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            window.setWindowAnimations(R.style.RedPacketDialogAnimBottom);
            window.setAttributes(windowParams);
        }
    }

    /**
     * Shows the cached balance at once and also asks BalanceManager to fetch a new one; the
     * listener holds this dialog.
     */
    public void refreshCoins() {
        myCoins = BalanceManager.getInstance().getGoldBalance();
        coinNumText.setText("我的金币：" + (myCoins));
        BalanceManager.getInstance().fetchBalance(new CoinCountListener(this));
    }

    /**
     * Checks run in order, and the first failure stops the send. A field must be filled only when
     * its layout is visible. The amount must be 50 to 10000 and no more than the balance; if it is
     * more, the charge dialog also opens. The count must be 5 to 100 and no greater than the
     * amount. Example: 60 coins with 80 packets passes the count range but fails the last check,
     * since each packet needs at least one coin.
     */
    public void sendGroup() {
        if ((groupCoinLayout.getVisibility() == View.VISIBLE) && TextUtils.isEmpty(groupCoinInput.getText().toString())) {
            UserErrorToaster.showErrorMessage("请填写金币数量");
            return;
        }
        if ((packetNumLayout.getVisibility() == View.VISIBLE) && TextUtils.isEmpty(packetNumInput.getText().toString())) {
            UserErrorToaster.showErrorMessage("请填写红包数量");
            return;
        }
        // The raw field text is sent to the API, not the parsed number.
        String coinNumText = groupCoinInput.getText().toString();
        int coinNum = StringUtils2.toInt(coinNumText);
        if (coinNum > 10000) {
            UserErrorToaster.showErrorMessage("红包金额最大10000金币");
            return;
        } else if (coinNum < 50) {
            UserErrorToaster.showErrorMessage("红包金额最小50金币");
            return;
        } else if (coinNum > myCoins) {
            UserErrorToaster.showErrorMessage("您的金币不足");
            openChargeDialog();
            return;
        }

        String packetNumText = packetNumInput.getText().toString();
        int packetNum = StringUtils2.toInt(packetNumText);
        if (packetNum > 100) {
            UserErrorToaster.showErrorMessage("一次最多发100个红包");
            return;
        } else if (packetNum < 5) {
            UserErrorToaster.showErrorMessage("一次最少发5个红包");
            return;
        } else if (packetNum > coinNum) {
            UserErrorToaster.showErrorMessage("金币数量不可小于红包个数");
            return;
        }

        // A blank blessing falls back to the first default phrase.
        String blessText = !TextUtils.isEmpty(this.blessText.getText().toString().trim()) ? this.blessText.getText().toString() : "恭喜发财，大吉大利";
        requestSend(packetNumText, coinNumText, blessText);
    }

    /**
     * Uses the same amount limits and balance check as sendGroup, with the packet count fixed at
     * "1".
     */
    public void sendSingle() {
        if ((singleCoinLayout.getVisibility() == View.VISIBLE) && TextUtils.isEmpty(singleCoinInput.getText().toString())) {
            UserErrorToaster.showErrorMessage("请填写金币数量");
            return;
        }
        String coinNumText = singleCoinInput.getText().toString();
        int coinNum = StringUtils2.toInt(coinNumText);
        if (coinNum > 10000) {
            UserErrorToaster.showErrorMessage("红包金额最大10000金币");
            return;
        } else if (coinNum < 50) {
            UserErrorToaster.showErrorMessage("红包金额最小50金币");
            return;
        } else if (coinNum > myCoins) {
            UserErrorToaster.showErrorMessage("您的金币不足");
            openChargeDialog();
            return;
        }
        String packetNumText = "1";

        String blessText = !TextUtils.isEmpty(this.blessText.getText().toString().trim()) ? this.blessText.getText().toString() : "恭喜发财，大吉大利";
        requestSend(packetNumText, coinNumText, blessText);
    }

    /**
     * Hides the keyboard before closing. If either step throws, the observer is removed here so
     * the dialog does not stay registered with EventDispatcher.
     */
    @Override
    public void dismiss() {
        try {
            ScreenUtils.hideKeyboard(context, getWindow());
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            EventDispatcher.getInstance().deleteObserver(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The tracking hook sees every click before the click is routed by view id.
        TrackMethodHook.onClick(view);
        switch (view.getId()) {
            case R.id.back_btn:
                dismiss();
                break;
            case R.id.send_btn:
                if (packetType == 1) {
                    sendSingle();
                } else {
                    sendGroup();
                }
                break;
            case R.id.iv_change_bless:
                //换一换
                if (blessings.size() > 1) {
                    blessIndex++;
                    blessIndex = blessIndex % blessings.size();
                }
                blessText.setText(blessings.get(blessIndex));
                break;
            case R.id.charge_btn:
                openChargeDialog();
                break;
        }
    }

    @Override
    public void update(Observable observable, Object object) {
        // Events that are not a TaggedValue, and codes other than 53, are ignored.
        if (object instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) object;
            int code = taggedValue.getCode();
            if (code == 53) {
                // 获取余额
                refreshCoins();
            }
        }
    }

    /**
     * Clears a lone "0" and shows the warning toast when the parsed value is over the limit.
     * updateSendButton runs after every edit, even if parsing throws.
     */
    public class AmountLimitWatcher implements TextWatcher {
        private int limit;
        private String warning;

        public AmountLimitWatcher(int limit, String warning) {
            this.limit = limit;
            this.warning = warning;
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
                        // Clearing the text fires afterTextChanged again. That second call sees
                        // empty text and only updates the send button.
                        editable.clear();
                    } else {
                        int amount = StringUtils2.toInt(editable.toString().trim());
                        if (amount > limit) {
                            UserErrorToaster.showErrorMessage(warning);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateSendButton();
        }
    }

    public interface OnSendListener {
        void onSend(String message, int totalCount, String blessings);
    }

}
