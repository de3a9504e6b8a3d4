/*
 * Full-width confirmation dialog pinned to the bottom of the screen. The constructor inflates the
 * layout and wires both buttons. showTip stores the listener and shows the dialog. onClick calls
 * the listener only for the confirm button and dismisses the dialog for either button.
 */
package com.pelraria.faceauth.dialog;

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
import com.pelraria.faceauth.callback.ConfirmListener;
import com.xyz.qingtian.R;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private TextView cancelView;
    private TextView sureView;

    private ConfirmListener listener;


    public ConfirmDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_icon_tip_item, null);
        this.setContentView(view);
        // The window is resized after setContentView so the dialog spans the screen width, sits at
        // the bottom and takes its height from the content.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        cancelView = (TextView) findViewById(R.id.tv_cancel);
        sureView = (TextView) findViewById(R.id.tv_sure);

        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }


    /**
     * Replaces any listener from an earlier call; a null listener is allowed and makes confirm
     * just dismiss. Exceptions from show() are caught and printed, so a failed show leaves the
     * dialog hidden and the caller is not told.
     */
    public void showTip(ConfirmListener listener) {
        this.listener = listener;
        try {
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // The tracking hook runs before the id check, so clicks on unknown ids are recorded too.
        TrackMethodHook.onClick(view);
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_sure:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
                // Unrecognised ids return here and skip the dismiss below.
                return;
        }
        this.dismiss();
    }
}
