/*
 * Lists the user's cars in a two-column grid and lets one be worn or taken off through the title
 * bar's right button. loadFrames and loadWornFrame both start at creation; the list callback
 * treats the entry whose state is "1" as worn and selects it, and the worn-frame callback also
 * sets wornId, in whichever order they return. Selection is tracked by selectedIndex, which is -1
 * when nothing is selected, and toggleWear sends the change along with the current wornId. The
 * back button asks before leaving when an item is selected but nothing is worn.
 */
package com.pelraria.busniess.mine.view.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.dialog.ActionSheetDialog;
import com.pelraria.family.dialog.UnsavedChangesDialog;
import com.pelraria.toast.ToastUtil;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.mine.view.headframe.HeadFrameAdapter;
import com.pelraria.headframe.api.BooleanCallback;
import com.pelraria.headframe.api.HeadFrameApi;
import com.pelraria.headframe.api.HeadFrameCallback;
import com.pelraria.headframe.api.HeadFrameListCallback;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.busniess.mine.view.widget.StoreCarEmptyView;
import com.pelraria.busniess.nativeh5.navigator.H5Navigator;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：我的座驾
 */
public class MineCarActivity extends BaseActivity {

  private TitleBar titleBar;
  private XRecyclerView recyclerView;
  protected StoreCarEmptyView emptyView;
  private LinearLayout buyCarLayout;

  private GridLayoutManager gridLayoutManager;
  private HeadFrameAdapter carAdapter;
  private List<HeadFrameBean> headFrames = new ArrayList<>();
  private TextView rightButton;

  /**
   * Index into headFrames of the selected item, or -1 for none; showUnselectedButton puts it back
   * to -1.
   */
  private int selectedIndex = -1;

  /**
   * Id of the worn car; empty or null means none is worn, which both the back button and
   * toggleWear rely on.
   */
  private String wornId;

  /**
   * Blocks a second toggleWear while one update is in flight; pendingId holds the id being
   * applied, with "" meaning take off.
   */
  private boolean requesting;
  private String pendingId;

  @Override
  protected boolean shouldApplyStatusBarColor() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mine_car);
    initViews();
    setupListeners();
  }

  private void initViews() {
    titleBar = findViewById(R.id.titleBar_setting);
    recyclerView = findViewById(R.id.recyclerView);
    emptyView = findViewById(R.id.view_empty);
    buyCarLayout = findViewById(R.id.ll_buy_car);
    gridLayoutManager = new GridLayoutManager(currentActivity, 2);
    recyclerView.setLayoutManager(gridLayoutManager);
    carAdapter = new HeadFrameAdapter(currentActivity, headFrames);
    recyclerView.setAdapter(carAdapter);
    GradientDrawable drawable = DrawableUtils
        .createRoundRect(Color.parseColor("#A27DFF"),
            DensityUtils.dp2px(25));
    buyCarLayout.setBackground(drawable);
  }

  private void onItemSelected(int position) {
    HeadFrameBean headFrameBean = headFrames.get(position);
    // Tapping flips the item's flag and clears the previous selection. Example: with item 0
    // selected, tapping 2 deselects 0 and selects 2; tapping 2 again leaves nothing selected, and
    // showUnselectedButton sets selectedIndex back to -1.
    headFrameBean.isSelect = !headFrameBean.isSelect;
    if (selectedIndex > -1 && selectedIndex != position) {
      headFrames.get(selectedIndex).isSelect = false;
    }
    carAdapter.notifyDataSetChanged();
    selectedIndex = position;
    if (headFrameBean.isSelect) {
      // A selected item that matches wornId gets the cancel-wear label; any other selected item
      // gets the wear label.
      if (TextUtils.equals(headFrameBean.getId(), wornId)) {
        showCancelWearButton();
      } else {
        showWearButton();
      }
    } else {
      showUnselectedButton();
    }
  }

  private void setupListeners() {
    titleBar.setTitelText("我的座驾");
    titleBar.setCustomStatusBarResource(R.color.color_F6F7F8);
    titleBar.setBackgroundResource(R.color.color_F6F7F8);
    titleBar.setBottomDividerVisible(false);
    titleBar.setTitleTextSize(18);
    titleBar.setRightBtnTvVisibility(View.VISIBLE);
    rightButton = titleBar.getmRightBtnTv();
    ViewGroup.LayoutParams lp = rightButton.getLayoutParams();
    lp.width = DensityUtils.dp2px(68);
    lp.height = DensityUtils.dp2px(25);
    rightButton.setTextSize(13);
    titleBar.setLeftBtnOnClickListener(new TitleBar.OnLeftBtnClickListener() {
      @Override
      public void onClick() {
        // 选中了座驾但尚未佩戴任何座驾时，退出前询问是否佩戴
        if (selectedIndex > -1) {
          HeadFrameBean headFrame = headFrames.get(selectedIndex);
          if (TextUtils.isEmpty(wornId) && headFrame.isSelect) {
            UnsavedChangesDialog dialog = new UnsavedChangesDialog(currentActivity,
                new ActionSheetDialog.ActionSheetCallback() {
                  @Override
                  public void onCancel() {
                    finish();
                  }

                  @Override
                  public void onConfirm() {
                    // Confirming runs the right button's click handler, which calls toggleWear;
                    // the activity is not finished on this path.
                    rightButton.performClick();
                  }
                });
            dialog.show();
            return;
          }
        }
        finish();
      }
    });
    recyclerView.setPullRefreshEnabled(false);
    recyclerView.setLoadingMoreEnabled(false);
    carAdapter.setOnItemClickListener(new HeadFrameAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        onItemSelected(position);
      }
    });
    rightButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (selectedIndex > -1) {
          toggleWear();
        } else {
          ToastUtil.show("当前还未选中座驾哟");
        }
      }
    });
    loadFrames();
    loadWornFrame();
    buyCarLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TrackMethodHook.onClick(v);
        H5Navigator.open(currentActivity, UrlConfig.centerUrl);
      }
    });
  }

  private void showWearButton() {
    rightButton.setText("佩戴");
    rightButton.setTextColor(Color.parseColor("#8D57FC"));
    GradientDrawable drawable = DrawableUtils
        .createStrokeRoundRect(Color.parseColor("#8D57FC"),
            DensityUtils
                .dp2px(12.5f),
            DensityUtils
                .dp2px(0.5f));
    rightButton.setBackground(drawable);
  }

  private void showCancelWearButton() {
    rightButton.setText("取消佩戴");
    rightButton.setTextColor(Color.parseColor("#8D57FC"));
    GradientDrawable unselectedDrawable = DrawableUtils
        .createStrokeRoundRect(Color.parseColor("#8D57FC"), DensityUtils.dp2px(12.5f),
            DensityUtils.dp2px(0.5f));
    rightButton.setBackground(unselectedDrawable);
  }

  private void showUnselectedButton() {
    rightButton.setText("佩戴");
    rightButton.setTextColor(Color.parseColor("#999999"));
    GradientDrawable unselectedDrawable = DrawableUtils
        .createStrokeRoundRect(Color.parseColor("#BFBFBF"), DensityUtils.dp2px(12.5f),
            DensityUtils.dp2px(0.5f));
    rightButton.setBackground(unselectedDrawable);
    // This reset is what turns a deselect in onItemSelected into no selection at all.
    selectedIndex = -1;
  }

  /**
   * Takes the first entry whose state is "1" as worn, records its id and selects it; with no such
   * entry the button shows the unselected style and selectedIndex becomes -1.
   */
  private void autoSelectWorn() {
    int size = headFrames.size();
    for (int i = 0; i < size; i++) {
      HeadFrameBean bean = headFrames.get(i);
      if (TextUtils.equals("1", bean.getState())) {
        wornId = bean.getId();
        onItemSelected(i);
        return;
      }
    }
    showUnselectedButton();
  }

  private void loadFrames() {
    HeadFrameApi.fetchHeadFrameListByOther("1", "", new HeadFrameListCallback() {
      @Override
      public void onResult(boolean success, List<HeadFrameBean> body) {
        // A failed or empty response leaves the previous list untouched, but the empty state is
        // refreshed either way.
        if (success && body != null && body.size() > 0) {
          headFrames.clear();
          headFrames.addAll(body);
          carAdapter.notifyDataSetChanged();
          autoSelectWorn();
        }
        updateEmptyState();
      }
    });
  }

  private void loadWornFrame() {
    HeadFrameApi
        .fetchAimHeadFrame("1", XMParams.getAccountId(),
            new HeadFrameCallback() {
              @Override
              public void onResult(boolean success, HeadFrameBean body) {
                // On failure wornId keeps whatever autoSelectWorn set.
                if (success) {
                  wornId = body.getId();
                }
              }
            });
  }

  private void toggleWear() {
    if (selectedIndex == -1) {
      return;
    }
    // Drops taps while an earlier update has not yet returned.
    if (requesting) {
      return;
    }
    requesting = true;
    pendingId = headFrames.get(selectedIndex).getId();
    // 选中的就是已佩戴的座驾时，提交空 id 表示取消佩戴
    if (TextUtils.equals(pendingId, wornId)) {
      pendingId = "";
    }
    // Sends the current wornId together with the target id; for example, wornId "a" with "b"
    // selected sends ("a", "b") and wears b, while selecting "a" sends ("a", "") and takes it off.
    HeadFrameApi.updateHeadFrameState("1", wornId, pendingId, XMParams.getAccountId(),
        new BooleanCallback() {
          @Override
          public void onResult(boolean result) {
            // On failure only requesting is cleared, and the button and wornId stay as they were;
            // the item selection is left unchanged in both cases.
            if (result) {
              if (TextUtils.isEmpty(pendingId)) {
                ToastUtil.show("已取消佩戴");
                showWearButton();
                wornId = "";
              } else {
                ToastUtil.show("座驾佩戴成功，快去试试吧~");
                showCancelWearButton();
                wornId = pendingId;
              }
            }
            // Cleared after every response so that the next tap can send a new update.
            requesting = false;
          }
        });
  }

  private void updateEmptyState() {
    // With any cars the empty view hides and the buy entry shows; with none it is the reverse.
    if (headFrames.size() > 0) {
      emptyView.setVisibility(View.GONE);
      buyCarLayout.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.VISIBLE);
      buyCarLayout.setVisibility(View.GONE);
    }
  }
}
