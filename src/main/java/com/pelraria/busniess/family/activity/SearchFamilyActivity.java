/*
 * Searches families by keyword and shows the results in a load-more list. Text changes, key
 * presses, the clear icon and the cancel text are handed to separate listener classes.
 * searchFamily sends the request with the current cursor and keyword. onFamilyBeansLoaded or
 * onFailure then update the shared list and the empty view.
 */
package com.pelraria.busniess.family.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.family.adapter.FamilyPageListAdapter;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.callback.FamilyBeanListCallback;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class SearchFamilyActivity extends BaseActivity implements FamilyBeanListCallback {

    private FrameLayout topFrame;
    private View topView;
    private LinearLayout topLayout;
    EditText searchInput;
    private TextView cancelText;
    private XRecyclerView recyclerView;
    private RecycleEmptyView emptyView;
    private FamilyPageListAdapter adapter;
    private LinearLayoutManager layoutManager;
    ImageView clearImage;
    /**
     * The same list instance the adapter renders, so it is cleared and appended in place.
     */
    private List<FamilyPageItem> familyList = new ArrayList<>();
    /**
     * A value of 1 means the next result replaces the list instead of appending; each loaded
     * result advances it.
     */
    int pageIndex = 1;
    /**
     * Replaced by the keyword echoed back with each result.
     */
    String keyword = "";
    /**
     * Sent with each search request.
     */
    String lastCursor = "";

    private void initViews() {
        this.topFrame = (FrameLayout) findViewById(R.id.ff_top);
        this.topView = findViewById(R.id.view_top);
        this.topLayout = (LinearLayout) findViewById(R.id.ll_top);
        this.searchInput = (EditText) findViewById(R.id.et_comment);
        this.cancelText = (TextView) findViewById(R.id.tv_cancle);
        this.recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        this.emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        this.clearImage = (ImageView) findViewById(R.id.im_clear);
        // Pads the top view for the status bar so the search bar sits below it.
        ScreenUtils.fitStatusBar(this, this.topView);
        this.emptyView.setEmptyText("未搜索到相关家族");
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new FamilyPageListAdapter(this.familyList, 1);
        this.recyclerView.setAdapter(this.adapter);
        // Pull-to-refresh is off, so the list pages only through load-more.
        this.recyclerView.setPullRefreshEnabled(false);

        this.recyclerView.setLoadingListener(new SearchLoadCallback(this));
        this.searchInput.addTextChangedListener(new SearchFamilyTextWatcher(this));
        this.cancelText.setOnClickListener(new SearchFamilyBackClickListener(this));
        this.clearImage.setOnClickListener(new SearchFamilyClearClickListener(this));
        this.searchInput.setOnKeyListener(new SearchFamilyKeyListener(this));
    }

    final void searchFamily() {
        // This activity is passed as the callback, so results arrive in onFamilyBeansLoaded or
        // onFailure.
        FamilyApi.sendText(this, this.lastCursor, this.keyword);
    }

    @Override
    public void onFamilyBeansLoaded(List<FamilyPageItem> list, String keyword) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // Stored before the list changes, so the next page is searched with the keyword these
        // results belong to.
        this.keyword = keyword;
        if (this.pageIndex == 1) {
            this.familyList.clear();
        }
        this.familyList.addAll(list);
        this.adapter.notifyDataSetChanged();
        RelativeLayout relativeLayout = this.emptyView;
        // The empty view shows only when no results are held at all after this page is added.
        int visibility = familyList.size() == 0 ? View.VISIBLE : View.GONE;
        relativeLayout.setVisibility(visibility);
        // Advanced even on an empty page. A new keyword search needs pageIndex reset to 1 first so
        // it replaces the old results.
        this.pageIndex++;
        stopLoadingMore();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the activity goes back.
        ScreenUtils.hideSoftInput(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.search_family_activity);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFailure(String msg) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        UserErrorToaster.showErrorMessage(msg);
        RelativeLayout relativeLayout = this.emptyView;
        // Results already shown stay, and the empty view appears only if nothing was loaded
        // before.
        int visibility = familyList.size() == 0 ? View.VISIBLE : View.GONE;
        relativeLayout.setVisibility(visibility);
        stopLoadingMore();
    }

    protected void stopLoadingMore() {
        this.recyclerView.loadMoreComplete();
    }
}
