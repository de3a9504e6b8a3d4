/*
 * Shows a vertical list of topics in an XRecyclerView backed by SelectTopicAdapter over the topics
 * list, and the title bar's back button closes the page. Loading and item selection go to
 * TopicListListener and TopicListSelectListener. Both receive the activity, so they can use the
 * package-private recyclerView, emptyView, adapter, page and topics fields.
 */
package com.pelraria.busniess.community.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.busniess.community.ui.view.adapter.SelectTopicAdapter;
import com.pelraria.busniess.community.ui.view.widget.CommunityEmptyView;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends BaseActivity {
    XRecyclerView recyclerView;
    CommunityEmptyView emptyView;
    SelectTopicAdapter adapter;
    /**
     * Starts at 1 and is not changed within this class.
     */
    int page = 1;
    /**
     * Created at construction, before the adapter, so SelectTopicAdapter is built over this list
     * instance.
     */
    List<TopicTagBean> topics = new ArrayList<>();

    private void refreshList() {
        recyclerView.refresh();

    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_topic);
        setLightStatusBar(true);
        initViews();
        // The first refresh starts after initViews, so the loading listener and adapter are
        // already attached when it runs.
        refreshList();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_select_topic);
        TitleBar title = findViewById(R.id.title_select_topic);
        emptyView = findViewById(R.id.empty_view);
        title.setTitelText(ResourceUtils.getResourceString(R.string.topic_more_str));
        title.setLeftBtnOnClickListener(new TitleBackListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(new TopicListListener(this));
        adapter = new SelectTopicAdapter(this, topics);
        adapter.setListener(new TopicListSelectListener(this));
        recyclerView.setFootViewText("", ResourceUtils.getResourceString(R.string.topic_see_more));
        recyclerView.setAdapter(adapter);
    }
}
