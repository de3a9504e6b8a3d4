/*
 * Adds a footer row and a load-more trigger to RecyclerView. setAdapter wraps the caller's adapter
 * in LoadMoreAdapter, which appends one footer item backed by footView, and hooks
 * ProxyDataObserver onto the caller's adapter. When scrolling stops near the end,
 * onScrollStateChanged sets isLoadingMore, shows the footer's loading image and calls
 * OnLoadMoreListener. The flag blocks further triggers until the caller's adapter reports a full
 * change or an insertion.
 */
package com.pelraria.busniess.community.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Built by setAdapter and null until then. While it is null, getAdapter returns null and the
     * scroll check falls back to the layout manager's item count.
     */
    LoadMoreAdapter wrapperAdapter;
    private OnLoadMoreListener loadMoreListener;
    private LoadingMoreFooterView footView;
    /**
     * How many trailing positions count as the end. With 1 and a wrapper count of 21 (20 items
     * plus the footer), loading starts once position 20, the footer, is visible.
     */
    private int preloadOffset = 1;

    private boolean loadMoreDisabled = false;
    /**
     * Cleared only by ProxyDataObserver in onChanged or onItemRangeInserted. The caller must
     * therefore report a full change or an insertion before another load can start.
     */
    private boolean isLoadingMore = false;

    //proxy data observer
    private final AdapterDataObserver dataObserver = new ProxyDataObserver();

    public LoadMoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Picks the largest of the per-span last visible positions; for [7, 9, 8] it returns 9. The
     * array needs at least one entry, since its first element seeds the maximum.
     */
    private int findMaxValue(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * The default footer starts GONE, and showLoading makes it visible.
     */
    private void init() {
        footView = new LoadingMoreFooterView(getContext());
        footView.setVisibility(GONE);
    }


    private int getHeaders_includingRefreshCount() {
        return 1;
    }

    /**
     * Returns the caller's own adapter rather than the wrapper.
     */
    public Adapter getAdapter() {
        if (wrapperAdapter != null) {
            return wrapperAdapter.getWrappedAdapter();
        } else {
            return null;
        }
    }

    /**
     * Checks for a load only when scrolling has stopped, a listener is set, no load is running and
     * loading is not disabled. A staggered grid reports one last position per span, so the largest
     * is used.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && loadMoreListener != null && !isLoadingMore && !loadMoreDisabled) {
            LayoutManager layoutManager = getLayoutManager();
            int lastVisibleItemPosition;
            int totalItemCount;
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
                lastVisibleItemPosition = findMaxValue(into);

            } else {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            if (wrapperAdapter != null) {
                totalItemCount = wrapperAdapter.getItemCount();
            } else {
                totalItemCount = layoutManager.getItemCount();
            }

            // The layout must have children and items, the last visible position must be within
            // preloadOffset of the end, and the total must be at least the number of laid-out
            // children.
            if (layoutManager.getChildCount() > 0
                    && layoutManager.getItemCount() > 0
                    && lastVisibleItemPosition >= totalItemCount - preloadOffset
                    && totalItemCount >= layoutManager.getChildCount()) {

                // The flag is set before the listener runs, so a later idle scroll cannot start a
                // second load during this one.
                isLoadingMore = true;
                footView.showLoading();
                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * Registers the proxy observer on the given adapter so that its notifications reach this view.
     * The immediate onChanged call clears the loading flag and refreshes the wrapper.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        wrapperAdapter = new LoadMoreAdapter(adapter);
        super.setAdapter(wrapperAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
        dataObserver.onChanged();
    }

    /**
     * The grid's span lookup is replaced with LoadMoreSpanSizeLookup only when setAdapter has
     * already run. Otherwise the wrapper's onAttachedToRecyclerView installs FullSpanSizeLookup.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (wrapperAdapter != null) {
            if (layout instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
                gridLayoutManager.setSpanSizeLookup(new LoadMoreSpanSizeLookup(this, gridLayoutManager));
            }
        }
    }

    /**
     * Only footer holders created after this call use the new view.
     */
    public void setFootView(LoadingMoreFooterView footView) {
        this.footView = footView;
    }

    public void setLoadingListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Shows the wrapped adapter's items followed by one footer row. Observer registration is
     * passed through to the wrapped adapter, so RecyclerView's own observer listens to that
     * adapter directly.
     */
    class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Adapter wrappedAdapter;


        public LoadMoreAdapter(Adapter wrappedAdapter) {
            this.wrappedAdapter = wrappedAdapter;
        }


        public Adapter getWrappedAdapter() {
            return wrappedAdapter;
        }

        public boolean isFooterPosition(int position) {
            return position == getItemCount() - 1;
        }

        /**
         * With 5 wrapped items the count is 6 and the footer sits at position 5. With no wrapped
         * adapter, the footer is the only row.
         */
        @Override
        public int getItemCount() {
            return wrappedAdapter == null ? 1 : wrappedAdapter.getItemCount() + 1;
        }

        @Override
        public long getItemId(int position) {
            if (wrappedAdapter != null && position >= 1) {
                int adjPosition = position - 1;
                if (adjPosition < wrappedAdapter.getItemCount()) {
                    return wrappedAdapter.getItemId(adjPosition);
                }
            }
            return -1;
        }

        /**
         * The footer gets view type 10001, which onCreateViewHolder turns into a holder around the
         * same footView instance each time.
         */
        @Override
        public int getItemViewType(int position) {
            if (isFooterPosition(position)) {
                return 10001;
            }
            return wrappedAdapter != null ? wrappedAdapter.getItemViewType(position) : 0;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            final LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanSizeLookup(new FullSpanSizeLookup(this, gridLayoutManager));
            }
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (wrappedAdapter == null || isFooterPosition(position)) {
                return;
            }
            wrappedAdapter.onBindViewHolder(holder, position);
        }

        /**
         * An empty payload list takes the full-bind path, following RecyclerView's rule that no
         * payload means a complete rebind. The footer is never bound.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (wrappedAdapter == null || isFooterPosition(position)) {
                return;
            }

            if (payloads.isEmpty()) {
                wrappedAdapter.onBindViewHolder(holder, position);
            } else {
                wrappedAdapter.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 10001:
                    return new FooterViewHolder(footView);
                default:
                    return wrappedAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
            return wrappedAdapter.onFailedToRecycleView(holder);
        }

        /**
         * In a staggered grid the footer spans all columns. Footer holders are not passed to the
         * wrapped adapter, which did not create them, and onViewDetachedFromWindow skips them the
         * same way.
         */
        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // handle StaggeredGridLayout for the footer
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                int position = holder.getLayoutPosition();
                StaggeredGridLayoutManager.LayoutParams stagLayoutParams =
                        (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                if (isFooterPosition(position)) {
                    stagLayoutParams.setFullSpan(true);
                }
            }
            if (holder instanceof FooterViewHolder) {
                return;
            }
            wrappedAdapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (holder instanceof FooterViewHolder) {
                return;
            }
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            wrappedAdapter.onViewRecycled(holder);
        }

        @Override
        public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            wrappedAdapter.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            wrappedAdapter.unregisterAdapterDataObserver(observer);
        }

        private class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }

        }
    }

    /**
     * proxy adapter data observer
     */
    private class ProxyDataObserver extends AdapterDataObserver {

        /**
         * Forwards the wrapped adapter's events to the wrapper. A full change or an insertion also
         * clears isLoadingMore, which lets the next idle scroll trigger a load again.
         */
        @Override
        public void onChanged() {
            isLoadingMore = false;
            if (null != wrapperAdapter)
                wrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            isLoadingMore = false;
            wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapperAdapter.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    /**
     * Called from onScrollStateChanged when the end of the list is reached. Notifying the adapter
     * afterward clears the loading flag.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
