/*
 * Shows a captcha in a centered dialog and reports a passed check through CaptchaSuccessCallback.
 * build() must run first to create the Dialog and find the rl_captcha container. initCaptchaView()
 * then fills that container with a new SmCaptchaWebView and a hidden retry TextView of the same
 * size, wired to CaptchaResultListener and CaptchaRefreshListener. Those listeners share state
 * through the package-visible webView and callback fields: an error shows the retry view, a click
 * on it hides it and reloads the captcha, and a passed check calls callback.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ishumei.sdk.captcha.SmCaptchaWebView;
import com.tellelix.tracker.TrackerAgent;
import com.pelraria.app.ColorResources;
import com.pelraria.app.IdRes2;
import com.pelraria.app.LayoutRes;
import com.pelraria.app.ResourceIds;
import com.pelraria.app.StyleRes;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ScreenUtils;

public class CaptchaDialog {
   private Context context;
   private Dialog dialog;
   private Display display;
   /**
    * Package-visible so CaptchaRefreshListener can reload it; null until initCaptchaView() runs.
    */
   SmCaptchaWebView webView;
   private RelativeLayout container;
   /**
    * CaptchaResultListener reads this on each result; when it is null, a passed check reaches no
    * one.
    */
   CaptchaDialog.CaptchaSuccessCallback callback;

    public CaptchaDialog(Context context) {
      this.context = context;
      WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      this.display = windowManager.getDefaultDisplay();
   }


   public CaptchaDialog build() {
      View view = LayoutInflater.from(this.context).inflate(LayoutRes.common_sm_check_dialog, (ViewGroup)null);
      this.container = view.findViewById(IdRes2.rl_captcha);
      view.setMinimumWidth(this.display.getWidth());
      this.dialog = new Dialog(this.context, StyleRes.ActionSheetDialogStyle);
      this.dialog.setContentView(view);
      Window window = this.dialog.getWindow();
      // 48dp of horizontal decor padding on each side narrows the full-width view into an inset
      // dialog.
      window.getDecorView().setPadding(DensityUtils.dpIntToPx(48), 0, DensityUtils.dpIntToPx(48), 0);
      // The same centering the other dialogs use.
      window.setGravity(Gravity.CENTER);
      return this;
   }

   public CaptchaDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
      this.dialog.setOnDismissListener(onDismissListener);
      return this;
   }

   public CaptchaDialog setCallback(CaptchaDialog.CaptchaSuccessCallback callback) {
      this.callback = callback;
      return this;
   }

   public void show() {
      if (this.dialog != null) {
         this.dialog.show();
          // Tracking is reported only after a real show; without build() nothing happens.
          TrackerAgent.trackShow(this.dialog);
      }

   }

   public void dismiss() {
      if (this.dialog != null) {
         this.dialog.dismiss();
      }

   }

   public CaptchaDialog initCaptchaView() {
      // Example: on a 1080px-wide screen where dpIntToPx(120) gives 360, viewWidth is 720 and
      // viewHeight is (int)(720 / 300.0 * 210.0) + 20 = 524.
      final int viewWidth = ScreenUtils.getScreenWidth(this.context) - DensityUtils.dpIntToPx(120);
      // height follows the captcha's 300x210 ratio
      int viewHeight = (int)(viewWidth / 300.0 * 210.0) + 20;
      this.webView = new SmCaptchaWebView(this.context);
      RelativeLayout.LayoutParams captchaParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
      this.webView.setLayoutParams(captchaParams);
      TextView refreshView = new TextView(this.context);
      refreshView.setText(ResourceUtils.getResourceString(ResourceIds.tx_not_network));
      refreshView.setWidth(viewWidth);
      refreshView.setHeight(viewHeight);
      refreshView.setTextSize(15);
      refreshView.setGravity(Gravity.CENTER);
      refreshView.setVisibility(View.GONE);
      refreshView.setBackgroundColor(ResourceUtils.getColor2(ColorResources.login_text_bg_shumei));
      refreshView.setTextColor(ResourceUtils.getColor2(ColorResources.login_text_color_shumei));
      refreshView.setOnClickListener(new CaptchaRefreshListener(CaptchaDialog.this, refreshView));
      SmCaptchaWebView.ResultListener resultListener = new CaptchaResultListener(this, refreshView);
      SmCaptchaWebView.SmOption smOption = new SmCaptchaWebView.SmOption();
      smOption.setOrganization(ResourceUtils.getResourceString(ResourceIds.shumei_organization));
      smOption.setAppId(this.context.getPackageName());
      smOption.setDeviceId(XMParams.getSmDeviceId());
      this.webView.initWithOption(smOption, resultListener);
      // Clearing first lets a repeated call replace the previous views instead of stacking them.
      // The retry view is added last so that, at the same size, it sits over the web view when
      // visible.
      this.container.removeAllViews();
      this.container.addView(this.webView);
      this.container.addView(refreshView);
      return this;
   }

   public interface CaptchaSuccessCallback {
      void onSuccess();
   }
}
