/*
 * Shows six seat views as three pairs, two seats at half the usable width and four at a quarter,
 * and keeps them in step with an ordered map of seats keyed by seat id. bindData swaps in a new
 * map, shows one marquee tip and the mask frames for the pair given by the self position, and
 * fills three heart counters. The add, remove, update and set methods walk that map in insertion
 * order and use each entry's position to pick one of seatView0 to seatView5, so the map's order
 * decides which view shows which seat. initViews fills seatViews, which is the only list read by
 * the index-based getters, destroy and the click wiring.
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

import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.busniess.chatroom.bean.AudioLoveSpouseBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.busniess.live.widget.MarqueeTextView;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AudioLoveSpouse3Pairs extends SeatsLayout {

    /**
     * Marquee tip for the first pair (seatView0 and seatView1), shown when the self position is
     * neither 1 nor 2.
     */
    MarqueeTextView tipText1;

    /**
     * Marquee tip for the second pair (seatView2 and seatView3), shown only when the self position
     * is 1.
     */
    MarqueeTextView tipText2;

    /**
     * Marquee tip for the third pair (seatView4 and seatView5), shown only when the self position
     * is 2.
     */
    MarqueeTextView tipText3;

    /**
     * Shows the first entry of the heart value list, or "0" when the list has fewer than three
     * entries.
     */
    private TextView bigHeartValue;

    private TextView smallHeartValue1;

    private TextView smallHeartValue2;

    /**
     * Latest toast from bindData, stored even when blank; in the code here it is only written.
     */
    String toast;


    @Override
    protected void updateSeatView(Seat item, Seat otherItem, AbstractSeatView abstractSeatView, boolean self) {
        // Positions beyond a bound view can pass null here, so the method ends without touching
        // anything.
        if (null == abstractSeatView) {
            return;
        }
        // Only the view whose map seat has the same id as the incoming seat is reset; clearSeat
        // when the change is the local user's own, showEmpty otherwise.
        if (TextUtils.equals(item.getSeatId(), otherItem.getSeatId())) {
            if (self) {
                abstractSeatView.clearSeat();
            } else {
                abstractSeatView.showEmpty();
            }
        }
        // Runs whether or not the ids matched, so every view that setSeat visits ends up visible.
        if (abstractSeatView.getVisibility() != View.VISIBLE) {
            abstractSeatView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public SeatView2 getSeatView(int index) {
        SeatView2 seatView = null;
        // An index at or past the list size gives null instead of throwing.
        if (seatViews.size() > index) {
            seatView = seatViews.get(index);
        }
        return seatView;
    }


    public AudioLoveSpouse3Pairs(Context context) {
        super(context);
    }

    public AudioLoveSpouse3Pairs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLoveSpouse3Pairs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 自己位置显示跑马灯文字提示，其余位置不显示出来
     */
    public void bindData(AudioLoveSpouseBean bean) {
        //note:注意CP关系位置 为 0对1 二对三， 且1-6号位置对应座位0-5
        //座位
        setSeats(bean.getMatchSucSeats());
        // Blank covers null as well as whitespace-only text, so either hides all three tips before
        // the branch below.
        boolean blangTip = StringUtils2.isBlank(bean.getToast());
        // 无提示语，所有提示语隐藏
        if (blangTip) {
            tipText1.setVisibility(View.GONE);
            tipText2.setVisibility(View.GONE);
            tipText3.setVisibility(View.GONE);
        }
        // 1 picks the second pair and 2 the third; 0 and any other value fall to the else branch
        // and pick the first pair.
        int index = bean.getSelfPosition();
        // Stored before the branches so each branch can copy it into its tip.
        toast = bean.getToast();
        // Self position 1 masks the two small seats of the second pair (seatView2, seatView3) and
        // clears the mask on the other four.
        if (index == 1) {
            // Visibility follows the current toast, but the text does not: the check below only
            // fills an empty tip, so while a toast is already showing a new one does not replace
            // it.
            tipText2.setVisibility(blangTip ? View.GONE : View.VISIBLE);
            // 仅在文案为空时赋值
            if (StringUtils2.isBlank(tipText2.getText().toString())) {
                tipText2.setText(toast);
            }
            tipText1.setVisibility(View.GONE);
            tipText3.setVisibility(View.GONE);
            ((AudioLoveSeatViewBigPairs) seatView0).setMaskFrameVisible(false);
            ((AudioLoveSeatViewBigPairs) seatView1).setMaskFrameVisible(false);
            ((AudioLoveSeatViewSmallPairs) seatView2).setMaskFrameVisible(true);
            ((AudioLoveSeatViewSmallPairs) seatView3).setMaskFrameVisible(true);
            ((AudioLoveSeatViewSmallPairs) seatView4).setMaskFrameVisible(false);
            ((AudioLoveSeatViewSmallPairs) seatView5).setMaskFrameVisible(false);
        } else if (index == 2) {
            // Self position 2 shows the third tip and masks seatView4 and seatView5 only.
            tipText3.setVisibility(blangTip ? View.GONE : View.VISIBLE);
            // 仅在文案为空时赋值
            if (StringUtils2.isBlank(tipText3.getText().toString())) {
                tipText3.setText(toast);
            }
            tipText1.setVisibility(View.GONE);
            tipText2.setVisibility(View.GONE);
            ((AudioLoveSeatViewBigPairs) seatView0).setMaskFrameVisible(false);
            ((AudioLoveSeatViewBigPairs) seatView1).setMaskFrameVisible(false);
            ((AudioLoveSeatViewSmallPairs) seatView2).setMaskFrameVisible(false);
            ((AudioLoveSeatViewSmallPairs) seatView3).setMaskFrameVisible(false);
            ((AudioLoveSeatViewSmallPairs) seatView4).setMaskFrameVisible(true);
            ((AudioLoveSeatViewSmallPairs) seatView5).setMaskFrameVisible(true);

        } else {
            // For example a self position of 0 or 5 lands here: the first tip is shown and only
            // the two big seats get their mask frames.
            tipText1.setVisibility(blangTip ? View.GONE : View.VISIBLE);
            // 仅在文案为空时赋值
            if (StringUtils2.isBlank(tipText1.getText().toString())) {
                tipText1.setText(toast);
            }
            tipText2.setVisibility(View.GONE);
            tipText3.setVisibility(View.GONE);

            ((AudioLoveSeatViewBigPairs) seatView0).setMaskFrameVisible(true);
            ((AudioLoveSeatViewBigPairs) seatView1).setMaskFrameVisible(true);
            ((AudioLoveSeatViewSmallPairs) seatView2).setMaskFrameVisible(false);
            ((AudioLoveSeatViewSmallPairs) seatView3).setMaskFrameVisible(false);
            ((AudioLoveSeatViewSmallPairs) seatView4).setMaskFrameVisible(false);
            ((AudioLoveSeatViewSmallPairs) seatView5).setMaskFrameVisible(false);
        }

        // Three entries are needed: index 0 feeds the big counter and indexes 1 and 2 the two
        // small ones; a list of one or two entries is ignored and all three read "0".
        List<String> hearBeatValue = bean.getHeatBeatValue();
        if (hearBeatValue != null && hearBeatValue.size() > 2) {
            bigHeartValue.setText(hearBeatValue.get(0));
            smallHeartValue1.setText(hearBeatValue.get(1));
            smallHeartValue2.setText(hearBeatValue.get(2));
        } else {
            bigHeartValue.setText("0");
            smallHeartValue1.setText("0");
            smallHeartValue2.setText("0");
        }

    }


    @Override
    public void clearSeats() {
        // Position advances only for non-null entries, because continue skips the increment, so a
        // null entry lets the next seat take its view; entries past the sixth fall to default and
        // are not shown.
        int position = 0;
        // Rebinds every non-null map entry to its view and makes that view visible, so it redraws
        // from the map rather than emptying the views.
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            Seat item = entry.getValue();
            if (item == null) {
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
                default:
                    break;
            }
            position++;
        }
    }

    private void setSeats(LinkedHashMap<String, Seat> seats) {
        // Keeps the caller's map object itself, so the loops below read whatever that map holds at
        // the time they run.
        seatsOrderedMap = seats;
    }


    @Override
    public void setSeat(Seat seat, boolean self) {
        // Like clearSeats, null entries do not advance position; each non-null entry hands its map
        // seat and the matching view to updateSeatView.
        int position = 0;
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            Seat item = entry.getValue();
            if (item == null) {
                continue;
            }
            switch (position) {
                case 0:
                    updateSeatView(seat, item, seatView0, self);
                    break;
                case 1:
                    updateSeatView(seat, item, seatView1, self);
                    break;
                case 2:
                    updateSeatView(seat, item, seatView2, self);
                    break;
                case 3:
                    updateSeatView(seat, item, seatView3, self);
                    break;
                case 4:
                    updateSeatView(seat, item, seatView4, self);
                    break;
                case 5:
                    updateSeatView(seat, item, seatView5, self);
                    break;
                default:
                    break;
            }

            position++;
        }
    }

    @Override
    public void addSeats(Seat... seats) {
        // A null or empty argument does nothing; only the ids of the passed seats are used, and
        // null seats among them are dropped.
        if (seats != null && seats.length != 0) {
            List<String> result = new ArrayList<>();
            for (Seat seat : seats) {
                if (seat != null) {
                    result.add(seat.getSeatId());
                }
            }

            // pos counts every map entry, matched or not, so a matched id is bound to the view at
            // its place in the map; a matched null entry skips the increment through continue.
            int pos = 0;
            for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
                if (result.contains(entry.getKey())) {
                    Seat item = entry.getValue();
                    if (item == null) {
                        continue;
                    }
                    switch (pos) {
                        case 0:
                            if (seatView0 != null) {
                                // The view gets the Seat stored in the map under that id, not the
                                // passed object.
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
                        default:
                            break;
                    }
                }
                pos++;
            }
        }
    }

    @Override
    public void removeSeats(Seat... seats) {
        // Same id matching and position counting as addSeats, but each matched view is given its
        // map seat through updateSeat instead of being rebound and shown.
        if (seats != null && seats.length != 0) {
            List<String> result = new ArrayList<>();
            for (Seat seat : seats) {
                if (seat != null) {
                    result.add(seat.getSeatId());
                }
            }
            int pos = 0;
            for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
                if (result.contains(entry.getKey())) {
                    Seat item = entry.getValue();
                    if (item == null) {
                        continue;
                    }
                    switch (pos) {
                        case 0:
                            if (seatView0 != null) {
                                // The map's Seat for the id is passed, not the argument, so the
                                // map must already reflect the removal for the view to show it.
                                seatView0.updateSeat(item);
                            }
                            break;
                        case 1:
                            if (seatView1 != null) {
                                seatView1.updateSeat(item);
                            }
                            break;
                        case 2:
                            if (seatView2 != null) {
                                seatView2.updateSeat(item);
                            }
                            break;
                        case 3:
                            if (seatView3 != null) {
                                seatView3.updateSeat(item);
                            }
                            break;
                        case 4:
                            if (seatView4 != null) {
                                seatView4.updateSeat(item);
                            }
                            break;
                        case 5:
                            if (seatView5 != null) {
                                seatView5.updateSeat(item);
                            }
                            break;
                    }
                }
                pos++;
            }

        }
    }

    @Override
    public void updateSeats(Seat... seats) {
        // Same lookup as removeSeats; matched views receive their map seat through setSeat, and a
        // matched null entry again skips the pos increment.
        if (seats != null && seats.length != 0) {
            List<String> result = new ArrayList<>();
            for (Seat seat : seats) {
                if (seat != null) {
                    result.add(seat.getSeatId());
                }
            }

            int pos = 0;
            for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
                if (result.contains(entry.getKey())) {
                    Seat item = entry.getValue();
                    if (item == null) {
                        continue;
                    }
                    switch (pos) {
                        case 0:
                            if (seatView0 != null) {
                                seatView0.setSeat(item);
                            }
                            break;
                        case 1:
                            if (seatView1 != null) {
                                seatView1.setSeat(item);
                            }
                            break;
                        case 2:
                            if (seatView2 != null) {
                                seatView2.setSeat(item);
                            }
                            break;
                        case 3:
                            if (seatView3 != null) {
                                seatView3.setSeat(item);
                            }
                            break;
                        case 4:
                            if (seatView4 != null) {
                                seatView4.setSeat(item);
                            }
                            break;
                        case 5:
                            if (seatView5 != null) {
                                seatView5.setSeat(item);
                            }
                            break;
                    }
                }
                pos++;
            }

        }
    }

    @Override
    public Seat getSeat(int position) {
        Seat data = null;
        // Reads the data held by the view at that index, not the map entry, so it reflects
        // whatever the view was last given.
        if (seatViews.size() > position) {
            data = seatViews.get(position).getData();
        }
        return data;
    }

    @Override
    public void resetRoom() {
        // Fades the whole layout in from fully transparent while scaling it from 95% to full size,
        // all three running together over 350 ms.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "scaleX", 0.95f, 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(this, "scaleY", 0.95f, 1f);
        set.playTogether(animator1, animator2, animator3);
        set.setDuration(350);
        set.start();
    }

    @Override
    public synchronized void destroy() {
        // Calls destroy on every view in seatViews, in the order initViews added them.
        for (int i = 0; i < seatViews.size(); i++) {
            SeatView2 abstractSeatView2 = seatViews.get(i);
            abstractSeatView2.destroy();
        }
    }

    @Override
    public int indexOfSeat(Seat seat) {
        // A null seat or an id not in the map gives -1. Unlike clearSeats, null entries still
        // count toward the index here.
        int index = 0;
        if (seat == null) {
            return -1;
        }
        for (Map.Entry<String, Seat> entry : seatsOrderedMap.entrySet()) {
            Seat item = entry.getValue();
            if (item == null) {
                index++;
                continue;
            }
            // An entry whose id is null never matches, even when the passed seat's id is also
            // null.
            if (item.getSeatId() != null && item.getSeatId().equals(seat.getSeatId())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    public  ArrayList<int[]> getItemCenterPositions() {
        ArrayList<int[]> result = new ArrayList<>();
        // One entry per view in seatViews order, seat1 to seat6, so list index i matches seat view
        // i.
        for (int i = 0; i < seatViews.size(); i++) {
            final int[] location = new int[2];
            AbstractSeatView abstractSeatView = seatViews.get(i);
            abstractSeatView.getAvatar().getLocationOnScreen(location);
            // Adds half the avatar's measured size to its on-screen top-left; for example an
            // avatar at (100, 200) that is 61 by 61 gives (130, 230) after integer division.
            // Before measurement the size is 0 and the top-left is returned.
            location[0] += abstractSeatView.getAvatar().getMeasuredWidth() / 2;
            location[1] += abstractSeatView.getAvatar().getMeasuredHeight() / 2;
            result.add(location);
        }
        return result;
    }

    @Override
    public ArrayList<int[]> getItemPositions() {
        ArrayList<int[]> result = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            final int[] location = new int[2];
            AbstractSeatView abstractSeatView = seatViews.get(i);
            // Top-left corner of each avatar on screen, without the centre offset used by
            // getItemCenterPositions.
            abstractSeatView.getAvatar().getLocationOnScreen(location);
            result.add(location);
        }
        return result;
    }

    @Override
    public LinkedHashMap<String, Seat> getSeatsOrderlyMap() {
        // Returns the field itself, so changes made by the caller are seen by every loop here.
        return seatsOrderedMap;
    }


    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_love_spouse_3_pairs, this, true);
        // Usable width is the screen width minus 20 dp; for example 1080 px at a density of 3
        // gives 1080 - 60 = 1020, so big seats get 510 px and small seats 255 px.
        int width = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpIntToPx(20);
        RelativeLayout mLlPairs2 = findViewById(R.id.rl_pairs_2);
        RelativeLayout mLlPairs3 = findViewById(R.id.rl_pairs_3);
        tipText1 = findViewById(R.id.tv_love_heart_tips1);
        tipText2 = findViewById(R.id.tv_love_heart_tips2);
        tipText3 = findViewById(R.id.tv_love_heart_tips3);
        bigHeartValue = findViewById(R.id.tv_big_heart_value);
        smallHeartValue1 = findViewById(R.id.tv_small_heart_value_1);
        smallHeartValue2 = findViewById(R.id.tv_small_heart_value_2);
        // Each tip gets its own listener type, and each is handed this layout.
        tipText1.setOnMarqueeCompleteListener(new SpouseMarqueeQListener(this));
        tipText2.setOnMarqueeCompleteListener(new SpouseMarqueeRListener(this));
        tipText3.setOnMarqueeCompleteListener(new SpouseMarqueeSListener(this));
        // The two containers of small seats each take half the usable width, matching two
        // quarter-width seats inside them.
        mLlPairs2.getLayoutParams().width = width / 2;
        mLlPairs3.getLayoutParams().width = width / 2;

        //前两个位置是大图  后面的是小图
        seatView0 = findViewById(R.id.seat1);
        // Views are taken from the inflated layout, so the ids seat1 to seat6 must exist there
        // with types that fit the casts used in bindData.
        seatView1 = findViewById(R.id.seat2);
        seatView2 = findViewById(R.id.seat3);
        seatView3 = findViewById(R.id.seat4);
        seatView4 = findViewById(R.id.seat5);
        seatView5 = findViewById(R.id.seat6);

        // The order of these adds fixes the index used by getSeatView, getSeat, the position lists
        // and the click listeners.
        seatViews.add(seatView0);
        seatViews.add(seatView1);

        seatViews.add(seatView2);
        seatViews.add(seatView3);

        seatViews.add(seatView4);
        seatViews.add(seatView5);
        // 展示蒙层
        ((AudioLoveSeatViewBigPairs) seatView0).setMaskFrameVisible(true);
        //前的座位   width / 2
        seatView0.getLayoutParams().width = width / 2;

        ((AudioLoveSeatViewBigPairs) seatView1).setMaskFrameVisible(true);
        // The second big seat also starts masked, so both big seats are masked until bindData
        // picks a pair.
        seatView1.getLayoutParams().width = width / 2;

        // Indexes 0 and 1 are the big seats sized above; indexes 2 to 5 get a quarter of the
        // usable width.
        for (int i = 0; i < seatViews.size(); i++) {
            if (i == 0 || i == 1) {
                continue;
            } else {
                seatViews.get(i).getLayoutParams().width = width / 4;
            }
        }
    }

    @Override
    public synchronized void setOnItemChildViewClickListener(SeatContainer.OnSeatItemClickListener listener) {
        // Only stored here; no view is wired to it in this class.
        this.itemChildClickListener = listener;
    }

    @Override
    public synchronized void setOnItemClickListener(SeatContainer.OnSeatClickListener listener) {
        // Both branches reach only the views already in seatViews, so a call made before initViews
        // has filled the list wires nothing.
        this.itemClickListener = listener;
        if (null == this.itemClickListener) {
            // A null listener removes the click handler from every avatar.
            for (int i = 0; i < seatViews.size(); i++) {
                SeatView2 abstractSeatView = seatViews.get(i);
                View avatarView = abstractSeatView.getAvatar();
                avatarView.setOnClickListener(null);
            }
        } else {
            for (int i = 0; i < seatViews.size(); i++) {
                AbstractSeatView abstractSeatView = seatViews.get(i);
                View avatarView = abstractSeatView.getAvatar();
                // Each avatar gets its own handler carrying this layout, the listener, the view
                // and its index in seatViews.
                avatarView.setOnClickListener(new SeatClickListener3(this, listener, abstractSeatView, i));
            }
        }
    }


}
