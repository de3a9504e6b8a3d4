/*
 * Single-button message dialog. The Builder collects title, content and confirm text, and
 * buildAndShow creates the dialog, passes the listener, binds the values and shows it. The
 * constructor inflates the layout, gives it a white rounded background, caches the three text
 * views and stretches the window to full width. A click on the confirm button runs the listener
 * and then dismisses the dialog.
 */
package com.pelraria.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.IdRes2;
import com.pelraria.app.LayoutRes;
import com.pelraria.app.StyleRes;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;

public class MessageDialog extends BaseDialog implements View.OnClickListener {

    public static class Builder {

        private Context context;

        private String title;
        private String content;
        private String confirmText;

        /**
         * No Builder method sets confirmColor or textSize, so at their default of 0, bind keeps
         * the layout's color and size.
         */
        private int confirmColor;
        private int textSize;

        /**
         * No Builder method changes this, so bind leaves cancelling enabled unless the field is
         * set some other way.
         */
        private boolean cancelable=true;
        /**
         * No Builder method sets the listener, but the dialog's own setListener can attach one
         * after buildAndShow.
         */
        private ConfirmListener listener;

        public Builder setContext(Context context) {

            this.context = context;
            return this;
        }

        public Builder setContent(String text) {

            content = text;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmText(String confirmText) {

            this.confirmText = confirmText;
            return this;
        }

        /**
         * 创建并显示
         */
        public MessageDialog buildAndShow() {

            // The context comes from setContext, which createMessageBuilder in DialogFactory
            // calls.
            MessageDialog dialog = new MessageDialog(context, StyleRes.common_dialog);
            dialog.setListener(listener);
            dialog.bind(this);

            dialog.show();

            return dialog;
        }
    }

    public interface ConfirmListener {
        /**
         * 确定
         */
        void onConfirm(View view);
    }

    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;

    private ConfirmListener listener;

    public MessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.dialog_blue_layout, null);
        setContentView(view);

        RelativeLayout dialogBg = view.findViewById(IdRes2.rl_dialog_bg);
        int color = Color.parseColor("#FFFFFF");
        // The radius is 10dp converted to pixels, so the rounding scales with screen density.
        dialogBg.setBackground(DrawableUtils.createRoundDrawable(color, DensityUtils.dpIntToPx(10)));
        // Looked up on the dialog rather than the inflated view, which works because
        // setContentView has already attached that view.
        titleView = findViewById(IdRes2.tv_title);
        contentView = findViewById(IdRes2.tv_content);
        confirmView = findViewById(IdRes2.tv_determine);
        // Only the confirm view registers this dialog as its click listener, so onClick is reached
        // from that button.
        confirmView.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(layoutParams);
        }
    }

    public void bind(Builder builder) {

        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.content)) {
            contentView.setText(builder.content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (builder.textSize > 0) {
            contentView.setTextSize(builder.textSize);
        }

        // Empty text keeps the layout's default label.
        if (!TextUtils.isEmpty(builder.confirmText)) {
            confirmView.setText(builder.confirmText);
        }

        if (builder.confirmColor != 0) {
            confirmView.setTextColor(builder.confirmColor);
        }
        if (!builder.cancelable) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The id check guards only the listener call, so the listener runs first and the dialog
        // closes after it returns.
        if (v.getId() == IdRes2.tv_determine) {
            if (listener != null) {
                listener.onConfirm(v);
            }
        }
        // Dismisses even when no listener is set.
        dismiss();
    }
}
