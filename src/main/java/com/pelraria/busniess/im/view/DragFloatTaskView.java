/*
 * Hosts a FloatTaskView in a layer that the user can drag vertically. A press in the layer becomes
 * a drag once it passes the touch slop. The intercept then takes the gesture, the task view is
 * told about the drag, and its pager is reset while the layer follows the finger. requestTask
 * posts the signed-in account and the other account to the task API, and TaskRequestCallback
 * receives this view together with the three arguments. The view starts hidden, and
 * updateVisibility shows it only while tasks is non-empty.
 */
package com.pelraria.busniess.im.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.HttpClient;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.im.bean.FloatTaskBean;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DragFloatTaskView extends RelativeLayout {
    /**
     * Top is 75dp and bottom is filled in on the first press; only these two edges limit movement.
     */
    private Rect dragBounds = new Rect();
    private int touchSlop;
    private float downX;
    private float downY;
    private float startY;
    private float startX;
    private float lastY;

    private float dragWidth;
    private float dragHeight;
    private boolean dragging;
    private boolean pressed;
    private FrameLayout dragLayer;
    FloatTaskView taskView;
    List<FloatTaskBean> tasks = new ArrayList<>();

    private int screenWidth;
    private int screenHeight;
    String toAccId;
    String fromAccId;
    String sourceId;
    private boolean disableTouch;

    public DragFloatTaskView(Context context) {
        super(context);
        init(context);
    }

    public DragFloatTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        RelativeLayout.inflate(context, R.layout.drag_float_task_view, this);
        setVisibility(GONE);
        taskView = findViewById(R.id.banner_view);
        dragLayer = findViewById(R.id.frg_move);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        // Travel in pixels a press must exceed before it counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        //初始化可拖动区域
        dragBounds.left = screenWidth / 3;
        dragBounds.top = DensityUtils.dpIntToPx(75);
    }

    //检查触摸点是否在区域内
    private boolean isInsideRect(Rect bounds, MotionEvent e) {
        // Compares raw screen coordinates. The right edge is exclusive, and the other edges are
        // inclusive.
        float x = e.getRawX();
        float y = e.getRawY();
        return y >= bounds.top && y <= bounds.bottom && x >= bounds.left && x < bounds.right;
    }

    //检查触摸是否在控件内
    private boolean isTouchInView(View v, MotionEvent e) {
        Rect rect = new Rect();
        // Only the visible part of the layer, in global coordinates, counts as a hit.
        v.getGlobalVisibleRect(rect);
        return isInsideRect(rect, e);
    }

    final void updateVisibility() {
        setVisibility(tasks.size() > 0 ? VISIBLE : GONE);
    }

    //停止滚动
    public void stopTask() {
        taskView.stopScrolling();
    }

    //检查是否有任务
    public void requestTask(String fromAccid, String toAccid, String source) {
        Map<String, String> params = new HashMap<>();
        // accid is the account read from AccountManager, not fromAccid; other_accid is toAccid.
        params.put("accid", AccountManager.getInstance(getContext()).getAccid());
        params.put("other_accid", toAccid);
        // Uses the no-retry post. The callback gets this view and all three arguments, so the
        // result is handled there.
        HttpClient.postParamsNoRetry(UrlConfig.blindDataTaskApi, params, new TaskRequestCallback(this, fromAccid, toAccid, source));
    }

    public void resumeTask() {
        taskView.updateTaskCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN is recorded but not intercepted, so children still see it. The first MOVE past the
        // slop after a press inside dragLayer is intercepted. getAction() is unmasked, so pointer
        // events match neither case.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchEvent(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                return onTouchEvent(ev) && dragging;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchEvent(ev);
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchInView(dragLayer, event)) {
                    dragging = false;
                    // Stored in this view's coordinates to match the move events it is later
                    // compared with.
                    downY = event.getY();
                    downX = event.getX();

                    startX = dragLayer.getX();
                    startY = dragLayer.getY();
                    dragWidth = dragLayer.getWidth();
                    dragHeight = dragLayer.getHeight();
                    pressed = true;

                    //防止view没初始化完成，防止获取不到准确高度
                    if (dragBounds.bottom == 0) {
                        // Filled in here because the height is 0 before layout. For example,
                        // 1600px minus 105px for 35dp gives 1495px. It is computed only once.
                        dragBounds.bottom = getHeight() - DensityUtils.dpIntToPx(35);
                    }
                    taskView.setIsDrag(false);
                    // 在子 View 中获取触摸事件
                    return true;
                } else {
                    // Outside the layer the press is left to default handling, and moves are
                    // ignored because pressed is false.
                    pressed = false;
                    return super.onTouchEvent(event);
                }

            case MotionEvent.ACTION_MOVE:
                if (pressed && !disableTouch) {
                    float currentY = event.getY();
                    float currentX = event.getX();
                    int deltY = (int) (currentY - downY);
                    int deltX = (int) (event.getX() - downX);

                    // Either axis can start the drag, but only the vertical position is applied.
                    if (!dragging && (Math.abs(deltY) > touchSlop || Math.abs(deltX) > touchSlop)) {
                        dragging = true;
                        // Lets the task view know a drag is under way, so the end of the gesture
                        // is not treated as its own tap.
                        taskView.setIsDrag(true);
                    }

                    if (dragging) {
                        if (currentY > dragBounds.top && currentY < dragBounds.bottom) {
                            //进行移动
                            lastY = currentY;
                            // Keeps the layer centred on the finger, so y 800 with a 200px layer
                            // sets its top to 700. Points outside the open top and bottom range
                            // leave it in place.
                            dragLayer.setY(currentY - dragHeight / 2);
                            //拖动过程中需要停止自动滚动
                            taskView.resetViewPager();
                        }
                    }
                    // Consumed even before the slop is passed; the intercept takes the gesture
                    // from children only once dragging.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the state so that a new gesture must begin with a fresh press inside the
                // layer.
                pressed = false;
                dragging = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * While set, moves after a press do not drag and fall through to default handling.
     */
    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }

    public void setToAccId(String toAccId) {
        this.toAccId = toAccId;
        // Forwarded to the child when it exists, so both copies of the id stay in step.
        if (taskView != null) {
            taskView.setToAccId(this.toAccId);
        }
    }
}
