/*
 * Wraps a centered one-button dialog with a title and two content lines, built from
 * common_one_btn_dialog. build() must run before any other method, because it inflates the views
 * and creates the Dialog that the setters and show() use. The text and visibility setters return
 * this for chaining. setCallback() attaches MessageClickListener to the confirm view, and that
 * listener reads the package-visible callback on each press.
 */
package com.pelraria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class MessageDialog {
   private Context context;
   private Dialog dialog;
   private Display display;
   private TextView titleView;
   private TextView contentView;
   private TextView secondaryContentView;
   private TextView confirmView;
   /**
    * Package-visible so MessageClickListener can read it on each click; when it is null, the
    * button does nothing.
    */
   MessageDialog.OneButtonCallback callback;
   private View.OnClickListener clickListener = new MessageClickListener(this);

    public MessageDialog(Context context) {
      this.context = context;
      WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      this.display = windowManager.getDefaultDisplay();
   }

   public MessageDialog build() {
      View view = LayoutInflater.from(this.context).inflate(LayoutRes.common_one_btn_dialog, (ViewGroup)null);
      this.titleView = view.findViewById(IdRes2.tv_title);
      this.contentView = view.findViewById(IdRes2.tv_content);
      this.secondaryContentView = view.findViewById(IdRes2.tv_content2);
      this.confirmView = view.findViewById(IdRes2.tv_determine);
      // The full display width is requested here, and the 48dp decor padding on each side then
      // insets the dialog from the screen edges.
      view.setMinimumWidth(this.display.getWidth());
      this.dialog = new Dialog(this.context, StyleRes.ActionSheetDialogStyle);
      this.dialog.setContentView(view);
      Window window = this.dialog.getWindow();
      window.getDecorView().setPadding(DensityUtils.dpIntToPx(48), 0, DensityUtils.dpIntToPx(48), 0);
      window.setGravity(Gravity.CENTER);
      return this;
   }

   public MessageDialog setTitle(String title) {
      this.titleView.setText(title);
      return this;
   }

   public MessageDialog setContent(String content) {
      this.contentView.setText(content);
      return this;
   }

   public MessageDialog setSecondaryContent(String content) {
      this.secondaryContentView.setText(content);
      return this;
   }

   /**
    * hideTitle and hideSecondaryContent set GONE, so the hidden view also gives up its space in
    * the layout.
    */
   public MessageDialog hideTitle() {
      this.titleView.setVisibility(View.GONE);
      return this;
   }

   public MessageDialog hideSecondaryContent() {
      this.secondaryContentView.setVisibility(View.GONE);
      return this;
   }

   public MessageDialog setCallback(MessageDialog.OneButtonCallback onButtonCallback) {
      this.callback = onButtonCallback;
      this.confirmView.setOnClickListener(this.clickListener);
      return this;
   }

   /**
    * This needs build() first; DialogFactory uses it to attach MessageDismissListener.
    */
   public MessageDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
      this.dialog.setOnDismissListener(onDismissListener);
      return this;
   }

   public MessageDialog setCancelable(boolean cancel) {
      this.dialog.setCancelable(cancel);
      return this;
   }

   public void show() {
      if (this.dialog != null) {
         this.dialog.show();
          // A show is reported to TrackerAgent only when build() has created the dialog.
          TrackerAgent.trackShow(this.dialog);
      }

   }

   public void dismiss() {
      // Any exception from dismissing is printed, not thrown, so MessageConfirmHandler still goes
      // on to call onConfirm after dismiss().
      try {
         if (this.dialog != null) {
            this.dialog.dismiss();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public interface OneButtonCallback {
      void onConfirm();
   }
}
