/*
 * Floating draggable entry for finding a master, hidden until bindMaster gets a non-empty user id.
 * onInterceptTouchEvent hands each down to onTouchEvent to record where the gesture started, and
 * takes over the gesture on move once a drag is active and touch is not disabled. Past the system
 * slop the frame follows the finger vertically inside a band. A lift without movement reports a
 * tap to callback.
 */
package com.pelraria.busniess.chatroom.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.im.bean.UserMasterBean;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class DragFindMasterView extends RelativeLayout {

    private int screenWidth;
    private int screenHeight;
    private FrameLayout moveFrame;
    private RelativeLayout masterRoot;
    private ImageView masterAvatar;
    private float itemWidth;
    private float itemHeight;
    private float startX;
    private float startY;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean moved;
    private int touchSlop;
    /**
     * Vertical limits for the drag; bottom is filled on the first down, because the view has no
     * height until it is laid out.
     */
    private Rect bounds = new Rect();
    private boolean disableTouch;
    private float dragY;
    private List<BannerBean> banners = new ArrayList<>();
    public OnMasterClickListener callback;

    public DragFindMasterView(Context context) {
        super(context);
        initView(context);
    }

    public DragFindMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.drag_find_master_view, this);
        setVisibility(GONE);
        masterRoot = findViewById(R.id.rl_find_master);
        masterAvatar = findViewById(R.id.iv_master_avatar);
        moveFrame = findViewById(R.id.frg_move);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        bounds.left = screenWidth / 3;
        bounds.top = DensityUtils.dpIntToPx(75);
        int angle = DensityUtils.dpIntToPx(14);
        // Corner radii go in pairs clockwise from top-left, so the left corners stay square and
        // the right ones round by 14dp, over a left-to-right two-colour gradient.
        GradientDrawable drawable = DrawableUtils.createGradient(
                new float[]{0, 0, angle, angle, angle, angle, 0, 0},
                new int[]{0xFF995BFF, 0xFFFF66EE}, GradientDrawable.Orientation.LEFT_RIGHT);
        masterRoot.setBackground(drawable);
    }

    /**
     * Uses raw screen coordinates to match the global visible rect it is given; the right edge is
     * exclusive and the other edges are inclusive.
     */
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

    /**
     * master must not be null; an empty user id hides the whole view.
     */
    public void bindMaster(UserMasterBean.MasterInfo master) {
        if (!TextUtils.isEmpty(master.getUserId())) {
            ImageLoader.loadCircle(getContext(), masterAvatar, master.getUserId());
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A down goes to onTouchEvent only to record state and is never intercepted, so children
        // still receive it. A move is intercepted when onTouchEvent returns true for it. That
        // sends children a cancel and routes the rest of the gesture here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                onTouchEvent(event);
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                return onTouchEvent(event);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A down outside the frame starts no drag, so the later moves and the up get
                // default handling.
                if (isTouchInView(moveFrame, event)) {
                    moved = false;
                    downY = event.getY();
                    downX = event.getX();
                    startX = moveFrame.getX();
                    startY = moveFrame.getY();
                    itemWidth = moveFrame.getWidth();
                    itemHeight = moveFrame.getHeight();
                    dragging = true;
                    // Example: with a height of 1000px and 35dp equal to 105px at density 3,
                    // bottom becomes 895.
                    if (bounds.bottom == 0) {
                        bounds.bottom = getHeight() - DensityUtils.dpIntToPx(35);
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_MOVE: {
                if (!dragging || disableTouch) {
                    return super.onTouchEvent(event);
                }
                float y = event.getY();
                float x = event.getX();
                int dy = (int) (y - downY);
                int dx = (int) (event.getX() - downX);
                // Once either offset exceeds the slop, moved stays true until the gesture ends.
                if (!moved && (Math.abs(dy) > touchSlop || Math.abs(dx) > touchSlop)) {
                    moved = true;
                }
                if (moved) {
                    // Only Y changes. The frame is centred on the finger while y is strictly
                    // between top and bottom; outside that band it keeps its last in-band
                    // position.
                    if (y > bounds.top && y < bounds.bottom) {
                        dragY = y;
                        moveFrame.setY(y - itemHeight / 2);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    // After a drag the frame settles one item height above the last in-band finger
                    // y, e.g. dragY 600 and height 100 give Y 500. A cancel without movement does
                    // not count as a tap.
                    if (moved) {
                        moveFrame.setY(dragY - itemHeight);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (callback != null) {
                            callback.onClick();
                        }
                    }
                    dragging = false;
                    moved = false;
                    return true;
                }
            }
            // A cancel or up with no active drag falls through to here.
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Only margins above 0 and below the screen height are applied, and others are ignored; the
     * layout params object is edited in place.
     */
    public void setBottomMargin(int margin) {
        if (margin > 0 && margin < ScreenUtils.getScreenHeight(AppGlobals.getContext())) {
            LayoutParams params = (LayoutParams) moveFrame.getLayoutParams();
            params.bottomMargin = margin;
            postInvalidate();
        }
    }

    public void setCallBack(OnMasterClickListener callback) {
        this.callback = callback;
    }

    public void setDisableTouch(boolean disable) {
        disableTouch = disable;
    }

    public interface OnMasterClickListener {
        void onClick();
    }
}
