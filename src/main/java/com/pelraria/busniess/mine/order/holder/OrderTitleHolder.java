/*
 * Shows a section title row in the order lists, reading the title text from the bound bean.
 */
package com.pelraria.busniess.mine.order.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.xyz.qingtian.R;

/**
 * A section title row ("进行中", "历史订单").
 */
public class OrderTitleHolder extends OrderBaseHolder {
    private final TextView titleText;

    /**
     * Private, so holders come only from create, which inflates the title layout.
     */
    private OrderTitleHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tv_order_title);
    }

    public static OrderTitleHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new OrderTitleHolder(inflater.inflate(R.layout.item_order_record_title, parent, false));
    }

    @Override
    public void bind(PlayGameOrderBean bean, int position) {
        // position is not used; only the bean's view-type title is shown.
        titleText.setText(bean.getViewTypeTitle());
    }
}
