/*
 * Shows the system message list page by page. onCreate wires the views, builds the PageLoader,
 * requests the first page and calls loadStatus. Each response reaches onData, which parses the
 * list JSON, replaces or extends the shared messages list by page, then calls refreshLoadState to
 * hide indicators, toggle the empty view and advance the page. Refresh and load-more gestures
 * return through RefreshLoadListener into refreshData and loadData.
 */
package com.pelraria.busniess.message.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.message.adapter.SystemMsgAdapter;
import com.pelraria.busniess.message.bean.SystemMsgBean;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.remote.callback.DataCallback;
import com.pelraria.remote.page.PageLoader;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 系统消息Activity
 */
public class SystemMsgActivity extends BaseActivity implements DataCallback {

    private TitleBar titleBar;
    private XRecyclerView listView;
    private RecycleEmptyView emptyView;
    private LinearLayoutManager layoutManager;
    private SystemMsgAdapter adapter;
    /**
     * Next page to request, starting at 1; advanced only by refreshLoadState when has_more is
     * nonzero.
     */
    private int page = 1;
    private int pageSize = 30;
    /**
     * Last has_more value from the server; 0 turns load-more off.
     */
    private int hasMore = 0;
    /**
     * Same list object the adapter holds after setMessages, so later pages appended here show
     * after notifyDataSetChanged.
     */
    private List<SystemMsgBean> messages = new ArrayList<>();
    private PageLoader presenter;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        initViews();
        initTitleBar();
        initListeners();
        loadData();
        markRead();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        listView = (XRecyclerView) findViewById(R.id.rv_black_list);
        emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);
        adapter = new SystemMsgAdapter(currentActivity);
        listView.setAdapter(adapter);
    }

    private void initTitleBar() {
        titleBar.setTitelText(getString(R.string.system_message));
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new TitleBarBackListener(this));
        // Built here, before onCreate calls loadData; if it were created later the first request
        // would hit a null presenter.
        presenter = new PageLoader(this);
    }

    private void initListeners() {
        listView.setLoadingListener(new RefreshLoadListener(this));
    }

    final void loadData() {
        // Both values are sent as strings, e.g. "30" and "1" on the first call; the dialog opens
        // after the request starts.
        presenter.loadPage("" + pageSize, "" + page);
        showLoading();
    }

    private void markRead() {
        presenter.loadStatus();
    }

    final void refreshData() {
        // Page 1 makes onData replace the list instead of appending.
        page = 1;
        loadData();
    }

    private void refreshLoadState() {
        // Called after both success and failure; skipped once the activity is finishing so no
        // views or dialog are touched.
        if (isFinishingOrDestroyed()) {
            return;
        }
        dismissLoading();
        listView.refreshComplete();
        listView.loadMoreComplete();
        List<SystemMsgBean> msgList = adapter.getMessages();
        if (msgList != null && msgList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // the next request asks for the following page only while the server reports more data
        if (hasMore == 0) {
            listView.setLoadingMoreEnabled(false);
        } else {
            listView.setLoadingMoreEnabled(true);
            // After page 1 loads with has_more 1, page becomes 2 for the next load-more.
            page++;
        }
    }

    @Override
    public void onData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String list = jsonObject.optString("list");
            if (!TextUtils.isEmpty(list)) {
                List<SystemMsgBean> chatActionList = new Gson().fromJson(list, new MsgListTypeToken(this).getType());
                if (chatActionList != null) {
                    // clearMessages empties the list the adapter holds before the new one replaces
                    // it.
                    if (page == 1) {
                        adapter.clearMessages();
                        messages = chatActionList;
                    } else {
                        messages.addAll(chatActionList);
                    }
                    adapter.setMessages(messages);
                    adapter.notifyDataSetChanged();
                }
            }
            // Read even when list is empty or absent; optInt yields 0 when has_more is missing,
            // which disables load-more.
            hasMore = jsonObject.optInt("has_more");
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshLoadState();
    }

    @Override
    public void onCode(int code) {
    }

    @Override
    public void onFailure(String s) {
        // refreshLoadState may bump page when hasMore is nonzero; restoring it makes the next
        // load-more retry the failed page, e.g. page 3 stays 3 rather than 4.
        int requestedPage = page;
        refreshLoadState();
        page = requestedPage;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // Dialog built once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.setMessage("");
        }
        loadingDialog.setMessage("");
        loadingDialog.show();
    }
}
