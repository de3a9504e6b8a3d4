/*
 * Common base for every row holder in the love story detail list; it keeps the item view's context
 * for image loading, navigation and dialogs.
 */
package com.pelraria.busniess.lovestory.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.lovestory.bean.detail.LoveStoryItem;

public class LoveStoryBaseHolder extends RecyclerView.ViewHolder {
    protected Context context;

    public View itemView;

    public LoveStoryBaseHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.itemView = itemView;
    }

    /**
     * The default does nothing. Each subclass overrides it, calls super first, and then fills its
     * own views.
     */
    public void bind(LoveStoryItem loveStoryItem, int position) {}
}
