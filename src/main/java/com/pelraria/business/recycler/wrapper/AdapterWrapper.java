/*
 * Places header views at positions 0 to headers - 1, the inner adapter's items after them, and the
 * footer last while it is shown. Every call is translated by the header count before it reaches
 * the inner adapter. For example, with 2 headers, 5 items and a footer there are 8 rows: position
 * 3 is inner item 1 and position 7 is the footer. Header and footer rows use fixed holders that
 * are never bound, and they are made full-span in grid and staggered layouts.
 */
package com.pelraria.business.recycler.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelraria.callback.OnItemClickListener;
import com.pelraria.callback.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header views before its items and one footer view after them. Header
 * and footer rows span the whole width in grid layouts; the inner adapter's changes are passed on
 * with the header offset.
 */
public class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i gets view type -10000 - i; inner view types must stay outside the range -20000 to
     * -10000, or they would be taken for headers or the footer.
     */
    private static final int TYPE_HEADER_BASE = -10000;
    private static final int TYPE_FOOTER = -20000;

    private final RecyclerView.Adapter inner;
    private final List<View> headers;
    private final View footer;
    /**
     * Always false while footer is null.
     */
    private boolean footerShown;
    /**
     * Read only when an inner holder is created, so setting a listener later affects only holders
     * made after that.
     */
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    public AdapterWrapper(RecyclerView.Adapter inner, List<View> headers, View footer) {
        this.inner = inner;
        this.headers = headers == null ? new ArrayList<View>() : headers;
        this.footer = footer;
        this.footerShown = footer != null;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // Inner positions are moved past the headers: with 2 headers, inner item 0 is row
                // 2.
                notifyItemRangeChanged(start + getHeaderCount(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + getHeaderCount(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + getHeaderCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + getHeaderCount(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // A move is passed on as a full refresh, not as a mapped move.
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return inner;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setFooterShown(boolean shown) {
        // Asking to show a null footer keeps it hidden, and an unchanged value triggers no
        // refresh.
        boolean wanted = shown && footer != null;
        if (wanted != footerShown) {
            footerShown = wanted;
            notifyDataSetChanged();
        }
    }

    /** Header and footer rows take a whole row. */
    public boolean isFullSpanPosition(int position) {
        // With 2 headers, 5 items and a footer, positions 0, 1 and 7 are full-span.
        return position < getHeaderCount() || (footerShown && position == getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + inner.getItemCount() + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER_BASE - position;
        }
        if (footerShown && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return inner.getItemViewType(position - getHeaderCount());
    }

    @Override
    public long getItemId(int position) {
        int inside = position - getHeaderCount();
        // Header and footer rows report NO_ID.
        return inside >= 0 && inside < inner.getItemCount() ? inner.getItemId(inside) : RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FixedHolder(footer);
        }
        // Decodes the header index from the type: -10001 gives header 1.
        if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_FOOTER) {
            return new FixedHolder(headers.get(TYPE_HEADER_BASE - viewType));
        }
        RecyclerView.ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
        // Only inner rows get click handlers; header and footer views keep their own.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new ViewHolderClickListener(this, holder));
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new ViewHolderLongClickListener(this, holder));
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer views come ready-made, so there is nothing to bind.
        if (holder instanceof FixedHolder) {
            return;
        }
        inner.onBindViewHolder(holder, position - getHeaderCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FixedHolder) {
            return;
        }
        inner.onBindViewHolder(holder, position - getHeaderCount(), payloads);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // The grid's previous lookup is passed into the new one. This happens only if the
            // layout manager was set before the adapter, because it is read here at attach time.
            grid.setSpanSizeLookup(new GridSpanSizeLookup(this, grid, grid.getSpanSizeLookup()));
        }
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (holder instanceof FixedHolder) {
            // Staggered layouts have no span lookup, so header and footer rows are marked
            // full-span as they attach.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            return;
        }
        inner.onViewAttachedToWindow(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The inner adapter only ever sees holders it created itself.
        if (!(holder instanceof FixedHolder)) {
            inner.onViewDetachedFromWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedHolder)) {
            inner.onViewRecycled(holder);
        }
    }

    /**
     * Holds a header or footer view as given; each of those views is a single instance, so it can
     * sit in only one holder at a time.
     */
    static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View view) {
            super(view);
        }
    }
}
