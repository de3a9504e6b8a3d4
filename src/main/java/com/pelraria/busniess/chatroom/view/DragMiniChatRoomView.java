/*
 * Floating mini chat room card that can be dragged anywhere and snaps to the nearer side on
 * release. bindChatRoom shows it and passes the room to the inner MiniChatRoomView. reset, which
 * also runs on detach, hides it and drops the room and callback. Every touch is intercepted, so
 * the inner view never receives one; taps are resolved here by position into a close click or a
 * player click.
 */
package com.pelraria.busniess.chatroom.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.chatroom.bean.MiniChatRoomBean;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

public class DragMiniChatRoomView extends RelativeLayout {

    private Context context;
    private MiniChatRoomView miniRoom;
    private FrameLayout moveFrame;
    private float itemWidth;
    private float itemHeight;
    private float lastX;
    private float lastY;
    private float startX;
    private float startY;
    private float downX;
    private float downY;
    private boolean touching;
    private boolean moved;
    private int screenWidth;
    private int screenHeight;
    private int touchSlop;
    /**
     * Drag limits: left and right span the screen width, top is 75dp, and bottom is filled on the
     * first down once the view has a height.
     */
    private Rect bounds = new Rect();
    private boolean disableTouch;
    private MiniChatRoomBean chatRoom;
    private MiniChatRoomView.MiniChatRoomCallback callback;

    public DragMiniChatRoomView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public DragMiniChatRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.drag_mini_chat_room, this);
        setVisibility(GONE);
        miniRoom = findViewById(R.id.banner_view);
        moveFrame = findViewById(R.id.frg_move);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        bounds.left = 0;
        bounds.right = screenWidth;
        bounds.top = DensityUtils.dpIntToPx(75);
    }

    private boolean isTouchInRect(Rect rect, MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        if (y < rect.top || y > rect.bottom || x < rect.left || x >= rect.right) {
            return false;
        }
        return true;
    }

    private boolean isTouchInView(View view, MotionEvent event) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return isTouchInRect(rect, event);
    }

    private void updateVisibility() {
        setVisibility(chatRoom != null ? VISIBLE : GONE);
    }

    /**
     * After reset, no callbacks are delivered until setMiniChatRoomCallback is called again, and
     * the view stays hidden until a room is bound.
     */
    public void reset() {
        setVisibility(GONE);
        miniRoom.reset();
        chatRoom = null;
        callback = null;
    }

    /**
     * A null room hides the view, but it is still passed to the inner view.
     */
    public void bindChatRoom(MiniChatRoomBean chatRoom) {
        this.chatRoom = chatRoom;
        updateVisibility();
        miniRoom.setData(chatRoom);
    }

    /**
     * Resetting on detach clears the room and callback, so a view that is attached again stays
     * hidden until it is rebound.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Touches outside the frame start no drag and get default handling.
                if (isTouchInView(moveFrame, event)) {
                    moved = false;
                    downY = event.getY();
                    downX = event.getX();
                    startX = moveFrame.getX();
                    startY = moveFrame.getY();
                    itemWidth = moveFrame.getWidth();
                    itemHeight = moveFrame.getHeight();
                    touching = true;
                    if (bounds.bottom == 0) {
                        bounds.bottom = getHeight() - DensityUtils.dpIntToPx(35);
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_MOVE: {
                if (!touching || disableTouch) {
                    return super.onTouchEvent(event);
                }
                float y = event.getY();
                float x = event.getX();
                int dy = (int) (y - downY);
                int dx = (int) (event.getX() - downX);
                if (!moved && (Math.abs(dy) > touchSlop || Math.abs(dx) > touchSlop)) {
                    moved = true;
                }
                // X is not limited: on every move the frame is centred on the finger horizontally,
                // but vertically only while y is strictly inside the bounds.
                if (moved) {
                    lastX = x;
                    moveFrame.setX(lastX - itemWidth / 2);
                    if (y > bounds.top && y < bounds.bottom) {
                        lastY = y;
                        moveFrame.setY(y - itemHeight / 2);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (touching) {
                    if (moved) {
                        // Snaps to the nearer edge by finger x. With screen width 1080, frame
                        // width 300 and density 3, lastX 700 gives 1080 - 300 - 30 = 750, while
                        // lastX 400 gives 15.
                        lastX = lastX < bounds.right / 2 ? 0 + DensityUtils.dpIntToPx(5) : bounds.right - itemWidth - DensityUtils.dpIntToPx(10);
                        moveFrame.setX(lastX);
                        // Y settles one frame height above the last in-band finger y.
                        moveFrame.setY(lastY - itemHeight);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        handleTouchUp(event.getX(), event.getY());
                    }
                    touching = false;
                    moved = false;
                    return true;
                }
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Throttled by ClickThrottle, so taps it rejects are dropped. The close area is a square of
     * side getCloseClickRange in the frame's top-right corner. With frame X 750, width 300 and
     * range 60, a tap counts only at x of 990 or more and within 60px below the frame's top. Any
     * other tap is a player click.
     */
    private void handleTouchUp(float upX, float upY) {
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        if (((upX - moveFrame.getX()) >= (moveFrame.getWidth() - miniRoom.getCloseClickRange())) && upY - moveFrame.getY() <= miniRoom.getCloseClickRange()) {
            // Closing a room that has an SVGA background clears the cache under the
            // "from_audio_bg" key.
            if (chatRoom != null && !StringUtils2.isBlank(chatRoom.getSvgaBg())) {
                com.xyz.qingtian.svgaplayer.SvgaCacheManager.getInstance().clearCache("from_audio_bg");
            }
            if (callback != null) {
                callback.onCloseClick(chatRoom);
            }
        } else {
            if (callback != null) {
                callback.onPlayerClick(context, chatRoom);
            }
        }
    }

    /**
     * Only margins above 0 and below the screen height take effect; the params object is edited in
     * place.
     */
    public void setBottomMargin(int margin) {
        if (margin > 0 && margin < ScreenUtils.getScreenHeight(AppGlobals.getContext())) {
            LayoutParams params = (LayoutParams) moveFrame.getLayoutParams();
            params.bottomMargin = margin;
            postInvalidate();
        }
    }

    public void setDisableTouch(boolean disable) {
        disableTouch = disable;
    }

    public void setMiniChatRoomCallback(MiniChatRoomView.MiniChatRoomCallback callback) {
        this.callback = callback;
    }
}
