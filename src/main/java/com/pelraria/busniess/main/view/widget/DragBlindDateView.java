/*
 * A draggable entry on the home screen. Dragging moves the container inside a limited region, and
 * on release X snaps back to where it started. A press released without movement fetches the room
 * data and opens the room. onInterceptTouchEvent passes DOWN and MOVE to onTouchEvent, so a drag
 * started over a child can take over the gesture. The pressed and moved flags carry state from
 * DOWN to UP. setStyle must run first, because it picks the style, creates that banner view and
 * starts a fetch, and enterRoom branches on the same style.
 */
package com.pelraria.busniess.main.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.main.bean.BlindDateBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.b.p.privacy.BlindDateRepository;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

/**
 * 首页可拖拽的相亲房入口，按样式展示轮播图，点击进入相亲房间
 */
public class DragBlindDateView extends RelativeLayout {
    private Context context;
    private String style;
    private float originX;
    private float originY;
    private float lastY;
    private float viewWidth;
    private float viewHeight;
    private boolean pressed;
    private boolean moved;
    private int screenWidth;
    private int screenHeight;
    private float downX;
    private float downY;
    private int touchSlop;
    /**
     * Drag limits compared against the event's x and y in onTouchEvent. Left is a third of the
     * screen width and top is 75dp. Bottom is filled in on the first press, because getHeight() is
     * still 0 in init before layout.
     */
    private Rect bounds = new Rect();
    FrameLayout container;
    BlindDateStyleOneView styleOneView;
    BlindDateStyleTwoView styleTwoView;

    public DragBlindDateView(Context context) {
        super(context);
        init(context);
    }

    public DragBlindDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        RelativeLayout.inflate(context, R.layout.view_drag_blind_data, this);
        container = findViewById(R.id.fl_container);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        bounds.left = screenWidth / 3;
        bounds.top = DensityUtils.dpIntToPx(75);
        setVisibility(GONE);
    }


    void handleClick(BlindDateBean liveData) {
        // Only type "1" counts as an open room. Open live types go to the live room and others to
        // the audio chat room. A null bean or any other type pauses the banners, hides the entry
        // and shows a room-closed toast.
        if (liveData != null && TextUtils.equals("1", liveData.getType())) {
            if (LiveTypeUtils.isOpenType(liveData.getLiveType())) {
                LiveRoomLauncher.launch(context, liveData.getLiveId(), liveData.getCover(), -1, "1");
            } else {
                ChatRoomAudioActivity.start(context, liveData.getLiveId(), -1, "1");
            }
        } else {
            pauseAll();
            setVisibility(GONE);
            UserErrorToaster.showErrorMessage("当前相亲房间已关闭");
        }
    }

    // 供同包的回调类调用私有的点击处理
    static void openRoom(DragBlindDateView view, BlindDateBean liveData) {
        view.handleClick(liveData);
    }

    private boolean isTouchInRect(Rect b, MotionEvent e) {
        float x = e.getRawX();
        float y = e.getRawY();

        // Top, bottom and left are inclusive, and right is exclusive.
        return y >= b.top && y <= b.bottom && x >= b.left && x < b.right;
    }

    private boolean isTouchInView(View view, MotionEvent e) {
        Rect rect = new Rect();
        // The container's on-screen rectangle, matched against the event's raw screen coordinates.
        view.getGlobalVisibleRect(rect);
        return isTouchInRect(rect, e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is recorded but not intercepted, so children still receive it. A MOVE is
                // stolen from the children once onTouchEvent returns true, which means while
                // pressed.
                onTouchEvent(e);
                return false;
            case MotionEvent.ACTION_MOVE:
                return onTouchEvent(e);
            default:
                return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchInView(container, e)) {
                    moved = false;
                    downY = e.getY();
                    downX = e.getX();

                    originX = container.getX();
                    originY = container.getY();
                    viewWidth = container.getWidth();
                    viewHeight = container.getHeight();
                    pressed = true;
                    // Computed once, on the first press after layout, as the view height minus
                    // 35dp.
                    if(bounds.bottom == 0) {
                        bounds.bottom = getHeight() - DensityUtils.dpIntToPx(35);
                    }
                    return true;
                } else {
                    return super.onTouchEvent(e);
                }
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    float currentY = e.getY();
                    float currentX = e.getX();
                    int moveY = (int) (currentY - downY);
                    int moveX = (int) (e.getX() - downX);
                    // A drag starts only after either axis passes the touch slop. For example,
                    // with a slop of 16 and moveY of 20 it becomes a drag. Below the slop, the
                    // release counts as a tap.
                    if (!moved && (Math.abs(moveY) > touchSlop || Math.abs(moveX) > touchSlop)) {
                        moved = true;
                    }
                    if (moved) {

                        // 方块的坐标 = 当前触摸坐标 - 方块宽高的一半
                        if (currentX > bounds.left) {
                            // X follows the finger only while it is right of bounds.left. Further
                            // left, the container stays where it last was.
                            container.setX(e.getX() - viewWidth / 2.0F);
                        }
                        if (currentY > bounds.top && currentY < bounds.bottom) {
                            // lastY keeps the last in-range Y so the release can reuse it.
                            lastY = currentY;
                            container.setY(currentY - viewHeight / 2.0F);
                        }
                    }
                    return true;
                } else {
                    return super.onTouchEvent(e);
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    if (moved) {
                        // On release X returns to its position at DOWN, and Y stays at the last
                        // accepted drag position.
                        container.setX(originX);
                        if (lastY > bounds.top && lastY < bounds.bottom) {
                            container.setY(lastY - viewHeight / 2.0F);
                        }
                    } else {
                        // UP and CANCEL share this path, so a press that never passed the slop
                        // enters the room in both cases.
                        enterRoom();
                    }
                    // Cleared so that the next MOVE without a DOWN inside the container falls
                    // through to super.
                    pressed = false;
                    moved = false;
                    return true;
                } else {
                    return super.onTouchEvent(e);
                }

            default:
                return super.onTouchEvent(e);
        }

    }

    private void enterRoom(){
        // Returns early while ClickThrottle refuses the click, so rapid taps trigger at most one
        // fetch.
        if(!ClickThrottle.canClickPrimary())
            return;
        // Any style other than the two known values, including null, makes the tap do nothing.
        if (TextUtils.equals("blind_data_style_one", style)){
            BlindDateRepository.getInstance().fetchBlindDateLive(new DragBlindDateFirstLoadCallback(this));
        }else if (TextUtils.equals("blind_data_style_two", style)){
            BlindDateRepository.getInstance().fetchBlindDateRefresh(new DragBlindDateSecondLoadCallback(this));
        }
    }

    /**
     * Each banner is touched only if setStyle created it.
     */
    public void pauseAll(){
        if (styleOneView != null)
            styleOneView.pauseBanner();
        if (styleTwoView != null)
            styleTwoView.pauseBanner();
    }

    public void stopAll(){
        if (styleOneView != null)
            styleOneView.stopBanner();
        if (styleTwoView != null)
            styleTwoView.stopBanner();
    }

    public void startAll(){
        if (styleOneView != null)
            styleOneView.startBanner();
        if (styleTwoView != null)
            styleTwoView.startBanner();
    }


    /**
     * Every call with a known style creates a new banner view and starts a fetch. Any other value
     * hides the entry.
     */
    public void setStyle(String style){
        this.style = style;
        if (TextUtils.equals("blind_data_style_one", style)){
            styleOneView = new BlindDateStyleOneView(context);
            BlindDateRepository.getInstance().fetchBlindDateLive(new DragBlindDateFirstCallback(this));
        }else if (TextUtils.equals("blind_data_style_two", style)){
            styleTwoView = new BlindDateStyleTwoView(context);
            BlindDateRepository.getInstance().fetchBlindDateRefresh(new DragBlindDateSecondCallback(this));
        } else {
            setVisibility(GONE);
        }
    }
}
