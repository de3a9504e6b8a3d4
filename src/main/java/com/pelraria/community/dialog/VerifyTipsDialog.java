/*
 * Centered prompt telling the user that verification is required before an action. The
 * constructor's type chooses the message. The confirm button opens AppFaceVerifyIncomeActivity and
 * closes the prompt, while the close icon only dismisses it.
 */
package com.pelraria.community.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.realnameauth.activity.AppFaceVerifyIncomeActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

public class VerifyTipsDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    /**
     * Selects the message: 0 for publishing a post, 2 for sending a message, any other value for
     * commenting.
     */
    private int type;
    private ImageView closeView;
    private TextView contentView;
    private TextView confirmView;

    public VerifyTipsDialog(@NonNull Context context, int type) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.type = type;
        initView();
        // Must follow initView, which assigns the text view this method writes into.
        setContent();
    }

    /**
     * The type check falls to the comment text for every value other than 0 and 2, including
     * negatives.
     */
    private void setContent() {
        String content;
        if (this.type == 0){
            content = "完成认证后才能发布动态哦～";
        }else if(this.type == 2){
            content = "需要完成实名认证才可发送消息哦";
        }else {
            content = "完成认证后才能评论哦～";
        }
        this.contentView.setText(content);
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.verify_tips_dialog, null);
        setContentView(contentView);
        ImageView closeView = contentView.findViewById(R.id.iv_close);
        this.closeView = closeView;
        this.contentView = contentView.findViewById(R.id.tv_content);
        this.confirmView = contentView.findViewById(R.id.tv_determine);
        // Builds the confirm button's gradient background from the two parsed colors, oriented
        // right to left.
        confirmView.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(50),
                new int[]{Color.parseColor("#8D57FC"), Color.parseColor("#C067F6")}, GradientDrawable.Orientation.RIGHT_LEFT));
        initWindow();
        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Centers the prompt, wraps it to its content in both dimensions, applies its own animation,
     * and allows an outside tap to close it.
     */
    private void initWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
        window.setWindowAnimations(R.style.animation_translucent_translate);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary())
            return;
        // Confirm starts the verification activity before dismissing. Close only dismisses. Both
        // are skipped when ClickThrottle rejects the click.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_determine:
                ActivityNavigator.start(context, AppFaceVerifyIncomeActivity.class);
                dismiss();
                break;
        }
    }
}
