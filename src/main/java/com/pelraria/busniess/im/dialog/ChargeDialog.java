/*
 * Shows a recharge picker with two price options and a choice between WeChat Pay and Alipay, then
 * starts an H5 payment for the chosen option. The constructor inflates and wires the views, fills
 * the two option slots from the first two ChargeInfo entries and, when the list is non-empty,
 * preselects option 0 with WXPAY. Clicks then update selectredIndex and payType, which the confirm
 * button reads. As an Observer the dialog reacts to an update carrying a TaggedValue with code 53
 * by toasting, calling the callback's onConfirm and dismissing. Each handled click is reported
 * through ViewReporter with its page code.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.charge.info.ChargeInfo;
import com.pelraria.app.UrlConfig;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.charge.h5pay.H5PayManager;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.videochat.callback2.MatchDialogCallback;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChargeDialog extends BaseDialog implements Observer, View.OnClickListener {

    private Context context;
    /**
     * Source code given by the caller; the raw value picks the more-options path, and changeCode
     * maps it before a payment is started.
     */
    private String payFrom;
    private String toAccountId;
    /**
     * Parsed with StringUtils2.toFloat and added to the selected option's price for the 9000 check
     * on WXPAY.
     */
    private String balance;
    MatchDialogCallback callback;
    private ImageView close;
    private LinearLayout first;
    private LinearLayout second;
    private RelativeLayout third;

    private LinearLayout weixin_way;
    private LinearLayout alipay_way;

    private View weixin_tag;
    private View alipay_tag;

    private View first_tag;
    private View second_tag;
    private TextView coin_num_first;
    private TextView price_first;
    private TextView option_desc_first;
    private TextView coin_num_second;
    private TextView price_second;
    private TextView option_desc_second;

    private TextView confirm_pay;
    private H5PayManager h5PayManager;
    /**
     * Holds "WXPAY" or "ALIPAY" once changeType has run; it stays null if the charge list was
     * empty, but confirm then returns before reading it.
     */
    private String payType;
    private List<ChargeInfo> chargeInfos;
    /**
     * Index into chargeInfos for the selected option; only 0 and 1 have a slot on screen, and it
     * starts at 0.
     */
    private int selectredIndex;


    public ChargeDialog(@NonNull Context context, String payFrom, String toAccountId, String balance, List<ChargeInfo> chargeInfos, MatchDialogCallback callback) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.payFrom = payFrom;
        this.toAccountId = toAccountId;
        this.balance = balance;
        this.chargeInfos = chargeInfos;
        this.callback = callback;
        // initViews must run first, because setVipOptionInfo writes into the TextViews that it
        // looks up.
        initViews();
        setVipOptionInfo();
    }

    /**
     * Dismisses while swallowing any exception; if dismiss throws, the dialog also removes itself
     * from EventDispatcher so that a later update cannot act on it.
     */
    private void safeDismiss() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            EventDispatcher.getInstance().deleteObserver(this);
        }
    }

    /**
     * Records the selection and moves the selected background and tag between the two option
     * slots; any index other than 0 or 1 is stored without changing the views.
     */
    private void changOption(int index) {
        selectredIndex = index;
        if (selectredIndex == 0) {
            first.setBackgroundResource(R.drawable.pay_way_selected_bg);
            second.setBackgroundResource(R.drawable.pay_way_normal_bg);
            first_tag.setVisibility(View.VISIBLE);
            second_tag.setVisibility(View.GONE);
        } else if (1 == selectredIndex) {
            second.setBackgroundResource(R.drawable.pay_way_selected_bg);
            first.setBackgroundResource(R.drawable.pay_way_normal_bg);
            second_tag.setVisibility(View.VISIBLE);
            first_tag.setVisibility(View.GONE);
        }
    }

    /**
     * The info argument becomes the balance used in the 9000 check. setCancelable runs after the
     * constructor, so enableCancel decides the cancelable flag that initWindow left behind.
     */
    public static void showChargeDialog(Context context, String payFrom, String toAccountId, String info, List<ChargeInfo> chargeInfos, boolean enableCancel, MatchDialogCallback callback) {
        ChargeDialog dialog = new ChargeDialog(context, payFrom, toAccountId, info, chargeInfos, callback);
        dialog.setCancelable(enableCancel);
        dialog.show();
    }

    /**
     * Maps a payFrom code through a fixed table to the code sent with the payment. For example,
     * "10010" returns "10016" and "10206" returns "10205", while any code not listed is returned
     * unchanged. A null payFrom throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    private String changeCode(String payFrom) {
        switch (payFrom) {
            case "10010":
                payFrom = "10016";
                break;
            case "10011":
                payFrom = "10017";
                break;
            case "10098":
                payFrom = "10200";
                break;
            case "10201":
                payFrom = "10203";
                break;
            case "10020":
                payFrom = "10023";
                break;
            case "10021":
                payFrom = "10024";
                break;
            case "10022":
                payFrom = "10025";
                break;
            case "10030":
                payFrom = "10034";
                break;
            case "10031":
                payFrom = "10035";
                break;
            case "10032":
                payFrom = "10036";
                break;
            case "10060":
                payFrom = "10064";
                break;
            case "10061":
                payFrom = "10065";
                break;
            case "10062":
                payFrom = "10066";
                break;
            case "10040":
                payFrom = "10044";
                break;
            case "10041":
                payFrom = "10045";
                break;
            case "10042":
                payFrom = "10046";
                break;
            case "10100":
                payFrom = "10104";
                break;
            case "10101":
                payFrom = "10105";
                break;
            case "10102":
                payFrom = "10106";
                break;
            case "10051":
                payFrom = "10053";
                break;
            case "10072":
                payFrom = "10073";
                break;
            case "10206":
                payFrom = "10205";
                break;
            case "10208":
                payFrom = "10207";
                break;
            case "10254":
                payFrom = "10253";
                break;
            case "10500":
                payFrom = "10502";
                break;
            case "10550":
                payFrom = "10552";
                break;
            case "10600":
                payFrom = "10602";
                break;
            case "11100":
                payFrom = "11102";
                break;
            case "10250":
                payFrom = "10252";
                break;
            case "13001":
                payFrom = "13002";
                break;
            case "14001":
                payFrom = "14003";
                break;
            case "15001":
                payFrom = "15003";
                break;
            case "16001":
                payFrom = "16003";
                break;
            default:
                break;
        }
        return payFrom;
    }

    /**
     * Fills the two option slots from entries 0 and 1; later entries are ignored, and a null entry
     * leaves its slot as inflated. The price gets a ￥ prefix. Coin is the custom amount text or,
     * when that is empty or the custom part is missing, the numeric amount. Desc is the custom
     * label, or empty. Example: price 30 with no custom part shows "￥30" and the amount as text.
     */
    private void setVipOptionInfo() {
        if (chargeInfos == null || chargeInfos.isEmpty()) {
            // Returning here skips the default selection, so payType stays null and neither slot
            // shows as selected.
            return;
        }
        for (int i = 0; i < chargeInfos.size(); i++) {
            ChargeInfo chargeInfo = chargeInfos.get(i);
            if (chargeInfo != null) {
                String price = "￥" + chargeInfo.getPrice();
                String coin = "";
                String desc = "";
                if (chargeInfo.getCustom() != null) {
                    coin = chargeInfo.getCustom().getAmountText();
                    desc = chargeInfo.getCustom().getLabel();
                }
                if (TextUtils.isEmpty(coin)) {
                    coin = "" + chargeInfo.getAmount();
                }
                if (i == 0) {
                    price_first.setText(price);
                    coin_num_first.setText(coin);
                    option_desc_first.setText(desc);
                } else if (i == 1) {
                    price_second.setText(price);
                    coin_num_second.setText(coin);
                    option_desc_second.setText(desc);
                }

            }
        }
        // The defaults, first option and WXPAY, are applied only after the slots are filled.
        changOption(0);
        changeType("WXPAY");
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_charge, null);
        setContentView(view);
        close = view.findViewById(R.id.close);
        first = view.findViewById(R.id.option_first);
        second = view.findViewById(R.id.option_second);
        third = view.findViewById(R.id.option_more);
        weixin_way = view.findViewById(R.id.weixin_way);
        alipay_way = view.findViewById(R.id.alipay_way);
        weixin_tag = view.findViewById(R.id.weixin_tag);
        alipay_tag = view.findViewById(R.id.alipay_tag);
        first_tag = view.findViewById(R.id.option_tag_first);
        second_tag = view.findViewById(R.id.option_tag_second);
        coin_num_first = view.findViewById(R.id.coin_num_first);
        price_first = view.findViewById(R.id.price_first);
        option_desc_first = view.findViewById(R.id.option_desc_first);
        coin_num_second = view.findViewById(R.id.coin_num_second);
        price_second = view.findViewById(R.id.price_second);
        option_desc_second = view.findViewById(R.id.option_desc_second);
        confirm_pay = view.findViewById(R.id.confirm_pay);
        h5PayManager = new H5PayManager(context);
        initWindow();
        first.setOnClickListener(this);
        second.setOnClickListener(this);
        third.setOnClickListener(this);
        weixin_way.setOnClickListener(this);
        alipay_way.setOnClickListener(this);
        confirm_pay.setOnClickListener(this);
        close.setOnClickListener(this);
        // Both listeners receive this dialog, which is the Observer whose update reacts to code
        // 53.
        setOnShowListener(new ObserverShowListener(this));
        setOnDismissListener(new ObserverDismissListener(this));
        getClickStatics();
    }

    /**
     * Stores the pay type and highlights its row; any value other than ALIPAY or WXPAY is stored
     * without changing either row.
     */
    private void changeType(String payType) {
        this.payType = payType;
        if ("ALIPAY".equals(payType)) {
            alipay_way.setBackgroundResource(R.drawable.pay_way_selected_bg);
            weixin_way.setBackgroundResource(R.drawable.pay_way_normal_bg);
            alipay_tag.setVisibility(View.VISIBLE);
            weixin_tag.setVisibility(View.GONE);
        } else if ("WXPAY".equals(payType)) {
            weixin_way.setBackgroundResource(R.drawable.pay_way_selected_bg);
            alipay_way.setBackgroundResource(R.drawable.pay_way_normal_bg);
            weixin_tag.setVisibility(View.VISIBLE);
            alipay_tag.setVisibility(View.GONE);
        }
    }

    /**
     * Centers the dialog at its content size with the translucent translate animation, and lets a
     * touch outside it cancel it.
     */
    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.animation_translucent_translate);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Reports all seven page codes that onClick uses, with value 3, once each time a dialog is
     * built.
     */
    private void getClickStatics() {
        ViewReporter.reportSimple("165", 3);
        ViewReporter.reportSimple("166", 3);
        ViewReporter.reportSimple("167", 3);
        ViewReporter.reportSimple("168", 3);
        ViewReporter.reportSimple("169", 3);
        ViewReporter.reportSimple("170", 3);
        ViewReporter.reportSimple("171", 3);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // fromUserId is just payFrom under another name.
        String fromUserId = payFrom;
        String pageCode;
        switch (v.getId()) {
            case R.id.close:
                safeDismiss();
                // The page code is still reported after the dismiss.
                pageCode = "171";
                break;
            case R.id.option_first:
                changOption(0);
                pageCode = "168";
                break;
            case R.id.option_second:
                changOption(1);
                pageCode = "169";
                break;
            case R.id.option_more:
                // These four payFrom values open the in-app PayWebviewDialog. Every other value
                // opens the H5 charge URL with &payFrom= appended, plus &toAccId= only when
                // toAccountId is not blank. Example: payFrom "10010" and toAccountId "42" give
                // callUrl + "&payFrom=10010&toAccId=42".
                if ("10032".equals(fromUserId) || "10042".equals(fromUserId) || "10062".equals(fromUserId) || "10102".equals(fromUserId)) {
                    PayWebviewDialog dialog = new PayWebviewDialog(context);
                    dialog.showPay(payFrom, toAccountId);
                } else {
                    String accountParam = StringUtils2.isBlank(toAccountId) ? "" : "&toAccId=" + toAccountId;
                    AppNavigator.openH5Url(getContext(), UrlConfig.callUrl + "&payFrom=" + fromUserId + accountParam);
                }
                pageCode = "170";
                break;
            case R.id.weixin_way:
                changeType("WXPAY");
                pageCode = "166";
                break;
            case R.id.alipay_way:
                changeType("ALIPAY");
                pageCode = "167";
                break;
            case R.id.confirm_pay:
                // A throttled tap returns before any payment or report.
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                ChargeInfo info = null;
                // A null or empty list leaves index 0 out of range, so confirm does nothing.
                if (chargeInfos != null && selectredIndex >= 0 && selectredIndex < chargeInfos.size()) {
                    info = chargeInfos.get(selectredIndex);
                }
                if (info == null) {
                    return;
                }
                String chargeId = info.getId();
                // 微信支付金额合计超过 9000 时弹出改用支付宝的提示
                if ("WXPAY".equals(payType)
                        && StringUtils2.toFloat(balance) +
                        StringUtils2.toFloat(info.getPrice()) > 9000f) {
                    ChargeTipsDialog.showLimitTips(context, toAccountId, changeCode(fromUserId), chargeId);
                } else {
                    // The payment is sent with the code mapped by changeCode, not the raw payFrom.
                    h5PayManager.pay(chargeId, changeCode(fromUserId), payType, toAccountId);
                }
                pageCode = "165";
                break;
            default:
                // Unknown ids return without reporting.
                return;
        }
        // Every handled click, confirm included, is reported here with value 1.
        ViewReporter.reportSimple(pageCode, 1);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only a TaggedValue with code 53 acts, and any other notification is ignored. The toast
        // comes first, then the callback, then the dismiss.
        if (arg instanceof TaggedValue && ((TaggedValue) arg).getCode() == 53) {
            UserErrorToaster.showErrorMessage("充值成功");
            if (callback != null) {
                callback.onConfirm();
            }
            safeDismiss();
        }
    }
}
