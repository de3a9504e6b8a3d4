/*
 * Lays out eight seat views as four side-by-side pairs, each pair with a marquee tip and a
 * heart-value label, and keeps them in step with an ordered seat map. bindData swaps in a new
 * seatsOrderedMap, picks which pair is highlighted, and fills the tip and the heart counts. The
 * seat methods then walk that map in insertion order, so the n-th non-null entry drives seatView n
 * for n from 0 to 7, and later entries are ignored. initViews finds the seat views and adds them
 * to seatViews, and getSeatView, getSeat, the position lists and the click wiring all index that
 * list, so its order must match seatView0 to seatView7.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

public class AudioLoveSpouse4Pairs extends SeatsLayout {
    /**
     * Latest toast text copied from the bean in bindData. It may be null or blank, in which case
     * every tip view is hidden.
     */
    String toast;

    /**
     * Tips one to four sit over pairs zero to three (seats 0–1, 2–3, 4–5, 6–7), and bindData shows
     * at most one of them.
     */
    MarqueeTextView tipsView1;
    MarqueeTextView tipsView2;
    MarqueeTextView tipsView3;
    MarqueeTextView tipsView4;
    
    /**
     * Heart labels for the four pairs, filled from the first four entries of the bean's list or
     * else set to "0".
     */
    private TextView heartValue1View;
    private TextView heartValue2View;
    private TextView heartValue3View;
    private TextView heartValue4View;

    public AudioLoveSpouse4Pairs(Context context) {
        super(context);
    }

    public AudioLoveSpouse4Pairs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLoveSpouse4Pairs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the map reference itself with no copy, so the layout and the bean share one map
     * instance.
     */
    private void setSeats(LinkedHashMap<String, Seat> seats) {
        seatsOrderedMap = seats;
    }

    /**
     * Gives the seat's position in map iteration order by comparing seat ids. The index advances
     * for every entry, null values included, so the result counts all entries before the match.
     * Example: for a map [A, null, B] and seat B, the result is 2.
     */
    @Override
    public int indexOfSeat(Seat seat) {
        // A null seat, or a seat whose id matches no entry, gives -1.
        if (seat == null) {
            return -1;
        }

        int index = 0;
        for (Map.Entry<String, Seat> seatsInkedMap : seatsOrderedMap.entrySet()) {
            Seat seat1 = seatsInkedMap.getValue();
            if (seat1 != null && seat1.getSeatId() != null && seat1.getSeatId().equals(seat.getSeatId())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Reads from seatViews, so position 0 is seatView0. A position at or past the list size gives
     * null instead of an exception.
     */
    @Override
    public SeatView2 getSeatView(int position) {
        if (seatViews.size() > position) {
            return seatViews.get(position);
        }
        return null;
    }

    /**
     * Despite its name, this binds each non-null seat in the map to the view at its slot and makes
     * that view visible; it empties nothing. A null value is skipped without advancing index, so
     * the next non-null seat takes that slot. Entries past the eighth reach the default branch and
     * are ignored.
     */
    @Override
    public void clearSeats() {
        int index = 0;


        for (Map.Entry<String, Seat> seatEntry : seatsOrderedMap.entrySet()) {
            Seat seat = seatEntry.getValue();

            if (seat == null) {
                continue;
            }
            // Each slot binds its own field. A field that is null is skipped, but index still
            // advances afterwards.
            switch (index) {
                case 0:
                    if ((seatView0 != null)) {
                        seatView0.bindSeat(0, seat);
                        seatView0.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if ((seatView1 != null)) {
                        seatView1.bindSeat(1, seat);
                        seatView1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if ((seatView2 != null)) {
                        seatView2.bindSeat(2, seat);
                        seatView2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if ((seatView3 != null)) {
                        seatView3.bindSeat(3, seat);
                        seatView3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if ((seatView4 != null)) {
                        seatView4.bindSeat(4, seat);
                        seatView4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if ((seatView5 != null)) {
                        seatView5.bindSeat(5, seat);
                        seatView5.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    if ((seatView6 != null)) {
                        seatView6.bindSeat(6, seat);
                        seatView6.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    if ((seatView7 != null)) {
                        seatView7.bindSeat(7, seat);
                        seatView7.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            index++;
        }
    }

    /**
     * Expects a non-null bean. It replaces the seat map, the highlight, the tip and the heart
     * labels, but calls bindSeat on no view; seat views are rebound only through clearSeats,
     * addSeats and the other seat methods.
     */
    public void bindData(AudioLoveSpouseBean audioLoveSeatResponse) {
        setSeats(audioLoveSeatResponse.getMatchSucSeats());
        boolean isToastNull = StringUtils2.isBlank(audioLoveSeatResponse.getToast());

        // A blank toast hides all four tips up front, and the branch below keeps the chosen tip
        // GONE as well.
        if (isToastNull) {
            tipsView1.setVisibility(GONE);
            tipsView2.setVisibility(GONE);
            tipsView3.setVisibility(GONE);
            tipsView4.setVisibility(GONE);
        }

        // Clears the mask on all eight views before one pair is marked again. Every entry of
        // seatViews must be an AudioLoveNormalSeatViewPairs, or the cast throws.
        for (int i = 0; i < seatViews.size(); i++) {
            ((AudioLoveNormalSeatViewPairs) seatViews.get(i)).setMaskFrameVisible(false);
        }

        // Values 1, 2 and 3 select pairs one to three; 0 and any other value fall to the else
        // branch and select pair zero. Example: selfPosition 2 shows tipsView3 and masks seatView4
        // and seatView5.
        int selfPosition = audioLoveSeatResponse.getSelfPosition();
        toast = audioLoveSeatResponse.getToast();
        // Show the tip only over the pair at selfPosition and mark both seats of that pair
        if (selfPosition == 1) {
            tipsView2.setVisibility(isToastNull ? GONE : VISIBLE);
            // Text is written only while the tip is blank, so once a toast has been shown, a later
            // and different toast leaves the old text in place.
            if (StringUtils2.isBlank(tipsView2.getText().toString())) {
                tipsView2.setText(toast);
            }
            tipsView1.setVisibility(GONE);
            tipsView3.setVisibility(GONE);
            tipsView4.setVisibility(GONE);
            
            ((AudioLoveNormalSeatViewPairs) seatView2).setMaskFrameVisible(true);
            ((AudioLoveNormalSeatViewPairs) seatView3).setMaskFrameVisible(true);
        } else if (selfPosition == 2) {
            tipsView3.setVisibility(isToastNull ? GONE : VISIBLE);
            if (StringUtils2.isBlank(tipsView3.getText().toString())) {
                tipsView3.setText(toast);
            }
            tipsView1.setVisibility(GONE);
            tipsView2.setVisibility(GONE);
            tipsView4.setVisibility(GONE);
            
            ((AudioLoveNormalSeatViewPairs) seatView4).setMaskFrameVisible(true);
            ((AudioLoveNormalSeatViewPairs) seatView5).setMaskFrameVisible(true);
        } else if (selfPosition == 3) {
            tipsView4.setVisibility(isToastNull ? GONE : VISIBLE);
            if (StringUtils2.isBlank(tipsView4.getText().toString())) {
                tipsView4.setText(toast);
            }
            tipsView1.setVisibility(GONE);
            tipsView2.setVisibility(GONE);
            tipsView3.setVisibility(GONE);
            
            ((AudioLoveNormalSeatViewPairs) seatView6).setMaskFrameVisible(true);
            ((AudioLoveNormalSeatViewPairs) seatView7).setMaskFrameVisible(true);
        } else {
            tipsView1.setVisibility(isToastNull ? GONE : VISIBLE);
            if (StringUtils2.isBlank(tipsView1.getText().toString())) {
                tipsView1.setText(toast);
            }
            tipsView2.setVisibility(GONE);
            tipsView3.setVisibility(GONE);
            tipsView4.setVisibility(GONE);
            
            ((AudioLoveNormalSeatViewPairs) seatView0).setMaskFrameVisible(true);
            ((AudioLoveNormalSeatViewPairs) seatView1).setMaskFrameVisible(true);
        }

        // A null list or one with fewer than four entries sets all four labels to "0". With four
        // or more entries, only the first four are used. Example: ["5","3","0"] gives four zeros.
        List<String> heartBeatList = audioLoveSeatResponse.getHeatBeatValue();
        if (heartBeatList != null && heartBeatList.size() > 3) {
            heartValue1View.setText(heartBeatList.get(0));
            heartValue2View.setText(heartBeatList.get(1));
            heartValue3View.setText(heartBeatList.get(2));
            heartValue4View.setText(heartBeatList.get(3));
        } else {
            heartValue1View.setText("0");
            heartValue2View.setText("0");
            heartValue3View.setText("0");
            heartValue4View.setText("0");
        }
    }

    /**
     * Resets the view only when both seats share an id: refreshState true calls clearSeat and
     * false calls showEmpty. The view is made visible whether or not the ids match. Both seats
     * must be non-null, since their ids are read without a check.
     */
    @Override
    protected void updateSeatView(Seat bindSeat, Seat seat, AbstractSeatView normalSeatView, boolean refreshState) {
        if (normalSeatView == null) {
            return;
        }
        if (TextUtils.equals(bindSeat.getSeatId(), seat.getSeatId())) {
            if (refreshState) {
                normalSeatView.clearSeat();
            } else {
                normalSeatView.showEmpty();
            }
        }
        if (normalSeatView.getVisibility() != VISIBLE) {
            normalSeatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pairs voiceSeat with each non-null mapped seat and its slot's view, so all eight views are
     * made visible while only the one whose id equals voiceSeat's is reset. Null values are
     * skipped without advancing index.
     */
    @Override
    public void setSeat(Seat voiceSeat, boolean refreshState) {
        int index = 0;
        for (Map.Entry<String, Seat> seatEntry : seatsOrderedMap.entrySet()) {
            Seat seat = seatEntry.getValue();

            if (seat == null) {
                continue;
            }

            switch (index) {
                case 0:
                    updateSeatView(voiceSeat, seat, seatView0, refreshState);
                    break;
                case 1:
                    updateSeatView(voiceSeat, seat, seatView1, refreshState);
                    break;
                case 2:
                    updateSeatView(voiceSeat, seat, seatView2, refreshState);
                    break;
                case 3:
                    updateSeatView(voiceSeat, seat, seatView3, refreshState);
                    break;
                case 4:
                    updateSeatView(voiceSeat, seat, seatView4, refreshState);
                    break;
                case 5:
                    updateSeatView(voiceSeat, seat, seatView5, refreshState);
                    break;
                case 6:
                    updateSeatView(voiceSeat, seat, seatView6, refreshState);
                    break;
                case 7:
                    updateSeatView(voiceSeat, seat, seatView7, refreshState);
                    break;
                default:
                    break;
            }
            index++;
        }
    }

    /**
     * Binds only the map entries whose key appears among the given seats' ids, and it binds the
     * seat stored in the map, not the argument. The match is on the map key, so a seat is found
     * only if its id equals its key. A null or empty array returns at once.
     */
    @Override
    public void addSeats(Seat... seats) {
        if (seats == null || seats.length == 0) {
            return;
        }
        List<String> listSeatIds = new ArrayList<>();

        // Null arguments are dropped. A seat with a null id adds null, which matches only a null
        // key.
        for (Seat seat : seats) {
            if (seat != null) {
                listSeatIds.add(seat.getSeatId());
            }
        }
        int index = 0;

        for (Map.Entry<String, Seat> seatEntry : seatsOrderedMap.entrySet()) {
            if (listSeatIds.contains(seatEntry.getKey())) {

                Seat seat = seatEntry.getValue();
                if (seat == null) {
                    continue;
                }
                switch (index) {
                    case 0:
                        if ((seatView0 != null)) {
                            seatView0.bindSeat(0, seat);
                            seatView0.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if ((seatView1 != null)) {
                            seatView1.bindSeat(1, seat);
                            seatView1.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if ((seatView2 != null)) {
                            seatView2.bindSeat(2, seat);
                            seatView2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        if ((seatView3 != null)) {
                            seatView3.bindSeat(3, seat);
                            seatView3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        if ((seatView4 != null)) {
                            seatView4.bindSeat(4, seat);
                            seatView4.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        if ((seatView5 != null)) {
                            seatView5.bindSeat(5, seat);
                            seatView5.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 6:
                        if ((seatView6 != null)) {
                            seatView6.bindSeat(6, seat);
                            seatView6.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 7:
                        if ((seatView7 != null)) {
                            seatView7.bindSeat(7, seat);
                            seatView7.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
            // Index advances for non-matching entries too, so each bound seat lands in the view of
            // its own map slot.
            index++;
        }
    }

    /**
     * Uses the same key matching and slot walk as addSeats, but calls updateSeat on the view with
     * the map's stored seat, and changes neither the binding nor visibility.
     */
    @Override
    public void removeSeats(Seat... seats) {
        if (seats == null || seats.length == 0) {
            return;
        }
        List<String> listSeatIds = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                listSeatIds.add(seat.getSeatId());
            }
        }
        int index = 0;
        for (Map.Entry<String, Seat> seatEntry : seatsOrderedMap.entrySet()) {
            if (listSeatIds.contains(seatEntry.getKey())) {
                Seat seat = seatEntry.getValue();
                if (seat == null) {
                    continue;
                }
                switch (index) {
                    case 0:
                        if ((seatView0 != null)) {
                            seatView0.updateSeat(seat);
                        }
                        break;
                    case 1:
                        if ((seatView1 != null)) {
                            seatView1.updateSeat(seat);
                        }
                        break;
                    case 2:
                        if ((seatView2 != null)) {
                            seatView2.updateSeat(seat);
                        }
                        break;
                    case 3:
                        if ((seatView3 != null)) {
                            seatView3.updateSeat(seat);
                        }
                        break;
                    case 4:
                        if ((seatView4 != null)) {
                            seatView4.updateSeat(seat);
                        }
                        break;
                    case 5:
                        if ((seatView5 != null)) {
                            seatView5.updateSeat(seat);
                        }
                        break;
                    case 6:
                        if ((seatView6 != null)) {
                            seatView6.updateSeat(seat);
                        }
                        break;
                    case 7:
                        if ((seatView7 != null)) {
                            seatView7.updateSeat(seat);
                        }
                        break;
                    default:
                        break;
                }
            }
            index++;
        }
    }

    /**
     * Uses the same key matching as addSeats, pushing the map's stored seat into the slot's view
     * through setSeat. Visibility is left unchanged.
     */
    @Override
    public void updateSeats(Seat... seats) {
        if (seats == null || seats.length == 0) {
            return;
        }

        List<String> listSeatIds = new ArrayList<>();

        for (Seat seat : seats) {
            if (seat != null) {
                listSeatIds.add(seat.getSeatId());
            }
        }

        int index = 0;

        for (Map.Entry<String, Seat> seatEntry : seatsOrderedMap.entrySet()) {
            if (listSeatIds.contains(seatEntry.getKey())) {
                Seat seat = seatEntry.getValue();
                if (seat == null) {
                    continue;
                }
                switch (index) {
                    case 0:
                        if ((seatView0 != null)) {
                            seatView0.setSeat(seat);
                        }
                        break;
                    case 1:
                        if ((seatView1 != null)) {
                            seatView1.setSeat(seat);
                        }
                        break;
                    case 2:
                        if ((seatView2 != null)) {
                            seatView2.setSeat(seat);
                        }
                        break;
                    case 3:
                        if ((seatView3 != null)) {
                            seatView3.setSeat(seat);
                        }
                        break;
                    case 4:
                        if ((seatView4 != null)) {
                            seatView4.setSeat(seat);
                        }
                        break;
                    case 5:
                        if ((seatView5 != null)) {
                            seatView5.setSeat(seat);
                        }
                        break;
                    case 6:
                        if ((seatView6 != null)) {
                            seatView6.setSeat(seat);
                        }
                        break;
                    case 7:
                        if ((seatView7 != null)) {
                            seatView7.setSeat(seat);
                        }
                        break;
                    default:
                        break;
                }

            }
            index++;
        }
    }

    /**
     * Returns the seat held by the view at seatNum, not the map entry, so it shows whatever was
     * last pushed into that view. A value at or past the list size gives null.
     */
    @Override
    public Seat getSeat(int seatNum) {
        if (seatViews.size() > seatNum) {
            return seatViews.get(seatNum).getData();
        }
        return null;
    }

    /**
     * Plays a 350 ms fade-in from fully transparent while scaling from 95% to full size. Seat data
     * is not touched.
     */
    @Override
    public void resetRoom() {

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "alpha", 0.0F, 1.0F)
                , ObjectAnimator.ofFloat(this, "scaleX", 0.95F, 1.0F)
                , ObjectAnimator.ofFloat(this, "scaleY", 0.95F, 1.0F)
        );
        animatorSet.setDuration(350);
        animatorSet.start();
    }

    /**
     * Gives each avatar's screen centre in seatViews order: its top-left from getLocationOnScreen
     * plus half its measured size, using integer division. Example: an avatar at (100, 200)
     * measuring 61×60 gives (130, 230). Before measuring, the sizes are 0 and the offset adds
     * nothing.
     */
    @Override
    public ArrayList<int[]> getItemCenterPositions() {
        ArrayList<int[]> positions = new ArrayList<>();
        for (int index = 0; index < seatViews.size(); index++) {
            int[] location = new int[2];
            AbstractSeatView seatView = seatViews.get(index);
            seatView.getAvatar().getLocationOnScreen(location);
            location[0] += seatView.getAvatar().getMeasuredWidth() / 2;
            location[1] += seatView.getAvatar().getMeasuredHeight() / 2;
            positions.add(location);
        }
        return positions;
    }

    /**
     * Works like getItemCenterPositions but returns each avatar's top-left screen corner, without
     * the half-size offset.
     */
    @Override
    public ArrayList<int[]> getItemPositions() {
        ArrayList<int[]> positions = new ArrayList<>();
        for (int index = 0; index < seatViews.size(); index++) {
            int[] location = new int[2];
            AbstractSeatView seatView = seatViews.get(index);
            seatView.getAvatar().getLocationOnScreen(location);
            positions.add(location);
        }
        return positions;
    }


    /**
     * Returns the map field itself, not a copy, so a caller that changes it changes what every
     * seat method walks.
     */
    @Override
    public LinkedHashMap<String, Seat> getSeatsOrderlyMap() {
        return seatsOrderedMap;
    }

    /**
     * Order matters here: views must be found before their layout params are resized, and
     * seatViews must be filled before the per-seat width loop and before any click listener is
     * set.
     */
    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_love_spouse_4_pairs, this, true);
        // Two pairs per row: half of the screen width minus 20dp
        int itemWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpIntToPx(20)) / 2;

        RelativeLayout rlLayout1 = findViewById(R.id.rl_pairs_1);
        RelativeLayout rlLayout2 = findViewById(R.id.rl_pairs_2);
        RelativeLayout rlLayout3 = findViewById(R.id.rl_pairs_3);
        RelativeLayout rlLayout4 = findViewById(R.id.rl_pairs_4);
        tipsView1 = findViewById(R.id.tv_love_heart_tips1);
        tipsView2 = findViewById(R.id.tv_love_heart_tips2);
        tipsView3 = findViewById(R.id.tv_love_heart_tips3);
        tipsView4 = findViewById(R.id.tv_love_heart_tips4);
        
        heartValue1View = findViewById(R.id.tv_normal_heart_value_1);
        heartValue2View = findViewById(R.id.tv_normal_heart_value_2);
        heartValue3View = findViewById(R.id.tv_normal_heart_value_3);
        heartValue4View = findViewById(R.id.tv_normal_heart_value_4);

        // Each tip view gets its own completion listener, each holding a reference to this layout.
        tipsView1.setOnMarqueeCompleteListener(new PairsMarqueeListener(this));
        tipsView2.setOnMarqueeCompleteListener(new SpousePairNameSync(this));
        tipsView3.setOnMarqueeCompleteListener(new SpouseNameSync(this));
        tipsView4.setOnMarqueeCompleteListener(new SpouseAvatarNameSync(this));

        // Example: a 1080 px screen at 3× density gives (1080 - 60) / 2 = 510 px per pair.
        rlLayout1.getLayoutParams().width = itemWidth;
        rlLayout2.getLayoutParams().width = itemWidth;
        rlLayout3.getLayoutParams().width = itemWidth;
        rlLayout4.getLayoutParams().width = itemWidth;

        // seatView0 to seatView7 map to layout ids seat1 to seat8. The pairs are (0,1), (2,3),
        // (4,5), (6,7), matching the branches in bindData; the mask starts on pair zero, the same
        // pair bindData falls back to.
        seatView0 = findViewById(R.id.seat1);
        seatView1 = findViewById(R.id.seat2);
        seatView2 = findViewById(R.id.seat3);
        seatView3 = findViewById(R.id.seat4);
        seatView4 = findViewById(R.id.seat5);
        seatView5 = findViewById(R.id.seat6);
        seatView6 = findViewById(R.id.seat7);
        seatView7 = findViewById(R.id.seat8);
        
        ((AudioLoveNormalSeatViewPairs) seatView0).setMaskFrameVisible(true);
        ((AudioLoveNormalSeatViewPairs) seatView1).setMaskFrameVisible(true);

        // The add order fixes each view's index for getSeatView, getSeat, the position lists and
        // the click listeners.
        seatViews.add(seatView0);
        seatViews.add(seatView1);
        seatViews.add(seatView2);
        seatViews.add(seatView3);
        seatViews.add(seatView4);
        seatViews.add(seatView5);
        seatViews.add(seatView6);
        seatViews.add(seatView7);

        // Each seat takes half its pair's width less 13dp. With a 510 px pair and a 39 px margin,
        // that is 255 - 39 = 216 px.
        int margin = DensityUtils.dpIntToPx(13);
        for (int i = 0; i < seatViews.size(); i++) {
            seatViews.get(i).getLayoutParams().width = itemWidth / 2 - margin;
        }
    }

    /**
     * Only stores the listener; no view is wired here.
     */
    @Override
    public synchronized void setOnItemChildViewClickListener(SeatContainer.OnSeatItemClickListener onItemClickListener) {
        itemChildClickListener = onItemClickListener;
    }

    /**
     * A null listener removes click handling from every avatar. Otherwise each avatar gets a
     * SeatClickListener4 carrying its view and its seatViews index. This must run after initViews
     * has filled seatViews, or no avatar is wired.
     */
    @Override
    public synchronized void setOnItemClickListener(final SeatContainer.OnSeatClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
        if (onItemClickListener == null) {
            for (int index = 0; index < seatViews.size(); index++) {
                seatViews.get(index).getAvatar().setOnClickListener(null);
            }
        } else {
            for (int index = 0; index < seatViews.size(); index++) {
                final AbstractSeatView seatView = seatViews.get(index);
                seatView.getAvatar().setOnClickListener(new SeatClickListener4(this, onItemClickListener,seatView, index));
            }
        }
    }

}
