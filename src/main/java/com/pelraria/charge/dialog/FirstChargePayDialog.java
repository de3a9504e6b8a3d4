/*
 * Shows a bottom-anchored first-charge dialog with the same three reward rows, a price tip and two
 * payment channels, and starts payment directly through H5PayManager. initViews wires the views
 * first. bindData then preselects a channel from the last payment, fills rewards, title and tip,
 * and refreshes channel badges from PollingConfig. selectPayWay keeps payType and the highlighted
 * row in step, and confirm pays with that payType. PayDialogShowListener and
 * PayDialogDismissListener register and deregister the dialog with EventDispatcher, whose code-53
 * TaggedValue makes update report onConfirm and close.
 */
package com.pelraria.charge.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.charge.info.FirstChargeRewardInfo;
import com.pelraria.busniess.polling.bean.PaymentLabelBean;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.charge.h5pay.H5PayManager;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.videochat.callback2.MatchDialogCallback;
import com.xyz.qingtian.R;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FirstChargePayDialog extends BaseDialog implements Observer, View.OnClickListener {

    private ImageView titleImage;
    private LinearLayout contentLayout;
    private TextView tipsText;
    private H5PayManager payPresenter;
    private Context context;

    private RelativeLayout weixinLayout;
    private RelativeLayout alipayLayout;
    private ImageView weixinSelectedTag;
    private ImageView alipaySelectedTag;
    private TextView confirmButton;
    /**
     * Channel sent on confirm; set only through selectPayWay, and bindData calls that in every
     * branch before any click can happen.
     */
    private String payType;
    /**
     * Badges shown or hidden by refreshPayChannels; if no matching label exists they keep the
     * visibility the layout gives them.
     */
    private ImageView weixinRecommendTag;
    private ImageView alipayDiscountTag;

    private ImageView coinIcon;
    private TextView coinName;
    private TextView coinDes;
    private ImageView headFrameIcon;
    private TextView headFrameName;
    private TextView headFrameDes;
    private ImageView giftIcon;
    private TextView giftName;
    private TextView giftDes;

    private FirstChargeRewardInfo rewardInfo;
    /**
     * Package-private so PayDialogDismissListener can call onCancel; may be null.
     */
    MatchDialogCallback callback;

    private String bizId;
    private String source;


    public FirstChargePayDialog(@NonNull Context context, String bizId, String source, FirstChargeRewardInfo rewardInfo, MatchDialogCallback callback) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.bizId = bizId;
        this.source = source;
        this.rewardInfo = rewardInfo;
        this.callback = callback;
        // initViews must finish first: bindData calls selectPayWay and refreshPayChannels, which
        // write into the views it finds.
        initViews();
        bindData();
    }

    /**
     * Only the first label with site "2" and a non-empty type counts; site-2 labels with empty
     * types are passed over and the loop stops after the first hit. The type is matched by
     * substring, so "WXPAY,ALIPAY" shows both badges and "ALIPAY" shows only alipayDiscountTag. A
     * null list or no match leaves both badges untouched.
     */
    private void refreshPayChannels() {
        List<PaymentLabelBean> list = PollingConfig.getPaymentLabels();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PaymentLabelBean paymentLabelBean = list.get(i);
                if (TextUtils.equals("2", paymentLabelBean.getSite())) {
                    String type = paymentLabelBean.getType();
                    if (!TextUtils.isEmpty(type)) {
                        if (type.contains("WXPAY")) {
                            weixinRecommendTag.setVisibility(View.VISIBLE);
                        } else {
                            weixinRecommendTag.setVisibility(View.GONE);
                        }

                        if (type.contains("ALIPAY")) {
                            alipayDiscountTag.setVisibility(View.VISIBLE);
                        } else {
                            alipayDiscountTag.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        }

    }

    /**
     * If dismiss throws, PayDialogDismissListener may not have run, so the observer is removed
     * here instead.
     */
    private void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            EventDispatcher.getInstance().deleteObserver(this);
        }
    }

    /**
     * payType is stored before the checks, so a value other than "ALIPAY" or "WXPAY" is kept but
     * leaves the highlighted row and tags unchanged. Each branch sets both rows so exactly one
     * looks selected.
     */
    private void selectPayWay(String payway) {
        this.payType = payway;
        if ("ALIPAY".equals(payway)) {
            alipayLayout.setBackgroundResource(R.drawable.pay_way_selected_bg);
            weixinLayout.setBackgroundResource(R.drawable.pay_way_normal_bg);
            alipaySelectedTag.setVisibility(View.VISIBLE);
            weixinSelectedTag.setVisibility(View.GONE);
        } else if ("WXPAY".equals(payway)) {
            weixinLayout.setBackgroundResource(R.drawable.pay_way_selected_bg);
            alipayLayout.setBackgroundResource(R.drawable.pay_way_normal_bg);
            weixinSelectedTag.setVisibility(View.VISIBLE);
            alipaySelectedTag.setVisibility(View.GONE);
        }
    }

    private void bindData() {

        // Preselects the last used channel; null, empty or any other value falls back to ALIPAY,
        // and TextUtils.equals tolerates a null lastPayment.
        String lastPayment = rewardInfo.getLast_payment();
        if (TextUtils.equals("ALIPAY", lastPayment)) {
            selectPayWay("ALIPAY");
        } else if (TextUtils.equals("WXPAY", lastPayment)) {
            selectPayWay("WXPAY");
        } else {
            selectPayWay("ALIPAY");
        }

        List<FirstChargeRewardInfo.Reward> rewards = rewardInfo.getRewardList();
        // Same type-to-row mapping as AutoChargeDialog: "1001" coin, "2001" head frame, "3001"
        // gift; nulls and other types are skipped, and later duplicates overwrite earlier ones.
        for (FirstChargeRewardInfo.Reward reward : rewards) {
            if (reward == null) {
                continue;
            }
            String type = reward.getType();
            if ("1001".equals(type)) {
                ImageLoader.loadFitImage(context, coinIcon, reward.getIcon());
                coinName.setText(reward.getDesc());
                coinDes.setText("X" + reward.getNum());
            } else if ("2001".equals(type)) {
                // Icons ending in ".webp" (case-sensitive) use loadImageDefault; an empty icon
                // loads nothing, leaving the layout's image.
                if (!TextUtils.isEmpty(reward.getIcon())) {
                    if (reward.getIcon().endsWith(".webp")) {
                        ImageLoader.loadImageDefault(headFrameIcon, reward.getIcon());
                    } else {
                        ImageLoader.loadFitImage(context, headFrameIcon, reward.getIcon());
                    }
                }
                headFrameName.setText(reward.getDesc());
                headFrameDes.setText(reward.getExpire());
            } else if ("3001".equals(type)) {
                ImageLoader.loadFitImage(context, giftIcon, reward.getIcon());
                giftName.setText(reward.getName());
                giftDes.setText("X" + reward.getNum());
            }
        }

        String chargeValue = rewardInfo.getGold().getChargeValue();
        // E.g. chargeValue "6" looks up drawable first_charge_title_6; getIdentifier returns 0
        // when no drawable has that name.
        String imageName = "first_charge_title_" + chargeValue;
        int resourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        titleImage.setImageResource(resourceId);

        // strike through the original price and highlight the original and the actual price
        SpannableString ss = new SpannableString("原价50元礼包，仅售" + chargeValue + "元");
        // Positions count characters of the fixed prefix: 2 to 5 covers "50元", which is both
        // struck through and coloured red.
        ss.setSpan(new StrikethroughSpan(), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ResourceUtils.parseColorString("#E41010")), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The price starts at index 10, right after the ten-character prefix, and the end 11 +
        // length also takes in the trailing 元; e.g. "6" gives a 12-character text and a span of 10
        // to 12 over "6元".
        ss.setSpan(new ForegroundColorSpan(ResourceUtils.parseColorString("#E41010")), 10, 11 + chargeValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsText.setText(ss);

        // Runs last, after the rows and channel selection are set; it only changes badge
        // visibility.
        refreshPayChannels();


    }

    private void initViews() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_first_charge, null);
        setContentView(view);

        titleImage = view.findViewById(R.id.title);
        contentLayout = view.findViewById(R.id.content);
        // Rounded backgrounds are built in code: an 8 dp radius for the content panel and icons, 7
        // dp for the count and expiry labels.
        contentLayout.setBackground(
                DrawableUtils.createRoundRectDrawable(ResourceUtils.parseColorString("#F7F0D4"),
                        DensityUtils.dpIntToPx(8)));
        tipsText = view.findViewById(R.id.tips);

        coinIcon = view.findViewById(R.id.coin);
        coinIcon.setBackground(DrawableUtils.createRoundRectDrawable(ResourceUtils.parseColorString("#F9DDB1"),
                DensityUtils.dpIntToPx(8)));
        coinName = view.findViewById(R.id.coin_name);
        coinDes = view.findViewById(R.id.coin_des);
        coinDes.setBackground(DrawableUtils.createRoundRectDrawable(ResourceUtils.parseColorString("#FFD38F"),
                DensityUtils.dpIntToPx(7)));

        headFrameIcon = view.findViewById(R.id.head_frame);
        headFrameIcon.setBackground(DrawableUtils.createRoundRectDrawable(ResourceUtils.parseColorString("#F9DDB1"),
                DensityUtils.dpIntToPx(8)));
        headFrameName = view.findViewById(R.id.head_frame_name);
        headFrameDes = view.findViewById(R.id.head_frame_des);
        headFrameDes.setBackground(DrawableUtils.createRoundRectDrawable(ResourceUtils.parseColorString("#FFD38F"),
                DensityUtils.dpIntToPx(7)));

        giftIcon = view.findViewById(R.id.gift);
        giftIcon.setBackground(DrawableUtils.createRoundRectDrawable(ResourceUtils.parseColorString("#F9DDB1"),
                DensityUtils.dpIntToPx(8)));
        giftName = view.findViewById(R.id.gift_name);
        giftDes = view.findViewById(R.id.gift_des);
        giftDes.setBackground(DrawableUtils.createRoundRectDrawable(ResourceUtils.parseColorString("#FFD38F"),
                DensityUtils.dpIntToPx(7)));

        alipayLayout = view.findViewById(R.id.alipay_way);
        weixinLayout = view.findViewById(R.id.weixin_way);
        alipaySelectedTag = view.findViewById(R.id.alipay_selected_tag);
        weixinSelectedTag = view.findViewById(R.id.weixin_selected_tag);
        confirmButton = view.findViewById(R.id.confirm_pay);

        weixinRecommendTag = view.findViewById(R.id.iv_pay_way_recommend);
        alipayDiscountTag = view.findViewById(R.id.iv_pay_way_random_sub);

        // One H5PayManager per dialog, created before any click listener is attached since onClick
        // uses it.
        payPresenter = new H5PayManager(context);

        setupWindow();

        alipayLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The show and dismiss listeners tie observer registration to the dialog's visible
        // lifetime.
        setOnShowListener(new PayDialogShowListener(this));
        setOnDismissListener(new PayDialogDismissListener(this));

    }

    /**
     * Anchored to the bottom at full screen width with content height and the AnimBottom window
     * animation; tapping outside cancels, which runs PayDialogDismissListener.
     */
    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;

        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        window.setWindowAnimations(R.style.AnimBottom);

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Every click is passed to TrackMethodHook before dispatch, throttled or not.
        TrackMethodHook.onClick(v);
        int id = v.getId();
        if (id == R.id.confirm_pay) {
            if (!ClickThrottle.canClickPrimary()) {
                return;
            }
            FirstChargeRewardInfo.Gold gold = rewardInfo.getGold();
            // Pays with the gold id and the payType last chosen; the dialog stays open until the
            // success event reaches update or the user dismisses it.
            payPresenter.pay(gold.getId(), bizId, payType, source);
        } else if (id == R.id.alipay_way) {
            // Channel rows only change the selection; payment waits for the confirm button.
            selectPayWay("ALIPAY");
        } else if (id == R.id.weixin_way) {
            selectPayWay("WXPAY");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Arguments that are not TaggedValue, and codes other than 53, are ignored.
        if (arg instanceof TaggedValue) {
            int code = ((TaggedValue) arg).getCode();
            // event code 53 signals a successful charge
            if (code == 53) {
                UserErrorToaster.showErrorMessage("充值成功");
                if (callback != null) {
                    callback.onConfirm();
                }
                // onConfirm precedes dismissal; the dismiss listener then also calls onCancel, so
                // the callback receives both.
                dismissSafely();
            }
        }
    }
}
