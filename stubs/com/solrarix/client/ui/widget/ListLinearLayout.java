// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.solrarix.client.ui.adapter.ArticleAdapter;

/**
 * A vertical list without scrolling (inside a chat bubble): one row per adapter item, with the
 * adapter's dividers between them; a row tap reaches the item click listener with its position.
 */
public class ListLinearLayout extends LinearLayout {

    public interface ItemClickListener {

        void onItemClick(View view, int position);
    }

    ItemClickListener onItemClickListener;

    public ListLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ListLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i > 0 && adapter instanceof ArticleAdapter) {
                addView(((ArticleAdapter) adapter).createDividerView(this));
            }
            View row = adapter.getView(i, null, this);
            row.setTag(i);
            row.setOnClickListener(new com.solrarix.client.ui.widget.ItemClickListener(this));
            addView(row);
        }
    }
}
