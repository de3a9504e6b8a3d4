/*
 * Bottom sheet where the user types a coin amount to send for a room. CoinInputWatcher keeps
 * coinAmount and the button look in step with the text. The send button rejects an empty amount or
 * one below minCoin before calling CoinRainApi. The sending flag blocks a second request until
 * RedPacketSendCallback clears it, and a rejected send opens a pay page chosen by redPacketType.
 */
package com.pelraria.b.m.redpacket.room;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.dialog.PayWebviewDialog;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.app.AppGlobals;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.coinrain.request.CoinRainApi;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

public class SendCustomCoinDialog extends BaseDialog implements View.OnClickListener {

    private Activity activity;
    private final String roomId;
    private int redPacketType;
    private long minCoin;
    /**
     * Trimmed input text written by CoinInputWatcher. It stays null until the first edit, and
     * TextUtils.isEmpty treats that as empty.
     */
    String coinAmount;
    TextView coinTip;
    TextView sendButton;
    private EditText coinInput;
    private PayWebviewDialog progressDialog;

    public SendCustomCoinDialog(@NonNull Context context, String roomId, int redPacketType, long minCoin) {
        super(context, R.style.ActionSheetDialogStyle);
        // The context must be an Activity or this cast throws. The pay dialog is built on it.
        this.activity = (Activity) context;
        this.roomId = roomId;
        this.redPacketType = redPacketType;
        this.minCoin = minCoin;
        initViews();
    }

    /**
     * True from the send request until RedPacketSendCallback reports any outcome.
     */
    boolean sending;

    final void showPayDialog() {
        // A second pay dialog is not opened over one already showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        String code = "";
        // Types 1, 2, 3 and 13 each map to their own pay code. Any other type passes an empty
        // code.
        if (redPacketType == 1) {
            code = "10303";
        } else if (redPacketType == 2) {
            code = "10304";
        } else if (redPacketType == 3) {
            code = "10305";
        } else if (redPacketType == 13) {
            code = "10306";
        }
        progressDialog = new PayWebviewDialog(activity);
        progressDialog.showPay(code, AccountManager.getInstance(AppGlobals.getContext()).getAccid());
    }

    private void initViews() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.layout_send_custom_coin_rain, null);
        setContentView(rootView);
        adjustWindow();
        ImageView closeButton = rootView.findViewById(R.id.iv_send_packet_close);
        LinearLayout coinLayout = rootView.findViewById(R.id.ll_coin_num);
        sendButton = rootView.findViewById(R.id.tv_send_packet);
        coinInput = rootView.findViewById(R.id.et_coin_num);
        coinTip = rootView.findViewById(R.id.tv_coin_tip);
        coinLayout.setBackground(DrawableUtils.createRoundedDrawable(ResourceUtils.parseColorString("#EEEFF0"),
                DensityUtils.dpIntToPx(10), 1));
        // The send button starts with the pale gradient pair, the same one CoinInputWatcher
        // restores for empty input.
        sendButton.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(50),
                new int[]{ResourceUtils.parseColorString("#FFF0E7"), ResourceUtils.parseColorString("#FFCEC8")},
                GradientDrawable.Orientation.LEFT_RIGHT));
        closeButton.setOnClickListener(this);
        coinLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        coinInput.addTextChangedListener(new CoinInputWatcher(this));
    }

    private void sendRedPacket() {
        // A tap while a request is pending only shows a toast. The flag is set before the call, so
        // a quick second tap is caught.
        if (sending) {
            UserErrorToaster.showErrorToast(R.string.sending_red_packet);
            return;
        }
        sending = true;
        CoinRainApi.sendCoin(roomId, ChatRoomState.getInstance().getLiveId(), String.valueOf(coinAmount), redPacketType,
                new RedPacketSendCallback(this));
    }

    /**
     * Anchors the sheet to the bottom at full width, with its height fitted to the content.
     */
    private void adjustWindow() {
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Reached by tapping the amount row: focuses the field and asks the input method to show the
     * keyboard.
     */
    private void focusInput() {
        coinInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(coinInput, 0);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before closing so it does not stay up after the sheet goes. An
        // exception from either step is printed rather than thrown.
        try {
            ScreenUtils.hideKeyboard(getContext(), getWindow());
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.iv_send_packet_close:
                dismiss();
                break;
            case R.id.ll_coin_num:
                focusInput();
                break;
            case R.id.tv_send_packet:
                // With minCoin 100, an amount of 50 is refused with a message, while 100 or more
                // is sent.
                if (TextUtils.isEmpty(coinAmount)) {
                    UserErrorToaster.showErrorToast(R.string.sending_red_num_tips);
                } else if (StringUtils2.toLong2(coinAmount) < minCoin) {
                    UserErrorToaster.showErrorMessage("自定义红包金额必须大于" + minCoin);
                } else {
                    sendRedPacket();
                }
                break;
            default:
                break;
        }
    }

}
