/*
 * Confirm/cancel dialog configured through a Builder whose build() creates, binds and shows it in
 * one call. The constructor inflates the layout, caches the title, content, button and divider
 * views, and stretches the window to full width. bindParams then applies the builder's text,
 * colors and visibility once, and onClick routes the two buttons to optional listeners. Neither
 * button closes the dialog itself; each listener receives the dialog so it can dismiss it.
 */
package com.pelraria.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.IdRes2;
import com.pelraria.app.LayoutRes;
import com.pelraria.app.StyleRes;
import com.pelraria.dialog.BaseDialog;

public class CommonDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Called on a cancel tap with this dialog and the tapped view; the dialog stays open unless
     * the listener closes it.
     */
    public interface CancelListener {
        void onCancel(Dialog dialog, View view);
    }

    public interface ConfirmListener {
        void onConfirm(Dialog dialog, View view);
    }

    public static class Builder {
        private Context context;

        /**
         * buttonMode 2 hides the cancel button and divider, and any other value shows them when
         * showCancel is set; see bindParams.
         */
        public int buttonMode=0;
        /**
         * When false, bindParams hides both the cancel button and the divider.
         */
        public boolean showCancel=true;
        /**
         * This can only be set through the public field. False hides the confirm button and also
         * the divider.
         */
        public boolean showConfirm=true;
        /**
         * False makes bindParams block back-key and outside-touch dismissal.
         */
        public boolean cancelable=true;

        public String title;
        public String content;
        /**
         * bindParams shows this in the title view, not the content view, and a null or empty value
         * hides the title.
         */
        public SpannableString spannableContent;

        public String cancelText;
        public String confirmText;

        /**
         * A value of 0 counts as unset and leaves the layout's color in place; the same holds for
         * cancelColor.
         */
        public int confirmColor;
        public int cancelColor;
        /**
         * Only settable through the public field. Values of 0 or below keep the layout size, while
         * positive values go to setTextSize in sp.
         */
        public int contentTextSize;

        private CancelListener cancelListener;
        private ConfirmListener confirmListener;

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor=cancelColor;
            return this;
        }

        public Builder setContext(Context context) {
            this.context=context;
            return this;
        }

        public Builder setContent(String text) {
            content=text;
            return this;
        }

        /**
         * Wraps plain text for the same title path as setSpannableContent, and whichever of the
         * two runs last wins.
         */
        public Builder setSpannableText(String content) {
            spannableContent=new SpannableString(content);
            return this;
        }

        public Builder setSpannableContent(SpannableString spannableText) {
            spannableContent=spannableText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText=confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText=cancelText;
            return this;
        }

        public Builder setCancelListener(CancelListener listener) {
            cancelListener=listener;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            confirmListener=listener;
            return this;
        }

        public Builder setButtonMode(int mode) {
            buttonMode=mode;
            return this;
        }

        public Builder setConfirmColor(int color) {
            confirmColor=color;
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            this.showCancel=showCancel;
            return this;
        }

        public Builder setCancelable2(boolean cancelable) {
            this.cancelable=cancelable;
            return this;
        }

        /**
         * The dialog is already visible when returned. The context must have been set first, as
         * DialogFactory does.
         */
        public CommonDialog build() {
            CommonDialog commonDialog=new CommonDialog(context, StyleRes.common_dialog);
            // Listeners and builder values are copied at this point, so later changes to the
            // builder do not reach this dialog.
            commonDialog.setCancelListener(cancelListener);
            commonDialog.setConfirmListener(confirmListener);
            commonDialog.bindParams(this);
            commonDialog.show();

            return commonDialog;
        }
    }

    private TextView cancelView;

    private TextView confirmView;


    private CancelListener cancelListener;
    private ConfirmListener confirmListener;

    private TextView titleView;
    private TextView contentView;

    private View middleLine;

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {

        // Inflated with a null parent, so the root's own layout params are dropped, and the window
        // attributes below set the size instead.
        View view=LayoutInflater.from(getContext()).inflate(LayoutRes.common_base_dialog_layout, null);
        setContentView(view);
        titleView=view.findViewById(IdRes2.tv_title);
        contentView=view.findViewById(IdRes2.tv_content);
        cancelView=view.findViewById(IdRes2.tv_cancel);
        middleLine=view.findViewById(IdRes2.vMiddleLine);
        confirmView=view.findViewById(IdRes2.tv_confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        Window window=getWindow();
        if (window!=null) {
            WindowManager.LayoutParams layoutParams=window.getAttributes();
                // Full screen width, with height fitted to the content.
                layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(layoutParams);
        }
    }

    public void bindParams(Builder builder) {

        // TextUtils.isEmpty takes any CharSequence, so a null or zero-length spannable hides the
        // title with GONE.
        if (!TextUtils.isEmpty(builder.spannableContent)) {
            titleView.setText(builder.spannableContent);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.content)) {
            contentView.setText(builder.content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        int textSize=builder.contentTextSize;
        if (textSize>0) {
            contentView.setTextSize(textSize);
        }

        // Empty cancel text keeps the layout's label rather than blanking it.
        if (builder.showCancel) {
            if (!TextUtils.isEmpty(builder.cancelText)) {
                cancelView.setText(builder.cancelText);
            }
            if (builder.cancelColor!=0) {
                cancelView.setTextColor(builder.cancelColor);
            }
        } else {
            cancelView.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);
        }

        // Runs after the showCancel branch, so it decides the final visibility of the cancel
        // button and divider. Any mode other than 2 makes both visible when showCancel is set.
        if (builder.buttonMode==2) {
            // For example, with showCancel true and buttonMode 2, the earlier branch styles the
            // cancel button and this step still hides it.
            cancelView.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);
        } else if (builder.showCancel) {
            cancelView.setVisibility(View.VISIBLE);
            middleLine.setVisibility(View.VISIBLE);
        }

        // Hiding confirm also hides the divider, even after the block above made it visible,
        // because this runs later.
        if (builder.showConfirm) {
            if (!TextUtils.isEmpty(builder.confirmText)) {
                confirmView.setText(builder.confirmText);
            }

            if (builder.confirmColor!=0) {
                confirmView.setTextColor(builder.confirmColor);
            }
        } else {
            confirmView.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);
        }
        // This only ever turns cancelling off, and a cancelable builder leaves the dialog's
        // current settings untouched.
        if (!builder.cancelable) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener=cancelListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener=confirmListener;
    }

    @Override
    public void onClick(View view) {
        // The tracking hook runs first on every click, before any listener.
        TrackMethodHook.onClick(view);
        // Dispatches by view id. A tap with no listener set does nothing, and the dialog stays
        // open.
        int id=view.getId();
        if (id==IdRes2.tv_cancel) {
            if (cancelListener!=null) {
                cancelListener.onCancel(this, view);
            }
        } else if (id==IdRes2.tv_confirm) {
            if (confirmListener!=null) {
                confirmListener.onConfirm(this, view);
            }
        }
    }
}
