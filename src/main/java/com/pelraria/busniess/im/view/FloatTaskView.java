/*
 * Shows the tasks of one chat as an auto-scrolling pager built on InitRecycleViewpager. setTasks
 * copies the list, binds item_float_task cards through TaskItemCallback and remembers the start
 * page; a TaskPageListener given this view is installed once in the constructor. The chat screen
 * controls scrolling and touch through stopScrolling, updateTaskCount, setIsDrag and
 * resetViewPager, and handleClick turns a card position into its description toast.
 */
package com.pelraria.busniess.im.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelraria.business.common.view.widget.cycleViewPager.ImageCountView;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.busniess.im.bean.FloatTaskBean;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tasks of a single chat as a carousel, one card per task with its reward and action.
 */
public class FloatTaskView extends InitRecycleViewpager {
    final Context context;
    final List<FloatTaskBean> tasks = new ArrayList<>();
    final Map<String, Boolean> visibilityCache = new HashMap<>();
    final ImageCountView dotIndicator;
    final GradientDrawable pinkDrawable;
    final GradientDrawable pinkRoundDrawable;
    final GradientDrawable gradientDrawable;
    String conversationId;
    String toAccId;
    int curPosition;

    public FloatTaskView(Context context) {
        this(context, null);
    }

    public FloatTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        dotIndicator = getIndicator();
        // The three backgrounds are built once per view: a pale pink one with 8dp corners, and two
        // with 14dp corners, a solid pink one and a left-to-right pink gradient.
        pinkDrawable = new GradientDrawable();
        pinkDrawable.setColor(Color.parseColor("#FFF0F3"));
        pinkDrawable.setCornerRadius(DensityUtils.dpIntToPx(8));
        pinkRoundDrawable = new GradientDrawable();
        pinkRoundDrawable.setColor(Color.parseColor("#FFC2CE"));
        pinkRoundDrawable.setCornerRadius(DensityUtils.dpIntToPx(14));
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#FF8FA6"), Color.parseColor("#FF597C")});
        gradientDrawable.setCornerRadius(DensityUtils.dpIntToPx(14));
        setPageChangeListener(new TaskPageListener(this));
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setToAccId(String toAccId) {
        this.toAccId = toAccId;
    }

    /**
     * Shows the tasks, starting at the given one.
     */
    public void setTasks(List<FloatTaskBean> list, int position, String sourceId) {
        tasks.clear();
        // The list is copied into tasks, so later changes to the caller's list do not reach the
        // pager; a null list throws.
        tasks.addAll(list);
        // setData gets the same tasks list that handleClick indexes, so card positions and list
        // positions match.
        setData(R.layout.item_float_task, tasks, new TaskItemCallback(this));
        // Stored so resetViewPager can jump back to this page.
        curPosition = position;
        setCurrentPosition(position);
    }

    /**
     * A tap on a task's hint or action: the task's description is shown.
     */
    final void handleClick(int position, View view) {
        // A position outside the list, such as -1 or tasks.size(), is ignored.
        if (position < 0 || position >= tasks.size()) {
            return;
        }
        String des = tasks.get(position).getDes();
        // A task with an empty description shows no toast.
        if (!TextUtils.isEmpty(des)) {
            UserErrorToaster.showErrorMessage(des);
        }
    }

    public void stopScrolling() {
        stopAutoScroll();
    }

    public void updateTaskCount() {
        startAutoScroll();
    }

    public void setIsDrag(boolean dragging) {
        // true blocks touch on the pager while something is dragged, false allows it again.
        setDisableTouch(dragging);
    }

    public void resetViewPager() {
        setCurrentPosition(curPosition);
    }
}
