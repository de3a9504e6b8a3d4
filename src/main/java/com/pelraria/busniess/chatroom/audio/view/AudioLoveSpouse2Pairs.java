/*
 * Lays out four seat views for the spouse-pairs mode of an audio room and keeps them in step with
 * an ordered map of seats. initViews inflates the layout, sizes two seat views to half the usable
 * width and two to a quarter, and records them in seatViews, whose order gives every position
 * index used here. bindData stores the seat map, picks which marquee and which pair of seats is
 * masked from the caller's position, and fills the two heart counters. The add, remove, update and
 * set methods then walk the stored map in iteration order and pass each matching entry to the view
 * at the same index.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.busniess.chatroom.bean.AudioLoveSpouseBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.busniess.live.widget.MarqueeTextView;
import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 音频房-恋爱-夫妻档-2对 座位布局
 */

public class AudioLoveSpouse2Pairs extends SeatsLayout {
    /**
     * Heart counters filled by bindData from the first and second entries of the heartbeat list.
     */
    private TextView bigHeartValue;
    private TextView smallHeartValue;
    /**
     * Two marquees for the toast text; bindData shows at most one of them, chosen by the caller's
     * position.
     */
    MarqueeTextView tipsView1,tipsView2;
    /**
     * Holds the toast from the latest bindData call, even when the visible marquee keeps its older
     * text.
     */
    String toast;

    public AudioLoveSpouse2Pairs(Context context) {
        super(context);
    }

    public AudioLoveSpouse2Pairs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLoveSpouse2Pairs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Must run before any other method here, since it fills seatViews and the seatView0 to
     * seatView3 fields that all the others read.
     */
    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_love_spouse_2_pairs, this, true);
        // Usable width is the screen width minus 20dp. For example, a 1080px screen at density 3
        // gives 1080 - 60 = 1020px, so the wide seats get 510px and the narrow ones 255px.
        int seatW = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpIntToPx(20);
        RelativeLayout rl = findViewById(R.id.rl_pairs_2);
        ViewGroup.LayoutParams lp = rl.getLayoutParams();
        lp.width = seatW / 2;

        seatView0 = findViewById(R.id.seat1);
        seatView1 = findViewById(R.id.seat2);
        seatView2 = findViewById(R.id.seat3);
        seatView3 = findViewById(R.id.seat4);

        tipsView1 = findViewById(R.id.tv_love_heart_tips1);
        tipsView2 = findViewById(R.id.tv_love_heart_tips2);
        bigHeartValue = findViewById(R.id.tv_big_heart_value);
        smallHeartValue = findViewById(R.id.tv_small_heart_value);
        tipsView1.setOnMarqueeCompleteListener(new Spouse2MarqueeListener(this));
        tipsView2.setOnMarqueeCompleteListener(new Spouse2NameMarqueeListener(this));
        ((AudioLoveSeatViewBigPairs) seatView0).setMaskFrameVisible(true);
        seatView0.getLayoutParams().width = seatW / 2;
        ((AudioLoveSeatViewBigPairs) seatView1).setMaskFrameVisible(true);
        seatView1.getLayoutParams().width = seatW / 2;
        // rl's params are the same object whose width was set to seatW / 2 above, so each narrow
        // seat gets seatW / 4, rounded down by integer division.
        seatView2.getLayoutParams().width = rl.getLayoutParams().width / 2;
        seatView3.getLayoutParams().width = rl.getLayoutParams().width / 2;

        // The order added here fixes positions 0 to 3 for getSeatView, getSeat, the click
        // listeners and the screen-position lists.
        seatViews.add(seatView0);
        seatViews.add(seatView1);
        seatViews.add(seatView2);
        seatViews.add(seatView3);


    }

    /**
     * Keeps the caller's map object as it is. Its iteration order decides which view each seat is
     * bound to.
     */
    private void setSeats(LinkedHashMap<String, Seat> seats) {
        seatsOrderedMap = seats;
    }

    @Override
    public int indexOfSeat(Seat seat) {
        // A null seat gives -1. A seat whose id matches no entry falls through the loop and gives
        // -1 too.
        if (seat == null) return -1;
        int index = 0;
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            Seat item = entry.getValue();
            if (item != null && item.getSeatId() != null && item.getSeatId().equals(seat.getSeatId())) {
                return index;
            }
            // Entries with a null value or a non-matching id still advance the index, so the
            // result is the entry's place in the whole map.
            index++;
        }
        return -1;
    }

    @Override
    public SeatView2 getSeatView(int position) {
        if (seatViews.size() > position) {
            return seatViews.get(position);
        }
        return null;
    }

    /**
     * Binds each non-null seat in the map to the view at its place and makes that view visible.
     * Entries past the fourth match no case and are ignored.
     */
    @Override
    public void clearSeats() {
        int index = 0;
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            Seat seat = entry.getValue();
            // A null value is skipped before index++, so later seats move up one view. With
            // entries A, null, B, seat B is bound to seatView1.
            if (seat == null) continue;
            switch (index) {
                case 0:
                    if (seatView0 != null) {
                        seatView0.bindSeat(0, seat);
                        seatView0.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (seatView1 != null) {
                        seatView1.bindSeat(1, seat);
                        seatView1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (seatView2 != null) {
                        seatView2.bindSeat(2, seat);
                        seatView2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (seatView3 != null) {
                        seatView3.bindSeat(3, seat);
                        seatView3.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            index++;
        }
    }

    /**
     * Stores the seat map but does not bind it to the views; a later call such as clearSeats or
     * addSeats does that. The bean must not be null.
     */
    public void bindData(AudioLoveSpouseBean audioLoveSpouseBean) {
        setSeats(audioLoveSpouseBean.getMatchSucSeats());
        // True when the toast is blank, which keeps both marquees hidden whatever the position is.
        boolean visibility =StringUtils2.isBlank(audioLoveSpouseBean.getToast());
        //没有提示文字时隐藏跑马灯
        if (visibility) {
            tipsView1.setVisibility(View.GONE);
            tipsView2.setVisibility(View.GONE);
        }
        int selfPositon = audioLoveSpouseBean.getSelfPosition();
        toast = audioLoveSpouseBean.getToast();
        // Position 1 shows the second marquee, unmasks the two wide seats and masks the two narrow
        // ones. Any other value does the reverse.
        if (selfPositon == 1) {
            tipsView2.setVisibility(visibility? View.GONE:View.VISIBLE);
            // Text is set only while the marquee is blank, so a toast already shown is not
            // replaced by a newer one.
            if (StringUtils2.isBlank(tipsView2.getText().toString())){
                tipsView2.setText(toast);
            }
            tipsView1.setVisibility(View.GONE);
            ((AudioLoveSeatViewBigPairs) seatView0).setMaskFrameVisible(false);
            ((AudioLoveSeatViewBigPairs) seatView1).setMaskFrameVisible(false);
            ((AudioLoveSeatViewSmallPairs) seatView2).setMaskFrameVisible(true);
            ((AudioLoveSeatViewSmallPairs) seatView3).setMaskFrameVisible(true);
        } else {
            tipsView1.setVisibility(visibility? View.GONE:View.VISIBLE);
            if (StringUtils2.isBlank(tipsView1.getText().toString())){
                tipsView1.setText(toast);
            }
            tipsView2.setVisibility(View.GONE);
            ((AudioLoveSeatViewBigPairs) seatView0).setMaskFrameVisible(true);
            ((AudioLoveSeatViewBigPairs) seatView1).setMaskFrameVisible(true);
            ((AudioLoveSeatViewSmallPairs) seatView2).setMaskFrameVisible(false);
            ((AudioLoveSeatViewSmallPairs) seatView3).setMaskFrameVisible(false);
        }
        // Fewer than two values show "0" in both counters. Otherwise the first value goes to the
        // big heart and the second to the small one, and any further values are ignored.
        List<String> hearts = audioLoveSpouseBean.getHeatBeatValue();
        if (hearts == null || hearts.size() <= 1) {
            bigHeartValue.setText("0");
            smallHeartValue.setText("0");
        } else {
            bigHeartValue.setText(hearts.get(0));
            smallHeartValue.setText(hearts.get(1));
        }
    }


    /**
     * Here seat is the incoming seat and self is the map entry for this view. When their ids
     * match, the current user's own seat is cleared and anyone else's is shown empty.
     * TextUtils.equals also treats two null ids as a match.
     */
    @Override
    protected void updateSeatView(Seat seat, Seat self, AbstractSeatView seatView, boolean isCurrentUserId) {
        if (seatView == null) return;
        //更新座位选择状态
        if (TextUtils.equals(seat.getSeatId(), self.getSeatId())) {
            if (isCurrentUserId) {
                seatView.clearSeat();
            } else {
                seatView.showEmpty();
            }
        }
        // The view is made visible whether or not the ids matched.
        if (seatView.getVisibility() != VISIBLE) {
            seatView.setVisibility(VISIBLE);
        }
    }

    /**
     * Passes the seat with each non-null map entry and the view at its place to updateSeatView, so
     * every bound view ends up visible. The flag becomes isCurrentUserId.
     */
    @Override
    public void setSeat(Seat seat, boolean self) {
        int index = 0;
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            Seat entryItem = entry.getValue();
            // A null argument skips every entry and leaves the views unchanged. A null entry skips
            // without advancing the index, as in clearSeats.
            if (seat == null || entryItem == null) continue;
            switch (index) {
                case 0:
                    updateSeatView(seat, entryItem, seatView0, self);
                    break;
                case 1:
                    updateSeatView(seat, entryItem, seatView1, self);
                    break;
                case 2:
                    updateSeatView(seat, entryItem, seatView2, self);
                    break;
                case 3:
                    updateSeatView(seat, entryItem, seatView3, self);
                    break;
            }
            index++;
        }
    }

    /**
     * Seat ids are compared with map keys, so keys must equal the seat ids. The view is bound to
     * the map's own value for that key, not to the argument object.
     */
    @Override
    public void addSeats(Seat... seats) {
        if (seats == null || seats.length == 0) return;
        List<String> addIndexList = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                addIndexList.add(seat.getSeatId());
            }
        }
        int index = 0;
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            // Non-matching entries still advance the index, so a seat lands on the view at its
            // place in the map.
            if (addIndexList.contains(entry.getKey())) {
                Seat seat = entry.getValue();
                // A matched key with a null value skips index++, which moves every later seat up
                // one view.
                if (seat == null) continue;
                switch (index) {
                    case 0:
                        if (seatView0 != null) {
                            seatView0.bindSeat(0, seat);
                            seatView0.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (seatView1 != null) {
                            seatView1.bindSeat(1, seat);
                            seatView1.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (seatView2 != null) {
                            seatView2.bindSeat(2, seat);
                            seatView2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        if (seatView3 != null) {
                            seatView3.bindSeat(3, seat);
                            seatView3.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
            index++;
        }
    }

    /**
     * Matching uses map keys against seat ids, as in addSeats. Each matched view is passed the
     * map's stored value through updateSeat and is not hidden here.
     */
    @Override
    public void removeSeats(Seat... seats) {
        if (seats == null || seats.length == 0) return;
        List<String> removeIds = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                removeIds.add(seat.getSeatId());
            }
        }
        int index = 0;
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            if (removeIds.contains(entry.getKey())) {
                Seat seat = entry.getValue();
                if (seat == null) continue;
                switch (index) {
                    case 0:
                        if (seatView0 != null) {
                            seatView0.updateSeat(seat);
                        }
                        break;
                    case 1:
                        if (seatView1 != null) {
                            seatView1.updateSeat(seat);
                        }
                        break;
                    case 2:
                        if (seatView2 != null) {
                            seatView2.updateSeat(seat);
                        }
                        break;
                    case 3:
                        if (seatView3 != null) {
                            seatView3.updateSeat(seat);
                        }
                        break;
                }
            }
            index++;
        }
    }

    /**
     * Matches by key the same way and hands the map's stored seat to the view's setSeat. It does
     * not change visibility.
     */
    @Override
    public void updateSeats(Seat... seats) {
        if (seats == null || seats.length == 0) return;
        List<String> updates = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                updates.add(seat.getSeatId());
            }
        }
        int index = 0;
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            if (updates.contains(entry.getKey())) {
                Seat seat = entry.getValue();
                if (seat == null) continue;
                switch (index) {
                    case 0:
                        if (seatView0 != null) {
                            seatView0.setSeat(seat);
                        }
                        break;
                    case 1:
                        if (seatView1 != null) {
                            seatView1.setSeat(seat);
                        }
                        break;
                    case 2:
                        if (seatView2 != null) {
                            seatView2.setSeat(seat);
                        }
                        break;
                    case 3:
                        if (seatView3 != null) {
                            seatView3.setSeat(seat);
                        }
                        break;
                }
            }
            index++;
        }
    }

    /**
     * Reads the seat held by the view at this position, not the map. A position past the last view
     * returns null; a negative one makes the list throw.
     */
    @Override
    public Seat getSeat(int position) {
        if (seatViews.size() > position) {
            return seatViews.get(position).getData();
        }
        return null;
    }

    /**
     * Fades the whole layout in from transparent while it grows from 95% to full size, all over
     * 350ms. Seat data is left untouched.
     */
    @Override
    public void resetRoom() {
        AnimatorSet alphaProperty = new AnimatorSet();
        alphaProperty.playTogether(
                ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1f),
                ObjectAnimator.ofFloat(this, "scaleX", 0.95f, 1.0f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.95f, 1.0f)
        );
        alphaProperty.setDuration(350);
        alphaProperty.start();
    }

    /**
     * Releases each seat view in list order. The layout itself keeps its map and listeners.
     */
    @Override
    public synchronized void destroy() {
        for (int index = 0; index < seatViews.size(); index++) {
            seatViews.get(index).destroy();
        }
    }

    /**
     * Gives one avatar center per seat view, in seatViews order, in screen pixels.
     */
    @Override
    public ArrayList<int[]> getItemCenterPositions() {
        ArrayList<int[]> positions;
        positions = new ArrayList<>();
        for (int index = 0; index < seatViews.size(); index++) {
            int[] item = new int[2];
            AbstractSeatView seatView = seatViews.get(index);
            seatView.getAvatar().getLocationOnScreen(item);
            // Adds half the measured size to the top-left corner. An avatar at (100, 400) that is
            // 120 by 120 gives (160, 460). Before measuring, the sizes are 0 and the corner is
            // returned.
            item[0] += seatView.getAvatar().getMeasuredWidth() / 2;
            item[1] += seatView.getAvatar().getMeasuredHeight() / 2;
            positions.add(item);
        }
        return positions;
    }

    /**
     * Same order as getItemCenterPositions, but with each avatar's top-left corner on screen.
     */
    @Override
    public ArrayList<int[]> getItemPositions() {
        ArrayList<int[]> positions;
        positions = new ArrayList<>();
        for (int index = 0; index < seatViews.size(); index++) {
            int[] item = new int[2];
            AbstractSeatView seatView = seatViews.get(index);
            seatView.getAvatar().getLocationOnScreen(item);
            positions.add(item);
        }
        return positions;
    }

    /**
     * Returns the stored map object itself, so a caller's edits change the order and indices used
     * by every method here.
     */
    @Override
    public LinkedHashMap<String, Seat> getSeatsOrderlyMap() {
        return seatsOrderedMap;
    }

    /**
     * Keeps the listener in a field and wires it to each avatar with that avatar's list index.
     */
    @Override
    public synchronized void setOnItemClickListener(SeatContainer.OnSeatClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // A null listener removes every avatar's click handler instead of installing new ones.
        if (itemClickListener == null) {
            for (int index = 0; index < seatViews.size(); index++) {
                AbstractSeatView seatView = seatViews.get(index);
                seatView.getAvatar().setOnClickListener(null);
            }
            return;
        }
        for (int index = 0; index < seatViews.size(); index++) {
            AbstractSeatView seatView = seatViews.get(index);
            seatView.getAvatar().setOnClickListener(new Spouse2SeatClickListener(this, itemClickListener, seatView, index));
        }
    }

    /**
     * Only stores the listener; no child view is wired to it here.
     */
    @Override
    public synchronized void setOnItemChildViewClickListener(SeatContainer.OnSeatItemClickListener itemClickListener) {
        this.itemChildClickListener = itemClickListener;

    }

}
