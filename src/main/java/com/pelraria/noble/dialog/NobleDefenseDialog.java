/*
 * Shows a centered, full-width dialog, 152 dp tall, telling the user that a noble has blocked
 * their action. The constructor inflates the layout and wires the button once. Callers then set
 * the text through setContent, before or after showing it, and tapping the button dismisses the
 * dialog.
 */
package com.pelraria.noble.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

/**
 * 贵族防御
 */
public class NobleDefenseDialog extends BaseDialog implements View.OnClickListener{
    /**
     * Container whose background is replaced by a white rounded drawable in initView.
     */
    private LinearLayout layoutBody;
    private TextView contentView;
    private TextView knowButton;

    public NobleDefenseDialog(@NonNull Context context){
        this(context, R.style.WeslyDialog);
    }

    public NobleDefenseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        initView(context);
    }

    /**
     * Called from the constructor, so every view field is assigned before setContent can run; the
     * window size and gravity are changed after setContentView has attached the inflated layout.
     */
    private void initView(Context context){
        View mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_noble_defense, null);
        layoutBody = (LinearLayout) mContentView.findViewById(R.id.ll_body_layout);
        contentView = (TextView) mContentView.findViewById(R.id.tv_content);
        knowButton = (TextView) mContentView.findViewById(R.id.tv_know);

        setContentView(mContentView);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // 设置宽度
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dpIntToPx(152);
        window.setAttributes(layoutParams);

        // Corner radius is 10 dp converted to pixels for the current screen density.
        GradientDrawable gradientDrawable = DrawableUtils.createRoundDrawable(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(10));
        layoutBody.setBackground(gradientDrawable);

        knowButton.setOnClickListener(this);
    }


    /**
     * A null or empty string falls back to a default notice, so this method never puts blank text
     * into the view.
     */
    public void setContent(String content){
        if (TextUtils.isEmpty(content)){
            content = "该贵族防御了你的权限";
        }
        if (contentView != null){
            contentView.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracker before it is handled; only the button with id
        // tv_know has this listener, and it dismisses the dialog.
        TrackMethodHook.onClick(v);
        if (v.getId() == R.id.tv_know){
            dismiss();
        }
    }
}
