/*
 * Inline banner view that prompts the user to open push settings. It inflates its layout into
 * itself, gives the content a white rounded background, and wires the go-settings and close
 * buttons to listeners that receive this view.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DeviceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

public class SetPushPopWindow extends FrameLayout {
    private ImageView closeButton;
    private TextView goSetButton;
    private RelativeLayout contentLayout;

    public SetPushPopWindow(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public SetPushPopWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        FrameLayout.inflate(context, R.layout.pop_set_push_view, this);
        contentLayout = findViewById(R.id.rl_content);

        GradientDrawable drawable = DrawableUtils.createRoundDrawable(context.getResources().getColor(R.color.white), 8);
        contentLayout.setBackground(drawable);

        goSetButton = findViewById(R.id.bt_set_push_btn_goset);
        closeButton = findViewById(R.id.im_close);

        goSetButton.setOnClickListener(new GoSettingsClickListener(this, context));
        closeButton.setOnClickListener(new HidePushClickListener(this));
    }

    /**
     * The banner is visible only when push_setting is false, notifications are off and
     * push_setting2 is true. Both settings default to true when unset, so with no saved values the
     * banner stays hidden. For example, push_setting false, notifications off and push_setting2
     * true gives VISIBLE, and turning notifications on gives GONE.
     */
    public void updateVisibility() {
        setVisibility(
                SharedPrefsHelper.getBoolean2("push_setting", true) ||
                        DeviceUtils.isNotificationEnabled(AppGlobals.getContext()) ||
                        !SharedPrefsHelper.getBoolean2("push_setting2", true) ? GONE : VISIBLE
        );
    }
}
