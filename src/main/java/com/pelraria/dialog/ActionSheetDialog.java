/*
 * Wraps a centered two-button dialog built from the common_dialog layout. The call order matters:
 * the constructor only caches the default display, and build() inflates the views and creates the
 * Dialog. Only after build() can the setters, show() or dismiss() work, because they use the
 * fields build() assigns. setCallback() hooks both buttons to one DialogButtonListener, which
 * sends left presses to the stored callback's onCancel and right presses to its onConfirm.
 */
package com.pelraria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelraria.app.IdRes2;
import com.pelraria.app.LayoutRes;
import com.pelraria.app.StyleRes;
import com.pelraria.common.drawable.DensityUtils;

public class ActionSheetDialog {
   private Context context;
   private Dialog dialog;
   private Display display;
   private TextView titleView;
   private TextView leftView;
   private TextView rightView;
   /**
    * Package-visible so DialogButtonListener can read it at click time; when it is null, presses
    * do nothing.
    */
   ActionSheetDialog.ActionSheetCallback callback;
   private View.OnClickListener clickListener = new DialogButtonListener(this);

    public ActionSheetDialog(Context context) {
      this.context = context;
      WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      this.display = windowManager.getDefaultDisplay();
   }


   public ActionSheetDialog build() {
      View view = LayoutInflater.from(this.context).inflate(LayoutRes.common_dialog, (ViewGroup)null);
      this.titleView = view.findViewById(IdRes2.text_title);
      this.leftView = view.findViewById(IdRes2.text_left);
      this.rightView = view.findViewById(IdRes2.text_right);
      // The view asks for the full display width, and the 37dp decor padding on each side then
      // insets the sheet from the screen edges.
      view.setMinimumWidth(this.display.getWidth());
      this.dialog = new Dialog(this.context, StyleRes.ActionSheetDialogStyle);
      this.dialog.setContentView(view);
      Window w = this.dialog.getWindow();
      w.getDecorView().setPadding(DensityUtils.dpIntToPx(37), 0, DensityUtils.dpIntToPx(37), 0);
      w.setGravity(Gravity.CENTER);
      return this;
   }

   public ActionSheetDialog setTitle(String title) {
      // A title longer than 15 characters, such as one of 20 characters, drops to 16sp, and this
      // instance never restores the larger size. A null or empty title skips the check.
      if (!TextUtils.isEmpty(title) && title.length() > 15){
         titleView.setTextSize(16);
      }
      titleView.setText(title);
      return this;
   }

   public ActionSheetDialog setLeftText(String text) {
      leftView.setText(text);
      return this;
   }

   public ActionSheetDialog setRightText(String text) {
      rightView.setText(text);
      return this;
   }

   public ActionSheetDialog setCancelable(boolean cancel) {
      this.dialog.setCancelable(cancel);
      return this;
   }

   public ActionSheetDialog setCallback(ActionSheetDialog.ActionSheetCallback callback) {
      this.callback = callback;
      this.leftView.setOnClickListener(this.clickListener);
      this.rightView.setOnClickListener(this.clickListener);
      return this;
   }

   public void show() {
      if (this.dialog != null) {
         this.dialog.show();
      }

   }

   public void dismiss() {
      if (this.dialog != null) {
         this.dialog.dismiss();
      }

   }

   public interface ActionSheetCallback {
      void onConfirm();

      void onCancel();
   }
}
