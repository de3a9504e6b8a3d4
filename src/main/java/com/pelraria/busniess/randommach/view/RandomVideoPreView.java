/*
 * Video waiting screen for random matching. It inflates a layout with a TextureView, a beauty
 * layout, a wait timer and a background button, gives both buttons white rounded backgrounds, and
 * loads an animated image resource. resetBaseTime anchors the timer to RandomMatchManager's enter
 * time and starts it, and stopTimer stops it. Clicking the background button marks the manager as
 * matching and finishes the hosting Activity; a click on the beauty layout is only tracked.
 */
package com.pelraria.busniess.randommach.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.utils.CustomChronometer;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class RandomVideoPreView extends RelativeLayout implements View.OnClickListener {

    private TextureView localVideoView;
    private LinearLayout beautyLayout;
    private CustomChronometer waitTimer;
    private LinearLayout bottomLayout;
    private TextView backgroundText;
    private ImageView animView;

    public RandomVideoPreView(Context context) {
        super(context);
        initViews(context);
    }

    public RandomVideoPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        RelativeLayout.inflate(context, R.layout.random_video_pre_view, this);

        localVideoView = findViewById(R.id.local_video_view);
        beautyLayout = findViewById(R.id.ll_video_chat_beauty);
        waitTimer = findViewById(R.id.tv_video_wait_time);
        bottomLayout = findViewById(R.id.ll_bottom);
        backgroundText = findViewById(R.id.tv_background);
        animView = findViewById(R.id.simple_anim);
        
        // Both views send their clicks to onClick, which tells them apart by view id.
        beautyLayout.setOnClickListener(this);
        backgroundText.setOnClickListener(this);
        backgroundText.setBackground(DrawableUtils.createRoundDrawable("#ffffff",
                DensityUtils.dpIntToPx(22), 56));
        beautyLayout.setBackground(DrawableUtils.createRoundDrawable("#ffffff",
                DensityUtils.dpIntToPx(22), 56));

        ImageLoader.loadResourceImage(animView, R.drawable.randon_webp_anim);
    }


    public void stopTimer() {
        waitTimer.stopTiming();
    }

    public void onPause() {

    }

    /**
     * Sets the timer base to the manager's enter time and starts the timer, so the elapsed time
     * counts from entering the match.
     */
    public void resetBaseTime() {
        waitTimer.setBase(RandomMatchManager.getInstance().getEnterTime());
        waitTimer.startTiming();
    }

    @Override
    public void onClick(View v) {
        // The tracking hook runs for every click, before the id is checked.
        TrackMethodHook.onClick(v);
        int id = v.getId();
        // The first test excludes the beauty layout, so only the background text reaches this
        // branch; the cast requires the view to be hosted in an Activity.
        if (id != R.id.ll_video_chat_beauty && id == R.id.tv_background) {
            RandomMatchManager.getInstance().setMatching();
            ((Activity)getContext()).finish();
        }
    }
}
