/*
 * A draggable text sticker placed inside a square area a fixed offset below the top of the screen.
 * Positions are stored on a 720×720 design grid: setPosition scales them to pixels and
 * getStickersInfo scales them back. Touch handling in dispatchTouchEvent runs only after
 * showEditor. A tap on the sticker starts text editing, while a drag moves and clamps it. Lifting
 * after a drag, or touching outside while editing, saves the sticker through
 * LiveRoomApi.fetchPasterText. setVisibility and setPKing hide the sticker as INVISIBLE while
 * pking is set, and restore the last requested state after.
 */
package com.pelraria.busniess.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.report.sender.ViewReporter;
import com.xyz.qingtian.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStickerView extends RelativeLayout {
    /**
     * The design grid is square, so one value scales x against screenWidth and y against
     * areaHeight.
     */
    private final int designWidth = 720;
    private final int designHeight = 720;

    private RelativeLayout boundsLayout;
    EditText titleEdit;
    private ImageView closeButton;
    private ImageView bgImage;
    private FrameLayout moveFrame;
    private TextView showTitleView;

    private Context context;

    /**
     * The movable area spans the full width and is a square of screenWidth pixels, starting 90dp
     * from the top.
     */
    private Rect bounds = new Rect();
    private int screenWidth;
    private int areaHeight;

    private int touchSlop;
    private float moveX;
    private float moveY;
    private float downX;
    private float downY;
    private float frameStartX;
    private float frameStartY;
    private float frameWidth;
    private float frameHeight;
    /**
     * dragging is set by a down inside boundsLayout. hasMoved turns true once the finger passes
     * touchSlop. editing is true while the keyboard is up for the title.
     */
    private boolean dragging;
    private boolean hasMoved;
    private boolean editing;
    /**
     * Until showEditor sets editorShown, all touches go straight to the default dispatch.
     */
    private boolean editorShown;


    String title;
    String txtBg;
    String txtColor;
    String extraText;
    private boolean pking;

    /**
     * Holds the last visibility the caller asked for, so setPKing can restore it after pk ends.
     */
    private int visibilityState = View.GONE;
    StickerListener listener;


    public LiveStickerView(Context context) {
        super(context);
        initView(context);
    }

    public LiveStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Throttled by ClickThrottle so that repeated taps do not reopen the editor. It focuses the
     * field, puts the cursor at the end, shows the keyboard and reports the event.
     */
    private void beginEditing(float eventY) {
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        editing = true;
        titleEdit.setFocusable(true);
        titleEdit.requestFocus();
        titleEdit.setSelection(titleEdit.getText().length());
        titleEdit.setCursorVisible(true);
        ScreenUtils.showSoftInput(titleEdit);
        ViewReporter.reportDetailed("63", 1, "", "", null);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.live_stickers_view, this);

        // This goes through the overridden setVisibility while pking is still false, so
        // visibilityState starts as INVISIBLE.
        setVisibility(View.INVISIBLE);

        bgImage = findViewById(R.id.im_bg);
        moveFrame = findViewById(R.id.frg_move);
        boundsLayout = findViewById(R.id.rl_stickers_bg);
        titleEdit = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.im_close);
        showTitleView = findViewById(R.id.tv_play_showTitle);

        screenWidth = ScreenUtils.getScreenWidth(context);
        // WIDTH:HEIGHT == designWidth:designHeight
        areaHeight = screenWidth;

        // The system touch slop is what tells a tap apart from a drag in ACTION_MOVE.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        bounds.left = 0;
        // 贴纸可移动区域的顶部偏移
        bounds.top = DensityUtils.dpIntToPx(90);
        // areaHeight equals screenWidth, which gives the 720:720 ratio. For example, with a 1080px
        // screen and density 3, the area runs from 270 to 1350.
        bounds.bottom = bounds.top + areaHeight;
        bounds.right = screenWidth;

        closeButton.setOnClickListener(new StickerCloseClickListener(this));
        titleEdit.setCursorVisible(false);
        titleEdit.setVisibility(View.GONE);
    }

    /**
     * Compares raw screen coordinates. The right edge is exclusive and the other three edges are
     * inclusive.
     */
    private boolean isTouchInRect(Rect rect, MotionEvent event) {
        final float x = event.getRawX();
        final float y = event.getRawY();

        return y >= rect.top && y <= rect.bottom && x >= rect.left && x < rect.right;
    }

    /**
     * getGlobalVisibleRect gives screen coordinates, which match the raw coordinates used by
     * isTouchInRect.
     */
    private boolean isTouchInView(View view, MotionEvent event) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return isTouchInRect(rect, event);
    }

    /**
     * Does nothing before setTextStyle has supplied a background. Otherwise it copies the edited
     * text into title and saves.
     */
    private void commitTitle() {
        if (TextUtils.isEmpty(txtBg)) {
            return;
        }
        title = titleEdit.getText().toString();
        saveSticker();
    }

    /**
     * Sends the JSON from getStickersInfo together with the title. StickerTextRestoreCallback
     * handles the reply.
     */
    public void saveSticker() {
        if (TextUtils.isEmpty(txtBg)) {
            return;
        }
        title = titleEdit.getText().toString();
        LiveRoomApi.fetchPasterText(getStickersInfo(), title, new StickerTextRestoreCallback(this));
    }

    public void setPosition(int posX, int posY) {

        // For example, with screenWidth 1080, posX 360 gives 360/720×1080 = 540px. With bounds.top
        // 270, posY 360 gives 540+270 = 810px.
        int oy = (int) (posX * 1.0f / designWidth * screenWidth);
        int oz = (int) (posY * 1.0f / designHeight * areaHeight) + bounds.top;

        moveFrame.setY(oz);
        moveFrame.setX(oy);
    }

    /**
     * Style is applied only after a listener has been set.
     */
    public void setStyle(String txtBg, String txtColor) {
        if (listener != null) {
            setTextStyle(txtColor, txtBg);
        }
    }

    /**
     * Switches from the read-only label to the editable field and turns on touch handling. Each
     * call adds one more StickerTextSizeWatcher.
     */
    public void showEditor() {
        editorShown = true;
        closeButton.setVisibility(View.VISIBLE);
        titleEdit.setVisibility(View.VISIBLE);
        showTitleView.setVisibility(View.GONE);
        titleEdit.addTextChangedListener(new StickerTextSizeWatcher(this));
    }

    public void setTextStyle(String txtColor, String txtBg) {
        this.txtBg = txtBg;
        this.txtColor = txtColor;

        // Color.parseColor throws IllegalArgumentException for a malformed colour string. An empty
        // colour falls back to the fixed default shown in both text views.
        if (!TextUtils.isEmpty(txtColor)) {
            titleEdit.setTextColor(Color.parseColor(txtColor));
            showTitleView.setTextColor(Color.parseColor(txtColor));
        } else {
            titleEdit.setTextColor(Color.parseColor("#C6655E"));
            showTitleView.setTextColor(Color.parseColor("#C6655E"));
        }

        ImageLoader.loadWithPlaceholder(context, bgImage, txtBg, R.drawable.stickers_local_bg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (!editorShown) {
            return super.dispatchTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down inside the sticker records the start position and size, then claims the
                // gesture so the parent cannot intercept it.
                if (isTouchInView(boundsLayout, event)) {
                    hasMoved = false;
                    downY = event.getY();
                    downX = event.getX();
                    frameStartX = moveFrame.getX();
                    frameStartY = moveFrame.getY();
                    frameWidth = moveFrame.getWidth();
                    frameHeight = moveFrame.getHeight();
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else if (editing) {
                    titleEdit.setCursorVisible(false);
                    if (context instanceof Activity) {
                        ScreenUtils.hideSoftInput((Activity) context);
                    }
                    editing = false;
                    saveSticker();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {

                    getParent().requestDisallowInterceptTouchEvent(true);

                    final float y = event.getY();
                    final float x = event.getX();

                    int dy = (int) (y - downY);
                    int dx = (int) (event.getX() - downX);

                    // hasMoved becomes true once either axis passes the slop. For example, with
                    // touchSlop 24, dx 30 starts the drag.
                    if (!hasMoved && (Math.abs(dy) > touchSlop || Math.abs(dx) > touchSlop)) {
                        hasMoved = true;
                    }

                    if (hasMoved) {
                        // The frame is centred on the finger. y is applied only inside the area,
                        // and x only when above bounds.left, so the final clamp happens at lift.
                        if (x > bounds.left) {
                            moveX = event.getX() - frameWidth / 2;
                            moveFrame.setX(moveX);
                        }

                        if (y > bounds.top && y < bounds.bottom) {
                            moveY = y - frameHeight / 2;
                            moveFrame.setY(moveY);
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (hasMoved) {
                        // Clamping keeps the frame inside the area. For example, with frameWidth
                        // 300 and screenWidth 1080, a moveX of 900 becomes 780.
                        if (moveX < 0) {
                            moveX = 0;
                            moveFrame.setX(moveX);
                        } else if (moveX > (bounds.right - frameWidth)) {
                            moveX = screenWidth - frameWidth;
                            moveFrame.setX(moveX);
                        }

                        if (moveY < bounds.top) {
                            moveY = bounds.top;
                            moveFrame.setY(moveY);
                        } else if (moveY > (bounds.bottom - frameHeight)) {
                            moveY = bounds.bottom - frameHeight;
                            moveFrame.setY(moveY);
                        }
                        // Both branches end in saveSticker when a background is set. commitTitle
                        // only copies the text first.
                        if (!TextUtils.equals(title, titleEdit.getText().toString())) {
                            saveSticker();
                        } else {
                            commitTitle();
                        }

                    } else {// 非move事件
                        // No movement counts as a tap and opens the editor. ACTION_CANCEL falls
                        // into the same branch.
                        beginEditing(event.getY());
                    }
                    dragging = false;
                    hasMoved = false;
                    return true;
                }
                break;

            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    public String getStickersInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // This is the inverse of setPosition. For example, x 540 on a 1080 screen gives 360.
            // If a put throws, the JSON built so far is still returned.
            int ox = (int) (moveFrame.getX() * 1.0f / screenWidth * designWidth);
            int oy = (int) ((moveFrame.getY() - bounds.top) * 1.0f / areaHeight * designHeight);
            jsonObject.put("x", ox);
            jsonObject.put("y", oy);
            jsonObject.put("title", title);
            jsonObject.put("txtBg", txtBg);
            jsonObject.put("txtColor", txtColor);
            jsonObject.put("onOff", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    public String getTxtBg() {
        return txtBg;
    }

    public String getTxtTitle() {
        return title;
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    /**
     * The last requested visibility is re-applied so the pking mask takes effect. If that request
     * was GONE, nothing is re-applied.
     */
    public void setPKing(boolean isPKing) {
        pking = isPKing;
        if (visibilityState != View.GONE) setVisibility(visibilityState);
    }

    public void setTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(title)) {
            float titleSize;
            // Size tiers: up to 7 characters gives 18, 8 or 9 gives 15, and longer gives 13 (sp).
            // For example, "abcdefgh" gives 15. A null or empty title only updates the field.
            if (title.length() <= 7) {
                titleSize = 18;
            } else if (title.length() <= 9) {
                titleSize = 15;
            } else {
                titleSize = 13;
            }
            titleEdit.setTextSize(titleSize);
            showTitleView.setTextSize(titleSize);
            titleEdit.setText(title);
            showTitleView.setText(title);
        }
    }

    public interface StickerListener {
        void onStickerChange(String stickersInfo);
    }

    @Override
    public void setVisibility(int visibility) {
        visibilityState = visibility;
        // While pking, every request, GONE included, shows as INVISIBLE, but the request itself is
        // kept in visibilityState.
        super.setVisibility(pking ? View.INVISIBLE : visibility);
    }
}
