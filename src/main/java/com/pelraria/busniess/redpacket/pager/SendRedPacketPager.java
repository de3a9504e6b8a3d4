/*
 * Validates a red-packet form and sends it through RedPacketApi. A click on the send button runs
 * validateAndSend, which checks the visible fields, the coin amount against fixed limits and the
 * cached balance, and the packet count, before sendRedPacket makes the request. The change-bless
 * button steps through the greeting list that getBless fills. getCoinNum caches the balance and
 * keeps it current through a CoinManager listener, so the balance check depends on it having run
 * first.
 */
package com.pelraria.busniess.redpacket.pager;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.AppContext;
import com.pelraria.business.app.account.manager.AccountInfoManager;
import com.pelraria.business.common.callback.RequestCallback;
import com.pelraria.business.common.coin.CoinManager;
import com.pelraria.business.common.storage.preference.PrefsHelper;
import com.pelraria.business.common.toast.ToastUtils;
import com.pelraria.busniess.im.dialog.InsufficientCoinDialog;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.redpacket.api.RedPacketApi;
import com.pelraria.busniess.redpacket.common.RedPacketCommon;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class SendRedPacketPager extends BasePager implements View.OnClickListener {

    private Activity activity;
    private EditText coinEditText,  redPacketCountEdit;
    private TextView sendButton;
    private TextView blessText;
    private RelativeLayout coinLayout,  redPacketLayout;
    private Dialog redPacketDialog;
    private List<String> blessList,  defaultBlessList;
    private int blessIndex,  targetId;
    private String roomId,  senderId;
    private int coinBalance,  redPacketType;
    private RedPacketCommon.OnRedPacketListener redPacketListener;

    /**
     * Disables the send button for the length of the request, and both callback paths turn it back
     * on, so repeated taps cannot start duplicate sends while one is pending.
     */
    private void sendRedPacket(final String count, String amount, final String bless) {
        sendButton.setClickable(false);

        RedPacketApi.send(String.valueOf(redPacketType), String.valueOf(targetId), count, amount, bless, roomId, senderId,
                new RequestCallback<String >() {
                    @Override
                    public void onSuccess(String id) {
                        sendButton.setClickable(true);
                        // An empty id counts as a failure even though the request itself
                        // succeeded, so the listener is not called and the dialog stays open.
                        if (TextUtils.isEmpty(id)) {
                            ToastUtils.show("网络异常");
                        } else {
                            if (redPacketListener != null) {
                                redPacketListener.onRedPacketSent(id, SendRedPacketPager.this.targetId, bless);
                            }

                            // The dialog is dismissed only while the activity is not finishing, so
                            // it is never dismissed when its window may already be going away.
                            if (!SendRedPacketPager.this.activity.isFinishing() && SendRedPacketPager.this.redPacketDialog != null) {
                                SendRedPacketPager.this.redPacketDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        sendButton.setClickable(true);
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Chooses a message code by redPacketType for types 1, 3, 2 and 5; any other type passes an
     * empty code to the dialog.
     */
    private void showInsufficientCoinDialog() {
        String msgcode = "";
        if (redPacketType == 1) {
            msgcode = "10300";
        } else if (redPacketType == 3) {
            msgcode = "10301";
        } else if (redPacketType == 2) {
            msgcode = "10302";
        } else if (redPacketType == 5) {
            msgcode = "10250";
        }

        InsufficientCoinDialog dialog = new InsufficientCoinDialog(activity);
        dialog.show(msgcode, AccountInfoManager.getInstance(AppContext.getContext()).getUserId());
    }

    /**
     * The checks run in a fixed order and the first failure shows a toast and stops. For example,
     * amount 60 with count 80 passes the amount range, the balance check (if the balance is at
     * least 60) and the count range, but fails because 80 packets need more than 60 coins.
     */
    private void validateAndSend() {
        // An empty field is reported only while its layout is visible, so a hidden field goes
        // straight on to the numeric checks.
        if (coinLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(coinEditText.getText().toString())) {
            ToastUtils.show("请填写金币数量");
        } else if (redPacketLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(redPacketCountEdit.getText().toString())) {
            ToastUtils.show("请填写红包数量");
        } else {
            String amount = coinEditText.getText().toString();
            int coinNum = StringUtils.parseInt(amount);
            // The accepted amount runs from 50 to 10000 coins inclusive, checked before the
            // balance.
            if (coinNum > 10000) {
                ToastUtils.show("红包金额最大10000金币");
                return;
            } else if (coinNum < 50) {
                ToastUtils.show("红包金额最小50金币");
                return;
            } else if (coinNum > coinBalance) {
                ToastUtils.show("您的金币不足");
                showInsufficientCoinDialog();
                if (!activity.isFinishing() && redPacketDialog != null) {
                    redPacketDialog.dismiss();
                }
                return;
            } else {
                String count = redPacketCountEdit.getText().toString();
                int cnt = StringUtils.parseInt(count);
                // The accepted packet count runs from 5 to 100 inclusive.
                if (cnt > 100) {
                    ToastUtils.show("一次最多发100个红包");
                    return;
                } else if (cnt < 5) {
                    ToastUtils.show("一次最少发5个红包");
                    return;
                } else if (cnt <= coinNum) {
                    String bless = blessText.getText().toString().trim();
                    // A greeting that is blank after trimming is replaced with the default
                    // greeting.
                    if (TextUtils.isEmpty(bless)) {
                        bless = "恭喜发财，大吉大利";
                    } else {
                        bless = blessText.getText().toString();
                    }

                    this.sendRedPacket(count, amount, bless);
                } else {
                    ToastUtils.show("金币数量不可小于红包个数");
                }
            }
        }
    }

    /**
     * Replaces the greetings with the list stored as JSON in preferences only when it parses to a
     * non-empty list. Otherwise the previous contents stay, and the defaults are added if the list
     * is still empty. The index resets to 0 so the first greeting is shown.
     */
    private void getBless() {
        String blessStr = PrefsHelper.getString("polling_red_best_wishes", "");
        if (!StringUtils.isEmpty(blessStr)) {
            List<String> blessList = JsonUtils.fromJsonList(blessStr);
            if (blessList != null && blessList.size() > 0) {
                this.blessList.clear();
                this.blessList.addAll(blessList);
            }
        }

        if (blessList.size() == 0) {
            blessList.addAll(defaultBlessList);
        }

        blessIndex = 0;
        blessText.setText(blessList.get(blessIndex));
    }

    /**
     * Takes the current balance once, then registers a listener so later balance changes update
     * coinBalance for validateAndSend.
     */
    private void getCoinNum() {
        coinBalance = CoinManager.getInstance().getBalance();
        CoinManager.getInstance().setOnCoinChangeListener(new CoinManager.OnCoinChangeListener() {
            @Override
            public void onCoinChanged(double amount, int balance) {
                coinBalance = balance;
            }
        });
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        switch (view.getId()) {
            case R.id.send_btn:
                this.validateAndSend();
                break;
            case R.id.iv_change_bless:
                // The index wraps with modulo: with 3 greetings, index 2 moves to 0. With one
                // greeting the index stays 0 and the same text is set again.
                if (blessList.size() > 1) {
                    blessIndex = (blessIndex + 1) % blessList.size();
                }

                blessText.setText(blessList.get(blessIndex));
                break;
        }

    }

    /**
     * The listener receives the new packet id, targetId and the greeting after a send succeeds.
     */
    public void setOnRedPacketListener(RedPacketCommon.OnRedPacketListener listener) {
        redPacketListener = listener;
    }

    protected SendRedPacketPager() {
        super(null);
    }
}
