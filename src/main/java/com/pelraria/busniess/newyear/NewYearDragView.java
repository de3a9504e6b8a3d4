/*
 * Shows a draggable countdown badge that plays a one-time new year animation. Countdown ticks
 * arrive through onTick: at zero the badge is hidden, and at five or less showNewYearAnim adds a
 * full-size animation view. When the animation ends, this view is hidden and the countdown
 * listener is removed. A touch inside the badge drags it once movement passes the system touch
 * slop; otherwise the touch counts as a tap that opens the group chat. setActivity must be called
 * first, because the animation plays only when the stored activity is a group or family group
 * chat.
 */
package com.pelraria.busniess.newyear;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelraria.domain.ActivityStack;
import com.pelraria.business.app.manager.AppEventDispatcher;
import com.pelraria.business.common.callback.ResultCallback;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.im.helper.GroupChatRoomHelper;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.busniess.live.utils.CustomChronometer;
import com.pelraria.common.route.ChatRouter;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

public class NewYearDragView extends RelativeLayout implements CustomChronometer.TickListener {

    /**
     * Drag limits. Top is fixed at 45dp in initViews. Bottom is set on the first press to the view
     * height minus 35dp, when the height is known.
     */
    private Rect dragBounds = new Rect();
    private float downY;
    private float downX;
    private float initialViewY;
    private float initialViewX;
    private float viewWidth;
    private float viewHeight;
    private float lastTouchY;
    private int touchSlop;
    private RelativeLayout innerLayout;
    private CustomChronometer chronometer;
    private Activity activity;

    /**
     * Static, so once any instance plays the animation, no other instance in the process plays it
     * again.
     */
    private static boolean animShown = false;
    /**
     * pressed marks a gesture that began on the badge, and hasMoved turns true once the slop is
     * passed. Both are cleared on up or cancel.
     */
    private boolean pressed;
    private boolean hasMoved;

    public NewYearDragView(Context context) {
        super(context);
        initViews(context);
    }

    public NewYearDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Drops taps rejected by the click throttle, and taps made while a group chat screen is
     * already in the activity stack, so repeated taps don't open more chat screens.
     */
    private void handleTap(float touchY) {
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        if (ActivityStack.contains(GroupChatActivity.class.getCanonicalName())) {
            return;
        }
        openGroupChat();
    }

    private void initViews(Context context) {
        inflate(context, R.layout.dialog_noble_not_enought, this);
        innerLayout = findViewById(R.id.rl_Inner_monologue_id);
        chronometer = findViewById(R.id.snackbar_text);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragBounds.left = 0;
        dragBounds.top = DensityUtils.dpToPx(45);
        // Registers with the countdown singleton; the animation's end callback removes this same
        // listener.
        NewYearCountdown.getInstance().setListener((NewYearManager.ServerTimeListener) timeListener);
    }

    private NewYearCountdown.Listener timeListener = new NewYearCountdown.Listener() {
    };

    private boolean isTouchInside(Rect bounds, MotionEvent event) {
        final float x = event.getRawX();
        final float y = event.getRawY();
        // Compares raw screen coordinates, which match the global visible rect from isTouchInView.
        // The left, top and bottom edges count as inside; the right edge does not.
        return y >= bounds.top && y <= bounds.bottom && x >= bounds.left && x < bounds.right;
    }

    private boolean isTouchInView(View view, MotionEvent event) {
        Rect outRect = new Rect();
        view.getGlobalVisibleRect(outRect);
        return isTouchInside(outRect, event);
    }

    private void openGroupChat() {
        // Fetches the room asynchronously and opens the chat with the returned group id, group
        // name and room id.
        GroupChatRoomHelper.requestGroupChatRoom(new ResultCallback<GroupChatRoomInfo>() {
            @Override
            public void onResult(GroupChatRoomInfo data) {
                ChatRouter.startGroupChat(NewYearDragView.this.getContext(), data.getGroupId(), data.getGroupName(), data.getId());
            }
        });
    }

    // Plays the new year animation once, only while a group chat screen hosts this view.
    public void showNewYearAnim() {
        if (animShown) {
            return;
        }

        if (activity instanceof GroupChatActivity || activity instanceof GroupFamilyChatActivity) {
            // Set before playing, so the ticks at 4, 3, 2 and 1 that follow a tick of 5 return
            // early instead of adding more animation views.
            animShown = true;
            NewYearsAnimView newYearsAnimView = new NewYearsAnimView(activity);
            // -1 is MATCH_PARENT in both directions, so the animation covers the whole view.
            addView(newYearsAnimView, new FrameLayout.LayoutParams(-1, -1));
            AppEventDispatcher.getInstance().dispatch(103);
            newYearsAnimView.play(new AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    setVisibility(View.GONE);
                    NewYearCountdown.getInstance().removeListener((NewYearManager.ServerTimeListener) timeListener);
                    NewYearCountdown.getInstance().release();
                }
            });
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    // Hides the countdown at zero and starts the animation in the last five seconds.
    @Override
    public void onTick(long remainTime) {
        // Worked cases: a tick of 3 starts the animation, 0 only hides the badge, and 6 or more
        // does nothing.
        if (remainTime == 0) {
            innerLayout.setVisibility(View.GONE);
        } else if (remainTime <= 5) {
            showNewYearAnim();

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only presses on the badge start a gesture; any other touch falls through to the
                // superclass handler.
                if (isTouchInView(innerLayout, event)) {
                    hasMoved = false;
                    downY = event.getY();
                    downX = event.getX();
                    initialViewX = innerLayout.getX();
                    initialViewY = innerLayout.getY();
                    viewWidth = innerLayout.getWidth();
                    viewHeight = innerLayout.getHeight();
                    pressed = true;
                    // Computed only while the bottom is still 0, so later presses keep the first
                    // value.
                    if (dragBounds.bottom == 0) {
                        dragBounds.bottom = getHeight() - DensityUtils.dpToPx(35);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    float touchY = event.getY();
                    float touchX = event.getX();
                    // Offsets from the down point are cut to int. For example, with a slop of 8
                    // px, a 10 px vertical move starts the drag.
                    int dy = (int) (touchY - downY);
                    int dx = (int) (event.getX() - downX);
                    if (!hasMoved) {
                        if (Math.abs(dy) > touchSlop || Math.abs(dx) > touchSlop) {
                            hasMoved = true;
                        }
                    }
                    if (hasMoved) {
                        // The badge is centred on the finger. X follows whenever the touch is
                        // right of the left bound. Y follows only strictly between the top and
                        // bottom bounds, and the last accepted Y is kept for the release.
                        if (touchX > dragBounds.left) {
                            innerLayout.setX(event.getX() - viewWidth / 2);
                        }
                        if (touchY > dragBounds.top && touchY < dragBounds.bottom) {
                            lastTouchY = touchY;
                            innerLayout.setY(touchY - viewHeight / 2);
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    if (hasMoved) {
                        // Snap back horizontally, keep the last vertical drag position.
                        innerLayout.setX(initialViewX);
                        // If no move landed inside the vertical bounds, lastTouchY still holds its
                        // earlier value, or 0.
                        innerLayout.setY(lastTouchY - viewHeight / 2);
                    } else {
                        // A release that never passed the slop is treated as a tap.
                        handleTap(event.getY());
                    }
                    pressed = false;
                    hasMoved = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
