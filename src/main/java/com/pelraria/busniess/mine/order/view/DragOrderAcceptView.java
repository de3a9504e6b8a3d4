/*
 * Hosts a floating, draggable order banner, a MiniOrderAcceptView. This container intercepts every
 * touch and moves the banner with the finger once movement passes the touch slop. On release it
 * snaps the banner to the left or right edge. A touch that never starts a drag is a tap, which
 * opens an order dialog for each stored order. Orders are fetched through PlayGameOrderApi and
 * applied by DragOrderAcceptCallback, which also sets visibility. While attached the view observes
 * EventDispatcher and reloads or releases on specific event codes; detaching releases it.
 */
package com.pelraria.busniess.mine.order.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.busniess.im.dialog.PlayGameOrderDialog;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.chat.message.PlayGameOrderApi;
import com.xyz.qingtian.R;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DragOrderAcceptView extends RelativeLayout implements Observer {

    /**
     * Touch-down position in this view's coordinates, used to measure movement against touchSlop.
     */
    private float downX;
    private float downY;
    /**
     * viewX holds the finger X while dragging and the banner's snapped left edge after release.
     * viewY holds the banner's vertical centre.
     */
    private float viewX;
    private float viewY;
    MiniOrderAcceptView miniView;
    private int touchSlop;
    /**
     * dragging becomes true once movement passes touchSlop, and touchActive marks a gesture that
     * began on the banner. Both are cleared on UP or CANCEL.
     */
    private boolean dragging;
    private boolean touchActive;
    /**
     * Limits for the drag: left 0, right the screen width, top 75dp. The bottom is filled on the
     * first touch because the view height is not known at init.
     */
    private final Rect dragBounds = new Rect();
    /**
     * Banner size cached at touch-down and used to centre it under the finger.
     */
    private float miniViewWidth;
    private float miniViewHeight;

    public DragOrderAcceptView(Context context) {
        super(context);
        initView(context);
    }

    public DragOrderAcceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Ignored when ClickThrottle refuses the click. A tap outside the close region opens one
     * PlayGameOrderDialog per stored order on the top Activity and then hides this container.
     */
    private void handleTapAt(float motionX, float motionY) {
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        // 检测是否点了关闭叉号
        boolean inCloseRegion = motionX - miniView.getX() >= miniView.getWidth() - miniView.getCloseClickRange() && motionY - miniView.getY() <= miniView.getCloseClickRange();
        // The close region is the banner's top-right square of side getCloseClickRange. With the
        // banner at x 100, width 200 and a range of 54 px, a tap counts when it is at least 146 px
        // right of the banner's left edge and at most 54 px below its top.
        if (inCloseRegion) {
            return;
        } else {
            List<PlayGameOrderBean> orders = miniView.getOrders();
            for (int i = 0; i < orders.size(); i++) {
                PlayGameOrderBean order = orders.get(i);
                new PlayGameOrderDialog(ActivityStack.top(), order).show();
            }
            // 隐藏迷你页
            setVisibility(View.GONE);
        }
    }

    private void initView(Context context) {
        inflate(context, R.layout.drag_mini_order_accept, this);
        // Starts hidden and becomes visible only through DragOrderAcceptCallback or
        // refreshVisibility.
        setVisibility(GONE);
        miniView = (MiniOrderAcceptView) findViewById(R.id.banner_view);
        int maxX = ScreenUtils.getScreenWidth(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragBounds.left = 0;
        dragBounds.right = maxX;
        // dragBounds.bottom stays 0 here and is computed on the first ACTION_DOWN.
        dragBounds.top = DensityUtils.dpIntToPx(75);
    }

    /**
     * 查看是否在某个区域内。
     *
     * @param rectInScreen 待监测是否在其内的区域。屏幕坐标系，原点为整个屏幕左上角
     * @param event        监测对象，监测坐标应该是屏幕坐标系，原点为整个屏幕左上角
     * @return {@code event}对应坐标在{@code rectInScreen}范围内，则为{@code true}。否则，为{@code false}.
     */
    private boolean isTouchInRect(Rect rectInScreen, MotionEvent event) {
        // Uses raw screen coordinates. Top, bottom and left edges are inclusive; the right edge is
        // exclusive.
        float eventX = event.getRawX();
        float eventY = event.getRawY();
        return eventY >= rectInScreen.top && eventY <= rectInScreen.bottom && eventX >= rectInScreen.left && eventX < rectInScreen.right;
    }

    /**
     * 检测点击事件的位置是否在某个视图上
     *
     * @param view  待检测的视图
     * @param event 点击事件
     * @return 如果点击事件的位置在视图范围内则为{@code true}。否则，为{@code false}.
     */
    private boolean isTouchInView(View view, MotionEvent event) {
        Rect rect = new Rect();
        // The global visible rect is in screen coordinates, the same space as the raw event
        // coordinates compared in isTouchInRect.
        view.getGlobalVisibleRect(rect);
        return isTouchInRect(rect, event);
    }

    public void loadAcceptOrders() {
        // The result is handled by a new DragOrderAcceptCallback bound to this view.
        PlayGameOrderApi.getOrdersByTypeAndStatus("2", "0", new DragOrderAcceptCallback(this));
    }

    /**
     * Hides both views and stops observing EventDispatcher. It runs on detach and on event code 5.
     */
    public void release() {
        setVisibility(GONE);
        EventDispatcher.getInstance().deleteObserver(this);
        miniView.hide();
    }

    /**
     * Shows the banner only if it still holds orders, replaying its slide-in through showOrders.
     */
    public void refreshVisibility() {
        if (miniView != null && miniView.hasOrders()) {
            setVisibility(VISIBLE);
            miniView.showOrders();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with deleteObserver in release, which onDetachedFromWindow calls.
        EventDispatcher.getInstance().addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Because of this, the banner's own children never receive touches; taps on them are resolved
     * by handleTapAt from coordinates.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 接下来的事件，都在这里拦掉。不再分发给孙子View
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ## 实现其自身拖动效果 ##
        final int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                //点击位置能否拖动
                if (isTouchInView(miniView, event)) {
                    dragging = false;
                    downY = event.getY();
                    downX = event.getX();
                    miniViewWidth = this.miniView.getWidth();
                    miniViewHeight = this.miniView.getHeight();
                    viewY = this.miniView.getY() + miniViewHeight / 2;
                    touchActive = true;
                    // Computed once, 35dp above this view's bottom, when the height is known.
                    if (dragBounds.bottom == 0) {
                        dragBounds.bottom = getHeight() - DensityUtils.dpIntToPx(35);
                    }
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_MOVE:
                if (touchActive) {
                    float moveY = event.getY();
                    float moveX = event.getX();
                    int distanceY = (int) (moveY - downY);
                    int distanceX = (int) (event.getX() - downX);
                    // Dragging starts once either axis moves more than touchSlop. With a slop of
                    // 24 px, a move of 10 px across and 30 px down starts it.
                    if (!dragging) {
                        boolean b1 = Math.abs(distanceY) > touchSlop;
                        boolean b2 = Math.abs(distanceX) > touchSlop;
                        dragging = b1 || b2;
                    }
                    if (dragging) {
                        // The banner is centred horizontally on the finger with no horizontal
                        // limit. Vertically it follows only while the finger is strictly between
                        // dragBounds.top and bottom, and otherwise keeps its last Y.
                        viewX = moveX;
                        this.miniView.setX(viewX - miniViewWidth / 2);
                        if (moveY > dragBounds.top && moveY < dragBounds.bottom) {
                            viewY = moveY;
                            this.miniView.setY(viewY - miniViewHeight / 2);
                        }
                    }
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            // There is no break, so UP falls through to the CANCEL handling.
            case MotionEvent.ACTION_UP:
                //手指离开屏幕时的处理

            case MotionEvent.ACTION_CANCEL:
                if (touchActive) {
                    if (dragging) {
                        // 贴靠到屏幕左侧或右侧
                        if (viewX < dragBounds.right / 2) {
                            // The finger's last X is compared with half the screen width. On a
                            // 1080 px screen, 400 puts the banner's left edge at 5dp, and 700 puts
                            // its right edge 10dp inside the right side.
                            this.viewX = 0 + DensityUtils.dpIntToPx(5);
                        } else {
                            this.viewX = dragBounds.right - miniViewWidth - DensityUtils.dpIntToPx(10);
                        }
                        this.miniView.setX(viewX);
                        // Y is rebuilt from the stored centre, so the banner keeps the height of
                        // the last in-bounds move.
                        this.miniView.setY(viewY - miniViewHeight / 2);
                    } else {
                        // A gesture that never passed the slop is handled as a tap at its last
                        // position.
                        handleTapAt(event.getX(), event.getY());
                    }
                    // 清理
                    touchActive = false;
                    dragging = false;
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue arguments are handled. Code 5 releases the view, 172 reloads orders,
        // and every other code is ignored.
        if (arg instanceof TaggedValue) {
            int action = ((TaggedValue) arg).getCode();
            switch (action) {
                case 5:
                    release();
                    break;
                case 172:
                    loadAcceptOrders();
                    break;
            }
        }
    }
}
