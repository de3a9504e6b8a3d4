/*
 * Shows the newest love stories in a two-column staggered grid with pull-to-refresh and load-more,
 * using the notify variant of the story API. NewestDataCallback fills items and cursor, and after
 * each refresh it calls observeLayout, which registers a one-shot layout listener that schedules a
 * screen-log upload. Scroll state changes and item callbacks also feed the screen-log managers.
 * Loading starts at construction and again on every entry while online.
 */
package com.pelraria.busniess.lovestory.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelraria.busniess.community.ui.view.widget.CommunityEmptyView;
import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;
import com.pelraria.busniess.lovestory.adapter.LoveStoryStreamAdapter;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.common.drawable.NetworkUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class LoveStoryNewestPager extends LoveStoryBasePager {

    private FragmentActivity activity;
    XRecyclerView recyclerView;
    CommunityEmptyView emptyView;
    CommunityErrorView errorView;
    LoveStoryStreamAdapter adapter;
    List<LoveStoryInfo> items = new ArrayList<>();
    String cursor = "";
    boolean refreshing;

    DynamicApi.DynamicListListener<LoveStoryInfo> dataCallback = new NewestDataCallback(this);

    public LoveStoryNewestPager(@NonNull FragmentActivity context) {
        super(context);
        initView(context);
    }

    private void initView(FragmentActivity context) {
        activity = context;
        inflate(context, R.layout.love_story_newest_pager, this);

        recyclerView = findViewById(R.id.recyclerView);

        emptyView = findViewById(R.id.empty_view);
        emptyView.setTips("暂无已发布爱情故事");
        emptyView.setSubTips("赶紧去投稿吧~");
        errorView = findViewById(R.id.error_view);
        errorView.setOnErrorClickListener(new NewestErrorRetryListener(this));

        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(new NewestLoadListener(this));
        recyclerView.setOnScrollListener(new NewestScrollListener(this));

        // The listener passed to the adapter reads items by position and reports each story to the
        // screen log keyed by the story's point id type.
        adapter = new LoveStoryStreamAdapter(activity, items, new NewestItemExposureListener(this));
        recyclerView.setAdapter(adapter);

        loadData();
    }

    /**
     * Marks a refresh as in progress before triggering it, so a failure of this refresh clears the
     * list in NewestDataCallback.onError.
     */
    final void loadData() {
        refreshing = true;
        recyclerView.refresh();
    }

    @Override
    public void updateItem(LoveStoryInfo loveStoryInfo) {
        adapter.updateItem(loveStoryInfo);
    }

    @Override
    public void setLoadedTrue(boolean isEnter) {
        super.setLoadedTrue(isEnter);
        if (NetworkUtils.isConnected(activity)) {
            if (isEnter) {
                loadData();
            }
            errorView.setVisibility(GONE);
        } else {
            items.clear();
            adapter.notifyDataSetChanged();
            errorView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * Called after each refresh result. The listener removes itself on its first layout pass, so
     * each call leads to exactly one scheduled upload.
     */
    final void observeLayout() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new NewestLayoutListener(this));
    }

}
