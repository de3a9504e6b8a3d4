/*
 * Shows the current user's love stories in a two-column staggered grid with pull-to-refresh and
 * load-more. The recycler's loading listener calls the story API with the cursor field, and
 * MineDataCallback writes the results back into items, cursor and refreshing and switches the
 * empty and error views. A refresh starts as soon as the view is built and again each time the
 * page is entered while online; when offline, the list is cleared and the error view is shown.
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

public class LoveStoryMinePager extends LoveStoryBasePager {

    private FragmentActivity activity;
    XRecyclerView recyclerView;
    CommunityEmptyView emptyView;
    CommunityErrorView errorView;
    LoveStoryStreamAdapter adapter;
    /**
     * This list is given to the adapter and filled by MineDataCallback, which notifies the adapter
     * after each change.
     */
    List<LoveStoryInfo> items = new ArrayList<>();
    /**
     * Paging cursor taken from the last response; it is reset to empty on refresh and sent with
     * each load-more.
     */
    String cursor = "";
    /**
     * Set before a refresh starts, so that a failed refresh clears the list and shows the empty
     * view in MineDataCallback.onError.
     */
    boolean refreshing;

    DynamicApi.DynamicListListener<LoveStoryInfo> dataCallback = new MineDataCallback(this);

    public LoveStoryMinePager(@NonNull FragmentActivity context) {
        super(context);
        initView(context);
    }

    private void initView(FragmentActivity context) {
        activity = context;
        inflate(context, R.layout.love_story_mine_pager, this);

        recyclerView = findViewById(R.id.recyclerView);

        emptyView = findViewById(R.id.empty_view);
        emptyView.setTips("你还没有发布爱情故事哦");
        emptyView.setSubTips("赶紧去投稿吧~");
        errorView = findViewById(R.id.error_view);
        errorView.setOnErrorClickListener(new MineErrorRetryListener(this));

        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(new MineLoadListener(this));

        adapter = new LoveStoryStreamAdapter(activity, items, null);
        recyclerView.setAdapter(adapter);

        initPageId();
    }

    @Override
    public void addItem(LoveStoryInfo loveStoryInfo) {
        // Removes the given story from the adapter, then refreshes so the whole list is reloaded
        // with an empty cursor.
        adapter.removeItem(loveStoryInfo);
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
                initPageId();
            }
            errorView.setVisibility(GONE);
        } else {
            // Offline entry empties the list and shows only the error view; the retry button on
            // that view calls initPageId.
            items.clear();
            adapter.notifyDataSetChanged();
            errorView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
        }
    }

    public void initPageId() {
        refreshing = true;
        recyclerView.refresh();
    }

}
