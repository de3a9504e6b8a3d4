/*
 * Centered two-button confirmation dialog with fixed message text, part of which is coloured
 * purple. The constructor stores the context and callback, builds the views, sets the window
 * layout, and then fills the text, in that order, because each step uses what the previous one
 * set. Cancel and confirm forward to ActionSheetCallback and then dismiss, behind a click
 * throttle.
 */
package com.pelraria.family.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.ActionSheetDialog;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class UnsavedChangesDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvDetermine;
    private Context context;
    private ActionSheetDialog.ActionSheetCallback callback;

    /**
     * The context is stored before initView because initView inflates with this.context and not
     * with a parameter.
     */
    public UnsavedChangesDialog(@NonNull Context context, ActionSheetDialog.ActionSheetCallback callback) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.callback = callback;
        initView();
        setSpannedContent();
    }

    /**
     * Must run after initView, because tvContent is null until then.
     */
    private void setSpannedContent() {
        SpannableString spannableString = new SpannableString("\u4f60\u66f4\u6539\u7684\u5185\u5bb9\u672a\u4fdd\u5b58\uff0c\u786e\u8ba4\u8981\u79bb\u5f00\u5417\uff1f");
        // The span covers characters 1 through 8, since the end index 9 is exclusive.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the colour.
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.parseColorString("#8D57FC")), 1, 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.head_frame_wear_confirm_dialog, null);
        setContentView(view);
        tvContent = view.findViewById(R.id.tv_content);
        tvCancel = view.findViewById(R.id.tv_cancel);
        // Cancel gets a light gray 1 dp outline with a 50 dp radius, so it looks lighter than the
        // filled confirm button.
        tvCancel.setBackground(DrawableUtils.createStrokeDrawable(Color.parseColor("#E8E8E8"),
                DensityUtils.dpIntToPx(50), DensityUtils.dpIntToPx(1)));
        tvDetermine = view.findViewById(R.id.tv_determine);
        tvDetermine.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(50),
                new int[]{Color.parseColor("#8D57FC"), Color.parseColor("#C067F6")},
                GradientDrawable.Orientation.RIGHT_LEFT));
        setWindowLayout();

        tvCancel.setOnClickListener(this);
        tvDetermine.setOnClickListener(this);
    }

    private void setWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width wraps content and the height is fixed at 190 dp, so any extra content is
        // clipped rather than making the dialog taller.
        lp.height = DensityUtils.dpIntToPx(190);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.animation_translucent_translate);
        // Unlike the buttons, a tap outside closes the dialog without calling either callback
        // method.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Throttled taps are dropped before the switch, so neither the callback nor dismiss runs
        // for them.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case R.id.tv_determine:
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            default:
                // Other ids return here so that only the two buttons reach dismiss below.
                return;
        }
        // Runs after the callback, so the callback acts while the dialog is still showing.
        dismiss();
    }
}
