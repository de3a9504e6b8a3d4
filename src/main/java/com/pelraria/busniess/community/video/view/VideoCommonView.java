/*
 * Shows one video's comments in a bottom sheet and holds the state that this package's helper
 * classes read and write directly: items, page, dynamicInfo, commentDialog and commentAdapter.
 * bindDynamicInfo resets page, rebuilds the header rows and starts a request. CommentLoadCallback
 * then inserts or appends the results and advances page, and CommentRefreshListener triggers
 * further loads. Tapping the input row or the emoji button opens a CommentDialog prefilled from
 * inputText, and closing it copies the draft back. An EventDispatcher event with code 85 reloads
 * from page 1, and release() must be called to stop observing.
 */
package com.pelraria.busniess.community.video.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.detail.DetailCommentEmptyItem;
import com.pelraria.busniess.community.bean.detail.DetailCommentErrorItem;
import com.pelraria.busniess.community.bean.detail.DetailCommentHeadItem;
import com.pelraria.busniess.community.bean.detail.DetailCommentItem;
import com.pelraria.busniess.community.bean.detail.DetailDynamicContentItem;
import com.pelraria.busniess.community.bean.detail.DetailItem;
import com.pelraria.busniess.community.video.adapter.DynamicCommentAdapter;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.comment.ui.CommentDialog;
import com.pelraria.busniess.community.api.CommentApi;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Bottom-sheet comment area of a video
 */
public class VideoCommonView extends CoordinatorLayout implements View.OnClickListener, Observer {

    private Context context;

    private LinearLayout writePostLayout;
    TextView inputText;
    private ImageView emojiButton;
    XRecyclerView recyclerView;
    /**
     * Never reassigned, only cleared and edited, because this is the list handed to the adapter at
     * construction. Every edit must be followed by notifyDataSetChanged.
     */
    List<DetailItem> items = new ArrayList<>();

    private BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * Next page to request, starting at 1. It is reset to 1 on bind, on refresh and on event 85,
     * and advanced only by a non-empty result.
     */
    int page = 1;

    /**
     * Set by bindDynamicInfo. rebuildItems and getCommentInfo dereference it, so it must be bound
     * before any load.
     */
    DynamicInfo dynamicInfo;

    CommentDialog commentDialog;
    private View nestRootView;
    DynamicCommentAdapter commentAdapter;


    public VideoCommonView(Context context) {
        super(context);
        init(context);
    }

    public VideoCommonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        EventDispatcher.getInstance().addObserver(this);
        inflate(context, R.layout.video_common_view, this);
        nestRootView = findViewById(R.id.nest_root);
        nestRootView.setBackground(DrawableUtils.createRoundRectDrawable(ResourceUtils.getColor(R.color.white), new float[]{DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10), 0, 0, 0, 0}, 255));
        writePostLayout = (LinearLayout) findViewById(R.id.layout_write_post);
        inputText = (TextView) findViewById(R.id.input_text);
        emojiButton = (ImageView) findViewById(R.id.im_emoji);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);

        bottomSheetBehavior = BottomSheetBehavior.from(nestRootView);
        bottomSheetBehavior.setHideable(true);
        // With a peek height of 0 and hideable set, a collapsed sheet shows nothing; the comments
        // appear only after expand().
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setBottomSheetCallback(new VideoBottomSheetCallback(this));

        writePostLayout.setOnClickListener(this);
        emojiButton.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        commentAdapter = new DynamicCommentAdapter(context, items, null);

        recyclerView.setAdapter(commentAdapter);
        // Pull-to-refresh is off; reloads from page 1 come from bindDynamicInfo and event 85
        // instead.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new CommentRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Defaults to 1 for the input row. The emoji case sets 0 and falls through, so both
        // buttons reach showCommentDialog.
        int type = 1;
        switch (v.getId()) {
            case R.id.im_emoji:
                type = 0;
                // falls through
            case R.id.layout_write_post:
                showCommentDialog(type);
                break;
        }
    }

    /**
     * Open the comment input dialog
     * @param type 0 when opened from the emoji button, 1 when opened from the input field
     */
    private void showCommentDialog(int type) {
        // Creates a new dialog on every open and replaces the reference that the dismiss listener
        // and release() read. The context must be an Activity, or the cast throws.
        commentDialog = new CommentDialog((Activity) context);
        commentDialog.setOnDismissListener(new CommentDismissListener(this));
        commentDialog.setInputMsg(inputText.getText().toString());
        commentDialog.showInputPanel(new CommentInputListener(this), true, type);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the sheet is fully expanded, ancestors may not intercept touches, so scrolling
        // stays inside the list. In every other state they may intercept again.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Clears everything, including earlier comments and placeholders. The content row and the
     * comment header are added only when the video has text; otherwise the list stays empty until
     * comments arrive.
     */
    private void rebuildItems() {
        items.clear();
        if (!TextUtils.isEmpty(dynamicInfo.getContent())) {
            DetailItem dynamicItem = new DetailDynamicContentItem();
            dynamicItem.setDynamicInfo(dynamicInfo);
            items.add(dynamicItem);

            DetailItem headItem = new DetailCommentHeadItem();
            headItem.setDynamicInfo(dynamicInfo);
            items.add(headItem);
        }

        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Load and refresh comments
     * @param scrollTo whether to scroll to the first inserted comment
     * @param commentItems comments to insert
     */
    final void refreshComments(boolean scrollTo, List<DetailCommentItem> commentItems) {
        // drop the empty (3) and error (4) placeholders
        Iterator<DetailItem> iterator = items.iterator();
        // Removal goes through the iterator so the list can shrink while it is being walked.
        while (iterator.hasNext()) {
            DetailItem temp = iterator.next();
            if (temp.getType() == 3 || temp.getType() == 4) {
                iterator.remove();
            }
        }

        // comments go after the last item of type 6 or the comment header
        int tempIndex = 0;
        // The last matching row wins and has its dynamicInfo refreshed. Example: with the content
        // row at 0 and the header at 1, tempIndex ends at 2 and new comments go right under the
        // header; with neither row present, they go at 0.
        for (int i = 0; i < items.size(); i++) {
            DetailItem info = items.get(i);
            if (info.getType() == 6) {
                info.setDynamicInfo(dynamicInfo);
                tempIndex = i + 1;
            }
            if (info.getType() == 1 && info instanceof DetailCommentHeadItem) {
                info.setDynamicInfo(dynamicInfo);
                tempIndex = i + 1;
            }
        }
        items.addAll(tempIndex, commentItems);
        commentAdapter.notifyDataSetChanged();
        if (scrollTo) {
            // Posted so that the scroll runs after the current message, once the adapter change
            // has been handled.
            recyclerView.post(new ScrollToPositionTask(this, tempIndex));
        }
    }

    /**
     * Adds at most one empty placeholder. It does not notify, so callers must call
     * notifyDataSetChanged.
     */
    final void showEmptyState() {
        boolean retain = true;
        for (int i = 0; i < items.size(); i++) {
            DetailItem temp = items.get(i);
            if (temp.getType() == 3) {
                retain = false;
            }
        }
        if (retain) {
            DetailCommentEmptyItem commentItem = new DetailCommentEmptyItem();
            items.add(commentItem);
        }
    }

    final void showErrorState() {
        boolean retain = true;
        for (int i = 0; i < items.size(); i++) {
            DetailItem temp = items.get(i);
            if (temp.getType() == 4) {
                retain = false;
            }
        }
        if (retain) {
            DetailCommentErrorItem commentItem = new DetailCommentErrorItem();
            items.add(commentItem);
        }
    }

    /**
     * Fetch video comments from the network
     */
    final void getCommentInfo() {
        // Requests 10 comments for the current page. A new CommentLoadCallback receives the result
        // and decides whether page advances.
        CommentApi.loadComments(dynamicInfo.getRequestId(), String.valueOf(page), String.valueOf(10), new CommentLoadCallback(this));
    }

    /**
     * Removes this view from the EventDispatcher singleton, which otherwise keeps holding it and
     * delivering reloads. Also closes any open comment dialog.
     */
    public void release() {
        EventDispatcher.getInstance().deleteObserver(this);
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    /**
     * Hands the comment to the adapter's removeComment; items is not touched here.
     */
    public void addComment(CommentBean commentBean) {
        commentAdapter.removeComment(commentBean);
    }

    /**
     * Order matters: page and dynamicInfo must be set before rebuildItems and getCommentInfo read
     * them.
     */
    public void bindDynamicInfo(DynamicInfo dynamicInfo) {
        page = 1;
        this.dynamicInfo = dynamicInfo;
        rebuildItems();
        getCommentInfo();
    }

    public void expand() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void updateComment(CommentBean commentBean) {
        commentAdapter.updateComment(commentBean);
    }

    public void collapse() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Returns one of the BottomSheetBehavior STATE_ constants.
     */
    public int getCommentStatus() {
        return bottomSheetBehavior.getState();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue tag = (TaggedValue) arg;
            // Code 85 restarts loading from page 1 without rebuilding items. Any other code or
            // argument type is ignored.
            if (tag.getCode() == 85) {
                page = 1;
                getCommentInfo();
            }
        }
    }
}
