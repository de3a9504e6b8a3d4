/*
 * Shows one dynamic with its comments. The list starts with a dynamic row and a comment-head row,
 * followed by loaded comments and, when needed, an empty or error placeholder. The dynamic comes
 * either serialized in the launch intent or, given only an id, from DynamicApi. Comments are
 * fetched ten per page through CommentApi, and helper listener and callback classes holding this
 * activity call its package-private methods. A show type from the intent selects a delayed
 * DynamicScrollTask (1) or a scroll to the comments after each load (2). Event-bus updates
 * refresh, edit or remove content between onCreate and onDestroy.
 */
package com.pelraria.busniess.community.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.detail.DetailCommentEmptyItem;
import com.pelraria.busniess.community.bean.detail.DetailCommentErrorItem;
import com.pelraria.busniess.community.bean.detail.DetailCommentHeadItem;
import com.pelraria.busniess.community.bean.detail.DetailCommentItem;
import com.pelraria.busniess.community.bean.detail.DetailDynamicItem;
import com.pelraria.busniess.community.bean.detail.DetailItem;
import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;
import com.pelraria.busniess.community.video.adapter.DynamicCommentAdapter;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.community.api.CommentApi;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.comment.ui.CommentDialog;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 动态详情界面
 */
public class DynamicDetailActivity extends BaseActivity implements Observer {

    XRecyclerView recyclerView;
    DynamicCommentAdapter adapter;
    /**
     * Rows given to the adapter in initViews. setupHeader puts the dynamic row at index 0 and the
     * comment head at index 1.
     */
    List<DetailItem> items = new ArrayList<>();
    /**
     * One-based page for comment requests, reset to 1 by loadData and by code 85 events.
     */
    int page = 1;

    DynamicInfo dynamicInfo;
    CommentDialog replyDialog;
    private TitleBar titleBar;
    LinearLayout writePostLayout;
    TextView inputText;
    private ImageView emojiButton;
    ImageView accostImage;
    /**
     * Read from the intent; loadData uses it when no DynamicInfo was passed.
     */
    String dynamicId;
    CommunityErrorView errorView;
    /**
     * 0 by default. A value of 1 triggers a delayed DynamicScrollTask in loadData, and 2 scrolls
     * to the comments after every refreshComments.
     */
    private int showType;

    private final DynamicCommentAdapter.CommentActionListener itemListener = new DynamicCommentAdapterListener(this);

    /**
     * Opens with show type 0, so neither scroll behaviour applies.
     */
    public static void start(Context context, DynamicInfo dynamicInfo) {
        startWithType(context, dynamicInfo, 0);
    }

    public static void startWithType(Context context, DynamicInfo dynamicInfo, int showType) {
        // A dynamic under examination is refused with a toast and no screen opens. dynamicInfo
        // must not be null here, since it is dereferenced first.
        if (dynamicInfo.isExamining()) {
            UserErrorToaster.showErrorMessage("动态审核中");
            return;
        }

        // Skipped when called from a DynamicDetailActivity, so the screen does not open on top of
        // itself.
        if (!(context instanceof DynamicDetailActivity)) {
            Intent intent = new Intent(context, DynamicDetailActivity.class);
            intent.putExtra("DYNAMIC_INFO", dynamicInfo);
            intent.putExtra("SHOW_TYPE", showType);
            context.startActivity(intent);
        }
    }

    /**
     * Passes only the id. loadData then finds no DynamicInfo and fetches it through
     * loadDynamicById. No examination check runs on this path, because the dynamic is not loaded
     * yet.
     */
    public static void startById(Context context, String dynamicId) {
        if (!(context instanceof DynamicDetailActivity)) {
            Intent intent = new Intent(context, DynamicDetailActivity.class);
            intent.putExtra("DYNAMIC_ID", dynamicId);
            context.startActivity(intent);
        }
    }

    /**
     * Merges a page of comments after the header rows. Placeholders are removed first. Each header
     * row then receives the current dynamicInfo, and pos becomes one past the last header row.
     * Example: [dynamic, head, empty] turns into [dynamic, head], pos ends at 2, and the comments
     * go in at index 2. With no header rows, pos stays 0 and the comments go first.
     */
    void refreshComments(boolean isRefresh, List<DetailCommentItem> comments) {
        Iterator<DetailItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            DetailItem item = iterator.next();
            if (item.getType() == DetailItem.TYPE_COMMENT_EMPTY || item.getType() == DetailItem.TYPE_COMMENT_ERROR) {
                iterator.remove();
            }
        }
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            DetailItem item = items.get(i);
            if (item.getType() == DetailItem.TYPE_DYNAMIC) {
                item.setDynamicInfo(dynamicInfo);
                pos = i + 1;
            }

            if (item.getType() == DetailItem.TYPE_COMMENT_HEAD && item instanceof DetailCommentHeadItem) {
                item.setDynamicInfo(dynamicInfo);
                pos = i + 1;
            }
        }
        //加评论列表
        items.addAll(pos, comments);
        adapter.notifyDataSetChanged();
        //数据刷新后滚动到评论
        if (isRefresh || showType == 2) {
            recyclerView.post(new ScrollToPositionTask(this, pos));
        }
    }

    /**
     * Opens the comment input, seeded with any text already in inputText, and passes hintPosition
     * straight to showInputPanel. The dialog is kept so onDestroy can dismiss it.
     */
    final void showReplyDialog(int hintPosition) {
        replyDialog = new CommentDialog(this);
        replyDialog.setOnDismissListener(new DynamicDetailDismissListener(this));
        replyDialog.setInputMsg(inputText.getText().toString());
        replyDialog.showInputPanel(new DynamicCommentSubmitListener(this), true, hintPosition);
    }

    final void loadDynamicById(String dynamicId) {
        // The result is handled by DynamicDetailInfoCallback; no header is built in this method.
        DynamicApi.loadDynamicDetail(dynamicId, new DynamicDetailInfoCallback(this));
    }

    /**
     * Appends one empty placeholder at the end unless one already exists. The adapter is not
     * notified by this method.
     */
    final void addEmptyItem() {
        for (int i = 0; i < items.size(); i++) {
            DetailItem item = items.get(i);
            if (item.getType() == DetailItem.TYPE_COMMENT_EMPTY) {
                return;
            }
        }
        DetailCommentEmptyItem detailCommentItem = new DetailCommentEmptyItem();
        items.add(detailCommentItem);
    }

    /**
     * Same single-instance rule for the error placeholder.
     */
    final void addErrorItem() {
        for (int i = 0; i < items.size(); i++) {
            DetailItem item = items.get(i);
            if (item.getType() == DetailItem.TYPE_COMMENT_ERROR) {
                return;
            }
        }
        DetailCommentErrorItem detailCommentItem = new DetailCommentErrorItem();
        items.add(detailCommentItem);
    }

    /**
     * Discards all rows and rebuilds the two header rows from the current dynamicInfo, then
     * redraws. Comments must be loaded again afterwards.
     */
    final void setupHeader() {
        items.clear();
        DetailItem detailItem = new DetailDynamicItem();
        detailItem.setDynamicInfo(dynamicInfo);
        items.add(detailItem);
        DetailItem detailCommentItem = new DetailCommentHeadItem();
        detailCommentItem.setDynamicInfo(dynamicInfo);
        items.add(detailCommentItem);
        adapter.notifyDataSetChanged();
    }

    final void loadComments() {
        // Needs dynamicInfo to be set. Page and size go as strings, and results go to
        // DynamicDetailCommentCallback.
        CommentApi.loadComments(dynamicInfo.getRequestId(), String.valueOf(page), "10", new DynamicDetailCommentCallback(this));
    }

    private void initViews() {
        titleBar = findViewById(R.id.titlebar);
        recyclerView = findViewById(R.id.recyclerView);
        writePostLayout = findViewById(R.id.layout_write_post);
        inputText = findViewById(R.id.input_text);
        emojiButton = findViewById(R.id.im_emoji);
        accostImage = findViewById(R.id.ivAccostAnim);
        errorView = findViewById(R.id.error_view);

        // Retry taps on the error view go through DynamicErrorRetryListener.
        errorView.setOnErrorClickListener(new DynamicErrorRetryListener(this));

        titleBar.adjustTitleBarLayout();
        titleBar.setTitelText("动态详情");
        titleBar.setRightImgBtn(R.drawable.dynamic_detail_option);
        titleBar.setRightImgBtnVisibility(View.VISIBLE);
        titleBar.setLeftBtnOnClickListener(new DynamicBackListener(this));
        titleBar.setRightBtnOnClickListener(new DynamicMoreListener(this));
        writePostLayout.setOnClickListener(new DynamicCommentClickListener(this));
        emojiButton.setOnClickListener(new DynamicSortClickListener(this));

        //recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DynamicCommentAdapter(this, items, itemListener);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; list loading events still reach DynamicRefreshListener.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new DynamicRefreshListener(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_detail_activity_item);
        initViews();
        loadData();
        // Registered after the first load has started, and removed again in onDestroy.
        EventDispatcher.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().deleteObserver(this);
        // Dismissing here keeps a showing dialog from leaking its window after the activity is
        // gone.
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
    }

    /**
     * Resets to page 1 and re-reads the intent on each call, so a retry starts the same way as the
     * first open.
     */
    public void loadData() {
        page = 1;

        dynamicInfo = (DynamicInfo) getIntent().getSerializableExtra("DYNAMIC_INFO");
        dynamicId = getIntent().getStringExtra("DYNAMIC_ID");
        showType = getIntent().getIntExtra("SHOW_TYPE", 0);
        // Without a passed dynamic, the header cannot be built, so the dynamic is fetched by id
        // instead. Otherwise the header goes in first, because refreshComments places comments
        // after it.
        if (dynamicInfo == null) {
            loadDynamicById(dynamicId);
        } else {
            setupHeader();
            loadComments();
        }

        if (showType == 1) {
            // Runs only for show type 1, delayed 500 ms on the input bar's message queue.
            writePostLayout.postDelayed(new DynamicScrollTask(this), 500L);
        }
    }

    @Override
    public void update(final Observable observable, final Object data) {
        if (data instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) data;
            int code = taggedValue.getCode();
            // Code 85 restarts comments at page 1, but only once a dynamic is loaded, since
            // loadComments reads its request id.
            if (code == 85) {
                if (dynamicInfo != null) {
                    page = 1;
                    loadComments();
                }
            } else if (code == 88) {
                if (taggedValue.getTag() instanceof DynamicInfo) {
                    DynamicInfo dynamicInfo = (DynamicInfo) taggedValue.getTag();
                    if (dynamicInfo.getCommentNum() <= 0) {
                        addEmptyItem();
                    }
                    adapter.updateDynamicInfo(dynamicInfo);
                }
            } else if (code == 89) {
                if (taggedValue.getTag() instanceof DynamicInfo) {
                    DynamicInfo dynamicInfo = (DynamicInfo) taggedValue.getTag();
                    if (this.dynamicInfo != null && TextUtils.equals(dynamicInfo.getRequestId(), this.dynamicInfo.getRequestId())) {
                        finish();
                    }
                }
            } else if (code == 94) {
                if (taggedValue.getTag() instanceof CommentBean) {
                    CommentBean commentBean = (CommentBean) taggedValue.getTag();
                    adapter.updateComment(commentBean);
                }
            } else if (code == 90) {
                if (taggedValue.getTag() instanceof CommentBean) {
                    CommentBean commentBean = (CommentBean) taggedValue.getTag();
                    adapter.removeComment(commentBean);
                }
            } else if (code == 86) {
                String url = String.valueOf(taggedValue.getTag());
                ImageLoader.loadImageWithCallback(accostImage, url, 1, new DynamicDetailImageListener(this));
            }
        }
    }
}
