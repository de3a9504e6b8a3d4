/*
 * Shows a small centered menu with two actions, show and delete, and forwards the chosen one to a
 * PhotoOperatorListener set by the caller. Clicks are throttled through ClickThrottle. Each
 * handled action dismisses the dialog, whether or not a listener is set.
 */
package com.pelraria.busniess.mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

public class PhotoOperatorDialog extends BaseDialog implements View.OnClickListener {
    private PhotoOperatorListener listener;

    public PhotoOperatorDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialog);
        initView(context);
    }

    /**
     * The dialog wraps its content and is centered. It opens with the AnimBottom window animation
     * and can be cancelled by touching outside.
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Listeners are attached before setContentView, and initWindow runs afterwards, once the
     * content exists.
     */
    private void initView(Context mContext) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.photo_operator_dialog, null);
        TextView showTextView = view.findViewById(R.id.tv_show_view_id);
        TextView deleteTextView = view.findViewById(R.id.tv_delete_view_id);
        showTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);
        setContentView(view);
        initWindow();
    }

    public void setOperatorListener(PhotoOperatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // A tap rejected by the throttle leaves the dialog open and calls no listener.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_show_view_id:
                if (listener != null) {
                    listener.onShowView();
                }
                break;

            case R.id.tv_delete_view_id:
                if (listener != null) {
                    listener.onDeleteView();
                }
                break;

            // Views other than the two menu items return here, so they neither call back nor
            // dismiss.
            default:
                return;
        }

        dismiss();
    }

    /**
     * Implemented by the caller. onShowView and onDeleteView match the two menu rows, and each is
     * called at most once per tap.
     */
    public interface PhotoOperatorListener {
        void onShowView();

        void onDeleteView();
    }
}
