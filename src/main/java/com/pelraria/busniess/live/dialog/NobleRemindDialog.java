/*
 * Centred, full-width confirm-or-cancel dialog with a title and a description. The constructor
 * inflates the layout and registers the dialog itself as the click handler for both buttons.
 * Callers set the texts and an optional NobleRemindListener. onClick throttles taps, dismisses the
 * dialog, then calls onCancel for the left button or onConfirm for the right one.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

public class NobleRemindDialog extends BaseDialog implements View.OnClickListener {

    private TextView leftView;

    private TextView rightView;

    private TextView titleView;

    private TextView desView;

    /**
     * Optional; while null, the buttons only dismiss the dialog.
     */
    private NobleRemindListener listener;

    public NobleRemindDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public NobleRemindDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {

        View root = LayoutInflater.from(context).inflate(R.layout.dialog_noble_remind, null);

        titleView = root.findViewById(R.id.tv_text_title);
        desView = root.findViewById(R.id.tv_text_des);
        leftView = root.findViewById(R.id.tv_left);
        rightView = root.findViewById(R.id.tv_right);

        setContentView(root);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    /**
     * Can be replaced at any time, because the current value is read on each click.
     */
    public void setListener(NobleRemindListener listener) {
        this.listener = listener;
    }

    public void setDesc(String desc) {
        if (desView != null) {
            desView.setText(desc);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Each callback runs after dismiss() has already been called.
     */
    public interface NobleRemindListener {

        void onConfirm();

        void onCancel();
    }

    @Override
    public void onClick(View v) {

        TrackMethodHook.onClick(v);

        // Taps that ClickThrottle rejects are dropped before any dismiss or callback.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        // Only the two button ids are handled; other views do nothing.
        switch (v.getId()) {

            case R.id.tv_left:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_right:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }
}
