/*
 * Binds one page of the float task pager to the task at that position. It sets the title, reward
 * image, description with progress, and the button's look, text and visibility. It also attaches
 * hint and button listeners, and both call FloatTaskView.handleClick with the position.
 */
package com.pelraria.busniess.im.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.busniess.im.bean.FloatTaskBean;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

class TaskItemCallback implements InitRecycleViewpager.ItemClickListener {
    final FloatTaskView taskView;

    TaskItemCallback(FloatTaskView taskView) {
        this.taskView = taskView;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Out-of-range positions leave the page untouched.
        if (position >= 0 && position < taskView.tasks.size()) {
            FloatTaskBean taskBean = taskView.tasks.get(position);
            ImageView hintIconView = itemView.findViewById(R.id.iv_task_hint);
            hintIconView.setOnClickListener(new TaskHintClickListener(this, position));

            TextView titleView = itemView.findViewById(R.id.tv_task_title);
            TextView desView = itemView.findViewById(R.id.tv_task_content);

            FrameLayout imageBgView = itemView.findViewById(R.id.fl_task_reward);
            imageBgView.setBackground(taskView.pinkDrawable);

            ImageView rewardIconView = itemView.findViewById(R.id.iv_task_reward);

            TextView btnView = itemView.findViewById(R.id.tv_task_op);
            // Status 2 selects the pink round background; any other status uses the gradient.
            btnView.setBackground(2 == taskBean.getStatus() ? taskView.pinkRoundDrawable : taskView.gradientDrawable);

            // Only positions 0 to 3 get a fixed title; a fifth task keeps whatever text the title
            // view already holds.
            if (position == 0) {
                titleView.setText("任务一");
            } else if (position == 1) {
                titleView.setText("任务二");
            } else if (position == 2) {
                titleView.setText("任务三");
            } else if (position == 3) {
                titleView.setText("任务四");
            }

            ImageLoader.loadFitImage(taskView.context, rewardIconView, taskBean.getStatic_icon());

            // With an empty description the text view is not updated and keeps its earlier text.
            if (!TextUtils.isEmpty(taskBean.getDes())) {
                // Progress is appended only when finish is non-empty. For example, des "Chat" with
                // finish 2 and num 5 gives "Chat(2/5)".
                String finishedNum = !TextUtils.isEmpty(taskBean.getFinish())
                        ? "(" + taskBean.getFinish() + "/" + taskBean.getNum() + ")"
                        : "";
                SpannableStringBuilder text = new SpannableStringBuilder(taskBean.getDes() + finishedNum);
                // The span starts at the end of the description and shrinks only the progress part
                // to 6 dip. With no progress it covers an empty range.
                text.setSpan(new AbsoluteSizeSpan(6, true),
                        taskBean.getDes().length(), text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                desView.setText(text);
            }

            // The button is made visible first, so a page that earlier held task "4" is restored.
            // Task "4" shows its button only at status 2.
            btnView.setVisibility(View.VISIBLE);
            if ("4".equals(taskBean.getId()) && 2 != taskBean.getStatus()) {
                btnView.setVisibility(View.GONE);
            }

            // An empty button text leaves the current label in place.
            if (!TextUtils.isEmpty(taskBean.getButton_text())) {
                btnView.setText(taskBean.getButton_text());
            }

            btnView.setOnClickListener(new TaskButtonClickListener(this, position));
        }
    }
}
