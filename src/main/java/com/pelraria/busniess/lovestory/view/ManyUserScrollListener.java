/*
 * Fades the user items of a horizontally scrolling list as it moves, using scroll state kept on
 * the owning ManyUserView. Each onScrolled call adds dx to that view's scrollOffset, and an idle
 * scroll state sets it back to 0. Alpha therefore depends on the distance moved since the last
 * stop. When there are no more users than maxVisible, each laid-out child is just made visible and
 * its alpha is left alone.
 */
package com.pelraria.busniess.lovestory.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ManyUserScrollListener extends RecyclerView.OnScrollListener {

    final ManyUserView manyUserView;

    ManyUserScrollListener(ManyUserView manyUserView) {
        this.manyUserView = manyUserView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 滚动停止时重置偏移量
            manyUserView.scrollOffset = 0;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 手动累加滚动距离
        manyUserView.scrollOffset += dx;
        //获取一个item的宽度，一个item的宽度包含一个空格的距离
        int totalItem = manyUserView.itemWidth + manyUserView.itemSpacing;
        int halfSpace = Math.abs(manyUserView.itemSpacing / 2);
        // This is the offset at which the fade-in moves from the last child to the one before it.
        // With width 40 and spacing 10, totalItem is 50, halfSpace is 5 and threshold is 45.
        int threshold = totalItem - halfSpace;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // 遍历所有可见子项
            int size = lastVisiblePosition - firstVisiblePos;
            for (int i = 0; i <= size; i++) {
                View view = recyclerView.getChildAt(i);
                if (view != null) {
                    if (manyUserView.users.size() <= manyUserView.maxVisible) {
                        view.setVisibility(View.VISIBLE);
                        continue;
                    }
                    // Children that match no branch below keep full opacity.
                    float alpha = 1f;
                    // scrollOffset is a float, so the division keeps fractions. At offset 25 of
                    // 50, the first child gets 0.5 and the incoming right child also gets 0.5.
                    // Past 45, say at 48, the first child gets 0.04, the second-to-last gets 0.96
                    // and the last gets 0.
                    if (i == 0) {
                        alpha = 1f - (manyUserView.scrollOffset / totalItem);
                    } else if ((i == size && manyUserView.scrollOffset <= threshold) || (i == size - 1 && manyUserView.scrollOffset > threshold)) {
                        alpha = (manyUserView.scrollOffset / totalItem);
                    } else {
                        if (i == size && manyUserView.scrollOffset > threshold) {//右侧item
                            alpha = 0f;
                        }
                    }
                    view.setAlpha(alpha);
                }
            }
        }
    }

}
