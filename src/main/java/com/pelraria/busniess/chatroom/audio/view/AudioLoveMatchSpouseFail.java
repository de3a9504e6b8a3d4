/*
 * Lays out up to six seat views in one row and keeps them in step with an ordered map of seats.
 * The map's iteration order decides which view shows which seat: the entry at position n binds to
 * seatViewN. For this, setSeats, clearSeats, setSeatUserIds and setSeat all walk the map with a
 * running counter and a six-way switch. initViews fills seatViews and hides every view. setSeats
 * then shows as many views as the map has entries, and the binding methods fill them. Avatar
 * screen positions and per-index click listeners are also exposed.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 语音直播间座位Layout，装载麦位
 */

public class AudioLoveMatchSpouseFail extends SeatsLayout {

    public AudioLoveMatchSpouseFail(Context context) {
        super(context);
    }

    public AudioLoveMatchSpouseFail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLoveMatchSpouseFail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Seats are matched by seatId in the map's iteration order. Entries with a null seat or seatId
     * still advance the count. A null seat or no match gives -1.
     */
    @Override
    public int indexOfSeat(Seat seat) {
        if (seat == null) {
            return -1;
        }
        int position = 0;

        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            Seat item = entry.getValue();
            // A seat whose own seatId is null never matches, since equals(null) is false.
            if (item != null && item.getSeatId() != null && item.getSeatId().equals(seat.getSeatId())) {
                return position;
            }
            position++;
        }
        // not found
        return -1;
    }

    @Override
    public SeatView2 getSeatView(int index) {
        // An index at or past the view count gives null.
        if (seatViews.size() > index) {
            return seatViews.get(index);
        }
        return null;
    }

    @Override
    public void clearSeats() {
        // Rebinds every non-null map entry to the view at its position and shows that view. Null
        // entries still advance the position, and entries past the sixth are ignored by the
        // switch. Example: values [A, null, B] bind A to seatView0 and B to seatView2.
        int position = 0;
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            Seat item = entry.getValue();
            if (item == null) {
                position++;
                continue;
            }
            switch (position) {
                case 0:
                    if (seatView0 != null) {
                        seatView0.bindSeat(0, item);
                        seatView0.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (seatView1 != null) {
                        seatView1.bindSeat(1, item);
                        seatView1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (seatView2 != null) {
                        seatView2.bindSeat(2, item);
                        seatView2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (seatView3 != null) {
                        seatView3.bindSeat(3, item);
                        seatView3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (seatView4 != null) {
                        seatView4.bindSeat(4, item);
                        seatView4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (seatView5 != null) {
                        seatView5.bindSeat(5, item);
                        seatView5.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            position++;
        }

    }

    @Override
    protected void updateSeatView(Seat seat, Seat item, AbstractSeatView seatView, boolean isPk) {
        // Only the view whose map entry has the same seatId as seat is reset: clearSeat in PK
        // mode, showEmpty otherwise. Every view passed here is made visible, whether it matched or
        // not.
        if (seatView == null) {
            return;
        }
        if (item != null && TextUtils.equals(seat.getSeatId(), item.getSeatId())) {
            if (isPk) {
                seatView.clearSeat();
            } else {
                seatView.showEmpty();
            }
        }
        if (seatView.getVisibility() != View.VISIBLE) {
            seatView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSeat(Seat seat, boolean isPk) {
        // Passes seat, together with each position's map entry, to updateSeatView. So at most the
        // matching slot is reset, while slots 0 to 5 are all made visible. A null seat skips every
        // entry and changes nothing, since updateSeatView reads seat.getSeatId().
        int position = 0;
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            Seat item = entry.getValue();
            if (seat == null) {
                continue;
            }
            switch (position) {
                case 0:
                    updateSeatView(seat, item, seatView0, isPk);
                    break;
                case 1:
                    updateSeatView(seat, item, seatView1, isPk);
                    break;
                case 2:
                    updateSeatView(seat, item, seatView2, isPk);
                    break;
                case 3:
                    updateSeatView(seat, item, seatView3, isPk);
                    break;
                case 4:
                    updateSeatView(seat, item, seatView4, isPk);
                    break;
                case 5:
                    updateSeatView(seat, item, seatView5, isPk);
                    break;
            }
            position++;
        }
    }

    @Override
    public void setSeatUserIds(List<String> accids) {
        // A null or empty list does nothing.
        if (accids == null || accids.size() == 0) {
            return;
        }
        int position = 0;
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            // Entries are matched by map key. Skipped entries still advance position, so it stays
            // equal to the iteration index. Example: keys [a, b, c] with accids [c] bind only the
            // third entry, to seatView2. contains scans the list linearly.
            if (!accids.contains(entry.getKey())) {
                position++;
                continue;
            }
            Seat item = entry.getValue();
            if (item == null) {
                position++;
                continue;
            }
            switch (position) {
                case 0:
                    if (seatView0 != null) {
                        seatView0.bindSeat(0, item);
                        seatView0.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (seatView1 != null) {
                        seatView1.bindSeat(1, item);
                        seatView1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (seatView2 != null) {
                        seatView2.bindSeat(2, item);
                        seatView2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (seatView3 != null) {
                        seatView3.bindSeat(3, item);
                        seatView3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (seatView4 != null) {
                        seatView4.bindSeat(4, item);
                        seatView4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (seatView5 != null) {
                        seatView5.bindSeat(5, item);
                        seatView5.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            position++;
        }
    }

    @Override
    public void addSeats(Seat... seats) {
        if (seats == null || seats.length == 0) {
            return;
        }
        // Collects the seatIds of the non-null seats and hands them to setSeatUserIds, which
        // compares them with the map's keys. A seat is bound only when its seatId equals its map
        // key.
        List<String> accids = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                accids.add(seat.getSeatId());
            }
        }
        setSeatUserIds(accids);
    }

    @Override
    public Seat getSeat(int index) {
        // Reads the seat back from the view's bound data, not from the map.
        if (seatViews.size() > index) {
            return seatViews.get(index).getData();
        }
        return null;
    }

    @Override
    public synchronized void destroy() {
        // Destroys every view while holding the same lock as the listener setters.
        for (int i = 0; i < seatViews.size(); i++) {
            seatViews.get(i).destroy();
        }
    }

    @Override
    public ArrayList<int[]> getItemCenterPositions() {
        // Each entry is the avatar's top-left on screen plus half its measured size, using integer
        // division. Example: an avatar at (100, 200) measuring 60x60 gives (130, 230). Before
        // measuring, the sizes are 0, so the result equals the top-left.
        ArrayList<int[]> result = new ArrayList<>();
        AbstractSeatView seatView;
        for (int i = 0; i < seatViews.size(); i++) {
            int[] rightEarLocation = new int[2];
            seatView = seatViews.get(i);
            seatView.getAvatar().getLocationOnScreen(rightEarLocation);
            rightEarLocation[0] += seatView.getAvatar().getMeasuredWidth() / 2;
            rightEarLocation[1] += seatView.getAvatar().getMeasuredHeight() / 2;
            result.add(rightEarLocation);
        }
        return result;
    }

    @Override
    public ArrayList<int[]> getItemPositions() {
        // Like getItemCenterPositions but without the half-size offset, so each entry is the
        // avatar's top-left on screen.
        ArrayList<int[]> result = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] rightEarLocation = new int[2];
            AbstractSeatView seatView = seatViews.get(i);
            seatView.getAvatar().getLocationOnScreen(rightEarLocation);
            result.add(rightEarLocation);
        }
        return result;
    }

    @Override
    public LinkedHashMap<String, Seat> getSeatsOrderlyMap() {
        // Returns the field itself, so callers see and change the live map.
        return seatsOrderedMap;
    }

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_seats_layout_love_match_fail, this, true);
        // Row background: black at alpha 0x4d with 12dp rounded corners.
        setBackground(DrawableUtils.createSolidDrawable(0x4d000000, DensityUtils.dpIntToPx(12)));
        setGravity(Gravity.CENTER_VERTICAL);

        // Layout ids seat1 to seat6 map to seatView0 to seatView5. The order in which they are
        // added to seatViews fixes each view's index for every lookup and listener.
        seatView0 = findViewById(R.id.seat1);
        seatView1 = findViewById(R.id.seat2);
        seatView2 = findViewById(R.id.seat3);
        seatView3 = findViewById(R.id.seat4);
        seatView4 = findViewById(R.id.seat5);
        seatView5 = findViewById(R.id.seat6);

        seatViews.add(seatView0);
        seatViews.add(seatView1);
        seatViews.add(seatView2);
        seatViews.add(seatView3);
        seatViews.add(seatView4);
        seatViews.add(seatView5);

        // Every seat is forced to 50dp wide and hidden until setSeats decides how many to show.
        int seatWidth = DensityUtils.dpIntToPx(50);
        for (int i = 0; i < seatViews.size(); i++) {
            RelativeLayout seatView = seatViews.get(i);
            seatView.getLayoutParams().width = seatWidth;
            seatView.setVisibility(View.GONE);
        }

    }

    @Override
    public synchronized void setOnItemChildViewClickListener(SeatContainer.OnSeatItemClickListener listener) {
        // Only stored here; no per-view wiring happens.
        this.itemChildClickListener = listener;
    }

    @Override
    public synchronized void setOnItemClickListener(final SeatContainer.OnSeatClickListener listener) {
        this.itemClickListener = listener;
        // A null listener removes the click listener from every view. Otherwise each view gets a
        // PairSeatClickListener carrying its index in seatViews.
        if (listener == null) {
            for (int i = 0; i < seatViews.size(); i++) {
                seatViews.get(i).setOnClickListener(null);
            }
        } else {
            for (int i = 0; i < seatViews.size(); i++) {
                RelativeLayout seatView = seatViews.get(i);
                seatView.setOnClickListener(
                        new PairSeatClickListener(this, listener, (AbstractSeatView) seatView, i));
            }
        }
    }

    public void setSeats(LinkedHashMap<String, Seat> seatsMap) {
        // Keeps a reference to the caller's map rather than a copy. It then shows the first
        // map-size views and hides the rest; nothing is bound here. Example: a 4-entry map shows
        // views 0 to 3 and hides views 4 and 5.
        this.seatsOrderedMap = seatsMap;
        for (int i = 0; i < seatViews.size(); i++) {
            RelativeLayout seatView = seatViews.get(i);
            if (i < seatsMap.size()) {
                seatView.setVisibility(View.VISIBLE);
            } else {
                seatView.setVisibility(View.GONE);
            }
        }
    }
}
