/*
 * Lets the user pick topics. Topics already chosen arrive in the intent, recommended topics are
 * fetched through TopicApi, and both lists are shown by adapters built over selectedTopics and
 * recommendTopics. Within this class topics are matched by id, and each recommended topic carries
 * a type value that refreshState recomputes from the selection. Listener classes receive the
 * activity and work on its package-private lists, then rely on refreshState to update the title
 * button, the counter and both adapters.
 */
package com.pelraria.busniess.community.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.community.adapter.DynamicTopicTagAdapter;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.busniess.community.ui.view.adapter.DynamicTopicTagFlowAdapter;
import com.pelraria.busniess.mine.view.widget.RouteeFlowLayout;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.busniess.community.api.TopicApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能：选择话题页
 */
public class TopicSelectActivity extends BaseActivity {

    private TitleBar titleBar;
    private RelativeLayout selectedLayout;
    private TextView selectedCountView;
    private RecyclerView selectedRecycler;
    RouteeFlowLayout recommendFlowLayout;
    private DynamicTopicTagAdapter selectedAdapter;
    DynamicTopicTagFlowAdapter recommendAdapter;
    ArrayList<TopicBean> selectedTopics = new ArrayList<>();
    ArrayList<TopicBean> recommendTopics = new ArrayList<>();

    /**
     * Scans linearly by id with TextUtils.equals, so two null ids also count as a match.
     */
    boolean isSelected(TopicBean bean) {
        for (int i = 0; i < selectedTopics.size(); i++) {
            TopicBean selectedTopic = selectedTopics.get(i);
            if (TextUtils.equals(bean.getId(), selectedTopic.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes at most the first selected topic with the same id and sets the matching recommended
     * topic back to type 1. It does not notify the adapters, so refreshState must follow for the
     * views to change.
     */
    final void removeSelected(TopicBean bean) {
        Iterator<TopicBean> iterator = selectedTopics.iterator();
        while (iterator.hasNext()) {
            TopicBean selectedTopic = iterator.next();
            if (TextUtils.equals(bean.getId(), selectedTopic.getId())) {
                iterator.remove();
                break;
            }
        }
        for (int i = 0; i < recommendTopics.size(); i++) {
            TopicBean recommendTopic = recommendTopics.get(i);
            if (TextUtils.equals(bean.getId(), recommendTopic.getId())) {
                recommendTopic.setType(1);
                break;
            }
        }
    }

    private void loadSelected() {
        // The list passed in replaces the current selection only when it is non-empty; a null or
        // empty list leaves selectedTopics as it is.
        List<TopicBean> list = (List<TopicBean>) getIntent().getSerializableExtra("key_selected_topic");
        if (list != null && !list.isEmpty()) {
            selectedTopics.clear();
            selectedTopics.addAll(list);
        }

        // The recommended topics are requested after the starting selection is in place, so it is
        // already filled when the callback runs.
        TopicApi.loadTopics(new TopicSelectLoadCallback(this));
    }

    private void initViews() {
        titleBar = findViewById(R.id.titlebar);
        selectedLayout = findViewById(R.id.selected_topic_layout);
        selectedCountView = findViewById(R.id.selected_topic);
        selectedRecycler = findViewById(R.id.rv_selected_topic);
        recommendFlowLayout = findViewById(R.id.recommend_topic_view);
        titleBar.setTitelText("添加话题");
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new TopicSelectBackListener(this));
        titleBar.setRightBtnOnClickListener(new TopicSelectConfirmListener(this));
        titleBar.setRightBtnTvVisibility(View.VISIBLE);
        titleBar.setRightBtnText("添加");
        // The gray color matches what refreshState sets for an empty selection.
        titleBar.setRightBtnTextColor(getResources().getColor(R.color.color_aaaaaa));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecycler.setLayoutManager(layoutManager);
        selectedAdapter = new DynamicTopicTagAdapter(selectedTopics, 2, new TopicSelectSingleListener(this));
        selectedRecycler.setAdapter(selectedAdapter);
        recommendAdapter = new DynamicTopicTagFlowAdapter(currentActivity, recommendTopics, 1, new TopicSelectMultiListener(this));
        recommendFlowLayout.setAdapter(recommendAdapter);
    }

    /**
     * The title button color and the selected row's visibility follow whether anything is
     * selected. Type 3 recommended topics keep their type; every other one becomes 2 if its id is
     * selected and 1 if not. Example: with A and B selected, a recommended B of type 1 becomes 2,
     * while a type 3 entry stays 3. The counter shows the selection size over 3, such as 2/3.
     */
    final void refreshState() {
        if (selectedTopics.isEmpty()) {
            titleBar.setRightBtnTextColor(getResources().getColor(R.color.color_aaaaaa));
            selectedLayout.setVisibility(View.GONE);
        } else {
            titleBar.setRightBtnTextColor(getResources().getColor(R.color.color_8D57FC));
            selectedLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < recommendTopics.size(); i++) {
            TopicBean bean = recommendTopics.get(i);
            if (bean.getType() != 3) {
                boolean selected = isSelected(bean);
                bean.setType(selected ? 2 : 1);
            }
        }
        selectedAdapter.notifyDataSetChanged();
        selectedCountView.setText("已选话题" + selectedTopics.size() + "/3");
        recommendAdapter.notifyDataChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_select_activity);
        initViews();
        // Views and adapters are created before loadSelected fills the lists, so later changes
        // only need the adapters to be notified.
        loadSelected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
