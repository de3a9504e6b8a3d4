/*
 * A bottom-sheet auction bidding panel. showSignContract binds the bidder's avatar and the gift,
 * requests the add-price options through AuctionApi, refreshes the balance and shows the panel.
 * The options arrive in bindAddPrices through AuctionPriceCallback and fill up to three rows. Each
 * row is priced as (gift count + added count) × unit price, except that the first row may instead
 * show the starting price. A row tap submits that option with this dialog as the
 * AuctionSuccessListener. onSuccess and onError update the first row and pass the outcome on to
 * the optional external listener.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.cache.BalanceManager;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.pelraria.busniess.chatroom.bean.AuctionInfo;
import com.pelraria.busniess.chatroom.bean.AuctionSignContractInfo;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

public class SignContractDialog extends BaseDialog implements View.OnClickListener, AuctionApi.AuctionSuccessListener {

    /**
     * Used for image loading, for the charge dialog and for the isActivityGone check before
     * showing.
     */
    private Activity activity;

    private ImageView avatarView;
    private LinearLayout giftBgLayout;
    private ImageView giftView;
    private TextView giftPriceView;
    private TextView giftNameView;
    private TextView giftNumView;

    private LinearLayout priceLayout1;
    private TextView num1View;
    private TextView price1View;

    private LinearLayout priceLayout2;
    private TextView num2View;
    private TextView price2View;

    private LinearLayout priceLayout3;
    private TextView num3View;
    private TextView price3View;

    private String roomId;
    private String auctionId;
    /**
     * Parsed from strings in bindGift; every price shown is derived from this and unitPrice.
     */
    private int giftCount;
    private int unitPrice;
    /**
     * True while the first row offers the starting price. A successful bid or error code "10000"
     * clears it.
     */
    private boolean isStartPrice;

    /**
     * Null until bindAddPrices runs; the row taps do nothing until the list has an entry at their
     * index.
     */
    private List<AuctionSignContractInfo.AddPriceItem> addPriceItems;
    /**
     * Optional; when set, it receives every success and error after this dialog has handled it.
     */
    private AuctionApi.AuctionSuccessListener listener;

    public SignContractDialog(@NonNull Activity activity) {
        super(activity, R.style.WeslyDialog);
        initView(activity);
    }

    private void initView(Activity activity) {
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.sign_contract_dialog, null);
        setContentView(contentView);
        avatarView = findViewById(R.id.iv_avatar);
        giftBgLayout = findViewById(R.id.fl_gift_bg);
        giftView = findViewById(R.id.iv_gift);
        giftPriceView = findViewById(R.id.tv_gift_price);
        giftNameView = findViewById(R.id.tv_gift_name);
        giftNumView = findViewById(R.id.tv_gift_num);

        priceLayout1 = findViewById(R.id.ll_price1);
        num1View = findViewById(R.id.tv_num1);
        price1View = findViewById(R.id.tv_price1);

        priceLayout2 = findViewById(R.id.ll_price2);
        num2View = findViewById(R.id.tv_num2);
        price2View = findViewById(R.id.tv_price2);

        priceLayout3 = findViewById(R.id.ll_price3);
        num3View = findViewById(R.id.tv_num3);
        price3View = findViewById(R.id.tv_price3);

        num1View.setOnClickListener(this);
        num2View.setOnClickListener(this);
        num3View.setOnClickListener(this);

        GradientDrawable giftBgDrawable = DrawableUtils.createStrokedRect(Color.parseColor("#BB66F7"), DensityUtils.dpIntToPx(8), DensityUtils.dpIntToPx(1), Color.parseColor("#FFFFFF"));
        giftBgLayout.setBackground(giftBgDrawable);

        // The same drawable instance is set on all three buttons.
        GradientDrawable sendBgDrawable = DrawableUtils.createGradientRect(DensityUtils.dpIntToPx(360), new int[]{Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")}, GradientDrawable.Orientation.LEFT_RIGHT);
        num1View.setBackground(sendBgDrawable);
        num2View.setBackground(sendBgDrawable);
        num3View.setBackground(sendBgDrawable);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // The panel sits at the bottom with a transparent background, 0.4 dim, full width, a
            // 328 dp height and the bottom slide animation.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount = 0.4F;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
            lp.height = DensityUtils.dpIntToPx(328);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.AnimBottom);
        }
        setOnDismissListener(new SignContractDismissListener(this));
    }

    private void bindGift(String giftUrl, String giftName, String giftNum, String giftPrice) {
        ImageLoader.loadFitImage(activity, giftView, giftUrl);
        giftNameView.setText(giftName);
        giftNumView.setText("x" + giftNum);
        giftPriceView.setText(giftPrice);
        // Example: giftNum "5" and giftPrice "10" give giftCount 5 and unitPrice 10, which all the
        // row prices below use.
        giftCount = StringUtils2.toInt(giftNum);
        unitPrice = StringUtils2.toInt(giftPrice);

        // The rows change here only when options from an earlier bindAddPrices already exist. With
        // the starting price, row one shows 5 × 10 = 50.
        if (addPriceItems != null && addPriceItems.size() > 0) {
            if (isStartPrice) {
                num1View.setText("起拍价");
                price1View.setText("" + (giftCount) * unitPrice);
            } else {
                num1View.setText("+" + addPriceItems.get(0).num);
                // Example: an option num of "3" shows "+3" and a price of (5 + 3) × 10 = 80.
                price1View.setText("" + (giftCount + StringUtils2.toInt(addPriceItems.get(0).num)) * unitPrice);
            }
        }

        if (addPriceItems != null && addPriceItems.size() > 1) {
            // Only the prices are refreshed; the "+num" labels and the visibility of rows 2 and 3
            // stay as bindAddPrices set them.
            price2View.setText("" + (giftCount + StringUtils2.toInt(addPriceItems.get(1).num)) * unitPrice);
        }

        if (addPriceItems != null && addPriceItems.size() > 2) {
            price3View.setText("" + (giftCount + StringUtils2.toInt(addPriceItems.get(2).num)) * unitPrice);
        }
    }

    void bindAddPrices(List<AuctionSignContractInfo.AddPriceItem> addPriceList) {
        // The list must be non-null. An empty list shows the error toast and closes the dialog.
        int count = addPriceList.size();
        // All rows are hidden first, so a list shorter than the previous one leaves no stale rows
        // visible.
        priceLayout1.setVisibility(View.GONE);
        priceLayout2.setVisibility(View.GONE);
        priceLayout3.setVisibility(View.GONE);
        if (count > 0) {
            priceLayout1.setVisibility(View.VISIBLE);
            // The same first-row rule as in bindGift: the starting price gives count × price, and
            // otherwise the first option's count is added.
            if (isStartPrice) {
                num1View.setText("起拍价");
                price1View.setText("" + (giftCount) * unitPrice);
            } else {
                num1View.setText("+" + addPriceList.get(0).num);
                price1View.setText("" + (giftCount + StringUtils2.toInt(addPriceList.get(0).num)) * unitPrice);
            }

            if (count > 1) {
                priceLayout2.setVisibility(View.VISIBLE);
                num2View.setText("+" + addPriceList.get(1).num);
                price2View.setText("" + (giftCount + StringUtils2.toInt(addPriceList.get(1).num)) * unitPrice);
            }
            if (count > 2) {
                priceLayout3.setVisibility(View.VISIBLE);
                num3View.setText("+" + addPriceList.get(2).num);
                price3View.setText("" + (giftCount + StringUtils2.toInt(addPriceList.get(2).num)) * unitPrice);
            }
        } else {
            UserErrorToaster.showErrorMessage("出价信息获取失败,请稍后重试");
            dismiss();
        }
        // The list is stored even when empty; each tap handler checks the size before indexing.
        addPriceItems = addPriceList;
    }

    /**
     * 显示拍卖信息
     */
    public void showAuctionInfo(AuctionInfo auctionInfo, boolean isStart) {
        // A null info changes nothing, not even isStartPrice.
        if (auctionInfo == null) {
            return;
        }
        isStartPrice = isStart;
        String status = auctionInfo.getAuctionStatus();
        // Status "0" or blank means not started and status "1" rebinds the gift. Status "2" or "3"
        // means ended. Both the not-started and ended cases show a toast and dismiss. Any other
        // status only updates isStartPrice.
        if (TextUtils.equals("0", status) || StringUtils2.isBlank(status)) {
            UserErrorToaster.showErrorMessage("拍卖未开始");
            dismiss();
        } else if (TextUtils.equals("1", status)) {
            // The last gift count becomes the new giftCount, so every row price follows the
            // running bid.
            bindGift(auctionInfo.getGiftUrl(), auctionInfo.getGiftName(), auctionInfo.getLastGiftNum(), auctionInfo.getGiftPrice());
        } else if (TextUtils.equals("3", status) || TextUtils.equals("2", status)) {
            UserErrorToaster.showErrorMessage("拍卖已结束");
            dismiss();
        }
    }

    public void setListener(AuctionApi.AuctionSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * 显示弹窗
     */
    public void showSignContract(String roomId, String auctionId, String cavatar, String giftUrl, String giftName, String giftNum, String giftPrice, boolean isStart) {
        // When the activity is reported gone, nothing is bound, requested or shown.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }

        isStartPrice = isStart;
        this.roomId = roomId;
        this.auctionId = auctionId;
        ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, cavatar, R.drawable.default_circle_head);
        // bindGift must run before the request, because bindAddPrices prices its rows from the
        // giftCount and unitPrice set here.
        bindGift(giftUrl, giftName, giftNum, giftPrice);
        // show below does not wait for this reply, so the rows keep their earlier state until
        // bindAddPrices runs.
        AuctionApi.fetchAddPriceItems(this.auctionId, new AuctionPriceCallback(this));
        BalanceManager.getInstance().fetchBalance(null);
        show();
        ViewReporter.reportSimple("127", 3);
    }


    @Override
    public void onError(String code, String error) {
        // Code "10001" opens the charge dialog for this room and refreshes the balance. Code
        // "10000" switches row one from the starting price to its add option, for example (5 + 3)
        // × 10 = 80.
        if (TextUtils.equals("10001", code)) {
            ChargeDialogLauncher.show(activity, "16001", roomId);
            BalanceManager.getInstance().fetchBalance(null);
        } else if (TextUtils.equals("10000", code)) {
            isStartPrice = false;
            // This indexes addPriceItems without a check, so it relies on a non-empty list, which
            // holds when the submit came from a row tap.
            num1View.setText("+" + addPriceItems.get(0).num);
            price1View.setText("" + (giftCount + StringUtils2.toInt(addPriceItems.get(0).num)) * unitPrice);
        }
        // The toast and the forward to the listener happen for every code, including the two
        // handled above.
        if (!TextUtils.isEmpty(error)) {
            UserErrorToaster.showErrorMessage(error);
        }
        if (listener != null) {
            listener.onError(code, error);
        }
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // When ClickThrottle rejects the tap, nothing is submitted, so rapid repeated taps do not
        // send extra bids.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_num1:
                if (addPriceItems == null || addPriceItems.size() <= 0) {
                    return;
                }
                // A starting-price bid sends an empty type and a count of "0", together with the
                // first option's effect URL.
                if (isStartPrice) {
                    AuctionApi.submitAuctionType(auctionId, "", 0 + "", addPriceItems.get(0).effectUrl, this);
                } else {
                    AuctionApi.submitAuctionType(auctionId, addPriceItems.get(0).type, addPriceItems.get(0).num, addPriceItems.get(0).effectUrl, this);
                }
                break;
            case R.id.tv_num2:
                // Each row checks that its own index exists before reading the list.
                if (addPriceItems == null || addPriceItems.size() <= 1) {
                    return;
                }
                AuctionApi.submitAuctionType(auctionId, addPriceItems.get(1).type, addPriceItems.get(1).num, addPriceItems.get(1).effectUrl, this);
                break;
            case R.id.tv_num3:
                if (addPriceItems == null || addPriceItems.size() <= 2) {
                    return;
                }
                AuctionApi.submitAuctionType(auctionId, addPriceItems.get(2).type, addPriceItems.get(2).num, addPriceItems.get(2).effectUrl, this);
                break;
        }
    }

    @Override
    public void onSuccess(String price) {
        // Only the first success of a starting-price bid relabels row one to its add option; later
        // successes leave the rows as they are.
        if (isStartPrice) {
            isStartPrice = false;
            num1View.setText("+" + addPriceItems.get(0).num);
            price1View.setText("" + (giftCount + StringUtils2.toInt(addPriceItems.get(0).num)) * unitPrice);
        }
        if (listener != null) {
            listener.onSuccess(price);
        }
    }
}
