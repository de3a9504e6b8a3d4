/*
 * Pages friend-type lists into an XRecyclerView. Subclasses build the views and adapter in
 * initPageId and start a fetch in loadData, and this class receives the results as a
 * FriendsListListener. refresh resets to page 1; each non-empty page is appended and advances
 * pageIndex, while an empty page or a failure sets noMore. updateEmptyState then toggles the empty
 * view and the recycler's no-more state.
 */
package com.pelraria.busniess.live.shareapp.page;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.busniess.im.pager.GroupMemberPager;
import com.pelraria.busniess.live.shareapp.adapter.ShareAppAdapter;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.friends.listener.FriendsListListener;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.util.List;

public abstract class ShareAppBasePager extends BasePager implements FriendsListListener{

    public static final String pagerClassName = GroupMemberPager.class.getCanonicalName();
    protected int pageIndex;
    protected XRecyclerView recyclerView;
    protected RecycleEmptyView emptyView;
    boolean noMore = false;
    protected List<FriendsBean> dataList;
    protected ShareAppAdapter adapter;
    protected LinearLayoutManager layoutManager;

    protected Context context;
    public ShareAppBasePager(Context context) {
        super(context);
        this.context = context;
        // initPageId runs inside this constructor and must assign recyclerView, emptyView,
        // dataList and adapter before initListeners uses them. A subclass field initializer would
        // run only after this constructor returns.
        initPageId();
        initListeners();
    }

    protected abstract void initPageId();
    protected abstract void loadData();

    private void updateEmptyState() {
        // An empty list always resets noMore to false, even after a failure or an empty page.
        if (dataList.size() <= 0) {
            noMore = false;
            emptyView.setVisibility(VISIBLE);
        }else {
            emptyView.setVisibility(GONE);
        }
        this.recyclerView.setNoMore(noMore);
    }

    private void initListeners() {
        recyclerView.setLoadingListener(new ShareAppBasePagerListener(this));
        refresh();
    }

    public final void refresh() {
        pageIndex = 1;
        noMore = false;
        loadData();
    }

    @Override
    public void onSuccess(List<FriendsBean> list) {
        // Example: after refresh pageIndex is 1, so a 10-item page replaces the old data and
        // pageIndex becomes 2 for the next onLoadMore. An empty page 2 then leaves pageIndex at 2
        // and sets noMore.
        if (pageIndex == 1) {
            recyclerView.refreshComplete();
        }

        if (list.size() > 0) {
            if (pageIndex == 1) {
                dataList.clear();
            }
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
            recyclerView.loadMoreComplete();
            ++pageIndex;
        } else {
            noMore = true;
        }
        updateEmptyState();
    }

    @Override
    public void onFailure(String s) {
        if (pageIndex == 1) {
            recyclerView.refreshComplete();
        }
        if (TextUtils.isEmpty(s)) {
            UserErrorToaster.showErrorToast(R.string.bad_net_work);
        } else {
            UserErrorToaster.showErrorMessage(s);
        }
        noMore = true;
        updateEmptyState();
    }


}
