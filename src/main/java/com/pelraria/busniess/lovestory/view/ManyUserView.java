/*
 * Shows a row of user images either as a self-scrolling list or as fixed circle images. initView
 * inflates the layout and gives the RecyclerView a horizontal LinearLayoutManager and a
 * LinearSnapHelper. It also attaches ManyUserScrollListener, which fades items using the fields
 * here. setItemConfig must run before setRollUser, because it creates the adapter that setRollUser
 * refreshes. setRollUser then sizes the list to at most maxVisible items and starts the
 * RollHandler loop, which stopAutoScroll cancels. setUser instead replaces the children of this
 * layout with static images.
 */
package com.pelraria.busniess.lovestory.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.ui.view.widget.HorizontalRecyclerView;
import com.pelraria.busniess.community.ui.view.widget.LoveStoryDecoration;
import com.pelraria.busniess.im.adapter.MayUserAdapter;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 功能描述：恋爱故事多人
 */
public class ManyUserView extends LinearLayout {
    HorizontalRecyclerView recyclerView;

    /**
     * This is the list instance handed to the adapter in setItemConfig. setRollUser refills it in
     * place, so that same instance stays current.
     */
    List<String> users = new ArrayList<>();
    MayUserAdapter adapter;
    /**
     * These are used directly as layout widths and margins, so they are in pixels. maxVisible caps
     * how many items are shown at once.
     */
    int itemWidth;
    int itemSpacing;
    int maxVisible;
    private int totalWidth;
    private Context context;
    float scrollOffset = 0f; // 手动记录滚动偏移量
    /**
     * The handler is created during field initialisation, so it runs on the looper of the thread
     * that builds the view. Messages with what 1 drive the roll.
     */
    Handler handler = new RollHandler(this, Looper.myLooper());

    public ManyUserView(Context context) {
        this(context, null);
    }

    public ManyUserView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManyUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.many_user_view, this);
        setOrientation(HORIZONTAL);
        recyclerView = (HorizontalRecyclerView) findViewById(R.id.rv_many_user);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 添加 SnapHelper，实现每次滚动一格
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        // 添加滚动监听器
        recyclerView.addOnScrollListener(new ManyUserScrollListener(this));
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        // Drops any pending roll message. This ends the loop, because RollHandler only reschedules
        // from inside its own handling.
        handler.removeMessages(1);
    }

    /**
     * 设置空间的配置
     */
    public void setItemConfig(int itemWidth, int itemSpacing, int maxVisible) {
        this.itemWidth = itemWidth;
        this.itemSpacing = itemSpacing;
        this.maxVisible = maxVisible;
        LoveStoryDecoration loveStoryDecoration = new LoveStoryDecoration(itemSpacing);
        recyclerView.addItemDecoration(loveStoryDecoration);
        adapter = new MayUserAdapter(context, users, itemWidth, itemSpacing, maxVisible);
        recyclerView.setAdapter(adapter);
    }

    public void startAutoScroll() {
        handler.sendEmptyMessage(1);
    }

    public void setRollUser(List<String> userList) {
        // Null or empty input hides the whole view and leaves the previous users and any pending
        // roll as they were.
        if (userList == null || userList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        recyclerView.setVisibility(VISIBLE);
        users.clear();
        users.addAll(userList);
        adapter.notifyDataSetChanged();
        // The list is only as wide as the visible items. With width 40, spacing 10, maxVisible 3
        // and five users, itemCount is 3 and totalWidth is 3*40 + 2*10 = 140, so the rest must
        // scroll into view.
        int itemCount = Math.min(users.size(), maxVisible);
        totalWidth = itemWidth * itemCount + (itemCount -
                1) * itemSpacing;
        // 设置固定宽度
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width = totalWidth;
        recyclerView.setLayoutParams(params);
        // Starts the roll loop. RollHandler keeps it going only while there are more users than
        // maxVisible.
        handler.sendEmptyMessage(1);
    }

    public void setUser(List<String> userList) {
        if (userList == null || userList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // Removes every child, including the inflated list, so this static mode takes the place of
        // the scrolling one.
        removeAllViews();
        setVisibility(VISIBLE);
        int itemCount = Math.min(userList.size(), maxVisible);
        for (int i = 0; i < itemCount; i++) {
            String tempUser = userList.get(i);
            // Empty entries are skipped but still use up a slot of itemCount, and the next image
            // still gets the left margin.
            if (!TextUtils.isEmpty(tempUser)) {
                ImageView imageView = new ImageView(getContext());
                LayoutParams params = new LayoutParams(itemWidth, itemWidth);
                if (i > 0) {
                    params.leftMargin = itemSpacing;
                }
                imageView.setLayoutParams(params);
                ImageLoader.loadCircle(getContext(), imageView, tempUser);
                addView(imageView);
            }
        }
    }
}
