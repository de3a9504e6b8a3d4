/*
 * Tests XRecyclerView by itself, outside any activity, with a simple adapter of fixed-height
 * TextView rows. The first test checks that a second refresh while one is running is ignored and
 * that load-more fires once per idle scroll at the end. It also checks that setNoMore stops
 * load-more until refreshComplete. The second test pulls down from a row with a click listener and
 * expects a refresh. With no window, the test lays the list out by hand through layout, and the
 * two counters are read after each step.
 */
package com.pelraria.common.view.xrecycleview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The shared list: refresh, load more at the end until no more, and the header offset. */
@RunWith(RobolectricTestRunner.class)
public class CoreXRecyclerViewTest {

    /**
     * These count the listener's calls. JUnit makes a new instance for each test, so each test
     * starts counting at zero.
     */
    private int refreshes;
    private int loads;

    @Test
    public void refreshesAndLoadsMoreUntilNoMore() {
        XRecyclerView list = new XRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        Items items = new Items(40);
        list.addHeaderView(new TextView(list.getContext()));
        list.setAdapter(items);
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            public void onRefresh() { refreshes++; }
            public void onLoadMore() { loads++; }
        });
        // getAdapter has to return the adapter that was set, even though the list has a header
        // view.
        assertSame(items, list.getAdapter());

        list.refresh();
        // The second call comes while the first refresh is still running, so the listener fires
        // only once.
        list.refresh();
        assertEquals(1, refreshes);
        list.refreshComplete();

        // The list is in no window, so it is measured and laid out by hand before and after
        // scrolling, or it would have no visible rows.
        layout(list);
        // Position 41 is past the last item, 39, so the end of the list is in view.
        list.scrollToPosition(41);
        layout(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Another idle while the load is still running does not fire again.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
        list.setNoMore(true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
        // The count reaching 2 shows that refreshComplete clears the no-more state, so the next
        // idle at the end loads again.
        list.refreshComplete();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads);
    }

    @Test
    public void aPullDownFromATappableRowRefreshes() {
        XRecyclerView list = new XRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new Items(40) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // A click listener makes every row able to take the touch, but the pull must still
                // refresh the list.
                holder.itemView.setOnClickListener(v -> { });
            }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            public void onRefresh() { refreshes++; }
            public void onLoadMore() { }
        });
        layout(list);
        // The drag ends 120 dp, converted to pixels, below the touch-down point at y 50.
        float end = 50 + DensityUtils.dpIntToPx(120);
        // The arguments are downTime, eventTime, action, x, y and metaState: down at (50, 50),
        // move to (50, end) at 50 ms, then up there at 100 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 50, end, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, end, 0));
        assertEquals(1, refreshes);
    }

    private static void layout(View view) {
        // Measures exactly 1080x600. With 100 px rows, that is about six rows in view.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 600);
    }

    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final int count;

        Items(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
