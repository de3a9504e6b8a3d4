/*
 * Marquee adapter for plain strings, building a VerticalTextView per slot and filling it from its
 * own reference to the same list passed to the base class. Each bind also reports the shown view
 * through ViewReporter.
 */
package com.pelraria.b.r.adapter;

import android.content.Context;
import android.view.View;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.maintab.view.VerticalMarqueeView;
import com.pelraria.busniess.maintab.view.VerticalTextView;

import java.util.List;

public class StringMarqueeAdapter extends MarqueeAdapter<String> {

    private Context context;
    private List<String> data;
    public StringMarqueeAdapter(List<String> data, Context context) {
        super(data);
        this.context = context;
        this.data = data;
    }

    @Override
    public View createView(VerticalMarqueeView parent) {
        return new VerticalTextView(context);
    }

    @Override
    public void bindView(View view, int position) {
        VerticalTextView text = (VerticalTextView) view;
        text.setText(data.get(position));
        text.setTag(position);
        // The reported index is one-based and sent as a string, so position 0 is reported as "1"
        // and position 4 as "5".
        ViewReporter.reportDetailed("28", 3, (position + 1) + "", "", view);
    }
}
