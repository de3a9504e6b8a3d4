package com.pelraria.busniess.mine.order.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.im.bean.PlayGameOrderBean;

/**
 * A row of the order record lists: a section title or an order.
 */
public abstract class OrderBaseHolder extends RecyclerView.ViewHolder {

    public OrderBaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(PlayGameOrderBean bean, int position);
}
