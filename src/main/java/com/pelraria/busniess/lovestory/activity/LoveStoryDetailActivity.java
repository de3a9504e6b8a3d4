/*
 * Shows one love story and its comment pages in an XRecyclerView. onCreate binds the views and
 * reads the story from the LOVE_STORY_INFO extra. It then seeds items with a detail row and a
 * comment head row and asks LoveStoryApi for comment page 1. Listener classes created here receive
 * this activity and drive the later steps. EventDispatcher events reload comments, update the
 * story, remove a comment or close the screen. onDestroy unregisters the listeners and reports how
 * long the story was viewed.
 */
package com.pelraria.busniess.lovestory.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.lovestory.adapter.LoveStoryDetailAdapter;
import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryCommentEmptyItem;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryCommentErrorItem;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryCommentHeadItem;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryCommentItem;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryDetailItem;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryItem;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.comment.ui.CommentDialog;
import com.pelraria.lovestory.api.LoveStoryApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LoveStoryDetailActivity extends BaseActivity implements Observer {
  private ImageView emojiView;
  /**
   * This is the list given to the adapter in initViews; code here changes it and then refreshes
   * the adapter.
   */
  List<LoveStoryItem> items = new ArrayList<>();
  private final AppLifecycleMonitor.AppStateListener loginListener = new AppLifecycleListener(this);
  LoveStoryDetailAdapter adapter;
  LoveStoryInfo info;
  TextView inputText;
  /**
   * The comment page number sent to getCommentPage. It is reset to 1 by loadData and by event code
   * 85.
   */
  int page = 1;
  XRecyclerView recyclerView;
  CommentDialog replyDialog;
  /**
   * Set at the end of onCreate; reportDuration measures the viewing time from this value.
   */
  long startTime;
  private TitleBar titleBar;
  private LinearLayout writePostLayout;

  // Drops old comment/empty/error rows and inserts the new comments after the header rows.
  void replaceComments(boolean scrollToComments, List<LoveStoryCommentItem> comments) {
    // Only rows of type 3 and type 4 are removed here; rows of every other type stay where they
    // are.
    Iterator<LoveStoryItem> iterator = this.items.iterator();

    while(iterator.hasNext()) {
      LoveStoryItem item = iterator.next();
      if (item.getType() == 3 || item.getType() == 4) {
        iterator.remove();
      }
    }

    // insertIndex ends one past the first type 1 row, or, if no type 1 row appears, one past the
    // last type 0 row; with neither it stays 0. For example, [type 0, type 1] gives 2, so the
    // comments follow both header rows.
    int insertIndex = 0;

    for(int index = 0; index < this.items.size(); ++index) {
      LoveStoryItem item = this.items.get(index);
      if (item.getType() == 0) {
        // Header rows found along the way are given the current info before the adapter refresh
        // below.
        item.setLoveStoryInfo(this.info);
        insertIndex = index + 1;
      }

      if (item.getType() == 1) {
        item.setLoveStoryInfo(this.info);
        insertIndex = index + 1;
        break;
      }
    }

    this.items.addAll(insertIndex, comments);
    this.adapter.notifyDataSetChanged();
    if (scrollToComments) {
      // Posted so that the scroll runs after the RecyclerView has handled the data change.
      this.recyclerView.post(new ScrollToPositionTask(this, insertIndex));
    }

  }

  public static void start(Context context, LoveStoryInfo info) {
    // If the context is already a detail activity, nothing is opened, so calls made from inside
    // this screen are ignored.
    if (!(context instanceof LoveStoryDetailActivity)) {
      Intent intent = new Intent(context, LoveStoryDetailActivity.class);
      intent.putExtra("LOVE_STORY_INFO", info);
      context.startActivity(intent);
    }

  }

  private static void loadDetail(Context context, String requestId) {
    // Unlike start, this first fetches the story by its request id; DetailOpenCallback receives
    // the response together with the caller's context.
    LoveStoryApi.getLoveStoryDetail(requestId, new DetailOpenCallback(context));
  }

  public static void startById(Context context, String requestId) {
    loadDetail(context, requestId);
  }

  final void addEmptyCommentItem() {
    // Adds at most one type 3 row, appended at the end of the list; this method does not refresh
    // the adapter itself.
    for(int index = 0; index < this.items.size(); ++index) {
      if (this.items.get(index).getType() == 3) {
        return;
      }
    }

    LoveStoryCommentEmptyItem emptyItem = new LoveStoryCommentEmptyItem();
    this.items.add(emptyItem);
  }

  final void addErrorCommentItem() {
    // Same guard for the type 4 row: no duplicate is added, the row goes at the end, and the
    // adapter is not refreshed here.
    for(int index = 0; index < this.items.size(); ++index) {
      if (this.items.get(index).getType() == 4) {
        return;
      }
    }

    LoveStoryCommentErrorItem errorItem = new LoveStoryCommentErrorItem();
    this.items.add(errorItem);
  }

  private void initViews() {
    this.titleBar = (TitleBar)this.findViewById(R.id.titlebar);
    this.recyclerView = (XRecyclerView)this.findViewById(R.id.recyclerView);
    this.writePostLayout = (LinearLayout)this.findViewById(R.id.layout_write_post);
    this.inputText = (TextView)this.findViewById(R.id.input_text);
    this.emojiView = (ImageView)this.findViewById(R.id.im_emoji);
    this.titleBar.setTitelText("详情");
    this.titleBar.setBottomDividerVisible(false);
    this.titleBar.setBackgroundColor(ResourceUtils.parseColorString("#FFF2F5"));
    this.titleBar.setCustomStatusBarColor(ResourceUtils.parseColorString("#FFF2F5"));
    this.titleBar.setLeftBtnOnClickListener(new TitleBarBackListener2(this));
    this.writePostLayout.setOnClickListener(new ModeOneClickListener(this));
    this.emojiView.setOnClickListener(new ModeZeroClickListener(this));
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.recyclerView.setLayoutManager(layoutManager);
    this.adapter = new LoveStoryDetailAdapter(this, this.items);
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setPullRefreshEnabled(false);
    this.recyclerView.setLoadingListener(new XRecyclerRefreshListener(this));
  }

  final void loadComments() {
    // This needs info to be non-null; loadData only calls it after its null check. The page number
    // is sent as text with a fixed page size of "10".
    LoveStoryApi.getCommentPage(this.info.getRequestId(), String.valueOf(this.page), "10", new CommentListCallback(this));
  }

  final void reportDuration() {
    // Counts whole seconds by integer division, so 65,400 ms gives 65. Nothing is sent when info
    // is null.
    long seconds = (System.currentTimeMillis() - this.startTime) / 1000L;
    LoveStoryInfo storyInfo = this.info;
    if (storyInfo != null) {
      LoveStoryApi.reportBrowse(storyInfo.getRequestId(), String.valueOf(seconds));
    }

  }

  /**
   * Rebuilds the list from scratch with the two header rows carrying info, then refreshes the
   * adapter and the title bar button; comments are added later.
   */
  private void resetItems() {
    this.items.clear();
    LoveStoryItem detailItem = new LoveStoryDetailItem();
    detailItem.setLoveStoryInfo(this.info);
    this.items.add(detailItem);
    LoveStoryItem headItem = new LoveStoryCommentHeadItem();
    headItem.setLoveStoryInfo(this.info);
    this.items.add(headItem);
    this.adapter.notifyDataSetChanged();
    this.setupRightButton();
  }

  // Only the author or the story's partner gets the options button.
  private void setupRightButton() {
    LoveStoryInfo storyInfo = this.info;
    // Compares the signed-in account id from AccountManager with both the story's user id and its
    // getQtLsAccid value; a null info hides the button. The 0 passed to setRightImgBtnVisibility
    // is View.VISIBLE.
    if (storyInfo != null && (TextUtils.equals(storyInfo.getUserId(), AccountManager.getInstance(this.currentActivity).getAccid()) || TextUtils.equals(this.info.getQtLsAccid(), AccountManager.getInstance(this.currentActivity).getAccid()))) {
      this.titleBar.setRightImgBtn(R.drawable.love_story_detail_option);
      this.titleBar.setRightImgBtnVisibility(0);
      this.titleBar.setRightBtnOnClickListener(new TitleBarMoreListener(this));
    } else {
      this.titleBar.setRightImgBtnVisible(false);
    }

  }

  final void showReplyDialog(int panelType) {
    // Without info there is nothing to reply to, so no dialog is built.
    if (this.info == null) {
      return;
    }
    this.replyDialog = new CommentDialog(this);
    this.replyDialog.setOnDismissListener(new OnDismissRefreshListener(this));
    // The dialog starts with whatever text the inline input currently shows; panelType is passed
    // straight on to showInputPanel.
    this.replyDialog.setInputMsg(this.inputText.getText().toString());
    this.replyDialog.showInputPanel(new CommentSendListener(this), true, panelType);
  }

  @Override
  protected boolean shouldApplyStatusBarStyle() {
    return false;
  }

  public void loadData() {
    this.page = 1;
    // Read again from the intent on every call, so loadData always restarts from the original
    // extra.
    this.info = (LoveStoryInfo)this.getIntent().getSerializableExtra("LOVE_STORY_INFO");
    if (this.info == null) {
      // When info is missing, the screen shows an error toast and finishes without loading any
      // comments.
      UserErrorToaster.showErrorMessage("该条动态已被删除");
      this.finish();
    } else {
      this.resetItems();
      this.loadComments();
    }

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_love_story_detail);
    this.setLightStatusBar(true);
    // initViews must run before loadData, because resetItems uses the adapter and the titleBar
    // that initViews creates.
    this.initViews();
    this.loadData();
    EventDispatcher.getInstance().addObserver(this);
    AppLifecycleMonitor.addAppStateListener(this.loginListener);
    // The timer starts only after setup is done, so the time spent building the views is not
    // counted.
    this.startTime = System.currentTimeMillis();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removing the observer and the app state listener stops later events from reaching a
    // destroyed activity.
    EventDispatcher.getInstance().deleteObserver(this);
    AppLifecycleMonitor.removeAppStateListener(this.loginListener);
    this.reportDuration();
    CommentDialog dialog = this.replyDialog;
    // The dialog is dismissed here so that it does not outlive its activity.
    if (dialog != null && dialog.isShowing()) {
      this.replyDialog.dismiss();
    }

  }

  @Override
  public void update(Observable observable, Object data) {
    // Handled codes: 85 reloads comments from page 1. 211 with a LoveStoryCommentInfo tag removes
    // that comment. 209 with a LoveStoryInfo tag updates the story and adds an empty row when its
    // comment count is zero or less. 210 with a LoveStoryInfo tag closes the screen if the request
    // id matches. Any other data is ignored.
    if (data instanceof TaggedValue) {
      TaggedValue event = (TaggedValue)data;
      int code = event.getCode();
      if (code != 85) {
        if (code != 211) {
          if (code != 209) {
            if (code == 210 && event.getTag() instanceof LoveStoryInfo) {
              LoveStoryInfo removedInfo = (LoveStoryInfo)event.getTag();
              // Stories are matched by request id, not by object, so any copy of the same story
              // closes the screen.
              if (this.info != null && TextUtils.equals(removedInfo.getRequestId(), this.info.getRequestId())) {
                this.finish();
              }
            }
          } else if (event.getTag() instanceof LoveStoryInfo) {
            LoveStoryInfo updatedInfo = (LoveStoryInfo)event.getTag();
            if (updatedInfo.getCommentNum() <= 0) {
              this.addEmptyCommentItem();
            }

            this.adapter.updateLoveStoryInfo(updatedInfo);
          }
        } else if (event.getTag() instanceof LoveStoryCommentInfo) {
          LoveStoryCommentInfo comment = (LoveStoryCommentInfo)event.getTag();
          this.adapter.removeComment(comment);
        }
      } else {
        this.page = 1;
        this.loadComments();
      }
    }

  }
}
