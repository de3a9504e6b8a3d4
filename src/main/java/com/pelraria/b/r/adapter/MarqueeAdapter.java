/*
 * Abstract base for vertical marquee adapters, holding the item list that subclasses bind by
 * position. The marquee asks for views through createView and fills them through bindView.
 */
package com.pelraria.b.r.adapter;

import android.view.View;

import com.pelraria.busniess.maintab.view.VerticalMarqueeView;

import java.util.List;

public abstract class MarqueeAdapter<T> {
    public interface Listener {
        
    }

    protected List<T> items;

    public MarqueeAdapter(List<T> items) {
        this.items = items;
        
        // The list is assigned before this check, so the null guard in getItemCount only matters
        // if a subclass later sets items to null.
        if (items == null) {
            throw new RuntimeException("nothing to show");
        }
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    public abstract View createView(VerticalMarqueeView parent);
    public abstract void bindView(View view, int position);
    
    private Listener listener;
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
