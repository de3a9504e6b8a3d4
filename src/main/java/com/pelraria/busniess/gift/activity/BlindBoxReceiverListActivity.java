/*
 * Lists the receivers of one blind-box order, with pull-to-refresh and paging. onCreate builds the
 * views and adapter before initData reads the order id and requests page 1. That order matters
 * because the load callback writes into receivers, notifies adapter and drives recyclerView. The
 * receivers list is shared by reference with the adapter, and pageIndex holds the next page to
 * fetch: the callback advances it and a refresh resets it to 1.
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
import com.pelraria.busniess.gift.adapter.BlindBoxReceiverAdapter;
import com.pelraria.busniess.gift.bean.BlindBoxReceiverBean;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：盲盒接收人列表
 */
public class BlindBoxReceiverListActivity extends BaseActivity {
    XRecyclerView recyclerView;
    BlindBoxReceiverAdapter adapter;
    List<BlindBoxReceiverBean> receivers = new ArrayList<>();
    int pageIndex = 1;
    private TitleBar titleBar;
    private RecycleEmptyView emptyView;
    private String orderId;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, BlindBoxReceiverListActivity.class);
        intent.putExtra("key_order_id", orderId);
        // A non-Activity context has no task to join, so Android needs FLAG_ACTIVITY_NEW_TASK to
        // start the screen from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    final void loadReceivers(boolean refresh) {
        // Pages are fixed at 20 rows and sent as strings, so pageIndex 3 becomes "3". orderId is
        // null if the intent carried no extras.
        BlindBoxRepository.getInstance().loadBlindBoxReceivers(orderId, pageIndex + "", "20", new BlindBoxLoadCallback(this, refresh));
    }

    final void updateEmptyView() {
        // The empty view shows only while no receivers are held, so rows already loaded stay
        // visible after a failed load.
        emptyView.setVisibility(receivers.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blind_box_receiver_list);
        initView();
        initData();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("key_order_id");
        }
        recyclerView.setLoadingListener(new BlindBoxRefreshListener(this));
        loadReceivers(true);
    }

    private void initView() {
        titleBar = findViewById(R.id.titleBar_setting);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        titleBar.setTitelText("接收人列表");
        titleBar.setLeftBtnOnClickListener(new BlindBoxTitleListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(currentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);//线性布局的布局管理器LinearLayoutManager
        adapter = new BlindBoxReceiverAdapter(currentActivity, receivers);
        recyclerView.setAdapter(adapter);
    }
}
