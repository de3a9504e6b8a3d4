/*
 * Shows a centered dialog with one message and a single confirm button. setMessage fills the text
 * and setDetermineListener registers the callback. Tapping the button calls the listener if one is
 * set and then always dismisses, whether or not a listener is set.
 */
package com.pelraria.common.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

/**
 * 聊天弹窗
 * 单按钮确定弹窗
 */
public class MessageDialog extends BaseDialog implements  View.OnClickListener{

    private DetermineListener listener;
    private TextView titleView , determineButton ;

    public MessageDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public MessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(@NonNull Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_common, null);
        titleView = view.findViewById(R.id.tv_title);
        determineButton = view.findViewById(R.id.text_determine);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Unlike the other dialogs here, the width is WRAP_CONTENT, so the layout decides how wide
        // the dialog is.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        determineButton.setOnClickListener(this);
    }

    public void setDetermineListener(DetermineListener listener) {
        this.listener = listener;
    }

    // 接口回调，弹窗确认按钮点击事件
    public interface  DetermineListener {
        void onDetermine();
    }

    // 设置标题
    public void setMessage(String message) {
        // A null or empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            titleView.setText(message);
        }
    }

    @Override
    public void show() {
        // There is no isShowing guard here, so every call reaches super.show().
        TrackMethodHook.onDialogShow(this);
        super.show();
    }

    // 弹窗点击事件监听
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Any other view id is ignored and leaves the dialog open.
        if (v.getId() == R.id.text_determine) {
            if (listener != null) {
                listener.onDetermine();
            }
            dismiss();
        }
    }
}
