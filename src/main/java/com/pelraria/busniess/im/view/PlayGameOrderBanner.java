package com.pelraria.busniess.im.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.TextCountBean;
import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.channel.XMParams;
import com.pelraria.chat.message.PlayGameOrderApi;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;
import com.tellelix.tracker.TrackMethodHook;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the play-order banner above a 1:1 chat (PlayGameOrderBannerAdapter): the skill, the
 * order state and the buttons of the side looking at it. A waiting order counts down to its end
 * (CountdownHandler); the orderer can cancel it (OrderActionListener), the taker accepts or
 * refuses it, and answers a refund request; every other state links to the order's detail page.
 */
public class PlayGameOrderBanner extends LinearLayout implements View.OnClickListener {

    PlayGameOrderBean order;
    int countdownSeconds;
    final CountdownHandler countdownHandler = new CountdownHandler(this, Looper.getMainLooper());
    TextView orderStatusView;
    TextView detailsButton;
    TextView refusedButton;
    private ImageView skillIcon;
    private TextView skillName;
    final Drawable outlineBg = DrawableUtils.createStrokeRoundRect(0xFF8D57FC, DensityUtils.dpIntToPx(14), DensityUtils.dpIntToPx(1));
    private final Drawable filledBg = DrawableUtils.createRoundRectDrawable(0xFF8D57FC, DensityUtils.dpIntToPx(14));

    public PlayGameOrderBanner(Context context) {
        this(context, null);
    }

    public PlayGameOrderBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_play_game_order_banner, this, true);
        skillIcon = findViewById(R.id.iv_order_skill);
        skillName = findViewById(R.id.tv_order_skill_name);
        orderStatusView = findViewById(R.id.tv_order_status);
        detailsButton = findViewById(R.id.tv_order_details);
        refusedButton = findViewById(R.id.tv_order_refuse);
        detailsButton.setOnClickListener(this);
        refusedButton.setOnClickListener(this);
    }

    /** The orderer is the account that placed the order (its accId is the account id of the session). */
    private boolean isOrderer() {
        return TextUtils.equals(XMParams.getAccountId(), order.getAccId());
    }

    public void bindOrder(PlayGameOrderBean bean) {
        order = bean;
        countdownHandler.removeMessages(0);
        ImageLoader.loadImageDefault(skillIcon, bean.getSkillPicture());
        skillName.setText(bean.getSkillName() + " x" + bean.getSkillNum());
        refusedButton.setVisibility(GONE);
        int status = bean.getOrderStatus();
        if (status == PlayGameOrderBean.ORDER_WAIT_ACCEPT) {
            countdownSeconds = (int) Math.max(0, (bean.getOrderEndTime() - SystemClock.elapsedRealtime()) / 1000);
            detailsButton.setText(isOrderer() ? "取消订单" : "接单");
            detailsButton.setTextColor(Color.WHITE);
            detailsButton.setBackground(filledBg);
            if (!isOrderer()) {
                refusedButton.setText("拒绝");
                refusedButton.setVisibility(VISIBLE);
            }
            countdownHandler.sendEmptyMessage(0);
        } else if (status == 3 && !isOrderer()) {
            orderStatusView.setText(PlayGameOrderApi.getOrderStatusText(false, status));
            detailsButton.setText("同意退款");
            detailsButton.setTextColor(Color.WHITE);
            detailsButton.setBackground(filledBg);
            refusedButton.setText("拒绝退款");
            refusedButton.setVisibility(VISIBLE);
        } else {
            orderStatusView.setText(PlayGameOrderApi.getOrderStatusText(isOrderer(), status));
            detailsButton.setText("查看详情");
            detailsButton.setTextColor(0xFF8D57FC);
            detailsButton.setBackground(outlineBg);
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (order == null) {
            return;
        }
        int status = order.getOrderStatus();
        boolean waiting = status == PlayGameOrderBean.ORDER_WAIT_ACCEPT && countdownSeconds > 0;
        if (v == detailsButton) {
            if (waiting && isOrderer()) {
                SimpleBottomDialog dialog = new SimpleBottomDialog(getContext());
                List<TextCountBean> items = new ArrayList<>();
                TextCountBean cancel = new TextCountBean();
                cancel.setText("取消订单");
                items.add(cancel);
                dialog.addItems(items);
                dialog.setOnMenuItemSelectedListener(new OrderActionListener(this));
                dialog.show();
            } else if (waiting) {
                PlayGameOrderApi.updateOrderStatus(order.getOrderId(), 1, new OrderNoopCallback(this));
            } else if (status == 3 && !isOrderer()) {
                PlayGameOrderApi.handleRefund(order.getOrderId(), order.getRefundOrderId(), "4", new OrderRefundCallback(this));
            } else {
                new OrderDetailClickListener(this).onClick(v);
            }
        } else if (v == refusedButton) {
            if (waiting) {
                PlayGameOrderApi.updateOrderStatus(order.getOrderId(), 2, new OrderRevokeCallback(this));
            } else if (status == 3) {
                PlayGameOrderApi.handleRefund(order.getOrderId(), order.getRefundOrderId(), "5", new OrderRefundCallback(this));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        countdownHandler.removeMessages(0);
    }
}
