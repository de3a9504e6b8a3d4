/*
 * Shows a mixed list of orders in which each bean picks its row kind through getViewType: type 1
 * becomes an OrderTitleHolder and any other value an OrderItemHolder. Binding is left to each
 * holder's bind, which gets the bean and its position.
 */
package com.pelraria.busniess.mine.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.busniess.mine.order.holder.OrderBaseHolder;
import com.pelraria.busniess.mine.order.holder.OrderItemHolder;
import com.pelraria.busniess.mine.order.holder.OrderTitleHolder;

import java.util.List;

public class UserOrderAdapter extends RecyclerView.Adapter<OrderBaseHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is stored by reference; its size and order decide both the row count and
     * the view types.
     */
    private List<PlayGameOrderBean> orders;

    public UserOrderAdapter(Context context, List<PlayGameOrderBean> orders) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderBaseHolder holder, int position) {
        PlayGameOrderBean bean = orders.get(position);
        holder.bind(bean, position);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value is what onCreateViewHolder receives, so a bean's type decides which holder
        // class later binds it.
        PlayGameOrderBean bean = orders.get(position);
        return bean.getViewType();
    }

    @NonNull
    @Override
    public OrderBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any value other than 1, including unknown ones, falls back to the item holder.
        if (viewType == 1) {
            return OrderTitleHolder.create(inflater, parent);
        } else {
            return OrderItemHolder.create(inflater, parent);
        }
    }
}
