/*
 * Shows one task row in a RecyclerView. create inflates family_task_item, and the constructor
 * looks up every child view once. bind fills the title, description, icon, divider, action button
 * and up to three reward slots. Because holders are recycled, every bind call sets the visibility
 * of each slot and of the divider. That stops views left visible by an earlier item from showing
 * stale data.
 */
package com.pelraria.busniess.family.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyTaskBean;
import com.pelraria.busniess.family.view.FamilyTaskItemButtonView;
import com.xyz.qingtian.R;

import java.util.List;

public class FamilyTaskHolder extends RecyclerView.ViewHolder {

    private TextView taskName;
    private TextView taskDes;
    /**
     * Context of the item view, used for every image load in bind.
     */
    private Context taskContext;
    private ImageView taskIcon;
    /**
     * Reward slots 1 to 3 are fixed icon and text pairs, and slot n always shows list element n-1.
     */
    private TextView reward3Text;
    private ImageView reward3Icon;
    private TextView reward2Text;
    private ImageView reward2Icon;
    private TextView reward1Text;
    private ImageView reward1Icon;
    private View lineView;
    /**
     * The action button gets the bean and the tab name, and tabName is used for nothing else here.
     */
    private FamilyTaskItemButtonView doTaskButton;

    public FamilyTaskHolder(View view) {
        super(view);
        taskContext = view.getContext();
        taskIcon = view.findViewById(R.id.iv_task_icon);
        taskName = view.findViewById(R.id.tv_task_name);
        taskDes = view.findViewById(R.id.tv_task_des);
        reward1Icon = view.findViewById(R.id.iv_reward1);
        reward1Text = view.findViewById(R.id.tv_reward1);
        reward2Icon = view.findViewById(R.id.iv_reward2);
        reward2Text = view.findViewById(R.id.tv_reward2);
        reward3Icon = view.findViewById(R.id.iv_reward3);
        reward3Text = view.findViewById(R.id.tv_reward3);
        doTaskButton = view.findViewById(R.id.do_task);
        lineView = view.findViewById(R.id.v_line);
    }

    public static FamilyTaskHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.family_task_item, parent, false);
        return new FamilyTaskHolder(view);
    }

    public void bind(FamilyTaskBean bean, int position, String tabName) {
        doTaskButton.bind(bean, tabName);
        taskName.setText(bean.getTitle());
        taskDes.setText(bean.getDes());
        ImageLoader.loadWithPlaceholder(taskContext, taskIcon, bean.getIcon(), R.drawable.default_circle_head);
        // Both branches are needed because a recycled row may still carry the other state.
        if (bean.isHideLine()) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        List<FamilyTaskBean.Reward> rewards = bean.getReward_info();
        // A null reward list is treated the same as an empty one: all six reward views are hidden.
        if (rewards != null) {
            // More than two rewards fill all three slots, and extra entries are not shown. A list
            // of 4 shows elements 0 to 2.
            if (rewards.size() > 2) {
                reward1Icon.setVisibility(View.VISIBLE);
                reward1Text.setVisibility(View.VISIBLE);
                reward2Icon.setVisibility(View.VISIBLE);
                reward2Text.setVisibility(View.VISIBLE);
                reward3Icon.setVisibility(View.VISIBLE);
                reward3Text.setVisibility(View.VISIBLE);
                ImageLoader.loadFitImage(taskContext, reward1Icon, rewards.get(0).getIcon());
                // The label is "x" followed by the count, so a num of 5 becomes "x5".
                reward1Text.setText("x" + rewards.get(0).getNum());
                ImageLoader.loadFitImage(taskContext, reward2Icon, rewards.get(1).getIcon());
                reward2Text.setText("x" + rewards.get(1).getNum());
                ImageLoader.loadFitImage(taskContext, reward3Icon, rewards.get(2).getIcon());
                reward3Text.setText("x" + rewards.get(2).getNum());
            } else if (rewards.size() > 1) {
                reward1Icon.setVisibility(View.VISIBLE);
                reward1Text.setVisibility(View.VISIBLE);
                reward2Icon.setVisibility(View.VISIBLE);
                reward2Text.setVisibility(View.VISIBLE);
                reward3Icon.setVisibility(View.GONE);
                reward3Text.setVisibility(View.GONE);
                ImageLoader.loadFitImage(taskContext, reward1Icon, rewards.get(0).getIcon());
                reward1Text.setText("x" + rewards.get(0).getNum());
                ImageLoader.loadFitImage(taskContext, reward2Icon, rewards.get(1).getIcon());
                reward2Text.setText("x" + rewards.get(1).getNum());
            } else if (rewards.size() > 0) {
                reward1Icon.setVisibility(View.VISIBLE);
                reward1Text.setVisibility(View.VISIBLE);
                reward2Icon.setVisibility(View.GONE);
                reward2Text.setVisibility(View.GONE);
                reward3Icon.setVisibility(View.GONE);
                reward3Text.setVisibility(View.GONE);
                ImageLoader.loadFitImage(taskContext, reward1Icon, rewards.get(0).getIcon());
                reward1Text.setText("x" + rewards.get(0).getNum());
            } else if (rewards.size() <= 0) {
                reward1Icon.setVisibility(View.GONE);
                reward1Text.setVisibility(View.GONE);
                reward2Icon.setVisibility(View.GONE);
                reward2Text.setVisibility(View.GONE);
                reward3Icon.setVisibility(View.GONE);
                reward3Text.setVisibility(View.GONE);
            }
        } else {
            reward1Icon.setVisibility(View.GONE);
            reward1Text.setVisibility(View.GONE);
            reward2Icon.setVisibility(View.GONE);
            reward2Text.setVisibility(View.GONE);
            reward3Icon.setVisibility(View.GONE);
            reward3Text.setVisibility(View.GONE);
        }
    }
}
