/*
 * Wraps a centered dialog with a title and left and right buttons, inflated from
 * common_three_dialog. build() must run first so the setters, show() and dismiss() have a Dialog
 * to work on. setCallback() attaches one ThreeButtonClickListener to both buttons, which maps left
 * to onCancel and right to onConfirm. DialogFactory keeps instances in its activeDialogs list so a
 * newer dialog can dismiss older ones.
 */
package com.pelraria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tellelix.tracker.TrackerAgent;
import com.pelraria.app.IdRes2;
import com.pelraria.app.LayoutRes;
import com.pelraria.app.StyleRes;
import com.pelraria.common.drawable.DensityUtils;

public class ThreeButtonDialog {
   private Context context;
   private Dialog dialog;
   private Display display;
   private TextView titleView;
   private TextView leftView;
   private TextView rightView;
   /**
    * Package-visible so ThreeButtonClickListener can read it on each press. Until setCallback()
    * runs, the buttons have no listener at all.
    */
   ThreeButtonDialog.ThreeButtonDialogCallback callback;
   private View.OnClickListener clickListener = new ThreeButtonClickListener(this);

    public ThreeButtonDialog(Context context) {
      this.context = context;
      WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      this.display = windowManager.getDefaultDisplay();
   }


   public ThreeButtonDialog build() {
      View view = LayoutInflater.from(this.context).inflate(LayoutRes.common_three_dialog, (ViewGroup)null);
      this.titleView = view.findViewById(IdRes2.text_title);
      this.leftView = view.findViewById(IdRes2.text_left);
      this.rightView = view.findViewById(IdRes2.text_right);
      // The view asks for the full display width, and the 48dp decor padding on each side then
      // insets it.
      view.setMinimumWidth(this.display.getWidth());
      this.dialog = new Dialog(this.context, StyleRes.ActionSheetDialogStyle);
      this.dialog.setContentView(view);
      Window w = this.dialog.getWindow();
      w.getDecorView().setPadding(DensityUtils.dpIntToPx(48), 0, DensityUtils.dpIntToPx(48), 0);
      w.setGravity(Gravity.CENTER);
      return this;
   }

   public ThreeButtonDialog setTitle(String title) {
      this.titleView.setText(title);
      return this;
   }

   public ThreeButtonDialog setLeftText(String text) {
      this.leftView.setText(text);
      return this;
   }

   /**
    * The color setters take a color int, not a resource id, and pass it straight to setTextColor.
    */
   public ThreeButtonDialog setLeftTextColor(int color) {
      this.leftView.setTextColor(color);
      return this;
   }
   public ThreeButtonDialog setRightTextColor(int color) {
      this.rightView.setTextColor(color);
      return this;
   }
   public ThreeButtonDialog setRightText(String text) {
      this.rightView.setText(text);
      return this;
   }

   public ThreeButtonDialog setCancelable(boolean cancelable) {
      this.dialog.setCancelable(cancelable);
      return this;
   }

   /**
    * Calling this again replaces the callback and reuses the same listener object.
    */
   public ThreeButtonDialog setCallback(ThreeButtonDialog.ThreeButtonDialogCallback callback) {
      this.callback = callback;
      this.leftView.setOnClickListener(this.clickListener);
      this.rightView.setOnClickListener(this.clickListener);
      return this;
   }

   public void show() {
      if (this.dialog != null) {
         this.dialog.show();
          TrackerAgent.trackShow(this.dialog);
      }

   }

   public void dismiss() {
      if (this.dialog != null) {
         this.dialog.dismiss();
      }

   }

   /**
    * Returns false when build() has not yet created the dialog, rather than failing.
    */
   public boolean isShowing(){
      if (this.dialog != null) {
         return this.dialog.isShowing();
      }
      return false;
   }

   public interface ThreeButtonDialogCallback {
      void onConfirm();

      void onCancel();
   }
}
