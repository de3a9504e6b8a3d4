/*
 * Hosts the PK panel of an audio room: a countdown, a progress animation, both sides' seats and a
 * two-part weighted bar, all fed from ChatRoomState's PK info. updatePkData reads the current
 * PkRoomState, starts the animation, rebinds the seats and reweights the bar. hidePk hides the
 * panel and stops the countdown, the seat dialogs and the animation. refreshIfInPk calls
 * updatePkData only when the room's live info carries PK info.
 */
package com.pelraria.busniess.chatroom.audio.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.PkRoomState;
import com.pelraria.busniess.live.utils.CustomChronometer;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class AudioPkView extends RelativeLayout {
    private CustomChronometer countDown;
    private SVGAImageView playProgress;
    private AudioPkSeatsView seatsView;
    protected TextView tvTimeDsc;
    private RelativeLayout leftProgress;
    private TextView leftNum;
    private RelativeLayout rightProgress;
    private TextView rightNum;
    private Context context;

    public AudioPkView(Context context) {
        super(context);
        initViews(context);
    }

    public AudioPkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflate(context, R.layout.audio_room_pk_item, this);
        countDown = findViewById(R.id.count_down);
        playProgress = findViewById(R.id.svg_play_progress);
        seatsView = findViewById(R.id.all_seats);
        tvTimeDsc = findViewById(R.id.tv_time_dsc);
        leftProgress = findViewById(R.id.rl_left_progress);
        leftNum = findViewById(R.id.tv_left_num);
        rightProgress = findViewById(R.id.rl_right_progress);
        rightNum = findViewById(R.id.tv_right_num);
        // Children may draw beyond their own bounds without being clipped.
        setClipChildren(false);
    }

    /**
     * Only stops the animation and resets the label. Visibility of the panel and progress view is
     * left unchanged.
     */
    public void reset() {
        stopProgressAnimation();
        tvTimeDsc.setText("倒计时");
    }

    public void hidePk() {
        setVisibility(GONE);
        countDown.stopCountDown();
        seatsView.dismissDialogs();
        playProgress.stopAnimation();
        // Setting the progress view to GONE is what lets the next showProgressAnimation load the
        // animation again.
        playProgress.setVisibility(GONE);

    }

    public void stopProgressAnimation() {
        playProgress.stopAnimation();
    }

    public void showProgressAnimation() {
        // Loading happens only when the progress view is GONE, so repeated updates do not restart
        // it. The panel itself is made visible only inside this branch.
        if (playProgress.getVisibility() == GONE) {
            playProgress.setVisibility(VISIBLE);
            SVGALoader.loadIntoView(playProgress, "live_pk_progress.svga");
            setVisibility(VISIBLE);
        }
    }
    public void updatePkData() {
        PkRoomState info = ChatRoomState.getInstance().getOrCreatePkInfo();
        if (info == null) {
            return;
        }
        showProgressAnimation();
        seatsView.bindData(info);
        // The left label uses getRound and the right label uses getGuestCount, the same values
        // that weight the bar.
        leftNum.setText("我方 " + info.getRound() );
        rightNum.setText(info.getGuestCount() + " 对方");

        // space gives each half a floor of 20% of the combined total, at least 1, so a side at
        // zero still shows. Round 3 and guests 1 give a total of 40, space 8 and weights 38 and
        // 18. Both at 0 give weights 1 and 1.
        int space = (int) ((info.getRound() * 10 + info.getGuestCount() * 10) * 0.2f);
        if (space == 0) {
            space = 1;
        }
        ((LinearLayout.LayoutParams) leftProgress.getLayoutParams()).weight = info.getRound() * 10 + space;
        ((LinearLayout.LayoutParams) rightProgress.getLayoutParams()).weight = info.getGuestCount() * 10 + space;

    }

    public void updateTimeDesc() {
        // Mode 1 shows the countdown label, and any other mode shows the punishment label.
        if (PkManager.getInstance().getPkMode() == 1) {
            tvTimeDsc.setText("倒计时");
        } else {
            tvTimeDsc.setText("惩罚中");
        }
    }

    public void refreshIfInPk() {
        LiveInfo roomInfo = ChatRoomState.getInstance().getLiveInfo();
        if (roomInfo != null && roomInfo.getLivePkInfo() != null) {
            updatePkData();
        }
    }

    public AudioPkSeatsView getAudioPkSeatsView() {
        return seatsView;
    }

    public CustomChronometer getCountDown() {
        return countDown;
    }

    public TextView getTvTimeDsc() {
        return tvTimeDsc;
    }
}
