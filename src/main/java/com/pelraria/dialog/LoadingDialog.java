/*
 * A progress dialog with an optional message. The constructor passes the theme to BaseDialog and
 * inflates dialog_progress_nobg, keeping its background container, progress image and message text
 * for the setters. Each setter does nothing when its view was not found. The progress image's
 * frame animation starts from onWindowFocusChanged rather than at construction.
 */
package com.pelraria.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.app.IdRes2;
import com.pelraria.app.LayoutRes;
import com.pelraria.common.drawable.DensityUtils;

public class LoadingDialog extends BaseDialog {
    private LinearLayout container;
    private ImageView progressImage;
    private TextView messageView;
    private Context context;


    public LoadingDialog(@NonNull Context context,int theme) {
        super(context, theme);
        this.initView(context);
    }


    @SuppressLint("InflateParams")
    private void initView(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(LayoutRes.dialog_progress_nobg, null);
        setContentView(view);
        container = view.findViewById(IdRes2.ll_progress_bg);
        progressImage = view.findViewById(IdRes2.iv_progress);
        messageView = view.findViewById(IdRes2.tv_msg);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setProgressSize() {
        if (progressImage != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressImage.getLayoutParams();
            // Shrinks the progress image to a 17dp square; its layout params must be
            // LinearLayout.LayoutParams, or the cast fails.
            layoutParams.width = DensityUtils.dpIntToPx(17);
            layoutParams.height = DensityUtils.dpIntToPx(17);
            progressImage.setLayoutParams(layoutParams);
        }
    }

    public void setBackgroundRes(int resId) {
        if (container != null) {
            container.setBackgroundResource(resId);
        }
    }

    public void setMessage(String msg) {
        if (messageView != null) {
            // A null or empty message hides the text view; any other text is set and made visible.
            if (TextUtils.isEmpty(msg)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(msg);
                messageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (progressImage == null) {
            return;
        }
        // The image's background must be an AnimationDrawable or null, because any other drawable
        // type would fail this cast. A missing background leaves nothing to animate.
        AnimationDrawable animationDrawable = (AnimationDrawable) progressImage.getBackground();
        if (animationDrawable == null) {
            return;
        }
        animationDrawable.start();
    }
}
