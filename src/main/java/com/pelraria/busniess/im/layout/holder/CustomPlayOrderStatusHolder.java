/*
 * Shows a status notice for a game order. bind runs the base bind first, then reads the status and
 * order id from the custom JSON. PlayGameOrderApi turns the sender side and status into a status
 * line and a tip. The card opens PlayOrderStatusClickListener with the order id when tapped.
 * initViews paints the card with a white 12dp rounded background once per holder, not on every
 * bind.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.chat.message.PlayGameOrderApi;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomPlayOrderStatusHolder extends CustomMessageEmptyHolder {

    private ViewGroup rootView;
    private MediumBoldTextView tvStatus;
    private TextView tvDesc;

    public CustomPlayOrderStatusHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final MessageInfo msg, final int position) {
        // The base bind runs first so this holder's text and listener are set on top of it.
        super.bind(msg, position);
        try {
            JSONObject jsonObject = msg.getCustomJson();
            // A missing status reads as 0 and a missing order id as "".
            int orderStatus = jsonObject.optInt("play_order_status");
            String orderId = jsonObject.optString("play_order_id");
            // Both lookups take msg.isSelf(), so the same status can read differently for the two
            // parties.
            String orderStatusText = PlayGameOrderApi.getOrderStatusText(msg.isSelf(), orderStatus);
            String orderTip = PlayGameOrderApi.getOrderTip(msg.isSelf(), orderStatus);
            tvStatus.setText(orderStatusText);
            tvDesc.setText(orderTip);
            rootView.setOnClickListener(new PlayOrderStatusClickListener(this, orderId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_play_order_status;
    }

    @Override
    public void initViews() {
        rootView = itemView.findViewById(R.id.order_status_root_view);
        tvStatus = itemView.findViewById(R.id.tv_order_status);
        tvDesc = itemView.findViewById(R.id.tv_order_status_desc);
        GradientDrawable gradientDrawable = DrawableUtils.getRoundDrawable(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(12));
        rootView.setBackground(gradientDrawable);
    }
}
