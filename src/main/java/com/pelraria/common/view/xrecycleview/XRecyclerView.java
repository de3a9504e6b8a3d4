/*
 * RecyclerView that adds pull-to-refresh and load-more on top of a wrapping adapter. Touch
 * handling measures a downward drag from the list's top and calls refresh, which sets refreshing
 * and calls onRefresh; an idle scroll near the end sets loadingData and calls onLoadMore. These
 * two flags, together with noMore, block further triggers until the host calls refreshComplete,
 * loadMoreComplete, setNoMore or reset. The header views and footer text view are handed to the
 * AdapterWrapper, so the notify helpers shift positions past the headers.
 */
package com.pelraria.common.view.xrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelraria.business.recycler.wrapper.AdapterWrapper;
import com.pelraria.common.drawable.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with pull-to-refresh and load-more: pulling down at the top, or {@link #refresh()}, asks
 * the {@link LoadingListener} to refresh; scrolling to the last item asks it to load more, until
 * {@link #setNoMore(boolean)}. The adapter is wrapped with the header views and a footer that
 * shows the loading or no-more text.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The same list object is passed to each wrapper built in setAdapter.
     */
    private final List<View> headerViews = new ArrayList<>();
    /**
     * Footer row, 40dp high and GONE until loading starts or setNoMore(true); its text switches
     * between loadingText and noMoreText.
     */
    private final TextView footerView;
    private AdapterWrapper wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * refreshing, loadingData and noMore are the guards checked before any trigger; only the
     * completion calls clear them.
     */
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private String loadingText = "正在加载...";
    private String noMoreText = "没有更多了";
    /**
     * Raw Y of the last down event, or -1 while no gesture is tracked, so an UP without a recorded
     * DOWN never refreshes.
     */
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpIntToPx(40)));
        footerView.setVisibility(View.GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        // setAdapter applies the same footer setting, so it holds whichever of the two is called
        // first.
        if (wrapAdapter != null) {
            wrapAdapter.setFooterShown(enabled);
        }
        if (!enabled) {
            footerView.setVisibility(View.GONE);
        }
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            // Before setAdapter the header is only kept in the list; afterwards the wrapper is
            // told to rebind with it.
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Texts the footer shows while loading more and once there is no more. */
    public void setFootViewText(String loading, String noMore) {
        this.loadingText = loading;
        this.noMoreText = noMore;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears the wrapper; otherwise each call builds a new wrapper sharing the
        // header list and footer.
        wrapAdapter = adapter == null ? null : new AdapterWrapper(adapter, headerViews, footerView);
        if (wrapAdapter != null) {
            wrapAdapter.setFooterShown(loadingMoreEnabled);
        }
        super.setAdapter(wrapAdapter);
    }

    /** The adapter given to {@link #setAdapter}, without the wrapper. */
    @Override
    public Adapter getAdapter() {
        // With no wrapper this returns whatever RecyclerView holds.
        return wrapAdapter == null ? super.getAdapter() : wrapAdapter.getInnerAdapter();
    }

    /** Starts a refresh as if pulled, when pull-to-refresh is on. */
    public void refresh() {
        // Ignored while a refresh is running or pull-to-refresh is off, so repeated pulls call
        // onRefresh once until refreshComplete.
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            refreshing = true;
            scrollToPosition(0);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        // A refresh starts the list over, so the no-more state is cleared and load-more can
        // trigger again.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingData = false;
        // In the no-more state the footer keeps showing the no-more text.
        if (!noMore) {
            footerView.setVisibility(View.GONE);
        }
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        footerView.setText(noMore ? noMoreText : loadingText);
        // Shown only for no-more with load-more enabled; setNoMore(false) hides the footer and
        // restores the loading text.
        footerView.setVisibility(noMore && loadingMoreEnabled ? View.VISIBLE : View.GONE);
    }

    /** Ends any refresh or load and allows loading more again. */
    public void reset() {
        // Together these clear loadingData, noMore and refreshing and leave the footer hidden.
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    /** An item of the inner adapter changed (its position without the headers). */
    public void notifyItemChanged(int position) {
        if (wrapAdapter != null) {
            // Shifts by the header count: with 2 headers, inner item 3 is wrapper position 5.
            wrapAdapter.notifyItemChanged(position + wrapAdapter.getHeaderCount());
        }
    }

    /** Items were inserted into the inner adapter's list at the given position. */
    public <T> void notifyItemInserted(List<T> inserted, int position) {
        // A null or empty list notifies nothing; only its size is used.
        if (wrapAdapter != null && inserted != null && !inserted.isEmpty()) {
            wrapAdapter.notifyItemRangeInserted(position + wrapAdapter.getHeaderCount(), inserted.size());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is checked only when scrolling settles. It is skipped while no listener is
        // set, load-more is off, a load or refresh is running, or noMore is set.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingData || noMore || refreshing) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager == null || wrapAdapter == null) {
            return;
        }
        int last = lastVisiblePosition(manager);
        // Triggers when the last visible position is within the final two wrapper items and the
        // items don't all fit on screen. With 20 wrapper items and 8 children, a last visible
        // position of 18 triggers and 17 does not. The count comparison keeps a short list that
        // fits from loading on every idle.
        if (manager.getChildCount() > 0 && last >= wrapAdapter.getItemCount() - 2 && wrapAdapter.getItemCount() > manager.getChildCount()) {
            loadingData = true;
            // The text is set on each load, so a setFootViewText call takes effect at the next
            // load.
            footerView.setText(loadingText);
            footerView.setVisibility(View.VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager manager) {
        // GridLayoutManager extends LinearLayoutManager, so one cast covers both.
        if (manager instanceof GridLayoutManager || manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per span, and the largest is used; passing
            // null lets the manager allocate the array.
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        // Any other layout manager gives -1, with which the check in onScrollStateChanged never
        // passes, so load-more never triggers.
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded here too because a child that takes the DOWN keeps it from reaching
            // onTouchEvent, while the later UP can still arrive there once the list intercepts the
            // drag.
            downY = event.getRawY();
        }
        return super.onInterceptTouchEvent(event);
    }

    /** A pull down of more than 80dp while the list is at its top refreshes. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Refreshes when the list cannot scroll further up and the finger ended more than
                // 80dp below where it went down; raw screen Y keeps the list's own scrolling out
                // of the distance. CANCEL is checked the same way as UP.
                if (downY >= 0 && !canScrollVertically(-1) && event.getRawY() - downY > DensityUtils.dpIntToPx(80)) {
                    refresh();
                }
                // Reset so that the next gesture needs a fresh DOWN.
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
