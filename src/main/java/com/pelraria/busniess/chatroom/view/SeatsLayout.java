/*
 * Maps the chat room's shared seat id list onto the child seat views by position and keeps them in
 * step as seats change. Each binding method walks getPositionIterator with a running index that
 * advances for every id. It looks the id up in seatsById and hands the result to that index's view
 * through bindSeat, updateSeat or setSeat. Listeners are attached per position, and getSeat reads
 * a position's Seat back from its view rather than from the map. Callers must update the id list
 * and seatsById before asking for a refresh, because both are read at call time.
 */
package com.pelraria.busniess.chatroom.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelraria.common.util.ActivityUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.chatroom.callback.RoomBridgeListener;
import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fixed grid of eight seat views, seatView0 to seatView7, inflated from chat_room_widget_seats_layout. The
 * seat order comes from the ChatRoomState seat id list: the n-th id drives the n-th view. Ids past
 * the eighth are still iterated, but they bind nothing because the switches have no case for them.
 */
public class SeatsLayout extends RelativeLayout implements SeatContainer {
    /**
     * Holds seatView0 to seatView7 in that order once initViews has run, so list index n is seat
     * position n; getSeatView, getSeat, the listener setters and the position helpers all index
     * into it.
     */
    protected final List<AbstractSeatView> seatViews = new ArrayList<>();
    public SeatContainer.OnSeatClickListener itemClickListener;
    protected SeatContainer.OnSeatLongClickListener itemLongClickListener;
    /**
     * Read by the child click lambdas when a click happens, so replacing it later takes effect
     * without calling setChildClickListeners again.
     */
    protected SeatContainer.OnSeatItemClickListener itemChildClickListener;
    private LoadingDialog loadingDialog;
    /**
     * Seat lookup by seat id for every binding method. ConcurrentHashMap rejects null keys, which
     * is why indexOfSeat, clearSeats and setSeat check for a null id before calling get.
     */
    protected ConcurrentHashMap<String, Seat> seatsById = new ConcurrentHashMap<String, Seat>();
    protected LinkedHashMap<String, Seat> seatsOrderedMap = new LinkedHashMap<>();
    public AbstractSeatView seatView0;
    public AbstractSeatView seatView1;
    public AbstractSeatView seatView2;
    public AbstractSeatView seatView3;
    public AbstractSeatView seatView4;
    public AbstractSeatView seatView5;
    public AbstractSeatView seatView6;
    public AbstractSeatView seatView7;
    public RoomBridgeListener roomBridge;

    /**
     * Each constructor inflates the children before initId. Because initId runs after super has
     * applied any android:id from attrs, the layout's id always ends up as R.id.seatsLayout.
     */
    public SeatsLayout(Context context) {
        super(context);
        initViews();
        initId();
    }

    public SeatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initId();
    }

    public SeatsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initId();
    }

    /**
     * Finds a seat's position by comparing seat ids, not references: it walks the id list and
     * checks the Seat mapped to each id. For ids [a, b, c] and a seat whose id is b, the seat
     * mapped at index 1 matches and 1 is returned. A null seat, a seat with a null id, or no match
     * gives -1.
     */
    public int indexOfSeat(Seat seat) {
        if (seat == null) {
            return -1;
        }
        int index = 0;
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            // Null ids are skipped because ConcurrentHashMap.get throws on a null key. The index
            // still advances for them, as in clearSeats.
            if (next == null) {
                index++;
                continue;
            }
            Seat iSeat = seatsById.get(next);
            if (iSeat != null && iSeat.getSeatId() != null && iSeat.getSeatId().equals(seat.getSeatId())) {
                return index;
            } else {
                index++;
            }
        }
        return -1;
    }

    @Override
    public SeatView2 getSeatView(int position) {
        if (seatViews.size() > position) {
            return seatViews.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void clearSeats() {
        int i = 0;
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            Seat iSeat = next == null ? null : seatsById.get(next);
            // The running index i picks the view and advances for every id, null or not, so
            // position n always follows the n-th id.
            switch (i) {
                case 0:
                    if (seatView0 != null) {
                        seatView0.bindSeat(0, iSeat);
                        seatView0.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (seatView1 != null) {
                        seatView1.bindSeat(1, iSeat);
                        seatView1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (seatView2 != null) {
                        seatView2.bindSeat(2, iSeat);
                        seatView2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (seatView3 != null) {
                        seatView3.bindSeat(3, iSeat);
                        seatView3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (seatView4 != null) {
                        seatView4.bindSeat(4, iSeat);
                        seatView4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (seatView5 != null) {
                        seatView5.bindSeat(5, iSeat);
                        seatView5.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    if (seatView6 != null) {
                        seatView6.bindSeat(6, iSeat);
                        seatView6.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    if (seatView7 != null) {
                        seatView7.bindSeat(7, iSeat);
                        seatView7.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            i++;
        }
    }

    /**
     * Matches by reference: only the view whose mapped Seat is the same object as mine changes,
     * with exit choosing clearSeat over showEmpty. A null view is ignored, and every other view is
     * only forced visible.
     */
    protected void updateSeatView(Seat mine, Seat iSeat, AbstractSeatView seatView, boolean exit) {
        if (seatView == null) {
            return;
        }
        if (mine == iSeat) {
            if (exit) {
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
    public void setSeat(Seat seat, boolean exit) {
        if (seatsById.size() > 0 && ChatRoomState.getInstance().getSeatIds().size() > 0) {
            int i = 0;
            Iterator<String> iterator = getPositionIterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (next == null) {
                    i++;
                    continue;
                }
                Seat iSeat = seatsById.get(next);
                switch (i) {
                    case 0:
                        updateSeatView(seat, iSeat, seatView0, exit);
                        break;
                    case 1:
                        updateSeatView(seat, iSeat, seatView1, exit);
                        break;
                    case 2:
                        updateSeatView(seat, iSeat, seatView2, exit);
                        break;
                    case 3:
                        updateSeatView(seat, iSeat, seatView3, exit);
                        break;
                    case 4:
                        updateSeatView(seat, iSeat, seatView4, exit);
                        break;
                    case 5:
                        updateSeatView(seat, iSeat, seatView5, exit);
                        break;
                    case 6:
                        updateSeatView(seat, iSeat, seatView6, exit);
                        break;
                    case 7:
                        updateSeatView(seat, iSeat, seatView7, exit);
                        break;
                }
                i++;
            }
        }
    }

    @Override
    public void setSeatUserIds(List<String> userIdToPosition) {
        if (userIdToPosition == null || userIdToPosition.size() == 0) {
            return;
        }
        if (ChatRoomState.getInstance().getSeatIds().size() == 0) {
            return;
        }
        int index = 0;
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String nextPosition = iterator.next();
            if (!userIdToPosition.contains(nextPosition)) {
                index++;
                continue;
            }
            Seat nextSeat = seatsById.get(nextPosition);
            switch (index) {
                case 0:
                    if (seatView0 != null) {
                        seatView0.bindSeat(0, nextSeat);
                        seatView0.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (seatView1 != null) {
                        seatView1.bindSeat(1, nextSeat);
                        seatView1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (seatView2 != null) {
                        seatView2.bindSeat(2, nextSeat);
                        seatView2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (seatView3 != null) {
                        seatView3.bindSeat(3, nextSeat);
                        seatView3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (seatView4 != null) {
                        seatView4.bindSeat(4, nextSeat);
                        seatView4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (seatView5 != null) {
                        seatView5.bindSeat(5, nextSeat);
                        seatView5.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    if (seatView6 != null) {
                        seatView6.bindSeat(6, nextSeat);
                        seatView6.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    if (seatView7 != null) {
                        seatView7.bindSeat(7, nextSeat);
                        seatView7.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            index++;
        }
    }

    /**
     * Wires each given child id inside every seat view to report clicks as onItemClick(child,
     * position, seat). Every seat view must be a SeatView or the cast throws. Ids a view lacks are
     * skipped, and calling again replaces the earlier click listener on the same children.
     */
    public void setChildClickListeners(int... ids) {
        for (int i = 0; i < seatViews.size(); i++) {
            final int position = i;
            SeatView seatView = (SeatView) getSeatView(i);
            for (int id : ids) {
                if (seatView != null) {
                    final View childView;
                    childView = seatView.findCachedView(id);
                    if (childView != null) {
                        childView.setOnClickListener(v -> {
                            if (itemChildClickListener != null) {
                                // getSeat runs at click time, so the callback receives the Seat
                                // the view holds then, not the one it held when wired.
                                itemChildClickListener.onItemClick(childView, position, getSeat(position));
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void addSeats(Seat... seats) {
        if (seats == null || seats.length == 0) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                ids.add(seat.getSeatId());
            }
        }
        setSeatUserIds(ids);
    }

    @Override
    public void removeSeats(Seat... seats) {
        if (ChatRoomState.getInstance().getSeatIds().size() == 0) {
            return;
        }
        int index = 0;
        List<String> positionIds = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                positionIds.add(seat.getSeatId());
            }
        }
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String nextPosition = iterator.next();
            if (!positionIds.contains(nextPosition)) {
                index++;
                continue;
            }
            Seat nextSeat = seatsById.get(nextPosition);
            switch (index) {
                case 0:
                    if (seatView0 != null) {
                        seatView0.updateSeat(nextSeat);
                    }
                    break;
                case 1:
                    if (seatView1 != null) {
                        seatView1.updateSeat(nextSeat);
                    }
                    break;
                case 2:
                    if (seatView2 != null) {
                        seatView2.updateSeat(nextSeat);
                    }
                    break;
                case 3:
                    if (seatView3 != null) {
                        seatView3.updateSeat(nextSeat);
                    }
                    break;
                case 4:
                    if (seatView4 != null) {
                        seatView4.updateSeat(nextSeat);
                    }
                    break;
                case 5:
                    if (seatView5 != null) {
                        seatView5.updateSeat(nextSeat);
                    }
                    break;
                case 6:
                    if (seatView6 != null) {
                        seatView6.updateSeat(nextSeat);
                    }
                    break;
                case 7:
                    if (seatView7 != null) {
                        seatView7.updateSeat(nextSeat);
                    }
                    break;
            }
            index++;
        }
    }

    @Override
    public void updateSeats(Seat... seats) {
        if (ChatRoomState.getInstance().getSeatIds().size() == 0) {
            return;
        }
        int index = 0;
        List<String> positionIds = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                positionIds.add(seat.getSeatId());
            }
        }
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String nextPosition = iterator.next();
            if (!positionIds.contains(nextPosition)) {
                index++;
                continue;
            }
            Seat nextSeat = seatsById.get(nextPosition);
            switch (index) {
                case 0:
                    if (seatView0 != null) {
                        seatView0.setSeat(nextSeat);
                    }
                    break;
                case 1:
                    if (seatView1 != null) {
                        seatView1.setSeat(nextSeat);
                    }
                    break;
                case 2:
                    if (seatView2 != null) {
                        seatView2.setSeat(nextSeat);
                    }
                    break;
                case 3:
                    if (seatView3 != null) {
                        seatView3.setSeat(nextSeat);
                    }
                    break;
                case 4:
                    if (seatView4 != null) {
                        seatView4.setSeat(nextSeat);
                    }
                    break;
                case 5:
                    if (seatView5 != null) {
                        seatView5.setSeat(nextSeat);
                    }
                    break;
                case 6:
                    if (seatView6 != null) {
                        seatView6.setSeat(nextSeat);
                    }
                    break;
                case 7:
                    if (seatView7 != null) {
                        seatView7.setSeat(nextSeat);
                    }
                    break;
            }
            index++;
        }
    }

    /**
     * Reads the Seat last bound to the view, which can differ from seatsById until the view is
     * rebound; a negative position throws as in getSeatView.
     */
    public Seat getSeat(int position) {
        if (seatViews.size() > position) {
            return seatViews.get(position).getData();
        } else {
            return null;
        }
    }

    @Override
    public void resetRoom() {

    }

    @Override
    public synchronized void destroy() {
        for (int i = 0; i < seatViews.size(); i++) {
            AbstractSeatView seatView = seatViews.get(i);
            seatView.destroy();
        }
    }

    /**
     * An Activity context that ActivityUtils reports as gone skips the dismiss entirely. Any other
     * context goes straight to the dialog, which is dismissed only if it exists and is showing.
     */
    public void dismissLoading() {
        if (getContext() instanceof Activity) {
            if (ActivityUtils.isActivityGone((Activity) getContext())) {
                return;
            }
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public int getCount() {
        return seatViews.size();
    }

    /**
     * Returns one screen coordinate per seat, at the centre of its avatar: an avatar at (100, 200)
     * measuring 80 by 60 gives (140, 230). Odd sizes round down by integer division, and before
     * measuring the sizes are 0, so the top-left corner comes back.
     */
    public ArrayList<int[]> getItemCenterPositions() {
        ArrayList<int[]> mItemList = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] ints = new int[2];
            AbstractSeatView seatView = seatViews.get(i);
            seatView.getAvatar().getLocationOnScreen(ints);
            ints[0] += seatView.getAvatar().getMeasuredWidth() / 2;
            ints[1] += seatView.getAvatar().getMeasuredHeight() / 2;
            mItemList.add(ints);
        }
        return mItemList;
    }

    /**
     * Uses the same order as getItemCenterPositions but returns each avatar's top-left screen
     * corner.
     */
    public ArrayList<int[]> getItemPositions() {
        ArrayList<int[]> mItemList = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] ints = new int[2];
            AbstractSeatView seatView = seatViews.get(i);
            seatView.getAvatar().getLocationOnScreen(ints);
            mItemList.add(ints);
        }
        return mItemList;
    }

    /**
     * Fetches the shared seat id list on each call, so every walk sees the current order; this
     * list, not seatViews, decides which id maps to which position.
     */
    protected Iterator<String> getPositionIterator() {
        List<String> seatIds = ChatRoomState.getInstance().getSeatIds();
        Iterator<String> iterator = seatIds.iterator();
        return iterator;
    }

    public int getSeatsLayoutId() {
        return this.getId();
    }

    /**
     * Returns the state-wide seat map, a separate object from the seatsById field that the binding
     * methods read.
     */
    protected ConcurrentHashMap<String, Seat> getSeatsMap() {
        return ChatRoomState.getInstance().getSeatMap();
    }

    public LinkedHashMap<String, Seat> getSeatsOrderlyMap() {
        return seatsOrderedMap;
    }

    /**
     * Inflates into this layout and adds the eight views in id order; that order is what lets list
     * index n stand for seatViewN everywhere else.
     */
    protected void initViews() {
        inflate(getContext(), R.layout.chat_room_widget_seats_layout, this);
        seatView0 = findViewById(R.id.seatView0);
        seatView1 = findViewById(R.id.seatView1);
        seatView2 = findViewById(R.id.seatView2);
        seatView3 = findViewById(R.id.seatView3);
        seatView4 = findViewById(R.id.seatView4);
        seatView5 = findViewById(R.id.seatView5);
        seatView6 = findViewById(R.id.seatView6);
        seatView7 = findViewById(R.id.seatView7);
        seatViews.add(seatView0);
        seatViews.add(seatView1);
        seatViews.add(seatView2);
        seatViews.add(seatView3);
        seatViews.add(seatView4);
        seatViews.add(seatView5);
        seatViews.add(seatView6);
        seatViews.add(seatView7);
    }

    public void initId() {
        this.setId(R.id.seatsLayout);
    }

    /**
     * Creates the dialog through ToastFactory the first time and reuses it afterwards; a gone
     * Activity context returns before any dialog is made.
     */
    public void showLoading() {
        if (getContext() instanceof Activity) {
            if (ActivityUtils.isActivityGone((Activity) getContext())) {
                return;
            }
        }
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(getContext());
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    public synchronized void setOnItemChildViewClickListener(OnSeatItemClickListener listener) {
        this.itemChildClickListener = listener;
    }

    @Override
    public synchronized void setOnItemClickListener(OnSeatClickListener listener) {
        this.itemClickListener = listener;
        if (itemClickListener == null) {
            for (int i = 0; i < seatViews.size(); i++) {
                seatViews.get(i).setOnClickListener(null);
            }
        } else {
            for (int i = 0; i < seatViews.size(); i++) {
                AbstractSeatView seatView = seatViews.get(i);
                seatView.setOnClickListener(new SeatClickListener(this, listener, seatView, i));
            }
        }
    }

    /**
     * The lambda reads itemLongClickListener and the view's data when the press happens, and the
     * listener's boolean result tells Android whether the long press was consumed.
     */
    public synchronized void setOnItemLongClickListener(OnSeatLongClickListener listener) {
        this.itemLongClickListener = listener;
        if (itemLongClickListener == null) {
            for (int i = 0; i < seatViews.size(); i++) {
                seatViews.get(i).setOnLongClickListener(null);
            }
        } else {
            for (int i = 0; i < seatViews.size(); i++) {
                final int finalPosition = i;
                final AbstractSeatView seatView = seatViews.get(i);
                seatView.setOnLongClickListener(v -> itemLongClickListener.onLongClick(seatView, finalPosition, seatView.getData()));
            }
        }
    }

    @Override
    public void setOnRoomBridgeInterface(RoomBridgeListener listener) {
        roomBridge = listener;
    }
}
