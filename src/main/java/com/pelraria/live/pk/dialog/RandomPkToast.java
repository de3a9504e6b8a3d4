/*
 * Centered, full-window dialog whose content sits on a translucent black rounded background.
 * Calling showToast displays it and posts a DismissTask on its root view to close it after a
 * delay.
 */
package com.pelraria.live.pk.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

/**
 * 随机pk提示，显示1.5秒后自动关闭
 */
public class RandomPkToast extends BaseDialog {

    private Context context;
    private LinearLayout rootLayout;

    public RandomPkToast(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public RandomPkToast(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.random_pk_toast, null);
        setContentView(view);
        rootLayout = findViewById(R.id.ll_root);
        Window window = getWindow();
        // The window fills the whole screen at both width and height, while the rounded background
        // applies only to rootLayout inside it.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        int cornerRadius = DensityUtils.dpIntToPx(10);
        int bgColor = ResourceUtils.getColor2(R.color.black);
        GradientDrawable gradientDrawable = DrawableUtils.createRoundedDrawable(bgColor,
                new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, 153);
        rootLayout.setBackground(gradientDrawable);
    }

    public void showToast() {
        try {
            show();
            // Posting on the root view runs DismissTask on the UI thread 1500 ms after show(),
            // giving the 1.5-second lifetime without a separate Handler.
            rootLayout.postDelayed(new DismissTask(this), 1500);
        } catch (Exception e) {
            // An exception from show or the post is printed and swallowed; if it occurs, no
            // dismissal is scheduled.
            e.printStackTrace();
        }
    }
}
