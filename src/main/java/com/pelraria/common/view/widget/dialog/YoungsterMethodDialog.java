/*
 * Shows a centered, full-width dialog that touching outside will not close. It offers an entry to
 * YoungSterSetActivity and a button to close. Every click first passes ClickThrottle. The access
 * entry starts the settings activity and then falls through to the got-it case, so both buttons
 * end in dismiss.
 */
package com.pelraria.common.view.widget.dialog;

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
import com.pelraria.app.AppGlobals;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.busniess.youngster.YoungSterSetActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

/**
 * 青少年弹窗
 */
public class YoungsterMethodDialog extends BaseDialog implements View.OnClickListener {

    TextView accessIdText, gotItText, idText;

    public YoungsterMethodDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public YoungsterMethodDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_youngster_method, null);
        idText = view.findViewById(R.id.tv_youngster_id);
        accessIdText = view.findViewById(R.id.tv_youngster_access_id);
        gotItText = view.findViewById(R.id.tv_youngster_got_it);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Only outside touches are blocked; closing happens through the two buttons.
        setCanceledOnTouchOutside(false);
        accessIdText.setOnClickListener(this);
        gotItText.setOnClickListener(this);
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A throttled click is dropped entirely, so the dialog neither navigates nor dismisses.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (v.getId()) {
            // 进入设置页面
            case R.id.tv_youngster_access_id:
                // Uses the app-wide context from AppGlobals. With no break, control falls into the
                // case below and the dialog dismisses.
                ActivityNavigator.startActivity(AppGlobals.getContext(), YoungSterSetActivity.class);
            case R.id.tv_youngster_got_it:
                dismiss();
                break;
            default:
                // Any other id returns without dismissing.
                return;
        }
    }
}
