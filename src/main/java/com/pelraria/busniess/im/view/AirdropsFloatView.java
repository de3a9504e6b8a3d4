/*
 * Keeps a queue of airdrop entries and shows the head as a floating badge with a count, an
 * animation, and either a countdown or a claim label. Entries that are already active go to the
 * front, later ones are inserted by active time, and setAirdrops replaces the queue in the order
 * given. Each of these changes ends in refreshView. refreshView reads the head, picks the
 * animation by type, schedules a one-second message on countdownHandler while time remains, and
 * notifies the listener only when the badge switches between shown and hidden. release stops the
 * animation and drops the pending handler messages.
 */
package com.pelraria.busniess.im.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.busniess.airdrops.net.AirdropsApi;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.LinkedList;
import java.util.List;

public class AirdropsFloatView extends RelativeLayout {

    private SVGAImageView svgaView;
    private OnAirdropsStateListener floatListener;
    Context context;
    TextView openText;
    String sourceId;
    int sourceType;
    int activeTime;
    int remainSeconds;
    Handler countdownHandler;
    /**
     * The head is the displayed entry, so its position decides which airdrop the countdown and the
     * claim label refer to.
     */
    LinkedList<AirdropsNodeBean> airdropQueue = new LinkedList<>();
    private TextView redDot;
    private Drawable normalBackground;
    /**
     * Last state reported to floatListener, so refreshView notifies only on a change.
     */
    private boolean floatShown = false;

    public interface OnAirdropsStateListener {
        void onStateChanged(boolean shown);
    }

    public AirdropsFloatView(Context context) {
        super(context);
        init(context);
    }

    public AirdropsFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Bound to the main looper, so its messages run on the UI thread.
        countdownHandler = new AirdropsCountdownHandler(this, Looper.getMainLooper());

        this.context = context;
        RelativeLayout.inflate(context, R.layout.airdrops_float_view, this);
        // Hidden until the first entry arrives.
        setVisibility(GONE);
        svgaView = findViewById(R.id.svg_float_airdrops);
        openText = findViewById(R.id.tv_open);
        redDot = findViewById(R.id.tv_red_dot);
        svgaView.setClearsAfterDetached(false);
        normalBackground = DrawableUtils.createRoundRect(ResourceUtils.getColor2(R.color.color_555239), DensityUtils.dpIntToPx(9));
    }

    final void claimAirdrop(AirdropsNodeBean currentAirdrop) {
        if (currentAirdrop == null) {
            return;
        }

        // Does nothing for null. Otherwise the request carries the entry's order id, and
        // ClaimCallback, which holds this view, handles the outcome.
        AirdropsApi.fetchNodeInfo(currentAirdrop.getOrder_id(), new ClaimCallback(this));
    }

    private void updateVisibility() {
        setVisibility(airdropQueue.size() > 0 ? View.VISIBLE : View.GONE);
    }

    //按生效时间升序插入
    private void insertSorted(AirdropsNodeBean b) {

        // Inserts before the first entry with a strictly later time, so entries with equal times
        // keep their arrival order. Example: times [10, 20, 20] plus 15 give [10, 15, 20, 20],
        // while another 20 goes to the end.
        for (int i = 0; i < airdropQueue.size(); i++) {
            if (b.getActive_time() < airdropQueue.get(i).getActive_time()) {
                airdropQueue.add(i, b);
                return;
            }
        }

        airdropQueue.addLast(b);
    }

    final void refreshView() {
        if (airdropQueue.size() > 0) {

            redDot.setVisibility(VISIBLE);
            redDot.setText(airdropQueue.size() + "");
            AirdropsNodeBean currentAirdrop = airdropQueue.getFirst();
            activeTime = currentAirdrop.getActive_time();
            // Seconds until the head becomes active, measured in epoch seconds. Example:
            // active_time 1000 at a current time of 940 gives 60, which shows a countdown; 0 or
            // less means the head can be claimed.
            remainSeconds = (int) (currentAirdrop.getActive_time() - System.currentTimeMillis() / 1000);

            // Only types 1 and 2 load an animation; any other type keeps whatever animation the
            // view showed before.
            if (currentAirdrop.getAirdropsType() == 1) {
                if (remainSeconds > 0) {
                    SVGALoader.loadIntoView(svgaView,"airdrops_luxury_send_small.svga");
                } else {
                    SVGALoader.loadIntoView(svgaView,"airdrops_luxury_receive_small.svga");
                }
            } else if (currentAirdrop.getAirdropsType() == 2) {
                if (remainSeconds > 0) {
                    SVGALoader.loadIntoView(svgaView,"airdrops_super_send_small.svga");
                } else {
                    SVGALoader.loadIntoView(svgaView,"airdrops_super_receive_small.svga");
                }
            }

            if (remainSeconds > 0) {
                // Removing first keeps a single pending tick, so repeated refreshes do not speed
                // up the countdown.
                countdownHandler.removeMessages(0);
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
                openText.setText(DateUtils.formatMinutesSeconds(remainSeconds));
                openText.setBackground(normalBackground);
            } else {
                // Clamped so that an overdue entry never leaves a negative remainder behind.
                remainSeconds = 0;
                openText.setText("抢空投");
                openText.setBackground(ResourceUtils.getDrawable2(R.drawable.video_chat_card_dialog_use_btn));
            }

            if (floatShown) {
                return;
            }
            floatShown = true;

            if (floatListener != null) {
                floatListener.onStateChanged(floatShown);
            }
        } else {
            // An empty queue clears the tracked time and the count badge before reporting the
            // hide.
            activeTime = 0;
            redDot.setVisibility(GONE);
            redDot.setText("");
            if (!floatShown) {
                return;
            }
            floatShown = false;

            if (floatListener != null) {
                floatListener.onStateChanged(floatShown);
            }
        }
    }

    public void addAirdrop(AirdropsNodeBean b) {

        if (b == null) {
            return;
        }

        setVisibility(VISIBLE);

        // Already-active entries go straight to the head, ahead of pending ones, so they are
        // displayed at once rather than in time order.
        if (b.getActive_time() <= System.currentTimeMillis() / 1000) {
            airdropQueue.addFirst(b);
        } else {
            insertSorted(b);
        }

        refreshView();
    }

    public void removeAirdrop(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        if (airdropQueue.size() <= 0) {
            return;
        }

        // Stops at the first matching order id, so any later duplicate stays queued.
        for (int i = 0; i < airdropQueue.size(); i++) {
            if (TextUtils.equals(orderId, airdropQueue.get(i).getOrder_id())) {
                airdropQueue.remove(i);
                updateVisibility();
                refreshView();
                break;
            }
        }
    }

    public void setSource(String sourceId, int sourceType) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    public void setAirdrops(List<AirdropsNodeBean> airdrops) {

        airdropQueue.clear();
        // Copied in the given order without sorting, unlike addAirdrop.
        airdropQueue.addAll(airdrops);

        updateVisibility();
        refreshView();

        // A new click listener is installed on every call and replaces the previous one.
        AirdropsFloatView.this.setOnClickListener(new FloatClickListener(this));
    }

    public boolean hasAirdrops() {
        return airdropQueue.size() > 0;
    }

    public void release() {
        svgaView.stopAnimation();
        // Passing null removes every pending message and callback, which ends the countdown ticks.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    public void setOnAirdropsFloatListener(OnAirdropsStateListener floatListener) {
        this.floatListener = floatListener;
    }
}
