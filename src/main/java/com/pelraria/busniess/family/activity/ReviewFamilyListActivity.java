/*
 * Lists pending join requests for a family, with pull-to-refresh and load-more paging driven by a
 * cursor. onPagedLoaded and onFailure receive page results from FamilyApi.requestGroupMemberPage.
 * The first page replaces the list, later pages append to it, and the empty view and no-more
 * footer follow the result. submitReview sends a review decision for one request while the loading
 * dialog is shown.
 */
package com.pelraria.busniess.family.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.family.adapter.FamilySettingReviewListAdapter;
import com.pelraria.busniess.family.bean.FamilyRoomInfo;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.callback.FamilyPagedListCallback;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewFamilyListActivity extends BaseActivity implements FamilyPagedListCallback {

    private TitleBar titleBar;
    private LoadingDialog loadingDialog;
    private XRecyclerView recyclerView;
    protected RecycleEmptyView emptyView;
    FamilySettingReviewListAdapter adapter;
    /**
     * This list is shared with the adapter, which renders it directly, so it is changed in place
     * and never reassigned.
     */
    List<FamilyRoomInfo> reviewList = new ArrayList<>();
    String familyId;
    /**
     * Decides whether a result ends the pull-to-refresh indicator or the load-more indicator.
     */
    boolean refreshing;
    /**
     * Holds the cursor returned with the last page and is sent with the next request.
     */
    String lastCursor = "";
    /**
     * A value of 1 means the next result replaces the list; it grows by one after every page
     * result.
     */
    int pageIndex = 1;

    public static void start(String familId, Activity activity) {
        Intent intent = new Intent(activity, ReviewFamilyListActivity.class);
        // The id is passed as the "key_vales" extra, which onCreate reads back into familyId.
        intent.putExtra("key_vales", familId);
        activity.startActivity(intent);
    }

    /**
     * Shows the loading dialog before the request. position is handed to the result callback with the
     * request.
     */
    final void submitReview(String targetTid, String refuseReason, String reviewType, String state, String tabCode, int position) {
        showDialog();
        FamilyApi.verifyJoinRequest(targetTid, refuseReason, reviewType, state, tabCode, new ReviewRemoveCallback(this, position));
    }

    private void stopRefreshing() {
        this.recyclerView.refreshComplete();
    }

    /**
     * Page results. The list is left untouched while isFinishingOrDestroyed() is true.
     */
    @Override
    public void onPagedLoaded(List<FamilyRoomInfo> list, String lastCursor) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // Stays false for the first page; only a later page with no items sets it.
        boolean isNoMore = false;
        this.lastCursor = lastCursor;
        dismissDialog();
        if (this.pageIndex == 1) {
            this.reviewList.clear();
            this.reviewList.addAll(list);
        } else {
            if (list.size() == 0) {
                isNoMore = true;
            }
            this.reviewList.addAll(list);
        }
        if (this.refreshing) {
            stopRefreshing();
        } else {
            stopLoadingMore();
        }
        // With no items at all, the footer is reset and the right title-bar button is hidden.
        // Nothing here shows that button again when later results arrive.
        if (this.reviewList.size() == 0) {
            this.recyclerView.setNoMore(false);
            this.emptyView.setVisibility(View.VISIBLE);
            this.titleBar.setRightBtnTvVisibility(View.INVISIBLE);
        } else {
            this.recyclerView.setNoMore(isNoMore);
            this.emptyView.setVisibility(View.GONE);
        }
        this.adapter.notifyDataSetChanged();
        // Incremented even when the page was empty, so later results keep appending until
        // pageIndex is reset.
        this.pageIndex++;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.review_family_activity);
        this.familyId = getIntent().getStringExtra("key_vales");
        this.titleBar = (TitleBar) findViewById(R.id.titleBar_family);
        this.emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        this.recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        this.titleBar.setTitelText("申请审核");
        this.titleBar.setBottomDividerVisible(false);
        this.titleBar.setRightBtnTvVisibility(View.VISIBLE);
        this.titleBar.setRightBtnText("全部忽略");
        this.titleBar.setRightBtnTextColor(-6710887);
        this.titleBar.setRightBtnOnClickListener(new ReviewFamilyListTitleListener(this));
        this.titleBar.setLeftBtnOnClickListener(new ReviewListBackCallback(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new FamilySettingReviewListAdapter(this.reviewList, this.familyId, this);
        this.adapter.setListener(new ReviewItemCallback(this));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLoadingListener(new ReviewLoadCallback(this));
        // Called after the adapter and loading listener are set, so both are in place for the
        // first load.
        this.recyclerView.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public void onFailure(String msg) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // A failure leaves lastCursor and pageIndex unchanged, so the next load asks for the same
        // page again.
        if (this.refreshing) {
            stopRefreshing();
        } else {
            stopLoadingMore();
        }
        dismissDialog();
        UserErrorToaster.showErrorMessage(msg);
    }

    public void dismissDialog() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public void fetchReviewList() {
        // Refreshing from the top needs lastCursor and pageIndex back at their initial values
        // first; otherwise the reply is treated as a later page.
        FamilyApi.requestGroupMemberPage(this.lastCursor, this.familyId, this);
    }

    public void showDialog() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (this.loadingDialog == null) {
            // Created once on first use and then reused. It is shown only while ActivityUtils
            // reports that the activity is not gone.
            this.loadingDialog = ToastFactory.createSharpToast(this);
        }
        if (!ActivityUtils.isActivityGone(this)) {
            this.loadingDialog.show();
        }
    }

    protected void stopLoadingMore() {
        this.recyclerView.loadMoreComplete();
    }
}
