/*
 * Shows a centered confirmation card with a circular icon, a title and a description. It forwards
 * left and right button clicks to a ConfirmCallback and then closes itself. showContent needs the
 * views to exist, which initView ensures from the constructor.
 */
package com.pelraria.b.m.i.sharedialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

/**
 * 直播间的弹窗
 */
public class ShareSureDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Set by showContent and null before then, in which case a click only dismisses.
     */
    private ConfirmCallback callback;
    private ImageView icon;
    private TextView titleView;
    private TextView descView;
    private TextView rightButton;
    private TextView leftButton;
    private Context context;

    public ShareSureDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public ShareSureDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.share_app_sure_dialog, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 32dp side padding on the decor view insets the full-width window from the screen edges.
        window.getDecorView().setPadding(DensityUtils.dpIntToPx(32), 0, DensityUtils.dpIntToPx(32), 0);
        window.setGravity(Gravity.CENTER);
        icon = findViewById(R.id.im_icon);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_dsc);
        leftButton = findViewById(R.id.tv_left);
        rightButton = findViewById(R.id.tv_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * The callback is stored before show so that a click can reach it; any exception while filling
     * the views or showing is printed and swallowed, and the dialog may then stay hidden.
     */
    public void showContent(String imageurl, String title, String desc, ConfirmCallback callback) {
        try {
            this.callback = callback;
            titleView.setText(title);
            descView.setText(desc);
            ImageLoader.loadCircle(context, icon, imageurl);
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Only the two buttons are handled; any other view returns before dismiss, so the dialog
        // stays open.
        switch (v.getId()) {
            case R.id.tv_left:
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case R.id.tv_right:
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            default:
                return;
        }
        // Runs after the callback, so onConfirm can start its work, such as dismissing the share
        // sheet, before this dialog closes.
        dismiss();
    }

    public interface ConfirmCallback {

        void onConfirm();

        void onCancel();
    }
}
