/*
 * Shows the square feed in a vertical XRecyclerView over a DynamicAdapter, with empty and error
 * views. Refresh and load-more go through SquareRefreshListener, and list results arrive at
 * SquareDynamicCallback. Banners and topic tags are requested separately, and addHeaderItems wraps
 * the banners and topicTags lists as the two header sections. Fields are package-private so these
 * helper classes can reach them. initPageId posts SquareBlockLayoutRunnable after layout, and
 * dispatchTouchEvent acts only once blockInfos holds six entries.
 */
package com.pelraria.busniess.community.ui.view.pager;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.banner.BannerRequest;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.DynamicSectionBean;
import com.pelraria.busniess.community.bean.section.LoveStoryBannerSectionBean;
import com.pelraria.busniess.community.bean.section.TopicTagSectionBean;
import com.pelraria.busniess.community.ui.view.adapter.DynamicAdapter;
import com.pelraria.busniess.community.ui.view.widget.CommunityEmptyView;
import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;
import com.pelraria.busniess.lovestory.bean.LoveStoryBannerInfo;
import com.pelraria.busniess.screenlog.BlockInfo;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.family.api.FamilyApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunitySquarePager extends CommunityTabBasePager {

    CommunityEmptyView emptyView;
    CommunityErrorView errorView;
    int pageIndex;
    String cursor = "";
    List<BaseSectionBean> items = new ArrayList<>();
    List<TopicTagBean> topicTags = new ArrayList<>();
    List<LoveStoryBannerInfo> banners = new ArrayList<>();
    Map<Integer, BlockInfo> blockInfos = new HashMap<>();
    RelativeLayout rootLayout; // 引用 RelativeLayout
    DynamicApi.DynamicListListener requestListener = new SquareDynamicCallback(this);
    RequestCallback<List<TopicTagBean>> topicTagsCallback = new SquareTopicTagCallback(this);
    RequestCallback<List<LoveStoryBannerInfo>> bannerCallback = new SquareLoveStoryCallback(this);
    private LinearLayoutManager layoutManager;

    public CommunitySquarePager(@NonNull FragmentActivity ctx) {
        super(ctx);
        // 调用 initView 方法，将Activity实例传递给它，以初始化视图
        initView(ctx);
    }


    // 初始化视图的方法
    private void initView(FragmentActivity ctx) {
        // 将传入的Activity实例赋值给 activity 变量，以便在其他方法中使用
        this.activity = ctx;
        // 使用 FrameLayout.inflate 方法加载布局文件，并将其添加到当前视图中
        FrameLayout.inflate(ctx, R.layout.community_recommend_pager, this);

        // 获取布局中的 RelativeLayout 和 RecyclerView 实例
        this.rootLayout = findViewById(R.id.rl_root);
        this.recyclerView = findViewById(R.id.recyclerView);

        // 获取布局中的 EmptyView 实例，并保存到成员变量 emptyView
        this.emptyView = findViewById(R.id.empty_view);

        // 获取布局中的 ErrorView 实例，并保存到成员变量 errorView
        this.errorView = findViewById(R.id.error_view);

        // 设置 errorView 的错误点击监听器，当错误视图的重试按钮被点击时调用
        this.errorView.setOnErrorClickListener(new SquareErrorRetryListener(this));

        // 创建 LinearLayoutManager 实例，并设置为垂直布局
        this.layoutManager = new LinearLayoutManager(this.activity);
        // The layout is vertical. Change animations are turned off right after this, so
        // item-change notifications rebind rows without the default change animation.
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // 将 LinearLayoutManager 设置为 recyclerView 的布局管理器
        this.recyclerView.setLayoutManager(this.layoutManager);
        // 禁用条目变化时的动画效果
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // 设置 recyclerView 的加载监听器，当需要加载更多数据或者刷新数据时调用
        this.recyclerView.setLoadingListener(new SquareRefreshListener(this));

        // 创建 DynamicAdapter 实例，并将其设置为 recyclerView 的适配器
        this.adapter = new DynamicAdapter(this.activity, this.items, this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);

        // 布局完成后计算区块信息
        this.initPageId();
    }


    /**
     * Appends rather than prepends: the love-story section and then the topic-tag section go to
     * the end of items, so they end up on top only when the list starts empty. No notify is made
     * here, so the caller must make one. onDynamicPublished expects these headers to sit within
     * the first three positions.
     */
    final void addHeaderItems() {
        // LoveStory 卡片
        LoveStoryBannerSectionBean loveStoryTag = new LoveStoryBannerSectionBean();
        loveStoryTag.setLoveStoryBanners(this.banners);
        this.items.add(loveStoryTag);

        // 话题标签
        TopicTagSectionBean topicTagBean = new TopicTagSectionBean();
        topicTagBean.setTopicTags(this.topicTags);
        this.items.add(topicTagBean);
    }

    final void refreshList() {
        // 刷新列表
        this.recyclerView.refresh();
    }


    final void loadBanners() {
        // 调用 BannerRequest 类的 loadBanners 方法，加载横幅数据
        BannerRequest.loadBanners("12", new SquareBannerCallback(this));
    }

    final void loadTopicTags() {
        // 加载话题标签
        FamilyApi.requestInviteCode(new SquareLiveCallback(this));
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
     * Inserts the new dynamic right after the last header section found among the first three
     * items. The loop has no break, so a later header moves the index further. [LoveStoryBanner,
     * TopicTag, D1] gives 2, [D1, D2] gives 0, and an empty list gives 0.
     */
    @Override
    public void onDynamicPublished(DynamicInfo newDynamic) {
        // 调用父类的 onDynamicPublished 方法
        super.onDynamicPublished(newDynamic);

        // 隐藏emptyView 和 errorView
        this.emptyView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);

        // 创建一个新的 DynamicSectionBean 对象，并将动态信息添加到其中
        DynamicSectionBean dynamicSectionBean = new DynamicSectionBean();
        dynamicSectionBean.setDynamicInfo(newDynamic);

        // 确定插入位置
        int i = 0;
        // Capping the scan at three items keeps a header deeper in the list from moving the insert
        // point.
        int size = this.items.size() < 3 ? this.items.size() : 3;

        // 使用for循环来查找正确的插入位置
        for (int index = 0; index < size; index++) {
            BaseSectionBean baseSectionBean = this.items.get(index);
            if (baseSectionBean instanceof TopicTagSectionBean || baseSectionBean instanceof LoveStoryBannerSectionBean) {
                // 将插入位置设置为当前发现的头部项之后
                i = index + 1;
            }
        }

        // 将新创建的 DynamicSectionBean 对象插入到列表中的指定位置
        this.items.add(i, dynamicSectionBean);

        // 通知适配器列表中有新数据插入到指定位置
        this.adapter.notifyItemInserted(i);

        // 平滑滚动到新插入的项
        this.recyclerView.smoothScrollToPosition(i);

        // 投递到 RecyclerView 的消息队列中执行
        this.recyclerView.post(new SquareRefreshRunnable(this));
    }

    /**
     * With no network, items are cleared and the error view replaces the empty view. With a
     * network, the list refreshes only when isLoaded is true, and the error view is hidden and
     * video resumes either way.
     */
    @Override
    public void setLoadedTrue(boolean isLoaded) {
        // 调用父类的 setLoadedTrue 方法
        super.setLoadedTrue(isLoaded);
        // 判断网络是否可用
        if (!NetworkUtils.isNetworkConnected(activity)) {
            // 网络不可用，清空数据，显示错误视图并隐藏空视图
            this.items.clear();
            this.adapter.notifyDataSetChanged();
            this.errorView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            if (isLoaded) {
                refreshList();
            }
            // 隐藏错误视图并恢复视频播放
            this.errorView.setVisibility(View.GONE);
            this.adapter.resumeVideo();
        }
    }

    /**
     * Refreshes the list every time the page is shown.
     */
    @Override
    public void onPageShow() {
        this.recyclerView.refresh();
    }

    /**
     * Passes the edited dynamic to the adapter after the base hook, which is empty.
     */
    @Override
    public void onDynamicUpdated(DynamicInfo dynamic) {
        super.onDynamicUpdated(dynamic);
        this.adapter.updateDynamicInfo(dynamic);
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
                // Keys 1 to 6 are tried in order and the first band that contains y wins, with
                // both edges inclusive. Nothing is reported unless all six entries exist.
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
     * Posting makes SquareBlockLayoutRunnable wait until rootLayout has finished its layout pass,
     * so it sees measured sizes.
     */
    protected void initPageId() {
        // 在rootLayout上发布一个任务，在布局完成后执行
        this.rootLayout.post(new SquareBlockLayoutRunnable(this));
    }
}
