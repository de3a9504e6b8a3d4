package com.pelraria.busniess.maintab.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.maindialog.adapter.NoviceHeaderAdapter;
import com.pelraria.busniess.maindialog.bean.TaskFemaleGuideBean;
import com.pelraria.widget.callback.ActionSelectedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of the recommend list with the novice guide tasks in a row. It stays hidden until tasks
 * arrive.
 */
public class NoviceRewardsHeader extends LinearLayout {

    private final List<TaskFemaleGuideBean> tasks = new ArrayList<>();
    private final NoviceHeaderAdapter adapter = new NoviceHeaderAdapter(tasks);

    public NoviceRewardsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(false);
    }

    public void setNoviceRewardsListener(ActionSelectedCallback listener) {
        adapter.setOnTaskSelectListener(listener);
    }

    public void setRewards(List<TaskFemaleGuideBean> rewards) {
        tasks.clear();
        tasks.addAll(rewards);
        adapter.notifyDataSetChanged();
        setVisibility(!tasks.isEmpty());
    }

    public void setVisibility(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }
}
