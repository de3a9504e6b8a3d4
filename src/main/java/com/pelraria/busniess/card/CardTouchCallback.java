/*
 * Works on the same RecyclerView and list the adapter shows, plus the CardConfig that holds the
 * listener. Movement flags allow a swipe only at adapter position 0, and onMove refuses every
 * reorder. onChildDraw reports progress while a card is being swiped. onSwiped removes the item,
 * refreshes the adapter and reports the result. ReItemTouchHelper.swipe also calls onSwiped
 * directly, without a finger.
 */
package com.pelraria.busniess.card;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lets the top card of a CardLayoutManager stack be swiped left or right. A swiped card's item is
 * removed from the list, the adapter is told, and the config's CardSwipeListener hears which way it
 * went.
 */
public class CardTouchCallback<T> extends ItemTouchHelper.Callback {

    private final RecyclerView recyclerView;
    /**
     * This must be the very list the adapter reads, since the removal in onSwiped is what takes
     * the card out of the stack.
     */
    private final List<T> dataList;
    private final CardConfig config;

    public CardTouchCallback(RecyclerView recyclerView, List<T> dataList, CardConfig config) {
        this.recyclerView = recyclerView;
        this.dataList = dataList;
        this.config = config;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only the top card moves, and only sideways.
        int swipeFlags = viewHolder.getAdapterPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        // The drag flags are 0, so no card can be dragged to reorder the stack.
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // A holder whose position is -1 (NO_POSITION) or past the end of the list is ignored, so
        // remove() cannot throw.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        T item = dataList.remove(position);
        // The full refresh makes the layout manager lay out the next showCount items, which moves
        // the card below up to the top.
        recyclerView.getAdapter().notifyDataSetChanged();
        CardSwipeListener<T> listener = config.getOnSwipeListener();
        if (listener != null) {
            listener.onSwiped(viewHolder, item, direction);
            // onReset comes after onSwiped, only when this removal emptied the list, and only if a
            // listener is set.
            if (dataList.isEmpty()) {
                listener.onReset();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        CardSwipeListener<T> listener = config.getOnSwipeListener();
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && listener != null) {
            // The direction follows the sign of dX. For example, dX = -30 gives LEFT, while 0 or
            // any positive value gives RIGHT.
            listener.onSwiping(viewHolder, dX, dY, dX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
        }
    }
}
