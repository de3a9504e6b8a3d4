/*
 * Shows the dynamics of one topic in a vertical XRecyclerView over a DynamicAdapter, with empty
 * and error views. Loading goes through TopicLoadListener, with results arriving at
 * TopicDynamicCallback, and topicId, cursor and pageIndex are package-private state for those
 * helpers. setTopLog stamps dynamics with the topic name and their own topic names. A newly
 * published dynamic goes to the top, and touch-downs report which of six bands they hit.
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
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.DynamicSectionBean;
import com.pelraria.busniess.community.ui.view.adapter.DynamicAdapter;
import com.pelraria.busniess.community.ui.view.widget.CommunityEmptyView;
import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;
import com.pelraria.busniess.screenlog.BlockInfo;
import com.pelraria.busniess.community.api.DynamicApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CommunityTopicPager extends CommunityTabBasePager {

    CommunityEmptyView emptyView;
    CommunityErrorView errorView;
    List<BaseSectionBean> items = new ArrayList<>();
    String topicId;
    int pageIndex;
    String cursor = "";
    /**
     * Raised by initPageId just before the list refreshes. This class never clears it.
     */
    boolean needRefresh;
    Map<Integer, BlockInfo> blockInfos = new HashMap<>();
    RelativeLayout rootLayout;
    DynamicApi.DynamicListListener requestListener = new TopicDynamicCallback(this);
    /**
     * Set through setListener and may stay null. This class only stores it.
     */
    TopicRefreshListener listener;
    /**
     * Stays null until setTopicName is called. While it is null, setTopLog changes nothing.
     */
    private String topicName;

    public CommunityTopicPager(@NonNull FragmentActivity fragmentActivity, String tId) {
        super(fragmentActivity);
        // 设置话题ID
        this.topicId = tId;
        // 初始化视图
        this.initView(fragmentActivity);
    }

    /**
     * Ends by posting the block layout, without starting a list refresh.
     */
    private void initView(FragmentActivity ctx) {
        this.activity = ctx;

        FrameLayout.inflate(ctx, R.layout.community_recommend_pager, this);

        // 获取布局中的 RelativeLayout 和 RecyclerView 实例
        this.rootLayout = findViewById(R.id.rl_root);
        this.recyclerView = findViewById(R.id.recyclerView);

        // 获取空视图和错误视图
        this.emptyView = findViewById(R.id.empty_view);
        this.errorView = findViewById(R.id.error_view);

        // 设置错误视图的点击监听器
        this.errorView.setOnErrorClickListener(new TopicErrorRetryListener(this));

        // 设置垂直布局的 LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);

        // 设置 RecyclerView 的加载监听器，当需要加载更多数据或者刷新数据时调用
        this.recyclerView.setLoadingListener(new TopicLoadListener(this));
        this.adapter = new DynamicAdapter(this.activity, this.items, this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);

        // 布局完成后计算区块信息
        this.setupBlockRects();

    }

    /**
     * Changes the given DynamicInfo objects in place. Each gets topicName as its primary source,
     * and each with at least one topic gets a JSON array of its topic names as its secondary
     * source. For topicName "travel" and topics "a" and "b", that gives prisrc "travel" and secsrc
     * ["a","b"]. Dynamics without topics keep their old secondary source.
     */
    final void setTopLog(List<DynamicInfo> dynamics) {
        // 对每个动态项目设置日志信息
        // 确保 dynamics 和 topicName 都不为 null
        if (dynamics != null && this.topicName != null) {
            for (int i = 0; i < dynamics.size(); i++) {
                // 设置动态项目的一级来源为 topicName
                dynamics.get(i).setScrPrisrc(this.topicName);

                // 获取动态项目的话题列表
                List<TopicBean> topics = dynamics.get(i).getTopics();
                // 如果话题列表不为空且大小大于 0
                if (topics != null && topics.size() > 0) {
                    // 创建一个 JSONArray 来保存话题的名称
                    JSONArray array = new JSONArray();
                    for (int j = 0; j < topics.size(); j++) {
                        // 获取每个话题的名称并添加到 JSONArray 中
                        String name = topics.get(j).getName();
                        array.put(name);
                    }
                    // 设置动态项目的二级来源为 JSONArray 的字符串形式
                    dynamics.get(i).setScrSecsrc(array.toString());
                }
            }
        }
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
     * Inserts at index 0, ahead of every existing item. It then notifies, scrolls and posts
     * TopicRefreshRunnable in that order, so the runnable runs after the insertion.
     */
    @Override
    public void onDynamicPublished(DynamicInfo newDynamic) {
        // 调用父类的 onDynamicPublished 方法
        super.onDynamicPublished(newDynamic);

        // 隐藏空视图和错误视图
        this.emptyView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);

        // 创建一个 DynamicSectionBean 对象，并将新动态项目添加到其中
        DynamicSectionBean dynamicSectionBean = new DynamicSectionBean();
        dynamicSectionBean.setDynamicInfo(newDynamic);
        // 将 DynamicSectionBean 对象插入到 RecyclerView 的第一个位置
        this.items.add(0, dynamicSectionBean);
        // 通知适配器在第一个位置添加了一个项
        this.adapter.notifyItemInserted(0);
        // 平滑滚动到第一个位置
        this.recyclerView.smoothScrollToPosition(0);
        // 投递到 RecyclerView 的消息队列中执行
        this.recyclerView.post(new TopicRefreshRunnable(this));
    }

    /**
     * Only resumes video after the base handling. No network check, error view change or refresh
     * happens here.
     */
    @Override
    public void setLoadedTrue(boolean isLoaded) {
        // 调用父类的 setLoadedTrue 方法
        super.setLoadedTrue(isLoaded);
        // 恢复视频播放
        this.adapter.resumeVideo();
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
                // Bands 1 to 6 are tried in order, with inclusive edges, and the first match wins.
                // The size check skips all of this until six entries exist.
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
     * Sets needRefresh before calling refresh, so work started by the refresh can already see the
     * flag.
     */
    public void initPageId() {
        // 设置 needRefresh 为 true，表示需要刷新数据
        this.needRefresh = true;
        // 刷新 RecyclerView 中的数据
        this.recyclerView.refresh();
    }

    // 在布局完成后计算区块信息
    protected void setupBlockRects() {
        // Posting delays TopicBlockLayoutRunnable until rootLayout has finished its layout pass.
        this.rootLayout.post(new TopicBlockLayoutRunnable(this));
    }

    // 设置刷新监听器
    public void setListener(TopicRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the id given to the constructor. Nothing is reloaded here.
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Must be called before setTopLog for that method to have any effect.
     */
    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    // 定义了一个 TopicRefreshListener 接口，用于处理刷新事件
    public interface TopicRefreshListener {
        void onRefresh();
    }
}
