/*
 * Binds a custom order bubble for a paid game session. The bubble's drawable depends on the sender
 * side, and the title text comes from play_order_status. The game name and play count are
 * formatted into a string resource, and the game icon is loaded as a circle. Tapping the bubble
 * opens PlayGameOrderDetailClickListener with the order id. All of this runs in one try block, so
 * an exception is printed and any views not yet set keep their earlier content.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomPlayGameOrderHolder extends MessageContentHolder {
    private ViewGroup rootView;
    private MediumBoldTextView tvTitle;
    private TextView tvGameName;
    private ImageView ivIcon;

    public CustomPlayGameOrderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        rootView = itemView.findViewById(R.id.order_root_view);
        tvTitle = itemView.findViewById(R.id.tv_order_title);
        tvGameName = itemView.findViewById(R.id.tv_game_name);
        ivIcon = itemView.findViewById(R.id.iv_game_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_play_game_order;
    }

    @Override
    void bindContent(MessageInfo msg, final int position) {
        try {
            // The outer content background is swapped for trans_1px so only rootView's drawable
            // forms the visible bubble.
            contentLayout.setBackgroundResource(R.drawable.trans_1px);
            // As written, own messages use the _left drawable and received ones the _right
            // drawable.
            if (msg.isSelf()) {
                rootView.setBackgroundResource(R.drawable.ic_play_game_invite_msg_left);
            } else {
                rootView.setBackgroundResource(R.drawable.ic_play_game_invite_msg_right);
            }
            JSONObject jsonObject = msg.getCustomJson();
            // optInt gives 0 for a missing key, so a message without a status shows the status-0
            // title.
            int orderStatus = jsonObject.optInt("play_order_status");
            if (orderStatus == 0) {
                tvTitle.setText(msg.isSelf() ? "付款成功，等待对方接单" : "付款成功，待接单");
            } else if (orderStatus == 2) {
                // Both sides show the same text for status 2.
                tvTitle.setText(msg.isSelf() ? "已接单，订单开始" : "已接单，订单开始");
            }
            String gameName = jsonObject.optString("play_game_name");
            String play_num_des = jsonObject.optString("play_num_des");
            String orderId = jsonObject.optString("play_order_id");
            // game_play_order_str receives the game name first and play_num_des second.
            String format = ResourceUtils.getFormattedString(R.string.game_play_order_str, new Object[]{gameName, play_num_des});
            tvGameName.setText(format);
            // default_circle_head is passed as the placeholder for the circular icon.
            ImageLoader.loadCircleWithPlaceholder(ivIcon.getContext(), ivIcon, jsonObject.optString("play_game_url"), R.drawable.default_circle_head);
            // A missing play_order_id reaches the listener as an empty string, because optString
            // returns "" for absent keys.
            rootView.setOnClickListener(new PlayGameOrderDetailClickListener(this, orderId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
