/*
 * Holder for an empty feed section: inflates item_dynamic_empty and binds nothing beyond the base
 * class, so it shows only the layout's fixed content.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.xyz.qingtian.R;

public class SquareEmptyHolder extends SquareBaseHolder {

    /**
     * Inflates without attaching to parent and wraps the view in a new empty holder.
     */
    public static SquareBaseHolder createEmptyHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_dynamic_empty, parent, false);
        return new SquareEmptyHolder(v);
    }

    public SquareEmptyHolder(View v) {
        super(v);
    }

    @Override
    public void bindItem(BaseSectionBean item, int position) {
        super.bindItem(item, position);
    }
}
