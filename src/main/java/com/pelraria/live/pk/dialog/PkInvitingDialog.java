/*
 * Bottom sheet that shows another user's PK invite, with accept and reject buttons and a 15-second
 * auto-reject. showInvite fills the views from a PkTeamInfo and starts the countdown.
 * CountdownHandler counts remainingSeconds down and at 0 calls the callback's onCancel and
 * dismisses. InvitingDismissListener drops pending ticks on any dismiss. The mode string, "0" or
 * anything else, picks the layout and decides whether confirm closes the dialog.
 */
package com.pelraria.live.pk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class PkInvitingDialog extends BaseDialog implements View.OnClickListener {

  private Context context;
  private LinearLayout body;
  private ImageView avatar;
  private TextView nickName;
  private TextView numText;
  private TextView glodText;
  TextView cancelButton;
  private TextView sureButton;
  PkInviteCallback callback;
  private PkTeamInfo inviteUser;
  private String mode;
  /**
   * Start value of each countdown; showInvite resets remainingSeconds to it, and CountdownHandler
   * decrements remainingSeconds.
   */
  private final int countdownSeconds = 15;
  int remainingSeconds = 15;
  /**
   * Bound to the main looper, so ticks run on the UI thread, where the button text is changed.
   */
  Handler countdownHandler = new CountdownHandler(this, Looper.getMainLooper());

  public PkInvitingDialog(@NonNull Context context, int themeResId, String mode) {
    super(context, themeResId);
    this.mode = mode;
    initView(context);
  }

  public PkInvitingDialog(@NonNull Context context,String mode) {
    this(context, R.style.defaultDialogTheme, mode);
  }

  private void initView(Context context) {
    this.context = context;
    setContentView(LayoutInflater.from(this.context).inflate(R.layout.live_pk_inviting_dialog, null));
    avatar = findViewById(R.id.im_user);
    body = findViewById(R.id.ll_body_view);
    nickName = findViewById(R.id.tv_nick_name);
    numText = findViewById(R.id.tvNum);
    glodText = findViewById(R.id.tvGlod);
    cancelButton = findViewById(R.id.tv_cancel);
    sureButton = findViewById(R.id.tv_sure);

    //window置于底部，内容区为顶部圆角的白色背景
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);
    int radius = DensityUtils.dpIntToPx(10);
    int nomalBgColor = ResourceUtils.getColor(R.color.white);
    GradientDrawable bg = DrawableUtils.createRoundDrawable(nomalBgColor, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, 255);
    body.setBackground(bg);
    cancelButton.setOnClickListener(this);
    sureButton.setOnClickListener(this);
    setOnDismissListener(new InvitingDismissListener(this));
    // Touching outside the dialog does not close it.
    setCanceledOnTouchOutside(false);
  }

  /**
   * Stores the callback and user so that later clicks and onInviteCancelled can read them. Calling
   * this again on the same dialog restarts the countdown from 15.
   */
  public void showInvite(PkTeamInfo user, PkInviteCallback callback) {
    this.callback = callback;
    this.inviteUser = user;
    try {
      show();
      // Mode "0" gives a circular avatar, the title after a space with the gold icon, and numText
      // visible with the getCoverUrl() value. Other modes give a 10dp rounded avatar and the hot
      // icon, and hide and clear numText.
      if (TextUtils.equals("0", mode)) {
        ImageLoader.loadCircle(context, avatar, user.getOwnerId());
        glodText.setText(" " + user.getTitle());
        glodText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_glod_icon, 0, 0, 0);
        numText.setVisibility(View.VISIBLE);
        numText.setText(" " + user.getCoverUrl());
      } else {
        ImageLoader.loadRoundedCorners(context, avatar, user.getOwnerId(), DensityUtils.dpIntToPx(10));
        glodText.setText(user.getTitle());
        glodText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pk_family_list_hot, 0, 0, 0);
        numText.setVisibility(View.GONE);
        numText.setText("");
      }
      nickName.setText(user.getAvatarUrl());
      GradientDrawable bg2 = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(25), new int[]{Color.parseColor("#C067F6"), Color.parseColor("#8D57FC")}, GradientDrawable.Orientation.BL_TR);
      sureButton.setBackground(bg2);
      GradientDrawable bg = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(25), new int[]{Color.parseColor("#FF746C"), Color.parseColor("#FF3B30")}, GradientDrawable.Orientation.BL_TR);
      cancelButton.setBackground(bg);
      // The label and the counter are reset together and old ticks are removed, so the first tick,
      // one second later, shows 14s.
      cancelButton.setText("拒绝(" + countdownSeconds + "s)");
      remainingSeconds = countdownSeconds;
      countdownHandler.removeCallbacksAndMessages(null);
      countdownHandler.sendEmptyMessageDelayed(0, 1000);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Closes only when the cancelled invite is from the user shown, matched by getName(). Other ids,
   * and a dialog with no invite yet, are ignored. Errors from dismiss are swallowed.
   */
  public void onInviteCancelled(String userId) {
    if (inviteUser != null && TextUtils.equals(inviteUser.getName(), userId)) {
      try {
        UserErrorToaster.showErrorMessage("对方主播已取消邀请");
        dismiss();
      } catch (Exception e) {

      }
    }
  }

  @Override
  public void onClick(View v) {
    TrackMethodHook.onClick(v);
    switch (v.getId()) {
      // Reject: the callback runs first, then dismiss, whose listener stops the countdown.
      case R.id.tv_cancel:
        if (callback != null) {
          callback.onCancel();
        }
        dismiss();
        break;
      case R.id.tv_sure:
        if (callback != null) {
          callback.onConfirm();
        }
        // Only mode "0" closes on confirm; in other modes the dialog stays open and the countdown
        // keeps running.
        if (TextUtils.equals("0", mode)) {
          dismiss();
        }
        break;
      default:
        break;
    }
  }

  /**
   * onConfirm comes from the accept button; onCancel comes from the reject button or from the
   * countdown reaching 0.
   */
  public interface PkInviteCallback {
    void onConfirm();
    void onCancel();
  }
}
