/*
 * A centred, full-width tip dialog. showTip shows the given text as the title and opens the
 * dialog, and the got-it button closes it, subject to the shared click throttle.
 */
package com.pelraria.family.dialog;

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

public class TipDialog extends BaseDialog implements View.OnClickListener {

    private TextView tipTitle;
    private TextView gotView;

    public TipDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public TipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_create_tip, null);
        setContentView(root);
        tipTitle = root.findViewById(R.id.tv_title);
        gotView = root.findViewById(R.id.tv_got_it);

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Touches outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);

        gotView.setOnClickListener(this);
    }


    /**
     * The argument is shown as-is as the title text. Any exception from setting the text or
     * showing the dialog is printed and swallowed, so the caller never sees a failure.
     */
    public void showTip(String amount) {
        try {
            tipTitle.setText(amount);
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The throttle is checked before the view id, so a throttled tap on got-it does nothing
        // and a later tap is needed.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_got_it) {
            dismiss();
        }
    }

}
