/*
 * Centered two-button confirmation dialog for an IM share. showWithListener stores the caller's
 * listener and shows the dialog. The left button dismisses and then reports cancel. The right
 * button reports confirm and leaves the dialog open.
 */
package com.pelraria.busniess.im.dialog;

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
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

public class PrepareImShareDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    private ShareDialogListener listener;

    public PrepareImShareDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.prepare_im_share_dialog, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // A 48 dp inset on the left and right of the decor view keeps the full-width window away
        // from the screen edges.
        int padding = DensityUtils.dpIntToPx(48);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        window.setGravity(Gravity.CENTER);
        titleView = findViewById(R.id.text_title);
        leftButton = findViewById(R.id.text_left);
        rightButton = findViewById(R.id.text_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * The listener is replaced on each call, and any exception from show() is silently ignored.
     */
    public void showWithListener(ShareDialogListener listener) {
        try {
            this.listener = listener;
            show();
        } catch (Exception e) {
            ;
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.text_left:
                // Dismiss comes before onCancel, so the callback runs with the dialog already
                // closing.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.text_right:
                // Confirm does not dismiss, and with a null listener the right button does
                // nothing.
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public interface ShareDialogListener {
        void onConfirm();

        void onCancel();
    }
}
