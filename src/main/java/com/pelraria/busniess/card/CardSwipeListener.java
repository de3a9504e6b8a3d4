package com.pelraria.busniess.card;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told about the top card of a CardLayoutManager stack while it is dragged and once it is swiped
 * off. direction is ItemTouchHelper.LEFT or RIGHT.
 */
public interface CardSwipeListener<T> {

    void onSwiping(RecyclerView.ViewHolder viewHolder, float dX, float dY, int direction);

    /**
     * The card's item has already been removed from the list when this is called.
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /**
     * Called after the last card is swiped off and the list is empty.
     */
    void onReset();
}
