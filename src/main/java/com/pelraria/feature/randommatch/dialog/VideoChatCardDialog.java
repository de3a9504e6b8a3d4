/*
 * Shows a non-cancelable, 310 dp wide dialog with up to five avatars, a matching count and a
 * highlighted card count. showCards fills the views and shows the dialog, and updateMatchingCount
 * can refresh the count later. The use button dismisses the dialog and opens the random match chat
 * screen only when the long connection is up; otherwise it shows a network error toast. The owning
 * activity is kept for image loading and for isFinishing checks before each dismiss.
 */
package com.pelraria.feature.randommatch.dialog;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.randommach.activity.RandomMatchChatActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.im.connect.LongConnection;
import com.xyz.qingtian.R;

import java.util.List;

public class VideoChatCardDialog extends BaseDialog implements View.OnClickListener {
 /**
  * Context for image loads and the target of isFinishing checks before dismissing.
  */
 private Activity                  activity;
 private ImageView                 closeView;
 private ImageView                 avatar1View, avatar2View, avatar3View, avatar4View, avatar5View;
 private TextView                  personHintView, cardHintView, cardUseView;

 public VideoChatCardDialog(@NonNull Activity activity) {
  super(activity, R.style.WeslyDialog);
  this.activity = activity;
  // The content view must be set before initViews, because its findViewById calls look inside the
  // dialog's content.
  setContentView(LayoutInflater.from(this.activity).inflate(R.layout.dialog_video_chat_card, null));
  initViews();
  setupWindow();
  // Back presses and outside touches do nothing, so the dialog closes only through its two
  // buttons.
  setCancelable(false);
  setCanceledOnTouchOutside(false);
 }

 private void initViews() {
  closeView = findViewById(R.id.iv_close);
  avatar1View = findViewById(R.id.iv_avatar1);
  avatar2View = findViewById(R.id.iv_avatar2);
  avatar3View = findViewById(R.id.iv_avatar3);
  avatar4View = findViewById(R.id.iv_avatar4);
  avatar5View = findViewById(R.id.iv_avatar5);
  personHintView = findViewById(R.id.tv_person_hint);
  cardHintView = findViewById(R.id.tv_card_hint);
  cardUseView = findViewById(R.id.tv_card_use);
  closeView.setOnClickListener(this);
  cardUseView.setOnClickListener(this);
 }

 private void setupWindow() {
  Window              window = getWindow();
  window.setGravity(Gravity.CENTER);
  WindowManager.LayoutParams layoutParams = window.getAttributes();
  // Fixed width of 310 dp, converted to pixels for the window.
  layoutParams.width = DensityUtils.dpIntToPx(310);
  layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
  window.setAttributes(layoutParams);
 }

 /**
  * Only changes the text and does not show the dialog, so it is meant for a dialog that is already
  * visible.
  */
 public void updateMatchingCount(int count) {
  personHintView.setText(count + "位小姐姐正在匹配");
 }

 public void showCards(List<String> avatars, int cardCount, int count) {
  // With null or empty avatars the method returns before touching any text, and the dialog is not
  // shown.
  if (avatars == null || avatars.size() == 0) {
   return;
  }
  personHintView.setText(count + "位小姐姐正在匹配");
  SpannableString spannableString = new SpannableString("恭喜你获得" + cardCount + "张畅聊卡");
  // 5 is the length of the prefix "恭喜你获得", so the card count starts at index 5.
  int start = 5;
  int end = start + ("" + cardCount).length();
  // 高亮卡数及其后的"张"字
  spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_FF487D)), start, end + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
  cardHintView.setText(spannableString);
  // Each slot loads only if its index exists; with three avatars, slots 1 to 3 load, and slots 4
  // and 5 keep their previous content.
  if (avatars.size() > 4) {
   String url = avatars.get(4);
   ImageLoader.loadFitImage(activity, avatar5View, url);
  }
  if (avatars.size() > 3) {
   String url = avatars.get(3);
   ImageLoader.loadFitImage(activity, avatar4View, url);
  }
  if (avatars.size() > 2) {
   String url = avatars.get(2);
   ImageLoader.loadFitImage(activity, avatar3View, url);
  }
  if (avatars.size() > 1) {
   String url = avatars.get(1);
   ImageLoader.loadFitImage(activity, avatar2View, url);
  }
  if (avatars.size() > 0) {
   String url = avatars.get(0);
   ImageLoader.loadFitImage(activity, avatar1View, url);
  }
  // Showing only after all views are filled means the dialog never appears half-populated.
  super.show();
 }

 @Override
 public void onClick(View v) {
  TrackMethodHook.onClick(v);
  int id = v.getId();
  if (id == R.id.iv_close) {
   // Dismiss is skipped while the activity is finishing.
   if (!activity.isFinishing()) {
    dismiss();
   }
  } else if (id == R.id.tv_card_use) {
   // Only the use button is throttled; close works on every tap.
   if (!ClickThrottle.canClickPrimary()) {
    return;
   }
   if (!activity.isFinishing()) {
    dismiss();
   }
   // The dialog is already dismissed at this point, so on a lost connection the user sees only the
   // toast, and the chat screen is not opened.
   if (!LongConnection.getInstance().isConnected()) {
    UserErrorToaster.showErrorToast(R.string.bad_net_work);
    return;
   }
   RandomMatchChatActivity.start(getContext(),"1");
  }
 }
}
