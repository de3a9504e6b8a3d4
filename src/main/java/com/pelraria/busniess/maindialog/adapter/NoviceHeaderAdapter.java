/*
 * Shows novice tasks with three looks: finished tasks get a tick and dark text, the first
 * unfinished task gets a "next" icon and white text on a gradient pill, and other unfinished tasks
 * get a "no" icon and grey text. Each title gets a NoviceTaskClickListener. That listener acts
 * only for the task flagged isFirstUnfinishedTask, forwarding its id to the ActionSelectedCallback
 * and recording a header exposure. Which task is first unfinished comes from the bean, not from
 * this adapter.
 */
package com.pelraria.busniess.maindialog.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.maindialog.bean.TaskFemaleGuideBean;
import com.pelraria.widget.callback.ActionSelectedCallback;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * @Description: 新手引导任务布局
 */
public class NoviceHeaderAdapter extends RecyclerView.Adapter<NoviceHeaderAdapter.NoviceHeaderViewHolder> {

    private List<TaskFemaleGuideBean> tasks;
    private GradientDrawable background;
    /**
     * Read by NoviceTaskClickListener at click time. While it is null, taps on tasks do nothing
     * beyond tracking.
     */
    ActionSelectedCallback listener;

    public NoviceHeaderAdapter(List<TaskFemaleGuideBean> tasks) {
        this.tasks = tasks;
        // A 10dp-radius gradient running left to right, shared by whichever row is the first
        // unfinished task.
        background = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(10), new int[]{0xffff8934, 0xffff3b4d}, GradientDrawable.Orientation.LEFT_RIGHT);
    }

    public void setOnTaskSelectListener(ActionSelectedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull NoviceHeaderViewHolder holder, int position) {
        TaskFemaleGuideBean taskBean = tasks.get(position);
        holder.moneyText.setText(taskBean.getMoney() + "元");
        holder.descText.setText(taskBean.getTitle());
        if (TextUtils.equals("0", taskBean.getStatus())) {// 未完成新手任务
            // Only one bean is expected to carry this flag, and that row is the only one made
            // tappable in effect.
            if (taskBean.isFirstUnfinishedTask()) {
                holder.statusIcon.setImageResource(R.drawable.icon_novice_task_next);
                holder.descText.setTextColor(0xffffffff);
                holder.descText.setBackground(background);
            } else {
                holder.statusIcon.setImageResource(R.drawable.icon_novice_task_no);
                holder.descText.setTextColor(0xff999999);
                // Background and text colour are reset on every path, because recycled rows may
                // have held the highlighted style.
                holder.descText.setBackgroundResource(R.color.transparent);
            }
        } else {// 新手任务已完成
            holder.statusIcon.setImageResource(R.drawable.icon_novice_task_yes);
            holder.descText.setTextColor(0xff222222);
            holder.descText.setBackgroundResource(R.color.transparent);
        }
        // A listener is attached to every row, but the flag check inside it limits any action to
        // the first unfinished task.
        holder.descText.setOnClickListener(new NoviceTaskClickListener(this, taskBean));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }


    @NonNull
    @Override
    public NoviceHeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novice_header_layout, parent, false);
        return new NoviceHeaderViewHolder(view);
    }


    public class NoviceHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView moneyText;
        ImageView statusIcon;
        TextView descText;

        public NoviceHeaderViewHolder(View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.tv_money);
            statusIcon = itemView.findViewById(R.id.iv_icon);
            descText = itemView.findViewById(R.id.tv_des);
        }
    }
}
