/*
 * Marquee adapter for beans that carry text, an icon and a colour. It creates a
 * VerticalTextIconView per slot and copies the three values from the bean at the bound position.
 */
package com.pelraria.b.r.adapter;

import android.content.Context;
import android.view.View;

import com.pelraria.busniess.maintab.view.VerticalMarqueeView;
import com.pelraria.busniess.maintab.view.VerticalTextIconView;
import com.pelraria.busniess.maintab.view.bean.VerticalTextBean;

import java.util.List;

public class VerticalTextAdapter extends MarqueeAdapter<VerticalTextBean> {
    private Context context;
    private List<VerticalTextBean> data;

    public VerticalTextAdapter(List<VerticalTextBean> data, Context context) {
        super(data);
        this.context = context;
        this.data = data;
    }

    @Override
    public View createView(VerticalMarqueeView parent) {
        return new VerticalTextIconView(context);
    }

    @Override
    public void bindView(View view, int position) {
        VerticalTextIconView icon = (VerticalTextIconView) view;
        // A position at or past the list size skips the content update, so the view keeps whatever
        // it showed before and only its tag changes.
        if (position < data.size()) {
            icon.setText(data.get(position).getContent());
            icon.setIcon(data.get(position).getIcon());
            icon.setTextColor(data.get(position).getColor());
        }
        // The tag is set even when the content was skipped, so it may point to a position with no
        // bean.
        icon.setTag(position);
    }
}
