/*
 * Shows a pageable list of received orders. loadOrders queries PlayGameOrderApi with type "2" and
 * the current cursor. onComplete then merges each page into the rows the adapter shows.
 * GetOrderRecordRefreshListener resets pageIndex and cursor on pull-to-refresh and calls
 * loadOrders again on load-more, so those two package-private fields are shared state. After every
 * response the rows are regrouped into a block for statuses 0, 1 and 2 and a block for all other
 * statuses, each under its own header row.
 */
package com.pelraria.busniess.mine.order.pager;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.chat.message.PlayGameOrderApi;
import com.pelraria.order.bean.OrderInfo;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.mine.order.adapter.UserOrderAdapter;
import com.pelraria.common.imagepicker.utils.DividerTopItemDecoration;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class GetOrderRecordPager extends BasePager implements CompleteCallback<OrderInfo> {

    private Activity activity;
    private XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    protected RecycleEmptyView emptyView;
    private UserOrderAdapter adapter;
    /**
     * Set by every loadOrders call and read by setLoadedTrue to skip refreshes that come too soon.
     */
    private long lastRefreshTime = 0;
    private boolean isFirstLoad = true;
    /**
     * A value of 1 means the next response replaces the list instead of extending it. The refresh
     * listener resets it, and each non-null response increments it.
     */
    int pageIndex = 1;
    /**
     * Paging token sent with each query and replaced by the title field of each response. It is
     * emptied by the refresh listener to request the first page.
     */
    String cursor = "";
    /**
     * The adapter gets this list instance in initView. onComplete clears and refills it in place
     * and then calls notifyDataSetChanged, so the field is never reassigned.
     */
    private List<PlayGameOrderBean> orders = new ArrayList<>();

    public GetOrderRecordPager(FragmentActivity activity) {
        super(activity);
        initView(activity);
    }

    private void initView(FragmentActivity activity) {
        this.activity = activity;
        FrameLayout.inflate(activity, R.layout.pager_manager_order_list, this);
        recyclerView = this.findViewById(R.id.recyclerView);
        emptyView = this.findViewById(R.id.view_empty);
        layoutManager = new LinearLayoutManager(this.activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerTopItemDecoration(DensityUtils.dpIntToPx(10), 1));
        adapter = new UserOrderAdapter(this.activity, orders);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new GetOrderRecordRefreshListener(this));
        recyclerView.addOnScrollListener(new GetOrderRecordScrollListener(this));
        emptyView.setEmptyImageResource(R.drawable.order_empty);
        emptyView.setEmptyText("还没有接单记录哦～");
    }

    /**
     * The result comes back through onComplete because this pager is passed as the callback.
     */
    final void loadOrders() {
        lastRefreshTime = System.currentTimeMillis();
        PlayGameOrderApi.queryOrderType("2", cursor, this);
    }

    private void stopRefreshing() {
        recyclerView.refreshComplete();
    }

    @Override
    public void onComplete(OrderInfo result) {
        if (result != null) {
            boolean flag = false;
            List<PlayGameOrderBean> orderList = new ArrayList<>();
            List<PlayGameOrderBean> tmpList = result.getOrders();
            cursor = result.getTitle();
            // On the first page the old rows are discarded, so a refresh replaces them. On a later
            // page an empty response marks the end of paging; an empty first page does not.
            if (pageIndex == 1) {
                orders.clear();
            } else if (tmpList.size() == 0) {
                flag = true;
            }
            // The previous rows, header rows included, are combined with the new page before
            // regrouping.
            orderList.addAll(orders);
            orderList.addAll(tmpList);
            List<PlayGameOrderBean> codeingOrderList = new ArrayList<>();
            List<PlayGameOrderBean> codedOrderList = new ArrayList<>();
            if (orderList.size() > 0) {
                for (int i = 0; i < orderList.size(); i++) {
                    PlayGameOrderBean order = orderList.get(i);
                    //是否为接单
                    order.setPageType(1);
                    // Only rows with viewType 0 are grouped. The headers built below use viewType
                    // 1, so old headers are dropped here and rebuilt. Example: old [header, A
                    // status 1, header, B status 3] plus new [C status 0, D status 4] becomes
                    // [header, A, C, header, B, D].
                    if (order.getViewType() == 0) {
                        if (order.getOrderStatus() != 0 && order.getOrderStatus() != 1 &&
                                order.getOrderStatus() != 2) {

                            codedOrderList.add(order);
                        } else {
                            codeingOrderList.add(order);
                        }
                    }
                }
            }
            // A header is added only to a non-empty group, so an empty group shows no title.
            if (codeingOrderList.size() > 0) {
                PlayGameOrderBean order = new PlayGameOrderBean();
                order.setViewTypeTitle("进行中");
                order.setViewType(1);
                codeingOrderList.add(0, order);
            }
            if (codedOrderList.size() > 0) {
                PlayGameOrderBean order = new PlayGameOrderBean();
                order.setViewTypeTitle("历史订单");
                order.setViewType(1);
                codedOrderList.add(0, order);
            }
            orders.clear();
            orders.addAll(codeingOrderList);
            orders.addAll(codedOrderList);
            pageIndex++;
            adapter.notifyDataSetChanged();
            // flag is true only when a later page came back empty, which stops further load-more.
            recyclerView.setNoMore(flag);
            if (orders.size() == 0) {
                emptyView.setVisibility(VISIBLE);
            } else {
                emptyView.setVisibility(GONE);
            }
        }
        // Runs even for a null result, so the refresh and load-more indicators always end.
        stopRefreshing();
        initPageId();
    }

    @Override
    public void setLoadedFalse(boolean isNetError) {
        super.setLoadedFalse(isNetError);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
    }

    @Override
    public void setLoadedTrue(boolean isNetError) {
        super.setLoadedTrue(isNetError);
        // The first call always refreshes. Later calls refresh only if 300000 ms (five minutes)
        // have passed since the last loadOrders: two minutes after a load the method returns
        // early, six minutes after it refreshes.
        if (!isFirstLoad) {
            if ((System.currentTimeMillis() - lastRefreshTime) < (5 * 60 * 1000)) {
                return;
            }
        } else {
            isFirstLoad = false;
        }
        recyclerView.refresh();
    }

    /**
     * Ends the list's load-more state. It is called after every response.
     */
    protected void initPageId() {
        recyclerView.loadMoreComplete();
    }
}
