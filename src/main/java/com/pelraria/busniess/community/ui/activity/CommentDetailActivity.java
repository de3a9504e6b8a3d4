/*
 * Shows one comment and its replies in a vertical list. The comment passed in the launch intent
 * sits at the top, and loaded replies are inserted after it. onCreate registers with the global
 * EventDispatcher and builds the views. loadData then reads the intent extras, rebuilds the header
 * and requests page `page` of replies, ten per page, through CommentApi. Helper listener and
 * callback classes receive this activity and call back into its package-private members, such as
 * refreshComments, addEmptyItem and showReplyDialog. Event-bus updates adjust the reply count and
 * the list until onDestroy unregisters.
 */
package com.pelraria.busniess.community.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelraria.busniess.community.bean.detail.DetailCommentSingleItem;
import com.pelraria.busniess.community.bean.detail.DetailItem;
import com.pelraria.busniess.community.video.adapter.DynamicCommentAdapter;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.community.api.CommentApi;
import com.pelraria.comment.ui.CommentDialog;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CommentDetailActivity extends BaseActivity implements Observer {
    XRecyclerView recyclerView;
    DynamicCommentAdapter adapter;
    /**
     * Rows shown by the adapter, handed to it in initViews. Index 0 holds the header comment once
     * setupHeader has run, so replies are inserted from index 1.
     */
    List<DetailItem> items = new ArrayList<>();
    DynamicInfo dynamicInfo;
    /**
     * One-based page number sent with each reply request; starts at 1.
     */
    int page = 1;
    CommentDialog replyDialog;
    private TitleBar titleBar;
    private LinearLayout writePostLayout;
    TextView inputText;
    private ImageView emojiButton;
    ImageView accostAnim;
    CommentBean commentBean;
    /**
     * Built at construction so that adapter actions are routed back through this activity once
     * initViews hands it to the adapter.
     */
    private final DynamicCommentAdapter.CommentActionListener itemListener = new CommentDetailAdapterListener(this);

    public static void start(Context context, DynamicInfo dynamicInfo, CommentBean commentBean) {
        // Does nothing when called from a CommentDetailActivity, so a detail screen does not open
        // on top of itself.
        if (!(context instanceof CommentDetailActivity)) {
            Intent intent = new Intent(context, CommentDetailActivity.class);
            intent.putExtra("DYNAMIC_INFO", dynamicInfo);
            intent.putExtra("COMMENT_BEAN", commentBean);
            context.startActivity(intent);
        }
    }

    /**
     * Merges a loaded page of replies into the list. Empty and error placeholder rows are dropped
     * first so they do not stay beside real replies. The replies then go in at index 1, under the
     * header. This needs the header to exist, because addAll at index 1 on an empty list throws
     * IndexOutOfBoundsException. For example, [header, empty] becomes [header] and then [header,
     * r1, r2]. Each call inserts at 1, so a later page lands above rows already present.
     */
    void refreshComments(boolean isRefresh, List<DetailCommentSingleItem> comments) {
        Iterator<DetailItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            DetailItem item = iterator.next();
            if (item.getType() == DetailItem.TYPE_COMMENT_EMPTY || item.getType() == DetailItem.TYPE_COMMENT_ERROR) {
                iterator.remove();
            }
        }
        items.addAll(1, comments);
        adapter.notifyDataSetChanged();
        // Only a refresh scrolls to the first reply at position 1; other loads keep the current
        // scroll position.
        if (isRefresh) {
            recyclerView.smoothScrollToPosition(1);
        }
    }

    /**
     * Appends at most one empty placeholder: the scan returns early if one is already present. It
     * only edits the list; the adapter is not notified here.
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
     * Same single-instance rule for the error placeholder, so repeated failures add one row rather
     * than one per failure.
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
     * Resets the list to just the header row, built from the intent's dynamic and comment. Any
     * earlier replies and placeholders are discarded.
     */
    private void setupHeader() {
        items.clear();
        DetailCommentSingleItem detailCommentSingleItem = new DetailCommentSingleItem();
        detailCommentSingleItem.setDynamicInfo(dynamicInfo);
        detailCommentSingleItem.setCommentBean(commentBean);
        items.add(detailCommentSingleItem);
        adapter.notifyDataSetChanged();
    }

    final void loadComments() {
        // Without a comment there is no request id to query, so an error toast is shown and
        // nothing is requested.
        if (commentBean == null) {
            UserErrorToaster.showErrorMessage("评论不存在！");
            return;
        }
        // Page and size are sent as strings. The result arrives in CommentDetailLoadCallback,
        // which holds this activity.
        CommentApi.loadReplies(commentBean.getRequestId(), String.valueOf(page), "10", new CommentDetailLoadCallback(this));
    }

    private void initViews() {
        titleBar = findViewById(R.id.titlebar);
        recyclerView = findViewById(R.id.recyclerView);
        writePostLayout = findViewById(R.id.layout_write_post);
        inputText = findViewById(R.id.input_text);
        emojiButton = findViewById(R.id.im_emoji);
        accostAnim = findViewById(R.id.ivAccostAnim);

        titleBar.setTitelText("评论详情");
        titleBar.setLeftBtnOnClickListener(new CommentDetailBackListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DynamicCommentAdapter(this, items, itemListener);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; list loading events still reach CommentDetailRefreshListener.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new CommentDetailRefreshListener(this));
        writePostLayout.setOnClickListener(new CommentDetailReplyClickListener(this));
        emojiButton.setOnClickListener(new CommentDetailSortClickListener(this));
    }

    /**
     * Opens the reply input for a given comment, naming its author in the hint. A null comment or
     * missing user info returns without showing anything, since the hint needs the user name. Text
     * already typed in inputText is carried into the dialog. The dialog is kept in replyDialog so
     * onDestroy can dismiss it.
     */
    public void showReplyDialog(CommentBean commentBean, int position) {
        if (commentBean == null || commentBean.getUserInfo() == null) {
            return;
        }

        replyDialog = new CommentDialog(currentActivity);
        replyDialog.setOnDismissListener(new CommentDetailDismissListener(this));
        replyDialog.setInputMsg(inputText.getText().toString());
        replyDialog.setHint("回复 " + commentBean.getUserInfo().getUserName() + ":");
        replyDialog.showInputPanel(new CommentSubmitListener(this, commentBean), true, position);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        // Paired with deleteObserver in onDestroy; without that, the dispatcher would keep
        // notifying a destroyed activity.
        EventDispatcher.getInstance().addObserver(this);
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().deleteObserver(this);
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
    }

    /**
     * Reads both extras on each call. It rebuilds the header before requesting replies because
     * refreshComments inserts after index 0.
     */
    public void loadData() {
        dynamicInfo = (DynamicInfo) getIntent().getSerializableExtra("DYNAMIC_INFO");
        commentBean = (CommentBean) getIntent().getSerializableExtra("COMMENT_BEAN");

        setupHeader();
        loadComments();
    }

    @Override
    public void update(final Observable observable, final Object data) {
        // Only TaggedValue payloads are handled; anything else is ignored.
        if (data instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) data;
            int code = taggedValue.getCode();
            // Code 90 carries a removed CommentBean. The shown comment's preview size drops by
            // one, and when it reaches zero or below an empty placeholder is appended; for
            // example, a size of 1 becomes 0 and adds the empty row. The adapter then removes the
            // matching reply.
            if (code == 90) {
                if (taggedValue.getTag() instanceof CommentBean) {
                    CommentBean removedCommentBean = (CommentBean) taggedValue.getTag();
                    if (commentBean != null && commentBean.getPreview() != null) {
                        commentBean.getPreview().setSize(commentBean.getPreview().getSize() - 1);
                        if (commentBean.getPreview().getSize() <= 0) {
                            addEmptyItem();
                        }
                    }
                    adapter.removeComment(removedCommentBean);
                }
            } else if (code == 86) {
                String url = String.valueOf(taggedValue.getTag());
                ImageLoader.loadImageWithCallback(accostAnim, url, 1, new CommentDetailImageListener(this));
            }
        }
    }
}
