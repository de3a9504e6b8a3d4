/*
 * Bottom sheet shown while waiting on a PK, in one of two states: random matching through
 * showMatching, or inviting a chosen user through showInviting. Each show method stores the
 * callback, shows the dialog, then fills the self and opponent views. The mode string picks the
 * account avatar and nickname for "0", or the room cover and live title otherwise.
 * InviteCancelClickListener and InviteHelpClickListener handle the buttons and read isInvite,
 * callback, targetUser and context directly.
 */
package com.pelraria.live.pk.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.app.AppGlobals;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class PkMatchDialog extends BaseDialog {

  Context context;
  private LinearLayout body;
  private TextView titleText;
  private ImageView selfAvatar;
  private TextView selfName;
  private ImageView otherAvatar;
  private TextView otherName;
  private ImageView cancelButton;
  private ImageView helpButton;
  /**
   * Decides what cancel reports: true gives onSelect with targetUser's name, false gives
   * onConfirm.
   */
  boolean isInvite;
  private String mode;
  PkMatchCallback callback;
  /**
   * Set only by showInviting; after showMatching it keeps whatever an earlier invite left there,
   * or null.
   */
  PkTeamInfo targetUser;

  public PkMatchDialog(@NonNull Context context, int themeResId, String mode) {
    super(context, themeResId);
    this.mode = mode;
    initView(context);
  }

  public PkMatchDialog(@NonNull Context context, String mode) {
    this(context, R.style.defaultDialogTheme, mode);
  }

  private void initView(Context context) {
    this.context = context;
    setContentView(LayoutInflater.from(this.context).inflate(R.layout.live_pk_invite_dialog, null));
    body = findViewById(R.id.ll_body_view);
    titleText = findViewById(R.id.tv_pk_dsc);
    selfAvatar = findViewById(R.id.im_self);
    selfName = findViewById(R.id.tv_self);
    otherAvatar = findViewById(R.id.im_other);
    otherName = findViewById(R.id.tv_other);
    cancelButton = findViewById(R.id.im_cancel);
    helpButton = findViewById(R.id.im_h5);

    //window置于底部，内容区为顶部圆角的白色背景
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
    // Fixed height of 284dp.
    lp.height = DensityUtils.dpIntToPx(284);
    window.setAttributes(lp);
    int radius = DensityUtils.dpIntToPx(10);
    int nomalBgColor = ResourceUtils.getColor(R.color.white);
    GradientDrawable bg = DrawableUtils.createRoundDrawable(nomalBgColor, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, 255);
    body.setBackground(bg);
    cancelButton.setOnClickListener(new InviteCancelClickListener(this));
    helpButton.setOnClickListener(new InviteHelpClickListener(this));
  }

  /**
   * Leaves targetUser unchanged and sets isInvite to false; the opponent slot shows a random-match
   * icon that depends on mode.
   */
  public void showMatching(PkMatchCallback callback) {
    this.callback = callback;
    try {
      show();
      isInvite = false;
      titleText.setText("匹配中…");
      // Mode "0" uses the signed-in account's head image, circular, and its nickname; other modes
      // use the room's cover2 with 10dp corners and the live info title.
      if (TextUtils.equals("0", mode)) {
        AccountManager manager = AccountManager.getInstance(AppGlobals.getContext());
        ImageLoader.loadCircle(context, selfAvatar, manager.getHeadImg());
        selfName.setText(manager.getNickName());
        otherAvatar.setImageResource(R.drawable.live_pk_random_icon);
      } else {
        ImageLoader.loadRoundedCorners(context, selfAvatar, ChatRoomState.getInstance().getCover2(), DensityUtils.dpIntToPx(10));
        selfName.setText(ChatRoomState.getInstance().getLiveInfo().getTitle());
        otherAvatar.setImageResource(R.drawable.audio_pk_random_icon);
      }
      otherName.setText("随机寻找");
      cancelButton.setImageResource(R.drawable.live_pk_cancle_match);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same layout as matching, but the opponent avatar comes from user.getOwnerId(), the opponent
   * name from user.getAvatarUrl(), and cancel reports onSelect.
   */
  public void showInviting(PkTeamInfo user, PkMatchCallback callback) {
    this.callback = callback;
    this.targetUser = user;
    try {
      show();
      isInvite = true;
      titleText.setText("邀请中…");
      if (TextUtils.equals("0", mode)) {
        AccountManager manager = AccountManager.getInstance(AppGlobals.getContext());
        ImageLoader.loadCircle(context, selfAvatar, manager.getHeadImg());
        ImageLoader.loadCircle(context, otherAvatar, user.getOwnerId());
        selfName.setText(manager.getNickName());
      } else {
        ImageLoader.loadRoundedCorners(context, selfAvatar, ChatRoomState.getInstance().getCover2(), DensityUtils.dpIntToPx(10));
        ImageLoader.loadRoundedCorners(context, otherAvatar, user.getOwnerId(), DensityUtils.dpIntToPx(10));
        selfName.setText(ChatRoomState.getInstance().getLiveInfo().getTitle());
      }
      otherName.setText(user.getAvatarUrl());
      // Each state sets its own cancel image, so moving one dialog between states swaps the image.
      cancelButton.setImageResource(R.drawable.live_pk_cancle_invite);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * onSelect receives the invited user's name when an invite is cancelled; onConfirm fires when
   * matching is cancelled.
   */
  public interface PkMatchCallback {
    void onConfirm();
    void onSelect(String userId);
  }
}
