/*
 * Shows a bottom-anchored chooser with an ALIPAY row and a WXPAY row; tapping one starts an
 * H5PayManager payment for that channel and closes the chooser at once. It keeps no selection
 * state and registers no observer, so it never sees the payment result. The constructor stores
 * three strings that onClick forwards unchanged.
 */
package com.pelraria.charge.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.charge.h5pay.H5PayManager;
import com.xyz.qingtian.R;

public class PayWayDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private RelativeLayout weixinLayout;
    private RelativeLayout alipayLayout;
    private H5PayManager presenter;
    private String bizId;
    private String source;
    private String payInfo;

    /**
     * The three strings are stored as given; AutoChargeDialog passes the gold id, bizId and source
     * into bizId, source and payInfo.
     */
    public PayWayDialog(@NonNull Context context, String bizId, String source, String payInfo) {
        super(context, R.style.WeslyDialog);
        this.context = context;
        this.bizId = bizId;
        this.source = source;
        this.payInfo = payInfo;
        initViews();
    }

    private void initViews() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_way, null);
        setContentView(view);

        alipayLayout = view.findViewById(R.id.alipay_way);
        weixinLayout = view.findViewById(R.id.weixin_way);
        presenter = new H5PayManager(context);

        setupWindow();

        alipayLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);


    }

    /**
     * Bottom-anchored, full screen width, content height; a tap outside cancels without paying.
     */
    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;

        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        window.setWindowAnimations(R.style.animation_translucent_translate);

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int id = v.getId();
        if (id == R.id.alipay_way) {
            // A throttled tap neither pays nor dismisses.
            if (!ClickThrottle.canClickPrimary()) {
                return;
            }
            // Arguments go out in constructor order with the channel third, so when opened from
            // AutoChargeDialog the call is pay(goldId, bizId, "ALIPAY", source), the same order
            // FirstChargePayDialog uses. The chooser dismisses right after starting payment.
            presenter.pay(bizId, source, "ALIPAY", payInfo);
            dismiss();
        } else if (id == R.id.weixin_way) {
            if (!ClickThrottle.canClickPrimary()) {
                return;
            }
            // Same as the ALIPAY branch, with "WXPAY" as the channel.
            presenter.pay(bizId, source, "WXPAY", payInfo);
            dismiss();
        }
    }
}
