/*
 * Overlay with a minimize button and an exit button, which start a full screen height above and
 * below their places while the whole view is transparent. minimize slides them out in those
 * directions and fades the view from opaque to transparent, all over 350 ms. The three animators
 * and their set are created on the first call and reused after that. The animating flag blocks a
 * second start, and disabled blocks every start. Button taps go to an OnMinimizedListener if one
 * is set, and helper listener classes handle background taps and the end of the animations.
 */
package com.pelraria.busniess.chatroom.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

public class RoomMinimizedView extends RelativeLayout implements View.OnClickListener {

    private OnMinimizedListener minimizedListener;

    /**
     * Read once at init; the hidden offsets and animator values use these, so later screen size
     * changes do not update them.
     */
    private int screenWidth;
    private int screenHeight;
    private TextView minimizedText;
    private TextView exitText;
    /**
     * Set true when minimize starts; code in this class never sets it back to false.
     */
    boolean animating; //是否正在动画
    private boolean disabled; //是否禁用最小化

    private ObjectAnimator minimizedAnimator;
    private ObjectAnimator exitAnimator;
    private ObjectAnimator alphaAnimator;
    private AnimatorSet animatorSet;

    public RoomMinimizedView(Context context) {
        super(context);
        initView();
    }

    public RoomMinimizedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomMinimizedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.room_window_minimized, this);

        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenHeight = ScreenUtils.getScreenHeight(getContext());

        minimizedText = findViewById(R.id.tvMinimizedRoom);
        exitText = findViewById(R.id.tvExitRoom);

        minimizedText.setOnClickListener(this);
        exitText.setOnClickListener(this);

        //初始隐藏
        minimizedText.setTranslationY(-screenHeight);
        // With the line above, the exit button sits one screen height below its place, e.g. 2400
        // px down on a 2400 px tall screen.
        exitText.setTranslationY(screenHeight);
        // Fully transparent at start, so the overlay shows nothing until its alpha is raised.
        setAlpha(0);

        // Taps on the view itself go to this listener; onClick handles only the two buttons.
        setOnClickListener(new RoomMinimizedClickListener(this));
    }

    //播放隐藏动画
    public void minimize() {
        // The disabled check comes first, so a disabled view ignores the call without setting
        // animating.
        if (disabled) {
            return;
        }
        // Returning here keeps a second call from restarting the set while it runs.
        if (animating) {
            return;
        }
        animating = true;

        // Animators are built only on the first call and reused afterwards, so their start and end
        // values stay fixed at the sizes read in initView.
        if (minimizedAnimator == null) {
            minimizedAnimator = new ObjectAnimator();
            minimizedAnimator.setTarget(minimizedText);
            minimizedAnimator.setPropertyName("translationY");
            // Moves from rest at 0 up by a full screen height, ending at the same offset the
            // button had at init.
            minimizedAnimator.setFloatValues(0, -screenHeight);
            minimizedAnimator.setInterpolator(new LinearInterpolator());
            minimizedAnimator.setDuration(350);
        }

        if (exitAnimator == null) {
            exitAnimator = new ObjectAnimator();
            exitAnimator.setTarget(exitText);
            exitAnimator.setPropertyName("translationY");
            exitAnimator.setFloatValues(0, screenHeight);
            exitAnimator.setInterpolator(new LinearInterpolator());
            exitAnimator.setDuration(350);
        }

        if (alphaAnimator == null) {
            alphaAnimator = new ObjectAnimator();
            alphaAnimator.setTarget(this);
            alphaAnimator.setPropertyName("alpha");
            // Fades the whole view, buttons included, from 1 to 0 over the same 350 ms.
            alphaAnimator.setFloatValues(1, 0);
            alphaAnimator.setDuration(350);
            // The hide listener sits on the alpha animator and the end listener on the set; both
            // hold this view.
            alphaAnimator.addListener(new RoomMinimizedHideListener(this));
        }

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // playTogether starts all three at once, so they finish together after 350 ms.
            animatorSet.playTogether(minimizedAnimator, exitAnimator, alphaAnimator);
            animatorSet.addListener(new RoomMinimizedAnimEndListener(this));
        }
        animatorSet.start();
    }

    /**
     * Checks visibility only; a view that is VISIBLE but faded to alpha 0 still counts as showing.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int vid = v.getId();
        // Without a listener, button taps are still tracked but do nothing else.
        if (minimizedListener != null) {
            if (vid == R.id.tvMinimizedRoom) {
                //收小窗
                minimizedListener.onMinimizeClick();
            } else if (vid == R.id.tvExitRoom) {
                //退出房间
                minimizedListener.onExitClick();
            }
        }
    }

    public void setOnMinimizedListener(OnMinimizedListener listener) {
        this.minimizedListener = listener;
    }

    public interface OnMinimizedListener {
        /**
         * 收小窗
         */
        void onMinimizeClick();

        /**
         * 退出房间
         */
        void onExitClick();

    }

}
