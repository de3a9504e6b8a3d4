/*
 * Binds one order record row: skill icon and name, the other party's nickname, status text, total
 * and creation time, and it opens the detail page on tap. create inflates the row and finds its
 * views once. bind stores the order so that the click handler can pass it on.
 */
package com.pelraria.busniess.mine.order.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.busniess.mine.order.activity.OrderDetailActivity;
import com.pelraria.chat.message.PlayGameOrderApi;
import com.pelraria.common.drawable.DateUtils;
import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

/**
 * An order row: the skill, the other party (the taker on my orders, the buyer on the orders I
 * took), the status, the price and the time; a tap opens the order's detail.
 */
public class OrderItemHolder extends OrderBaseHolder implements View.OnClickListener {
    private final ImageView skillIcon;
    private final TextView skillNameText;
    private final TextView nickNameText;
    private final TextView statusText;
    private final TextView priceText;
    private final TextView timeText;
    private PlayGameOrderBean order;

    /**
     * Private, so holders come only from create, which inflates the matching layout.
     */
    private OrderItemHolder(View itemView) {
        super(itemView);
        skillIcon = itemView.findViewById(R.id.iv_skill_icon);
        skillNameText = itemView.findViewById(R.id.tv_skill_name);
        nickNameText = itemView.findViewById(R.id.tv_nick_name);
        statusText = itemView.findViewById(R.id.tv_order_status);
        priceText = itemView.findViewById(R.id.tv_order_price);
        timeText = itemView.findViewById(R.id.tv_order_time);
        // There is one listener per row view, and onClick reads whichever order was bound last, so
        // a recycled row opens its current order.
        itemView.setOnClickListener(this);
    }

    public static OrderItemHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new OrderItemHolder(inflater.inflate(R.layout.item_order_record, parent, false));
    }

    @Override
    public void bind(PlayGameOrderBean bean, int position) {
        order = bean;
        // On PAGE_TYPE_PAY the taker's nickname is shown, and the status text is chosen for the
        // paying side.
        boolean paying = bean.getPageType() == PlayGameOrderBean.PAGE_TYPE_PAY;
        ImageLoader.loadFitImage(itemView.getContext(), skillIcon, bean.getSkillPicture());
        skillNameText.setText(bean.getSkillName());
        nickNameText.setText(paying ? bean.getTakerNickName() : bean.getNickName());
        statusText.setText(PlayGameOrderApi.getOrderStatusText(paying, bean.getOrderStatus()));
        priceText.setText(bean.getLumpSum());
        timeText.setText(DateUtils.formatSlashDateTime(bean.getCreatedAt()));
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // order is null until the first bind, so an earlier tap does nothing.
        if (order != null) {
            // Passes both the id and the whole bean to the detail page.
            OrderDetailActivity.start(v.getContext(), order.getOrderId(), order);
        }
    }
}
