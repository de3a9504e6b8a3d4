/*
 * Hosts a FloatBannerView inside a layer that the user can drag vertically. A press inside the
 * layer is recorded. Once the finger moves past the system touch slop, the gesture becomes a drag
 * and the intercept takes it from the children. The banner is then told it is being dragged so the
 * tap does not open it, and its auto-scroll stops while the layer follows the finger. The vertical
 * range comes from dragBounds, whose bottom is filled in on the first press. The banner list is
 * copied here and passed on, and the view shows only while that list is non-empty.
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

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class DragBannerView extends RelativeLayout {
    /**
     * Top is 75dp and bottom is set on the first press; onTouchEvent checks only these two edges
     * when moving the layer.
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
    private FloatBannerView bannerView;
    private List<BannerBean> banners = new ArrayList<>();

    private int screenWidth;
    private int screenHeight;
    private String familyId;
    private String bannerSource;
    private boolean disableTouch;

    public DragBannerView(Context context) {
        super(context);
        init(context);
    }

    public DragBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        RelativeLayout.inflate(context, R.layout.drag_banner_view, this);
        setVisibility(GONE);
        bannerView = findViewById(R.id.banner_view);
        dragLayer = findViewById(R.id.frg_move);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        // Minimum travel, in pixels, before a press turns into a drag, so small finger jitter
        // stays a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        //初始化可拖动区域
        dragBounds.left = screenWidth / 3;
        dragBounds.top = DensityUtils.dpIntToPx(75);
    }

    //检查触摸点是否在区域内
    private boolean isInsideRect(Rect bounds, MotionEvent e) {
        // Uses raw screen coordinates. Left, top and bottom are inclusive and right is exclusive.
        float x = e.getRawX();
        float y = e.getRawY();
        return y >= bounds.top && y <= bounds.bottom && x >= bounds.left && x < bounds.right;
    }

    //检查触摸是否在控件内
    private boolean isTouchInView(View v, MotionEvent e) {
        Rect rect = new Rect();
        // The rect is the layer's visible area in global coordinates, so only the shown part of a
        // partly hidden layer counts.
        v.getGlobalVisibleRect(rect);
        return isInsideRect(rect, e);
    }

    private void updateVisibility() {
        setVisibility(banners.size() > 0 ? VISIBLE : GONE);
    }

    //停止广告滚动
    public void stopScroll() {
        bannerView.pauseAutoScroll();
    }

    //设置广告数据
    public void setBanners(List<BannerBean> banners, String source) {
        bannerSource = source;
        this.banners.clear();
        this.banners.addAll(banners);

        updateVisibility();

        bannerView.setBanners(this.banners, bannerSource);
    }

    //继续播放广告滚动
    public void resumeScroll() {
        bannerView.startAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN is recorded but not intercepted, so children still see it. The first MOVE past the
        // slop after a press inside dragLayer is intercepted, taking the gesture from children. getAction() is
        // unmasked, so pointer events match neither case.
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
                    // The down point is stored in this view's coordinates, the same space as the
                    // later move points it is compared with.
                    downY = event.getY();
                    downX = event.getX();

                    startX = dragLayer.getX();
                    startY = dragLayer.getY();
                    dragWidth = dragLayer.getWidth();
                    dragHeight = dragLayer.getHeight();
                    pressed = true;

                    //防止view没初始化完成，防止获取不到准确高度
                    if (dragBounds.bottom == 0) {
                        // getHeight is 0 before layout, hence the lazy fill. Example: a 1600px
                        // height with 35dp equal to 105px gives a bottom of 1495px. Once nonzero,
                        // the value is never recomputed.
                        dragBounds.bottom = getHeight() - DensityUtils.dpIntToPx(35);
                    }
                    bannerView.setIsDrag(false);
                    // 在子 View 中获取触摸事件
                    return true;
                } else {
                    pressed = false;
                    // Presses outside the layer get default handling, and because pressed is false
                    // the later moves are ignored.
                    return super.onTouchEvent(event);
                }

            case MotionEvent.ACTION_MOVE:
                if (pressed && !disableTouch) {
                    float currentY = event.getY();
                    float currentX = event.getX();
                    int deltY = (int) (currentY - downY);
                    int deltX = (int) (event.getX() - downX);

                    // Either axis past the slop starts the drag, but only the vertical position is
                    // applied afterwards.
                    if (!dragging && (Math.abs(deltY) > touchSlop || Math.abs(deltX) > touchSlop)) {
                        dragging = true;
                        // Makes the banner ignore the click that would otherwise end this gesture.
                        bannerView.setIsDrag(true);
                    }

                    if (dragging) {
                        if (currentY > dragBounds.top && currentY < dragBounds.bottom) {
                            //进行移动
                            lastY = currentY;
                            // Centres the layer on the finger: currentY 800 with a 200px layer
                            // puts its top at 700. Moves outside the open range between top and
                            // bottom are skipped, so the layer stays where it was.
                            dragLayer.setY(currentY - dragHeight / 2);
                            //拖动过程中需要停止自动滚动
                            bannerView.stopAutoScroll();
                        }
                    }
                    // Consumed even before the slop is passed; the intercept takes the gesture
                    // from children only once dragging.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets both flags so the next gesture starts from a fresh press.
                pressed = false;
                dragging = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setBottomMargin(int bottomMargin) {
        // Ignores margins that are zero, negative, or at least the screen height. Otherwise it
        // edits the layer's current params in place.
        if (bottomMargin <= 0 || bottomMargin >= ScreenUtils.getScreenHeight(AppGlobals.getContext())) {
            return;
        }
        LayoutParams lp = ((LayoutParams) dragLayer.getLayoutParams());
        lp.bottomMargin = bottomMargin;
        postInvalidate();
    }

    /**
     * While set, presses are still recorded but moves never start a drag, so the events fall
     * through to default handling.
     */
    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
}
