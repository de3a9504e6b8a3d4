/*
 * Shows a vertical feed of section beans in an XRecyclerView backed by a DynamicAdapter, with an
 * error view whose retry refreshes the list. Refresh and load-more go through GuanZhuLoadListener
 * to RecommendApi.loadRyeFeed, paged by lastId, with requestListener receiving the results. Fields
 * are package-private so those helper classes can read and write them. After layout,
 * GuanZhuBlockLayoutTask splits the root height into six bands in blockInfos, and each touch-down
 * reports its band to the adapter.
 */
package com.pelraria.busniess.community.ui.view.pager;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.DynamicSectionBean;
import com.pelraria.busniess.community.bean.section.LoveStoryBannerSectionBean;
import com.pelraria.busniess.community.ui.view.adapter.DynamicAdapter;
import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;
import com.pelraria.busniess.screenlog.BlockInfo;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.busniess.community.api.RecommendApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommunityGuanZhuPager extends CommunityTabBasePager {
    CommunityErrorView errorView;
    RelativeLayout rootLayout;
    /**
     * The measured root height, written by GuanZhuBlockLayoutTask. It stays 0 until that task has
     * run.
     */
    int blockHeight;
    List<BaseSectionBean> items = new ArrayList<>();
    /**
     * The paging cursor given to loadRyeFeed on load-more. onRefresh resets it to "".
     */
    String lastId = "";
    /**
     * Maps band numbers 1 to 6 to vertical bounds. It is empty until the posted layout task fills
     * it.
     */
    Map<Integer, BlockInfo> blockInfos = new HashMap<>();
    DynamicApi.DynamicListListener requestListener = new GuanZhuDynamicCallback(this);
    RecommendApi.RecommendListener dataListener = new GuanZhuRecommendCallback(this);
    private LinearLayoutManager layoutManager;

    public CommunityGuanZhuPager(@NonNull FragmentActivity ctx) {
        super(ctx);
        this.initView(ctx);
    }

    /**
     * Must run before anything else here, because it assigns the recyclerView, adapter and views
     * that every other method dereferences. The constructor calls it straight after super.
     */
    private void initView(FragmentActivity ctx) {
        this.activity = ctx;
        // 加载布局文件
        FrameLayout.inflate(ctx, R.layout.community_guanzhu_pager, this);

        // 获取子视图
        this.recyclerView = findViewById(R.id.recyclerView);
        this.rootLayout = findViewById(R.id.rl_root);
        this.errorView = findViewById(R.id.error_view);

        // 设置错误视图的重试监听
        this.errorView.setOnErrorClickListener(new GuanZhuErrorRetryListener(this));

        // 设置列表显示的 LayoutManager 为垂直布局
        this.layoutManager = new LinearLayoutManager(this.activity);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);

        // 设置加载监听
        this.recyclerView.setLoadingListener(new GuanZhuLoadListener(this));

        // 初始化适配器并设置到RecyclerView
        this.adapter = new DynamicAdapter(this.activity, items, this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);

        // 布局完成后计算区块信息
        initPageId();
    }

    final void refreshList() {
        // 刷新列表
        this.recyclerView.refresh();
    }

    /**
     * Removes every section whose getType is 1 or 2, using the iterator so removal during the walk
     * does not throw ConcurrentModificationException. A single notifyDataSetChanged follows, even
     * if nothing was removed.
     */
    private void clearBannerItems() {
        // 使用Iterator安全移除
        Iterator<BaseSectionBean> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            BaseSectionBean item = iterator.next();
            // 判断是否是需要移除的类型
            if (item.getType() == 1 || item.getType() == 2) {
                iterator.remove();
            }
        }
        // 通知适配器数据发生了变化
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Removes the given dynamic from the adapter after the base hook, which is empty.
     */
    @Override
    public void onDynamicAdded(DynamicInfo dynamic) {
        // 调用父类的 onDynamicAdded 方法
        super.onDynamicAdded(dynamic);
        // 从适配器中移除该动态
        this.adapter.removeDynamicInfo(dynamic);
    }

    /**
     * Pauses video through the adapter after the BasePager handling.
     */
    @Override
    public void setLoadedFalse(boolean isLoaded) {
        // 调用父类的 setLoadedFalse 方法
        super.setLoadedFalse(isLoaded);
        // 暂停视频播放
        this.adapter.pauseVideo();
    }

    /**
     * Order matters. The sections of type 1 and 2 are cleared first, so the insert index below is
     * found in the trimmed list. The notify, scroll and post then follow in that order, so
     * GuanZhuRefreshRunnable runs from the view's queue after the insertion has been handed to the
     * adapter.
     */
    @Override
    public void onDynamicPublished(DynamicInfo newDynamic) {
        // 调用父类的 onDynamicPublished 方法
        super.onDynamicPublished(newDynamic);

        // 隐藏错误视图
        this.errorView.setVisibility(View.GONE);

        // 移除类型为 1、2 的项
        this.clearBannerItems();

        // 创建一个新的 DynamicSectionBean 对象，并将新的动态信息添加到其中
        DynamicSectionBean bean = new DynamicSectionBean();
        bean.setDynamicInfo(newDynamic);

        // 默认插入位置
        int insertPosition = 0;

        // 遍历方式，找到 LoveStoryBannerSectionBean 的位置，将 DynamicSectionBean 插在其后面
        for (int i = 0; i < this.items.size(); i++) {
            Object item = this.items.get(i);
            if (item instanceof LoveStoryBannerSectionBean) {
                // If the trimmed list is [LoveStoryBanner, D1, D2], i is 0 here and the insert
                // index becomes 1. The break keeps the first banner found. With no banner, the
                // dynamic goes to index 0.
                insertPosition = i + 1;
                break;
            }
        }

        // 将 DynamicSectionBean 插入到计算出的位置
        this.items.add(insertPosition, bean);

        // 通知适配器在插入位置添加了一个项
        this.adapter.notifyItemInserted(insertPosition);

        // 平滑滚动到新插入项
        this.recyclerView.smoothScrollToPosition(insertPosition);
        // 投递到 RecyclerView 的消息队列中执行
        this.recyclerView.post(new GuanZhuRefreshRunnable(this));
    }

    /**
     * With no network, the list is emptied and the error view shows. With a network, the list
     * refreshes only when isLoaded is true, and the error view is hidden and video resumes either
     * way. The recommend action is posted in both cases.
     */
    @Override
    public void setLoadedTrue(boolean isLoaded) {
        // 调用父类的 setLoadedTrue 方法
        super.setLoadedTrue(isLoaded);

        // 判断网络是否可用
            if (!NetworkUtils.isNetworkConnected(activity)) {
                // 网络不可用，清空数据并显示错误视图
                this.items.clear();
                // Needed because items was cleared in place, and the adapter must rebind its
                // now-empty contents.
                this.adapter.notifyDataSetChanged();
                this.errorView.setVisibility(View.VISIBLE);
            } else {
                if (isLoaded) {
                    refreshList();
                }
                // 隐藏错误视图并恢复视频播放
                this.errorView.setVisibility(View.GONE);
                this.adapter.resumeVideo();
            }

        // 发起请求，结果由 GuanZhuRequestCallback 处理
        RecommendApi.postRecommendAction(new GuanZhuRequestCallback(this));
    }

    /**
     * Refreshes the list every time the page is shown, whatever it currently holds.
     */
    @Override
    public void onPageShow() {
        this.recyclerView.refresh();
    }

    @Override
    public void onDynamicUpdated(DynamicInfo dynamic) {
        super.onDynamicUpdated(dynamic);
        this.adapter.updateDynamicInfo(dynamic);
    }

    /**
     * Forwards the filter type and flag to the adapter's setFollowed. No reload happens here.
     */
    @Override
    public void onFilterChanged(String type, boolean noMoreData) {
        this.adapter.setFollowed(type, noMoreData);
    }

    // 事件分发的方法，用于处理触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 如果触摸事件是按下动作 ACTION_DOWN
        if (ev.getAction() == MotionEvent.ACTION_DOWN && blockInfos.size() == 6) {
            // 获取触摸事件在视图中的 y 坐标
            float y = ev.getY();
            // 遍历 blockInfos 中的每个块信息
            for (int i = 1; i <= 6; i++) {
                // Bands are checked from 1 upward and the first match wins, with inclusive edges,
                // so a y on a shared edge picks the lower number. With 200 px bands from top 0,
                // band 6 is [0, 200] and band 5 is [200, 400], so y = 200 reports "5".
                BlockInfo blockInfo = this.blockInfos.get(i);
                // 如果当前块信息不为空且触摸事件的 y 坐标在块信息的范围内
                if (blockInfo != null && blockInfo.getTop() <= y && y <= blockInfo.getBottom()) {
                    // 通知适配器块的请求 ID
                    this.adapter.notifyRequestId(String.valueOf(i));
                    break;
                }
            }
        }
        // 调用父类的 dispatchTouchEvent 方法继续处理触摸事件
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Posting delays GuanZhuBlockLayoutTask until rootLayout's layout pass is done, so the height
     * it measures comes from a finished layout.
     */
    protected void initPageId() {
        // 在rootLayout上发布一个任务，在布局完成后执行
        this.rootLayout.post(new GuanZhuBlockLayoutTask(this));
    }
}
