/*
 * Centered, one-button notice dialog. showMessage puts the given text in the title view and shows
 * the dialog, and the single button only dismisses it.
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

public class FamilyNoticeDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvGotIt;

    public FamilyNoticeDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public FamilyNoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * The window spans the full width and wraps its height, so longer messages make the dialog
     * taller.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_famiy_notice, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvGotIt = view.findViewById(R.id.tv_got_it);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        tvGotIt.setOnClickListener(this);
    }

    /**
     * Any exception from setting the text or from show() is caught and printed, so a failed show
     * returns quietly and reports nothing to the caller.
     */
    public void showMessage(String msg) {
        try {
            tvTitle.setText(msg);
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The throttle check comes before the id switch, so a throttled tap does nothing at all.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_got_it:
                dismiss();
                break;
            default:
                break;
        }
    }
}
