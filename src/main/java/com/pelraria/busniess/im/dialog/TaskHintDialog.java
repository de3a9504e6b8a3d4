/*
 * Shows a title and message in a fixed-size centered card with a pink gradient confirm button and
 * a close icon, both of which dismiss it. The constructor inflates and styles the views, then
 * sizes the window. Callers then use showHint, which fills in the texts and shows the dialog.
 * Touching outside does not close it.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

public class TaskHintDialog extends BaseDialog implements View.OnClickListener {
    private TextView titleText;
    private ImageView closeButton;
    private TextView contentText;
    private TextView confirmButton;

    public TaskHintDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialog);
        initView();
        initWindow();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_interaction_task_hint, null);
        setContentView(rootView);
        titleText = rootView.findViewById(R.id.tv_title);
        closeButton = rootView.findViewById(R.id.iv_close);
        contentText = rootView.findViewById(R.id.tv_content);
        confirmButton = rootView.findViewById(R.id.tv_confirm);
        // The confirm button gets a left-to-right gradient with 27dp corners.
        GradientDrawable buttonDrawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(27), new int[]{Color.parseColor("#FF308C"), Color.parseColor("#FF6FB0")}, GradientDrawable.Orientation.LEFT_RIGHT);
        confirmButton.setBackground(buttonDrawable);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The height is fixed at 243dp instead of wrapping content, so the title and content have
        // to fit the layout inside that space.
        layoutParams.width = DensityUtils.dpIntToPx(300);
        layoutParams.height = DensityUtils.dpIntToPx(243);
        window.setAttributes(layoutParams);
        // Outside touches are ignored, so the two buttons are the on-screen ways to close the
        // dialog.
        setCanceledOnTouchOutside(false);
    }

    public void showHint(String title, String content) {
        // Both strings must be non-empty. Otherwise nothing changes, the dialog is not shown and
        // any earlier text stays.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return;
        }
        titleText.setText(title);
        contentText.setText(content);
        show();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int clickId = v.getId();
        // Both the close icon and the confirm button only dismiss; no callback tells them apart.
        if (clickId == R.id.iv_close || clickId == R.id.tv_confirm) {
            dismiss();
        }
    }
}
