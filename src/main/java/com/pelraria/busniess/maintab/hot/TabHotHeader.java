/*
 * Shows a two-item guidance header, for avatar and real-name verification, whose images and
 * visibility follow the user's status from UserInfoManager. initView inflates the layout hidden
 * and calls refreshGuidance, which uses the cached status or, when that is missing, requests user
 * info and applies the result through updateGuidanceState. When both items are complete and a
 * listener is set, the header hides and notifies the listener; otherwise it shows. Clicks that
 * pass the throttle go to the listener and send two reports carrying the item's current state.
 */
package com.pelraria.busniess.maintab.hot;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.mine.manager.UserInfoManager;
import com.pelraria.busniess.mine.bean.UserInfo;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

/**
 * 说明：头部引导栏
 */
public class TabHotHeader extends RelativeLayout implements View.OnClickListener {

  /**
   * Count of complete items at which the header hides itself; compared against completedCount.
   */
  private final int maxGuidanceCount = 2; //总共2个引导项
  //引导项点击
  private RelativeLayout guidanceAvatarLayout;
  private RelativeLayout guidanceRealLayout;
  private ImageView avatarImage;
  private ImageView realNameImage;
  private int completedCount = 0;
  private TabHotHeaderListener listener;
  private LinearLayout container;

  //引导项上报状态，1-未完成，2-已完成
  private final String stateDone = "1";
  private final String stateSkipped = "2";
  private String avatarState = stateDone;
  private String realNameState = stateDone;
  private final String stateDefault = "1";
  /**
   * A cached realNameExamine equal to this value makes refreshGuidance fetch fresh user info
   * instead of using the cache.
   */
  private final String stateUnknown = "3";
  private final String stateNone = "0";

  public TabHotHeader(Context context) {
    super(context);
    initView();
  }

  public TabHotHeader(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    initView();
  }

  public TabHotHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    container = (LinearLayout) LayoutInflater.from(getContext())
        .inflate(R.layout.view_tab_hot_header, null);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    params.setMargins(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
    setLayoutParams(params);
    setPadding(0, 0, 0, 0);
    // The container starts at height 0 and only gets 100dp when setVisibility(true) runs, so the
    // header takes no space until the status is known.
    addView(container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    guidanceAvatarLayout = (RelativeLayout) findViewById(R.id.rl_guidance_avatar);
    guidanceRealLayout = (RelativeLayout) findViewById(R.id.rl_guidance_real);
    avatarImage = (ImageView) findViewById(R.id.iv_guidance_avatar);
    realNameImage = (ImageView) findViewById(R.id.iv_guidance_real);
    // Hidden before the status check; if the user info request fails, the header stays hidden
    // because onFailed does nothing.
    setVisibility(false);
    refreshGuidance();
    guidanceAvatarLayout.setOnClickListener(this);
    guidanceRealLayout.setOnClickListener(this);
  }

  /**
   * completedCount is reset here and each completed item adds to it, so repeated calls never
   * push the count past maxGuidanceCount. Real name is done when realNameExamine is "1"; the
   * avatar is done when faceStatus is "0".
   */
  private void updateGuidanceState(String realNameExamine, String faceStatus) {
    completedCount = 0;
    if ("1".equals(realNameExamine)) {
      realNameImage.setImageResource(R.drawable.icon_user_guidance_real_yes);
      realNameState = stateSkipped;
      completedCount++;
    } else {
      realNameImage.setImageResource(R.drawable.icon_user_guidance_real_no);
      realNameState = stateDefault;
    }
    if ("0".equals(faceStatus)) {
      avatarImage.setImageResource(R.drawable.icon_user_guidance_avatar_yes);
      avatarState = stateSkipped;
      completedCount++;
    } else {
      avatarImage.setImageResource(R.drawable.icon_user_guidance_avatar_no);
      avatarState = stateDefault;
    }
    // Example: realNameExamine "1" and faceStatus "0" give a count of 2, which hides the header;
    // with no listener set, the header is shown even then.
    if (completedCount == maxGuidanceCount && listener != null) {
      setVisibility(false);
      listener.onGuidanceCompleted();
    } else {
      setVisibility(true);
    }
  }

  private void getUserInfo() {
    UserInfoManager.getInstance().requestUserInfo(new UserInfoManager.UserInfoCallback() {
      @Override
      public void onFailed() {

      }

      @Override
      public void onSuccess(UserInfo userInfo) {
        updateGuidanceState(userInfo.getRealNameExamine(), userInfo.getFaceStatus());
      }
    });
  }

  public void refreshGuidance() {
    completedCount = 0;
    String realNameExamine = UserInfoManager.getInstance().getRealNameExamine();
    String faceStatus = UserInfoManager.getInstance().getFaceStatus();
    //本地状态缺失时重新获取用户信息
    if (TextUtils.isEmpty(realNameExamine) || TextUtils.equals(stateUnknown, realNameExamine)
        || TextUtils.isEmpty(faceStatus)) {
      getUserInfo();
    } else {
      updateGuidanceState(realNameExamine, faceStatus);
    }
  }

  @Override
  public void onClick(View v) {
    TrackMethodHook.onClick(v);
    if (!ClickThrottle.canClickPrimary()) {
      return;
    }
    if (v.getId() == R.id.rl_guidance_avatar) {
      if (listener != null) {
        listener.onAvatarClicked();
      }
      // Two reports go out per click, differing only in the second argument, 1 then 3, and both
      // carry the state set by the last updateGuidanceState call.
      ViewReporter.reportDetailed("14", 1, avatarState, "", v);
      ViewReporter.reportDetailed("14", 3, avatarState, "", v);
    } else if (v.getId() == R.id.rl_guidance_real) {
      if (listener != null) {
        listener.onRealNameClicked();
      }
      ViewReporter.reportDetailed("15", 1, realNameState, "", v);
      ViewReporter.reportDetailed("15", 3, realNameState, "", v);
    }
  }

  public void setListener(TabHotHeaderListener listener) {
    this.listener = listener;
  }

  public interface TabHotHeaderListener {

    void onAvatarClicked();

    void onRealNameClicked();

    void onGuidanceCompleted();
  }

  /**
   * Overloads View.setVisibility(int): showing sets the container to 100dp before making the view
   * visible, and hiding sets it to 0 after GONE, so the inner container's height tracks the flag.
   */
  public void setVisibility(boolean show) {
    if (show) {
      container.getLayoutParams().height = DensityUtils.dp2px(100);
      setVisibility(VISIBLE);
    } else {
      setVisibility(GONE);
      container.getLayoutParams().height = 0;
    }
  }
}
