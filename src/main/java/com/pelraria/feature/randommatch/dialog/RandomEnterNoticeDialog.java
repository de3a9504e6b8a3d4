/*
 * Shows a centered, full-width notice dialog with a title and a content text. The views are found
 * once in the constructor, and showNotice fills them in and shows the dialog. Clicks pass a shared
 * throttle first: close only dismisses, while "got it" dismisses and then tells the optional
 * ConfirmListener.
 */
package com.pelraria.feature.randommatch.dialog;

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
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

/**
 * 随机聊入场提示弹窗
 * */
public class RandomEnterNoticeDialog extends BaseDialog implements View.OnClickListener {
 private TextView     titleView;
 private TextView     gotItView;
 private TextView     noticeTitleView;
 private ImageView    closeView;
 /**
  * May stay null; "got it" then only dismisses.
  */
 private ConfirmListener listener;

 public RandomEnterNoticeDialog(@NonNull Context context) {
  // Delegates with the WeslyDialog theme, so both constructors end in setupViews.
  this(context, R.style.WeslyDialog);
 }

 public RandomEnterNoticeDialog(@NonNull Context context, int themeResId) {
  super(context, themeResId);
  // Views are bound during construction, so setListener and showNotice can be called right after
  // new.
  setupViews(context);
 }

 private void setupViews(Context context) {
  View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_random_enter_notice, null);
  titleView = contentView.findViewById(R.id.tv_title);
  gotItView = contentView.findViewById(R.id.tv_got_it);
  noticeTitleView = contentView.findViewById(R.id.tv_notice_title);
  closeView = contentView.findViewById(R.id.im_close);
  setContentView(contentView);
  // The window is read after setContentView; width is set to MATCH_PARENT and height wraps the
  // content.
  Window window = getWindow();
  window.setGravity(Gravity.CENTER);
  WindowManager.LayoutParams layoutParams = window.getAttributes();
  layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
  layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
  window.setAttributes(layoutParams);
  gotItView.setOnClickListener(this);
  closeView.setOnClickListener(this);
 }

 public void setListener(ConfirmListener listener) {
  this.listener = listener;
 }

 /**
  * Sets both texts before show(), so the dialog never appears with stale text from an earlier
  * call.
  */
 public void showNotice(String title, String content) {
  try {
   titleView.setText(title);
   noticeTitleView.setText(content);
   show();
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 @Override
 public void onClick(View v) {
  // Tracking runs before the throttle check, so throttled clicks are still recorded.
  TrackMethodHook.onClick(v);
  // A click rejected by the throttle is ignored for both buttons.
  if (!ClickThrottle.canClickPrimary()) {
   return;
  }
  int id = v.getId();
  if (id == R.id.im_close) {
   dismiss();
  } else if (id == R.id.tv_got_it) {//知道了
   // The dialog is dismissed before the listener runs, so onConfirm sees it already closed.
   dismiss();
   if (listener != null) {
    listener.onConfirm();
   }
  }
 }

 /**
  * Callback fired only by the "got it" button, never by close.
  */
 public interface ConfirmListener {
  public void onConfirm();
 }
}
