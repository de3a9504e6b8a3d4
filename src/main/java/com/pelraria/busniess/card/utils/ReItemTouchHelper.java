package com.pelraria.busniess.card.utils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper that can also swipe the top card away without a finger, for buttons and results
 * that decide a card (swipe).
 */
public class ReItemTouchHelper extends ItemTouchHelper {

    private final Callback callback;
    private RecyclerView recyclerView;

    public ReItemTouchHelper(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Ends a swipe of the top card (adapter position 0) in direction, LEFT or RIGHT, as a finger's
     * swipe ends. Does nothing while no card is shown.
     */
    public void swipe(int direction) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder != null) {
            callback.onSwiped(holder, direction);
        }
    }
}
