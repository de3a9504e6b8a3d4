/*
 * Lists the blind boxes of one group on a light grey page, with pull-to-refresh and paging. Views
 * and the adapter are built first; then initData reads the group id and loads page 1, and
 * GroupBlindBoxLoadCallback fills items, advances pageIndex and updates the empty view. This class
 * sets up the status bar itself, with a light status bar and a title bar fitted to it, and both
 * base-class status bar hooks return false.
 */
package com.pelraria.busniess.gift.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.busniess.blindbox.repository.BlindBoxRepository;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.gift.adapter.GroupBlindBoxAdapter;
import com.pelraria.busniess.gift.bean.GroupBlindBoxItemBean;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：群组盲盒列表
 */
public class GroupBlindBoxListActivity extends BaseActivity {

    XRecyclerView recyclerView;
    GroupBlindBoxAdapter adapter;
    List<GroupBlindBoxItemBean> items = new ArrayList<>();
    int pageIndex = 1;
    private TitleBar titleBar;
    private RecycleEmptyView emptyView;
    private String groupId;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupBlindBoxListActivity.class);
        intent.putExtra("key_group_id", groupId);
        if (!(context instanceof Activity)) {
            // Needed because Android rejects starting an activity from a non-Activity context
            // unless it runs in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    final void loadBlindBoxes(boolean refresh) {
        // Requests 20 items for the page in pageIndex. groupId stays null when the intent carried
        // no extras.
        BlindBoxRepository.getInstance().loadGroupBlindBoxItems(groupId, pageIndex + "", "20", new GroupBlindBoxLoadCallback(this, refresh));
    }

    final void updateEmptyView() {
        emptyView.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_blind_box_list);
        setLightStatusBar(true);
        initView();
        initData();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getString("key_group_id");
        }
        recyclerView.setLoadingListener(new GroupBlindBoxRefreshListener(this));
        loadBlindBoxes(true);
    }

    private void initView() {
        titleBar = findViewById(R.id.titleBar_setting);
        titleBar.adjustTitleBarLayout();
        // shouldApplyStatusBarColor returns false, and the title bar is fitted to the status bar here.
        ScreenUtils.adaptStatusBar(this, titleBar);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        titleBar.setTitelText("盲盒列表");
        // The title bar and the list use the same grey resource, so the header blends into the
        // page.
        titleBar.setBackgroundResource(R.color.color_F4F4F4);
        titleBar.setLeftBtnOnClickListener(new GroupBlindBoxTitleListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(currentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);//线性布局的布局管理器LinearLayoutManager
        adapter = new GroupBlindBoxAdapter(currentActivity, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundResource(R.color.color_F4F4F4);
    }

    /**
     * With shouldApplyStatusBarStyle also returning false, the status bar look comes from
     * setLightStatusBar in onCreate and adaptStatusBar in initView.
     */
    @Override
    protected boolean shouldApplyStatusBarColor() {
        return false;
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }
}
