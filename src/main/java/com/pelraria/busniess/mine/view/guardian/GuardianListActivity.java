/*
 * Shows a paged list of guardians for the account passed in the intent extra. onCreate finds the
 * views and binds the adapter to the shared guardians list, then reads the extra, sets up the
 * title bar and pull listeners, and requests page 1. Each request posts toAccid and pageNo, and
 * GuardianListCallback hands the data to onGuardiansLoaded. That method appends the page, advances
 * pageNo and calls refreshUi to stop the loading indicators. Pull-to-refresh restarts at page 1,
 * and load-more requests the current pageNo.
 */
package com.pelraria.busniess.mine.view.guardian;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GuardianListActivity extends BaseActivity {
    public static String GUARDIAN_TO_ACCID_EXTRA = "guardian_to_accid";
    private LinearLayoutManager layoutManager;
    private XRecyclerView recyclerView;
    private GuardianListAdapter adapter;
    private RecycleEmptyView emptyView;
    private TitleBar titleBar;
    /**
     * Next page to request: reloadFirstPage sets it to 1, and onPageLoaded advances it only after
     * a non-empty page.
     */
    private int pageNo = 1;
    /**
     * Owned here and shared by reference with the adapter, so changing it and calling
     * notifyDataSetChanged updates the list.
     */
    private List<GuardianBean> guardians = new ArrayList();
    public String toAccid;

    private void initViews() {
        this.titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        this.recyclerView = (XRecyclerView) findViewById(R.id.xrv_guardian_list);
        this.emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new GuardianListAdapter(this.currentActivity, this.guardians, true);
        this.recyclerView.setAdapter(this.adapter);
    }

    private void initData() {
        this.toAccid = getIntent().getStringExtra(GUARDIAN_TO_ACCID_EXTRA);
        this.titleBar.setTitelText(getString(R.string.guardian_list));
        this.titleBar.setLeftImgBtnVisible(true);
        this.titleBar.setLeftBtnOnClickListener(new TitleBarBackListener(this));
        this.recyclerView.setLoadingListener(new GuardianRefreshListener(this));
        reloadFirstPage();
    }

    final void loadGuardians() {
        HashMap map = new HashMap();
        map.put("toAccid", this.toAccid);
        map.put("pageNo", "" + this.pageNo);
        HttpClient.postJsonRequest(UrlConfig.guardianListApi, map, new GuardianListCallback(this));
    }

    final void refreshUi() {
        // Returns early once isFinishingOrDestroyed reports true, so a late response does not
        // touch the views.
        if (isFinishingOrDestroyed()) {
            return;
        }
        this.recyclerView.refreshComplete();
        this.recyclerView.loadMoreComplete();
        // The empty view shows only when no guardians are held.
        this.emptyView.setVisibility(this.guardians.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void disableLoadMore() {
        this.recyclerView.setLoadingMoreEnabled(false);
    }

    private void onPageLoaded() {
        this.recyclerView.setLoadingMoreEnabled(true);
        this.pageNo++;
    }

    final void reloadFirstPage() {
        this.pageNo = 1;
        loadGuardians();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_guardian_list);
        initViews();
        // initViews must come first, because initData uses titleBar and recyclerView.
        initData();
    }

    /**
     * data is the response's "data" object. An empty page turns off load-more. A missing
     * "guardians" key changes nothing. refreshUi runs even after a parse error, so the loading
     * indicators always stop.
     */
    public void onGuardiansLoaded(String data) {
        try {
            String optString = new JSONObject(data).optString("guardians");
            if (!TextUtils.isEmpty(optString)) {
                List list = (List) new Gson().fromJson(optString, new GuardianListTypeToken(this).getType());
                // An empty page means no more data, so load-more is switched off and pageNo stays
                // where it is.
                if (list == null || list.size() <= 0) {
                    disableLoadMore();
                } else {
                    // Page 1 replaces the list, so a refresh drops old rows, while later pages
                    // append. Example: after pages 1 and 2 load, the next request sends pageNo 3.
                    if (this.pageNo == 1) {
                        this.guardians.clear();
                    }
                    this.guardians.addAll(list);
                    this.adapter.notifyDataSetChanged();
                    onPageLoaded();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshUi();
    }
}
