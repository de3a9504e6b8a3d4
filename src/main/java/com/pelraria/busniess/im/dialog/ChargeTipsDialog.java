/*
 * Shows a prompt that suggests Alipay and, from its charge button, starts an H5 payment for the
 * given charge id with payType fixed to ALIPAY. The static showLimitTips builds and shows it. The
 * constructor inflates the view, sets up the window and colors the tip text.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.charge.h5pay.H5PayManager;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class ChargeTipsDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private String payFrom;
    private String toAccountId;
    private ImageView close;
    private TextView tips;
    private RelativeLayout charge;
    private H5PayManager h5PayManager;
    /**
     * This field is never reassigned, so every payment from this dialog uses ALIPAY.
     */
    private String payType = "ALIPAY";
    private String chargeId;
    public ChargeTipsDialog(@NonNull Context context, String payFrom, String toAccountId, String chargeId) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.payFrom = payFrom;
        this.toAccountId = toAccountId;
        this.chargeId = chargeId;
        initViews();
        setStyle();
    }

    private void setStyle() {
        SpannableString spannableString = new SpannableString("建议您使用支付宝充值");
        // Colors the first five characters of the tip, indices 0 to 4, with color_222222; the rest
        // keep the layout's text color.
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_222222)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setText(spannableString);
    }

    public static void showLimitTips(Context context, String payFrom, String toAccountId, String chargeId) {
        ChargeTipsDialog dialog = new ChargeTipsDialog(context, payFrom, toAccountId, chargeId);
        dialog.show();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.charge_limit_tips_dialog, null);
        view.setBackground(DrawableUtils.createRoundRect(ResourceUtils.getColor2(R.color.white), DensityUtils.dpIntToPx(10)));
        setContentView(view);
        close = view.findViewById(R.id.close);
        tips = view.findViewById(R.id.tips);
        charge = view.findViewById(R.id.charge);
        charge.setBackground(DrawableUtils.createGradient(DensityUtils.dpIntToPx(50), new int[]{0xFFC067F6, 0xFF8D57FC}, GradientDrawable.Orientation.LEFT_RIGHT));
        h5PayManager = new H5PayManager(context);
        initWindow();
        charge.setOnClickListener(this);
        close.setOnClickListener(this);
    }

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

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Close and charge both fall through to the dismiss below; any other id returns without
        // dismissing.
        switch (v.getId()) {
            case R.id.close:
                break;
            case R.id.charge:
                // A throttled tap returns early, so the dialog stays open and no payment starts.
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                // payFrom is passed on exactly as the constructor received it.
                h5PayManager.pay(chargeId, payFrom, payType, toAccountId);
                break;
            default:
                return;
        }
        dismiss();
    }
}
