/*
 * Tells the user that a gift needs a higher user level and offers a button that opens
 * UrlConfig.walletPayUrl. initViews builds a centered, full-width, 212dp-high window with a
 * rounded white body and a gradient button, and colors one word in the message. Both click targets
 * dismiss only while the host Activity is not finishing, and show is skipped unless the context is
 * a live Activity.
 */
package com.pelraria.blindbox.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.pelraria.app.UrlConfig;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

public class NobleRechargeDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Cast to Activity in onClick and checked with instanceof in show.
     */
    private final Context context;
    private LinearLayout bodyLayout;
    private TextView goButton;
    private ImageView closeImage;
    private TextView contentText;

    public NobleRechargeDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public NobleRechargeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_noble, null);
        this.bodyLayout = inflate.findViewById(R.id.ll_body_layout);
        this.goButton = inflate.findViewById(R.id.tv_to_go);
        this.closeImage = inflate.findViewById(R.id.iv_close);
        this.contentText = inflate.findViewById(R.id.tv_content);
        setContentView(inflate);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed height: 212dp converted to pixels for the screen density.
        attributes.height = DensityUtils.dpIntToPx(212);
        window.setAttributes(attributes);
        this.bodyLayout.setBackground(DrawableUtils.createRoundDrawable(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(10)));
        // 26dp corner radius with a left-to-right two-color gradient.
        this.goButton.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(26), new int[]{Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")}, GradientDrawable.Orientation.LEFT_RIGHT));
        this.closeImage.setOnClickListener(this);
        this.goButton.setOnClickListener(this);

        String text = "啊哦~该礼物需要贵族用户才能送出，快去开通贵族再来试试吧~";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Only the first 贵族 is colored red. 2 is its length in chars.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#EF3C3C")), text.indexOf("贵族"), text.indexOf("贵族") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.contentText.setText(spannableStringBuilder);
    }


    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        int id = view.getId();
        // Any view id other than these two does nothing.
        if (id != R.id.iv_close) {
            if (id == R.id.tv_to_go) {
                // The pay page opens even when the Activity is finishing; only the dismiss is
                // skipped.
                if (!((Activity) this.context).isFinishing()) {
                    dismiss();
                }
                AppNavigator.openH5Url(getContext(), UrlConfig.walletPayUrl);
            }
        } else if (!((Activity) this.context).isFinishing()) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // The show is tracked even when the dialog ends up not being shown.
        TrackMethodHook.onDialogShow(this);
        Context context = this.context;
        // The dialog is never shown for a non-Activity context or a finishing Activity.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                super.show();
            }
        }
    }

}
