/*
 * Shows a paged, pull-to-refresh list of BlackInfoBean entries. onCreate finds the views and
 * builds the adapter over blackList, then sets up the title bar, which starts the first load, and
 * finally attaches the refresh listener. loadData sends page and pageSize to FriendsApi.
 * BlackListLoadCallback then fills blackList, moves page forward and calls updateEmptyView, which
 * closes the loading dialog and shows or hides the empty view. The helper listener classes read
 * and change the package-private fields recyclerView, adapter, page and blackList, so this
 * activity and its callbacks share that state.
 */
package com.pelraria.busniess.mine.view.blacklist.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.mine.view.blacklist.adapter.BlackListAdapter;
import com.pelraria.busniess.mine.view.blacklist.bean.BlackInfoBean;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseActivity {

    private TitleBar titleBar;
    XRecyclerView recyclerView;
    private RecycleEmptyView emptyView;
    private LinearLayoutManager layoutManager;
    BlackListAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * The next page to request. A refresh resets it to 1, and the load callback raises it only
     * when a page brings rows, so an empty page leaves it where it was.
     */
    int page = 1;
    private int pageSize = 10;
    /**
     * The adapter holds this same list instance. The callbacks and the remove listener change it
     * and then call notifyDataSetChanged.
     */
    List<BlackInfoBean> blackList = new ArrayList<>();

    /**
     * refresh true restarts from page 1, as on first load and pull-to-refresh; false asks for the
     * next page. Both numbers go out as strings, e.g. "1" and "10".
     */
    final void loadData(boolean refresh) {
        // The dialog opens before the request goes out, and updateEmptyView closes it on both
        // success and failure.
        showLoading();
        if (refresh) {
            this.page = 1;
        }
        // Each call gets its own callback that carries refresh, and that flag decides whether
        // refreshComplete is called when the result arrives.
        FriendsApi.fetchBlackList("" + this.page, "" + this.pageSize, new BlackListLoadCallback(this, refresh));
    }

    private void initListeners() {
        this.recyclerView.setLoadingListener(new RefreshLoadListener(this));
    }

    /**
     * Runs after every load result and every removal. It closes the loading dialog and shows the
     * empty view only when blackList has no rows.
     */
    final void updateEmptyView() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        dismissLoading();
        if (this.blackList.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.loadMoreComplete();
        this.emptyView.setVisibility(View.VISIBLE);
    }

    private void initTitleBar() {
        this.titleBar.setTitelText(getString(R.string.setting_black_list));
        this.titleBar.setBottomDividerVisible(true);
        this.titleBar.setLeftBtnOnClickListener(new TitleBarBackListener(this));
        // The first load starts here, before initListeners runs. The callback only uses
        // recyclerView and adapter, and initViews has already set both.
        loadData(true);
    }

    private void initViews() {
        this.titleBar = findViewById(R.id.titleBar_setting);
        this.recyclerView = findViewById(R.id.rv_black_list);
        this.emptyView = findViewById(R.id.view_empty);
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new BlackListAdapter(this, this.blackList);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setItemClickListener(new RemoveItemListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_black_list);

        initViews();
        initTitleBar();
        initListeners();
    }

    /**
     * A null or already hidden dialog is left alone, so this can be called after any load result.
     */
    public void dismissLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // The dialog is created on first use and reused for later loads.
        if (this.loadingDialog == null) {
            this.loadingDialog = ToastFactory.createSharpToast(this);
            this.loadingDialog.setMessage("");
        }
        this.loadingDialog.setMessage("");
        this.loadingDialog.show();
    }
}
