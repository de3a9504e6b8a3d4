/*
 * Runs the love story home screen, where a collapsing app bar header holds a blessing text above a
 * MainLoveStoryPager. onCreate builds the views; resetState then expands the bar without
 * animation, attaches the offset, drag and layout listeners, and loads the blessing text.
 * onOffsetChanged fades the header as it scrolls and keeps expanded in step. EventDispatcher
 * events with code 209 reload the blessing, and the pager is told about pause, resume and destroy.
 */
package com.pelraria.busniess.lovestory.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.lovestory.pager.MainLoveStoryPager;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.lovestory.api.LoveStoryApi;
import com.xyz.qingtian.R;

import java.util.Observable;
import java.util.Observer;

public class LoveStoryMainActivity extends BaseActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, Observer {
  private AppBarLayout appBarLayout;
  TextView blessView;
  LinearLayout contentLayout;
  /**
   * True on every offset short of a full collapse and false once fully collapsed; it starts true
   * to match the bar that resetState expands.
   */
  boolean expanded = true;
  private ImageView backButton;
  private MainLoveStoryPager pager;
  View statusBgView;
  private TextView titleView;
  View titleBgView;
  private ImageView writeButton;

  private void resetState() {
    // Passing false turns off the expand animation, so the header is already open before the
    // listeners are attached.
    this.appBarLayout.setExpanded(true, false);
    this.expanded = true;
    this.setupScrollListeners();
    this.loadBlessing();
  }

  private void loadBlessing() {
    // TitleTextCallback receives the rules response; this method is also called again from update.
    LoveStoryApi.getLoveStoryRules(new TitleTextCallback(this));
  }

  private void initViews() {
    this.titleBgView = this.findViewById(R.id.title_bg);
    this.statusBgView = this.findViewById(R.id.status_bg);
    this.blessView = (TextView)this.findViewById(R.id.tv_bless);
    this.blessView.setBackground(DrawableUtils.createRoundedBorderDrawable(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(14), DensityUtils.dpIntToPx(1), Color.parseColor("#1A000000")));
    this.titleView = (TextView)this.findViewById(R.id.tv_title);
    this.backButton = (ImageView)this.findViewById(R.id.iv_back);
    this.appBarLayout = (AppBarLayout)this.findViewById(R.id.appBarLayout);
    this.contentLayout = (LinearLayout)this.findViewById(R.id.ll_content);
    this.writeButton = (ImageView)this.findViewById(R.id.iv_write_love_story);
    FrameLayout storyContainer = (FrameLayout)this.findViewById(R.id.fl_love_story);
    float radius = DensityUtils.dpIntToPx(10);
    // Rounded top corners only.
    storyContainer.setBackground(DrawableUtils.createCornerDrawable(Color.parseColor("#FFFFFF"), new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F}, 255));
    this.pager = new MainLoveStoryPager(this);
    storyContainer.addView(this.pager);
    this.backButton.setOnClickListener(this);
    this.writeButton.setOnClickListener(this);
  }

  private void setupScrollListeners() {
    this.appBarLayout.addOnOffsetChangedListener(this);
    // The cast requires the app bar's layout params to be CoordinatorLayout params; a missing
    // behavior just skips the drag callback.
    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)((CoordinatorLayout.LayoutParams)this.appBarLayout.getLayoutParams()).getBehavior();
    if (behavior != null) {
      behavior.setDragCallback(new AppBarDragCallback(this));
    }

    // HeaderLayoutListener is attached to contentLayout's view tree and is called on its layout
    // passes.
    this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
  }

  @Override
  protected boolean shouldApplyStatusBarStyle() {
    return false;
  }

  @Override
  protected boolean isSwipeBackEnabled() {
    return false;
  }

  @Override
  public void onClick(View view) {
    TrackMethodHook.onClick(view);
    // Clicks rejected by the throttle are ignored entirely, including the back button.
    if (ClickThrottle.canClickPrimary()) {
      int id = view.getId();
      // Any id other than back and write reaches the early return and does nothing.
      if (id != R.id.iv_back) {
        if (id == R.id.iv_write_love_story) {
          ActivityNavigator.open(this.currentActivity, LoveStoryPrepareActivity.class);
        }
        return;
      }
      this.finish();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_love_story_main);
    this.setLightStatusBar(true);
    this.initViews();
    this.resetState();
    EventDispatcher.getInstance().addObserver(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.pager.clearLoaded();
    EventDispatcher.getInstance().deleteObserver(this);
  }

  // Fades the header out while collapsing and shows the compact title once fully collapsed.
  @Override
  public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
    float alpha = 1.0F;
    // There are three cases. Offset 0 keeps alpha at 1. A full collapse hides the header and
    // content, switches to the black back icon and shows the title. Anything in between fades; for
    // example, offset -150 in a 300 range gives 0.5.
    if (verticalOffset != 0) {
      // Using >= also covers an offset reported beyond the scroll range.
      if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
        this.titleBgView.setVisibility(View.INVISIBLE);
        this.contentLayout.setVisibility(View.INVISIBLE);
        this.backButton.setImageResource(R.drawable.ic_back_black);
        this.titleView.setVisibility(View.VISIBLE);
        this.expanded = false;
        return;
      }

      alpha = 1.0F - Math.abs((float)verticalOffset) / layout.getTotalScrollRange();
    }

    // Both the fading and the fully expanded states restore visibility, the white back icon and
    // the hidden title, undoing an earlier collapse.
    this.titleBgView.setAlpha(alpha);
    this.titleBgView.setVisibility(View.VISIBLE);
    this.contentLayout.setAlpha(alpha);
    this.contentLayout.setVisibility(View.VISIBLE);
    this.backButton.setImageResource(R.drawable.icon_back_white);
    this.titleView.setVisibility(View.INVISIBLE);
    this.expanded = true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.pager.setLoadedFalse(false);
  }

  @Override
  protected void onResume() {
    super.onResume();
    this.pager.setLoadedTrue(false);
  }

  @Override
  public void update(Observable observable, Object data) {
    if (data instanceof TaggedValue) {
      TaggedValue event = (TaggedValue)data;
      // Only code 209 is handled; other codes and data that is not a TaggedValue are ignored.
      if (event.getCode() == 209) {
        this.loadBlessing();
      }

    }
  }
}
