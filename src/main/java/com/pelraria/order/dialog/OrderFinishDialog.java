/*
 * Shows a centred confirmation dialog with a title and with cancel and confirm buttons. The caller
 * passes a Callback to setCallbackAndShow, which stores it and shows the dialog. A click on either
 * button runs the matching callback method and then closes the dialog.
 */
package com.pelraria.order.dialog;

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
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

public class OrderFinishDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView, cancelView, confirmView;
    private Callback callback;

    public OrderFinishDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_finish_sure_dialog, null);
        // The content must be set before the findViewById calls below, because they search the
        // dialog's own content.
        setContentView(view);

        titleView = findViewById(R.id.text_title);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_sure);

        Window window = getWindow();
        // With the width set to MATCH_PARENT, the 43 dp side padding leaves a 43 dp gap at each
        // edge of the screen.
        window.getDecorView().setPadding(DensityUtils.dpIntToPx(43),
                0, DensityUtils.dpIntToPx(43), 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Use this instead of show() so the callback is set before any button can be clicked.
     */
    public void setCallbackAndShow(Callback callback) {
        this.callback = callback;
        show();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                callback.onCancel();
                break;
            case R.id.tv_sure:
                callback.onConfirm();
                break;
            // Clicks from any other view return here and leave the dialog open.
            default:
                return;
        }
        dismiss();
    }

    public interface Callback {
        void onConfirm();
        void onCancel();
    }
}
