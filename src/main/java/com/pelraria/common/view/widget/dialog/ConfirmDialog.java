/*
 * Wraps a plain Dialog as a centered two-button confirmation that callers build by chaining
 * setters. create() must run first: it inflates the layout and builds the Dialog, and every setter
 * except setCallback's assignment uses the views or dialog it creates. setCallback attaches the
 * shared DialogClickListener to both buttons, which sends the left button to onCancel and the
 * right button to onConfirm. Neither path dismisses the dialog, so callers must call dismiss()
 * themselves.
 */
package com.pelraria.common.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

/**
 * 二次确认弹窗，可设置标题、内容、左侧按钮和右侧按钮文本
 */
public class ConfirmDialog {

    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    /**
     * Captured in the constructor; its width becomes the content's minimum width in create().
     */
    private Display display;
    ConfirmCallback callback;
    /**
     * One instance serves both buttons. It reads callback at click time, so a later setCallback
     * takes effect without re-wiring.
     */
    private View.OnClickListener clickListener = new DialogClickListener(this);

    // 弹窗按钮点击回调接口
    public interface  ConfirmCallback {
        void onConfirm();
        void onCancel();
    }

    public ConfirmDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    // 创建弹窗对象
    public ConfirmDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.blacklist_dialog, null);
        titleView = view.findViewById(R.id.text_title);
        contentView = view.findViewById(R.id.text_content);
        leftButton = view.findViewById(R.id.text_left);
        rightButton = view.findViewById(R.id.text_right);

        // The content is at least as wide as the display and then inset by 48dp of decor padding
        // on each side.
        view.setMinimumWidth(display.getWidth());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(DensityUtils.dpIntToPx(48), 0, DensityUtils.dpIntToPx(48), 0);
        dialogWindow.setGravity(Gravity.CENTER);
        return this;
    }

    // 设置弹窗内容
    public ConfirmDialog setContentText(@StringRes int text){
        contentView.setText(text);
        return this;
    }

    // 设置左侧按钮文本
    public ConfirmDialog setLeftText(@StringRes int text) {
        leftButton.setText(text);
        return this;
    }

    // 设置右侧按钮文本
    public ConfirmDialog setRightText(@StringRes int text) {
        rightButton.setText(text);
        return this;
    }

    // 设置标题文本
    public ConfirmDialog setTitleText(@StringRes int text) {
        titleView.setText(text);
        return this;
    }

    // 设置回调，若不设置，按钮无响应事件
    public ConfirmDialog setCallback(ConfirmCallback callback) {
        this.callback = callback;
        // The buttons get their listener only here, so without this call taps do nothing.
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        return this;
    }

    // 设置可否关闭弹窗
    public ConfirmDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    // 设置是否可触摸关闭
    public ConfirmDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    // 进行弹窗展示
    public void show() {
        // show and dismiss do nothing before create() has built the dialog.
        if (dialog != null) {
            dialog.show();
        }
    }

    // 关闭/解除弹窗
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
