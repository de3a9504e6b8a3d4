/*
 * Lays out the matched couple in the love room. bindSpouse stores the couple's seat map and
 * updates the scrolling tip and heart value. The seat-change methods then walk seatsOrderedMap in
 * order, sending the seat at each of the first two positions to seatView0 or seatView1. initViews
 * must run first, because it inflates the layout, fills seatViews with the two views and sizes
 * them. The order of seatViews then drives getSeat, getSeatView, the position lists and the click
 * listener indexes.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.busniess.chatroom.bean.AudioLoveSpouseBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.busniess.live.widget.MarqueeTextView;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows at most two seats plus a heart value and a marquee tip. The iteration order of
 * seatsOrderedMap decides placement: the first counted entry goes to seatView0, the second to
 * seatView1, and any further entries are not shown.
 */
public class AudioLoveSpouse1Pairs extends SeatsLayout {

    /**
     * Marquee tip; bindSpouse sets its text only while it is blank.
     */
    MarqueeTextView tipsView;
    private TextView heartValueView;

    /**
     * Latest non-blank toast from bindSpouse, kept even when the marquee text is not replaced.
     */
    String toastText;

    public AudioLoveSpouse1Pairs(Context context) {
        super(context);
    }

    public AudioLoveSpouse1Pairs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLoveSpouse1Pairs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按顺序绑定所有麦位并显示
     */
    @Override
    public void clearSeats() {

        // A null map value is skipped before index++, so it takes no slot and the next seat moves
        // up into it.
        int index = 0;

        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            Seat seat = entry.getValue();
            if(seat == null) continue;
            switch (index) {
                case 0:
                    if (seatView0 != null) {
                        seatView0.bindSeat(0, seat);
                        seatView0.setVisibility(VISIBLE);
                    }
                    break;
                case 1:
                    if (seatView1 != null) {
                        seatView1.bindSeat(1, seat);
                        seatView1.setVisibility(VISIBLE);
                    }
                    break;
            }

            index++;
        }
    }

    public void bindSpouse(AudioLoveSpouseBean spouseBean) {
        // Only stores the map; no seat view is rebound here.
        setSeats(spouseBean.getMatchSucSeats());
        if (StringUtils2.isBlank(spouseBean.getToast())) {
            if (tipsView.getVisibility() == VISIBLE) {
                tipsView.setVisibility(GONE);
            }
        } else {
            if (tipsView.getVisibility() == GONE) {
                tipsView.setVisibility(VISIBLE);
            }
            this.toastText = spouseBean.getToast();
            // The visible tip is set only when it is empty, so a toast that arrives while another
            // is shown only updates toastText.
            if (StringUtils2.isBlank(tipsView.getText().toString())) {
                tipsView.setText(toastText);
            }
        }

        List<String> heartValueList = spouseBean.getHeatBeatValue();
        // The first entry of the heart list is shown, and a null or empty list shows "0".
        heartValueView.setText(heartValueList != null && heartValueList.size() > 0 ? heartValueList.get(0) : "0");
    }

    @Override
    protected void updateSeatView(Seat remote, Seat local, AbstractSeatView seatView, boolean clearSeat) {
        if (seatView == null) {
            return;
        }
        // Only a view whose local seat has the same id as remote is cleared (clearSeat true) or
        // shown empty (clearSeat false). Example: remote id "a" checked against locals "a" and "b"
        // touches only seatView0.
        if (TextUtils.equals(remote.getSeatId(), local.getSeatId())) {
            if (clearSeat) {
                seatView.clearSeat();
            } else {
                seatView.showEmpty();
            }
        }
        // Visibility is forced on whether or not the ids matched, so every view visited from
        // setSeat ends up visible.
        if (seatView.getVisibility() != VISIBLE) {
            seatView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置指定位置上的座位信息
     *
     * @param newSeat 座位信息
     */
    @Override
    public void setSeat(Seat newSeat, boolean clearSeat) {
        // Every non-null map entry in the first two slots is compared with newSeat; only the slot
        // whose seat id matches is cleared or emptied. A null newSeat does nothing.
        int index = 0;

        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            Seat mapSeat = entry.getValue();
            if(newSeat == null || mapSeat == null) continue;
            switch (index) {
                case 0:
                {
                    updateSeatView(newSeat, mapSeat, seatView0, clearSeat);
                }
                    break;
                case 1:
                    updateSeatView(newSeat, mapSeat, seatView1, clearSeat);
                    break;
            }

            index++;
        }
    }

    /**
     * 重新绑定并显示指定座位对应的麦位
     *
     * @param array 座位信息
     */
    @Override
    public void addSeats(Seat... array) {
        if (array == null || array.length == 0) {
            return;
        }
        int size = array.length;
        List<String> seatIds = new ArrayList<>();

        // Null entries in array are ignored, and the ids are collected so each map key can be
        // tested against them.
        for (int i = 0; i < size; i++) {
            if (array[i] == null) continue;
            seatIds.add(array[i].getSeatId());
        }

        int index = 0;
        // index also advances for unmatched entries, so an entry's map position alone picks
        // seatView0 or seatView1. Example: an array naming only the second key rebinds only
        // seatView1.
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            if (seatIds.contains(entry.getKey())) {
                Seat seat = entry.getValue();
                if(seat == null)continue;
                switch (index) {
                    case 0:
                        if (seatView0 != null) {
                            seatView0.bindSeat(0, seat);
                            seatView0.setVisibility(VISIBLE);
                        }
                        break;
                    case 1:
                        if (seatView1 != null) {
                            seatView1.bindSeat(1, seat);
                            seatView1.setVisibility(VISIBLE);
                        }
                        break;
                }

            }
            index++;
        }
    }

    @Override
    public int indexOfSeat(Seat seat) {
        // A null seat or no match gives -1. A match gives its map position.
        if (seat == null) return -1;

        int index = 0;
        // Unlike the binding loops, a null value still advances index here.
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            Seat mapSeat = entry.getValue();
            if (mapSeat != null && mapSeat.getSeatId() != null && mapSeat.getSeatId().equals(seat.getSeatId()))
                return index;
            index++;
        }
        return -1;
    }

    @Override
    public SeatView2 getSeatView(int posotion) {
        // A position at or past the list size gives null.
        if (seatViews.size() > posotion) {
            return seatViews.get(posotion);
        }
        return null;
    }

    /**
     * 更新指定座位对应麦位的数据
     *
     * @param array 座位信息
     */
    @Override
    public void removeSeats(Seat... array) {
        if (array == null || array.length == 0) {
            return;
        }
        int size = array.length;

        List<String> seatIds = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            if (array[i] == null) continue;
            seatIds.add(array[i].getSeatId());
        }

        int index = 0;
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            // Matching views get updateSeat rather than a full bindSeat.
            if (seatIds.contains(entry.getKey())) {
                Seat seat = entry.getValue();
                if(seat == null)continue;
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
                }

            }

            index++;
        }
    }

    /**
     * 修改指定位置的座位信息
     *
     * @param array 座位信息
     */
    @Override
    public void updateSeats(Seat... array) {
        if (array == null || array.length == 0) {
            return;
        }
        int size = array.length;

        List<String> seatIds = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            if (array[i] == null) continue;
            seatIds.add(array[i].getSeatId());
        }

        int index = 0;
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            // Matching views get setSeat rather than a full bindSeat.
            if (seatIds.contains(entry.getKey())) {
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
                }

            }

            index++;
        }
    }

    /**
     * 获取指定位置的座位信息
     *
     * @return 座位信息，位置越界时为null
     */
    @Override
    public Seat getSeat(int position) {
        if (seatViews.size() > position) {
            // Reads the data from the view at that position in seatViews, not from
            // seatsOrderedMap.
            return seatViews.get(position).getData();
        }
        return null;
    }

    @Override
    public void resetRoom() {
        // Fades the whole layout in from transparent while scaling it from 95% to full size, with
        // all three animations running over 350 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(this, "scaleX", 0.95f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.95f, 1f));
        animatorSet.setDuration(350);
        animatorSet.start();
    }

    @Override
    public synchronized void destroy() {
        // Each seat view in seatViews is destroyed; the views stay in the list.
        for (int i = 0; i < seatViews.size(); i++) {
            seatViews.get(i).destroy();
        }
    }

    @Override
    public ArrayList<int[]> getItemCenterPositions() {
        ArrayList<int[]> itemCenterPositions = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] location = new int[2];
            AbstractSeatView seatView = seatViews.get(i);
            // The avatar's top-left screen corner plus half its measured size gives its centre.
            // Example: an avatar at (100, 200) measuring 80 by 80 yields (140, 240). Before
            // measurement the sizes are 0, so the centre equals the corner.
            seatView.getAvatar().getLocationOnScreen(location);
            location[0] += seatView.getAvatar().getMeasuredWidth() / 2;
            location[1] += seatView.getAvatar().getMeasuredHeight() / 2;
            itemCenterPositions.add(location);
        }
        return itemCenterPositions;
    }

    @Override
    public ArrayList<int[]> getItemPositions() {
        ArrayList<int[]> itemCenterPositions = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] location = new int[2];
            // Top-left screen corner of each avatar, without the centre offset.
            seatViews.get(i).getAvatar().getLocationOnScreen(location);
            itemCenterPositions.add(location);
        }
        return itemCenterPositions;
    }

    @Override
    public LinkedHashMap<String, Seat> getSeatsOrderlyMap() {
        // Returns the field itself, so changes made through the result affect this layout.
        return seatsOrderedMap;
    }

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_love_spouse_1_pairs, this, true);

        // The two seats share the screen width minus 20dp. Example: a 1080 px screen at density 3
        // gives (1080 - 60) / 2 = 510 px each.
        int itemWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpIntToPx(20)) / 2;
        seatView0 = (AbstractSeatView) findViewById(R.id.seat1);
        seatView1 = (AbstractSeatView) findViewById(R.id.seat2);

        tipsView = (MarqueeTextView) findViewById(R.id.tv_love_heart_tips);
        heartValueView = (TextView) findViewById(R.id.tv_heart_value);

        // The marquee's completion is reported to a listener that holds this layout.
        tipsView.setOnMarqueeCompleteListener(new Spouse1MarqueeListener(this));

        // The order of these adds fixes the indexes: seatView0 is position 0 and seatView1 is
        // position 1.
        seatViews.add(seatView0);
        seatViews.add(seatView1);
        for (int i = 0; i < seatViews.size(); i++) {
            // Both layout views must be AudioLoveSeatViewBigPairs, or this cast throws
            // ClassCastException.
            AudioLoveSeatViewBigPairs seatView = (AudioLoveSeatViewBigPairs) seatViews.get(i);
            seatView.setMaskFrameVisible(true);
            ViewGroup.LayoutParams layoutParams = seatView.getLayoutParams();
            layoutParams.width = itemWidth;
        }

    }

    @Override
    public synchronized void setOnItemChildViewClickListener(SeatContainer.OnSeatItemClickListener onItemChildViewClickListener) {
        // Only stored; no view is given a listener here.
        this.itemChildClickListener = onItemChildViewClickListener;
    }

    @Override
    public synchronized void setOnItemClickListener(SeatContainer.OnSeatClickListener listener) {
        this.itemClickListener = listener;
        // A null listener removes click handling from every avatar. Otherwise each avatar gets a
        // listener that carries its seatViews index.
        if (listener == null) {
            for (int i = 0; i < seatViews.size(); i++) {
                seatViews.get(i).getAvatar().setOnClickListener(null);
            }
        } else {
            for (int i = 0; i < seatViews.size(); i++) {
                AbstractSeatView seatView = seatViews.get(i);
                seatView.getAvatar().setOnClickListener(new Spouse1SeatClickListener(this, listener, seatView, i));
            }
        }
    }

    public void setSeats(LinkedHashMap<String, Seat> spouse_1_seats) {
        // Keeps the given map reference itself, so its iteration order decides which view shows
        // each seat.
        seatsOrderedMap = spouse_1_seats;
    }


}
