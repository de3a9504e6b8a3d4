/*
 * Plays the lead-in animation for random matching: a wave ring, a user view, and stars that drift
 * diagonally while fading. initView sizes three views to the screen width minus 54dp and sets the
 * wave's radius range. start posts two delayed messages to a main-looper TickHandler and starts
 * the wave; stop drops every pending message and stops the wave. addStar adds one star with a
 * random size and entry point and animates its position and fade together over 3 seconds.
 */
package com.pelraria.busniess.randommach.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.randommach.utils.PointEvaluator;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.Random;

public class RandomPreAnimView extends RelativeLayout {

    FrameLayout animRoot;
    private CustomWaveView waveView;
    RandomUserView userView;
    private View waveViewBg;
    /**
     * These message ids are posted by start: msgSecond after starDelay (500 ms) and msgFirst after
     * waveDelay (1500 ms).
     */
    private final int msgFirst = 1;
    private final int msgSecond = 2;
    private final int starDelay = 500;
    private final int waveDelay = 1500;

    private int screenWidth = ScreenUtils.getScreenWidth(AppGlobals.getContext());

    public RandomPreAnimView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RandomPreAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.random_pre_anim_item, this);
        animRoot = (FrameLayout) findViewById(R.id.fr_anim_root);
        waveView = (CustomWaveView) findViewById(R.id.wave_view);
        userView = (RandomUserView) findViewById(R.id.user_view);
        waveViewBg = findViewById(R.id.wave_view_bg);
        // The wave view, the user view and the background share one height. Example: a 1080px
        // screen at density 3 gives 1080 - 162 = 918px.
        waveView.getLayoutParams().height = screenWidth - DensityUtils.dpIntToPx(54);
        userView.getLayoutParams().height = screenWidth - DensityUtils.dpIntToPx(54);
        waveViewBg.getLayoutParams().height = screenWidth - DensityUtils.dpIntToPx(54);
        // The wave ring grows from a 71dp radius toward 161dp.
        waveView.setInitialRadius(DensityUtils.dpIntToPx(71));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(161));
    }

    final void addStar() {
        ImageView view = new ImageView(getContext());
        Random random = new Random();
        // nextInt(20) returns 0 to 19, so a star is 18 to 37 dp across.
        int size = DensityUtils.dpIntToPx(random.nextInt(20) + 18);
        animRoot.addView(view, new FrameLayout.LayoutParams(size, size));
        view.setImageResource(R.drawable.random_chat_star);
        Point start = new Point();
        // x is picked from screenWidth/3 up to screenWidth/3 + screenWidth. Past the right edge,
        // the excess becomes y and the star enters from the right; otherwise it starts just above
        // the top. Example: width 1080 and random 900 give x = 1260, so y = 180 and x = 1080 +
        // size.
        start.x = screenWidth / 3 + random.nextInt(screenWidth);
        if (start.x > screenWidth) {
            start.y = start.x - screenWidth;
            start.x = screenWidth + size;
        } else {
            start.y = -size;
        }
        view.setX(start.x);
        view.setY(start.y);
        Point end = new Point();
        // Each star travels 6 sizes left and 6 down, at 45 degrees. Example: a 60px star moves
        // 360px on each axis.
        end.x = start.x - size * 6;
        end.y = start.y + size * 6;
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointEvaluator(), start, end);
        valueAnimator.setDuration(3000);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new PositionAnimUpdater(this,view));
        // The fade has the same 3000 ms duration as the move, so both finish together.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1, 0);
        alphaAnimator.setDuration(3000);
        alphaAnimator.addListener(new AnimViewListener(this,view));
        alphaAnimator.addUpdateListener(new ScaleAlphaUpdater(this,view));
        alphaAnimator.start();
    }

    /**
     * Bound to the main looper, so the delayed messages are handled on the UI thread whichever
     * thread calls start.
     */
    final Handler handler = new TickHandler(this, Looper.getMainLooper());

    public void start() {
        handler.sendEmptyMessageDelayed(msgSecond, starDelay);
        handler.sendEmptyMessageDelayed(msgFirst, waveDelay);
        waveView.start();
    }

    public void stop() {
        // A null token removes every pending message and callback, so no delayed tick from start
        // fires after stop.
        handler.removeCallbacksAndMessages(null);
        waveView.stop();
    }
}
