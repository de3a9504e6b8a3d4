/*
 * Compact banner that keeps its own copy of a list of orders. It shows the last order's skill
 * picture and accept count and slides in from the right each time it is shown. DragOrderAcceptView
 * and its callback drive it through setOrders, clearOrders, showOrders and hide. They read
 * getOrders and getCloseClickRange for tap handling.
 */
package com.pelraria.busniess.mine.order.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class MiniOrderAcceptView extends RelativeLayout {

    private Context context;
    private ImageView gameIcon;
    private TextView acceptNumText;
    /**
     * Animates translationX from 118dp to 0 over 400 ms, so each showOrders slides the banner in
     * from the right.
     */
    private ObjectAnimator slideAnimator;
    /**
     * Owned copy of the orders: setOrders replaces its contents instead of keeping the caller's
     * list.
     */
    private final List<PlayGameOrderBean> orders = new ArrayList<>();

    public MiniOrderAcceptView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MiniOrderAcceptView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.view_mini_order_accept, this);
        gameIcon = findViewById(R.id.iv_game_icon);
        acceptNumText = findViewById(R.id.tv_order_accept_num);
        setBackgroundResource(R.drawable.ic_order_drag_bg);
        slideAnimator = ObjectAnimator.ofFloat(this, "translationX", DensityUtils.dpIntToPx(118), 0f);
        slideAnimator.setDuration(400);
    }

    public void clearOrders() {
        orders.clear();
    }

    public boolean hasOrders() {
        return orders.size() > 0;
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * With no orders it just hides. Otherwise the last element drives the display: with three
     * orders, index 2 supplies the icon and the accept count, which is formatted through a string
     * resource. Any exception while binding is printed and swallowed.
     */
    public void showOrders() {
        try {
            if (hasOrders()) {
                setVisibility(VISIBLE);
                slideAnimator.start();
                int num = orders.size() - 1;
                if (orders.size() > num) {
                    PlayGameOrderBean order = orders.get(num);
                    //设置图标
                    ImageLoader.loadCircleWithPlaceholder(context, gameIcon, order.getSkillPicture(), R.drawable.default_circle_head);
                    acceptNumText.setText(ResourceUtils.getString(R.string.game_play_drag_order_accept_num_str, new Object[] { order.getAcceptNum() }));
                }
            } else {
                setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Side of the square close region in the banner's top-right corner, 18dp converted to pixels.
     */
    public int getCloseClickRange() {
        return DensityUtils.dpIntToPx(18);
    }

    /**
     * Returns the live internal list, not a copy, so callers see later setOrders and clearOrders
     * changes.
     */
    public List<PlayGameOrderBean> getOrders() {
        return orders;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hide();
    }

    /**
     * Copies the given list and immediately redraws, which replays the slide-in animation.
     */
    public void setOrders(List<PlayGameOrderBean> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        showOrders();
    }
}
