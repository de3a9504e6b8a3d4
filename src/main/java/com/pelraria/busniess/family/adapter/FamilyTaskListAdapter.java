/*
 * Renders a family task list made of section title rows and task rows. The row type comes from
 * each FamilyTaskBean's task type. onCreateViewHolder and onBindViewHolder use the same mapping: 1
 * is a title row and 0 is a task row. Only task rows also receive the page name.
 */
package com.pelraria.busniess.family.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.family.bean.FamilyTaskBean;
import com.pelraria.busniess.family.holder.FamilyTaskHolder;
import com.pelraria.busniess.family.holder.FamilyTaskTitleHolder;

import java.util.List;

/**
 * Description：家族任务列表的适配器
 */
public class FamilyTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FamilyTaskBean> tasks;
    private String pageName;

    public FamilyTaskListAdapter(List<FamilyTaskBean> items, String pageName) {
        this.tasks = items;
        this.pageName = pageName;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The task type value is used directly as the RecyclerView view type, so it must be 0 or 1
        // for the row to be bound.
        return tasks.get(position).getTask_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts depend on onCreateViewHolder returning a matching holder for each type. Types
        // other than 0 or 1 get a title holder that is never bound.
        if (getItemViewType(position) == 0) {
            ((FamilyTaskHolder) holder).bind(tasks.get(position), position, pageName);
        } else if (getItemViewType(position) == 1) {
            ((FamilyTaskTitleHolder) holder).bind(tasks.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1 creates a title holder and 0 creates a task holder. Any other value falls through to
        // the title holder below.
        switch (viewType) {
            case 1: {
                return FamilyTaskTitleHolder.create(parent.getContext(), parent);
            }
            case 0: {
                return FamilyTaskHolder.create(parent.getContext(), parent);
            }
        }
        // This is the fallback for unknown types, so an unexpected task type still produces a view
        // instead of null.
        return FamilyTaskTitleHolder.create(parent.getContext(), parent);
    }
}
