/*
 * Centered two-button confirmation dialog. The constructor builds the views and the window layout
 * once. showWithListener installs the callback and shows the dialog, and a click on either button
 * forwards to that callback before the dialog dismisses itself.
 */
package com.pelraria.videochat.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

public class ConfirmCallDialog extends BaseDialog implements View.OnClickListener {
    private TextView titleText;
    private TextView sureButton;
    private TextView cancelButton;
    /**
     * This must be set through showWithListener before either button is clicked, because onClick
     * calls it without a null check.
     */
    private ConfirmListener confirmListener;

    public ConfirmCallDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.woman_call_sure_dialog, null);
        setContentView(content);
        titleText = (TextView) findViewById(R.id.text_title);
        sureButton = (TextView) findViewById(R.id.tv_sure);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        Window window = getWindow();
        // A side padding of 48 dp on the decor view, together with the match-parent width below,
        // keeps the dialog inset from both screen edges.
        window.getDecorView().setPadding(DensityUtils.dpIntToPx(48), 0, DensityUtils.dpIntToPx(48), 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    public void showWithListener(ConfirmListener listener) {
        this.confirmListener = listener;
        show();
    }

    @Override
    public void onClick(View v) {
        // The click is passed to the tracking hook before any handling.
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_sure:
                confirmListener.onSure();
                break;
            case R.id.tv_cancel:
                confirmListener.onCancel();
                break;
            // Clicks from any other view return early and leave the dialog shown.
            default:
                return;
        }
        dismiss();
    }

    public interface ConfirmListener {
        void onSure();

        void onCancel();
    }
}
