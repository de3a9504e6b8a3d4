/*
 * Base page for friend-relationship lists shown in an XRecyclerView, with paging, follow and
 * unfollow actions and loading feedback. loadData is abstract, and results come back through
 * onDataLoaded or onLoadError. refreshData resets pageIndex to 1 and reloads; pull-to-refresh and
 * load-more reach the pager through PagerLoadingListener. recyclerView and adapter must be set
 * before initPageId, which wires the listener, hands items to the adapter and registers with
 * EventDispatcher; clearLoaded unregisters it later.
 */
package com.pelraria.busniess.friends.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.busniess.friends.base.adapter.FriendsAdapter;
import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.friends.listener.BooleanResultListener;
import com.pelraria.friends.listener.StatusListener;
import com.pelraria.friends.stats.FriendStatsManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.util.holder.TaggedValue;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 *@Description: 朋友关系的界面基类
 */
public abstract class FriendsBasePager extends BasePager implements Observer,BooleanResultListener,StatusListener {

    protected XRecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected FriendsAdapter adapter;

    /**
     * No constructor assigns this, yet dialogs, strings and navigation all use it.
     */
    public Activity activity;

    /**
     * Handed to the adapter in initRecyclerView; EmptyViewRunnable reads its size to decide on the
     * empty view.
     */
    protected List<FriendsBean> items = new ArrayList<FriendsBean>();
    
    /**
     * Next page to request, starting at 1; onDataLoaded advances it only when a page returns
     * items, and refreshData resets it.
     */
    protected int pageIndex = 1;

    protected int pageSize = 30;

    protected LoadingDialog loadingDialog;
    
    protected int initialPage = 1;
    protected RecycleEmptyView emptyView;

    public FriendsBasePager(@NonNull Context context) {
        super(context);
    }

    public FriendsBasePager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendsBasePager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initRecyclerView() {
        recyclerView.setLoadingListener(new PagerLoadingListener(this));
        // Load-more stays off until a page returns items, so an empty first load offers no paging.
        recyclerView.setLoadingMoreEnabled(false);
        adapter.setBeans(items);
    }

    final void onLoadMore() {
        loadData();
    }

    protected abstract void loadData();

    @Override
    public void onResult(String accid, boolean isFollow) { }

    protected void handleFollowResult(String accid, boolean success, boolean isFollow) {
        hideLoading();
        int resId;
        if (success) {
            TaggedValue taggedValue = new TaggedValue();
            // A follow dispatches code 19 and an unfollow dispatches code 20, each tagged with the
            // account id, to EventDispatcher observers.
            taggedValue.setCode(isFollow ? 19 : 20);
            taggedValue.setTag(accid);
            EventDispatcher.getInstance().dispatchEvent(taggedValue);
            FriendStatsManager.getInstance().invalidate();
            resId = isFollow ? R.string.follow_success : R.string.unfollow_success;
        } else {
            resId = isFollow ? R.string.follow_error : R.string.unfollow_error;
        }
        UserErrorToaster.showErrorToast(resId);
    }

    @Override
    public void onResult2(String accid, boolean state) { }

    @Override
    public void setLoadedFalse(boolean checkSwitch) {
        super.setLoadedFalse(checkSwitch);
    }

    /**
     * status true means the user is currently followed, so the call unfollows.
     */
    public void follow(boolean status, FriendsBean bean) {
        // The dialog shown here is dismissed by hideLoading, which handleFollowResult calls first.
        showLoading();
        ReqParamsFollowBean param = new ReqParamsFollowBean();
        param.setUserId(bean.getAccid());
        if (status) {
            FriendsApi.unfollow(param, this);
        } else {
            FriendsApi.follow(param, this);
        }
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void setLoadedTrue(boolean checkSwitch) {
        // A page shown (its tab selected, or the screen back in front) loads its first page again.
        if (!loaded) {
            refreshData();
        }
        super.setLoadedTrue(checkSwitch);
    }

    protected void onDataLoaded(List<FriendsBean> respBeans) {
        completeRefresh();
        completeLoadMore();
        // The first page replaces the list and later pages append. For example, pageIndex 1 with
        // 30 results clears items, adds 30 and moves to page 2; an empty page 2 leaves items
        // unchanged and turns load-more off.
        if (pageIndex == 1)
            items.clear();
        if (respBeans.size() > 0) {
            items.addAll(respBeans);
            recyclerView.setLoadingMoreEnabled(true);
            pageIndex++;
        } else {
            recyclerView.setLoadingMoreEnabled(false);
        }
        delayUpdateEmptyView();
        adapter.notifyDataSetChanged();
    }

    protected void initPageId() {
        initRecyclerView();
        EventDispatcher.getInstance().addObserver(this);
    }

    protected void delayRefreshComplete() {
        // RefreshRunnable calls refreshComplete 300 ms later and skips it if recyclerView is null
        // by then.
        postDelayed(new RefreshRunnable(this), 300);
    }

    
    protected void delayUpdateEmptyView() {
        // The empty view follows the size of items 300 ms from now, not its size at this call.
        postDelayed(new EmptyViewRunnable(this), 300);
    }

    public void jumpToUserDetail(String accid) {
        if (!TextUtils.isEmpty(accid)) {
            Bundle bundle = new Bundle();
            bundle.putString(UserDetailActivity.tagAccidKey, accid);
            // Type is always 0 here, whatever the account.
            bundle.putInt(UserDetailActivity.tagTypeKey, 0);
            ActivityNavigator.startActivity(activity, UserDetailActivity.class, bundle);
        } else {
            UserErrorToaster.showErrorToast(R.string.friends_jump_error);
        }
    }

    public void hideLoading() {
        // Returns early when ActivityUtils reports the activity gone, leaving the dialog
        // untouched.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void onLoadError(String message) {
        if (!TextUtils.isEmpty(message)) {
            UserErrorToaster.showErrorMessage(message);
        }
        // Ends every progress indicator, so a failed load does not leave the dialog, the refresh
        // header or the load-more footer running.
        hideLoading();
        completeRefresh();
        completeLoadMore();
        delayUpdateEmptyView();
    }

    protected void refreshData() {
        pageIndex = 1;
        loadData();
    }

    protected void removeItem(String accid) {
        // Matches by account id and removes only the first match; an empty id or an empty list
        // does nothing.
        if (TextUtils.isEmpty(accid) || items.size() <= 0) {
            return;
        }
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (accid.equals(items.get(i).getAccid())) {
                items.remove(i);
                position = i;
                break;
            }
        }
        if (position != -1) {
            delayUpdateEmptyView();
            adapter.notifyDataSetChanged();
        }
    }

    public void showLoading() {
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (loadingDialog == null) {
            // Created once and reused; the message is set again on every call.
            loadingDialog = ToastFactory.createSharpToast(activity);
        }
        loadingDialog.setMessage(activity.getString(R.string.friends_follow_loading));
        if (!ActivityUtils.isActivityGone(activity)) {
            loadingDialog.show();
        }
    }


    protected void completeLoadMore() {
        recyclerView.loadMoreComplete();
    }

    protected void completeRefresh() {
        recyclerView.refreshComplete();
    }
}
