/*
 * Builds and shows a custom alert dialog from an inflated layout whose title, message, two buttons
 * and divider all start hidden. Callers must call create first, because it inflates the views and
 * makes the Dialog that every setter, setCancelable and show rely on. The setters fill in text and
 * listeners and record flags. show then calls applyVisibility, which reveals only the parts that
 * were set and supplies fallback title text and a lone confirm button when none were given. Button
 * clicks go through the listener classes, which dismiss the dialog before calling the caller's
 * listener.
 */
package com.solrarix.client.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.ui.drawable.DimenIds;
import app.ui.drawable.DrawableIds;
import app.ui.drawable.LayoutIds;
import app.ui.drawable.StringIds;
import app.ui.drawable.StyleIds;
import app.ui.drawable.ViewIds;

public class AlertDialogBuilder {
    Dialog dialog;
    
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private ImageView dividerView;
    private LinearLayout customLayout;
    private LinearLayout rootLayout;
    
    private Context context;
    
    /**
     * Set by the matching setters and read only by applyVisibility, to decide what to reveal and
     * which button backgrounds to use.
     */
    private boolean titleShown = false;
    private boolean messageShown = false;
    private boolean positiveShown = false;
    private boolean negativeShown = false;
    
    public AlertDialogBuilder(Context ctx){
        this.context = ctx;
        
    }
    
    /**
     * Turns the four flags into visibility. With neither title nor message, the title shows
     * fallback text. With no button, the positive button becomes a lone confirm button that only
     * dismisses. Two buttons get left and right backgrounds plus the divider, and a single button
     * gets the single background.
     */
    private void applyVisibility() {
        if (!titleShown && !messageShown) {
            titleView.setText(StringIds.v5_tips);
            titleView.setVisibility(View.VISIBLE);
        }
        if (titleShown) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (messageShown) {
            messageView.setVisibility(View.VISIBLE);
        }
        if (!positiveShown && !negativeShown) {
            positiveButton.setText(StringIds.v5_btn_confirm);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(DrawableIds.v5_alertdialog_single_selector);
            positiveButton.setOnClickListener(new DismissClickListener(this));
        }
        if (positiveShown && negativeShown) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(DrawableIds.v5_alertdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(DrawableIds.v5_alertdialog_left_selector);
            dividerView.setVisibility(View.VISIBLE);
        }
        if (positiveShown && !negativeShown) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(DrawableIds.v5_alertdialog_single_selector);
        }
        if (!positiveShown && negativeShown) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(DrawableIds.v5_alertdialog_single_selector);
        }
    }
    
    /**
     * Requires create to have run, since titleView is assigned there; a resId of 0 selects the
     * fallback title text.
     */
    public AlertDialogBuilder setTitle(int resId) {
        this.titleShown = true;
        if (resId == 0) {
            this.titleView.setText(StringIds.v5_tips);
        } else {
            this.titleView.setText(resId);
        }
        return this;
    }
    
    /**
     * Reports false before create, when no Dialog exists yet.
     */
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }
    /**
     * applyVisibility must run before the dialog appears so that only configured parts are
     * visible; it also needs the views from create.
     */
    public void show() {
        applyVisibility();

        if (dialog != null) {
            dialog.show();
        }
    }
    
    public AlertDialogBuilder create(){
        // inflate the dialog layout
        View layout = LayoutInflater.from(context).inflate(LayoutIds.v5_view_alertdialog, null);
        rootLayout = (LinearLayout) layout.findViewById(ViewIds.lLayout_bg);
        customLayout = (LinearLayout) layout.findViewById(ViewIds.custom_layout);
        titleView = (TextView) layout.findViewById(ViewIds.txt_title);
        // Every part starts GONE; applyVisibility later reveals the configured ones.
        titleView.setVisibility(View.GONE);
        messageView = (TextView) layout.findViewById(ViewIds.txt_msg);
        messageView.setVisibility(View.GONE);
        negativeButton = (Button) layout.findViewById(ViewIds.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) layout.findViewById(ViewIds.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerView = (ImageView) layout.findViewById(ViewIds.img_line);
        dividerView.setVisibility(View.GONE);
        
        dialog = new Dialog(context, StyleIds.V5_alertDialogStyle);

        // set content
        dialog.setContentView(layout);
        
        // The width is 80% of the screen width, capped at the v5_dialog_width dimension; for
        // example, a 1080 px screen gives 864, which a 600 px dimension would cut to 600.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;  
        int width = (int) (widthPixels * 0.8);
        int dialogWidth = (int) context.getResources().getDimension(DimenIds.v5_dialog_width);
        if (width > dialogWidth) {
            width = dialogWidth;
        }
        
        // The height follows the content.
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);  
        rootLayout.setLayoutParams(lParams);  

        return this;
    }

    /**
     * Replaces any earlier listener, and a resId of 0 uses the default confirm text. The wrapped
     * listener may be null, in which case a click only dismisses.
     */
    public AlertDialogBuilder setPositiveButton(int resId, View.OnClickListener listener) {
        this.positiveShown = true;
        if (resId == 0) {
            this.positiveButton.setText(StringIds.v5_btn_confirm);
        } else {
            this.positiveButton.setText(resId);
        }

        positiveButton.setOnClickListener(new ConfirmClickListener(this, listener));
        return this;
    }
    
    public void dismiss(){
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public AlertDialogBuilder setMessage(int resId) {
        this.messageShown = true;
        if (resId == 0) {
            this.messageView.setText(StringIds.v5_tips);
        } else {
            this.messageView.setText(resId);
        }
        return this;
    }

    /**
     * Calls the Dialog directly, so create must come first.
     */
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Works like setPositiveButton, but 0 falls back to the cancel text and clicks go through
     * CancelClickListener.
     */
    public AlertDialogBuilder setNegativeButton(int resId, View.OnClickListener listener) {
        this.negativeShown = true;
        if (resId == 0) {
            this.negativeButton.setText(StringIds.v5_btn_cancel);
        } else {
            this.negativeButton.setText(resId);
        }
        negativeButton.setOnClickListener(new CancelClickListener(this, listener));
        return this;
    }

}
