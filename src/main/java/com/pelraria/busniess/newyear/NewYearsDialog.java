/*
 * Transparent, full-screen, undimmed dialog that hosts NewYearsAnimView. showIfEnabled reads a
 * boolean preference switch. When the switch is on, it registers a layout listener that starts the
 * animation and then shows the dialog. When it is off, it resets the manager. Touches outside do
 * not cancel the dialog; it closes through the animation's finish callback.
 */
package com.pelraria.busniess.newyear;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

public class NewYearsDialog extends BaseDialog {
    NewYearsAnimView animView;

    public NewYearsDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public NewYearsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.new_year_anim_gif, null);
        setContentView(inflate);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A zero dim amount and a transparent background leave the screen behind fully visible
        // around the animation.
        layoutParams.dimAmount = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        animView = findViewById(R.id.new_year_anim);
        setCanceledOnTouchOutside(false);
    }

    public void showIfEnabled() {
        try {
            boolean value = SharedPrefsHelper.getBoolean2("polling_lunar_new_year_count_down_switch", false);
            if (value) {
                // The listener is added before show() so that it is in place for the first layout
                // pass it waits on.
                animView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new DialogLayoutListener(this));
                show();
            } else {
                // With the switch off, the reset stops the countdown ticks and sync handling.
                NewYearsManager.getInstance().reset();
            }
        } catch (Exception e) {
            // 展示失败时忽略
        }
    }
}
