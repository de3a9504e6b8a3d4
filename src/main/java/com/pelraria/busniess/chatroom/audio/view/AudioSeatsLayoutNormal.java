/*
 * Runs a chat-room audio seat panel: one seat held in intanceCompere plus eight seats
 * (seatView0..seatView7), kept in the ordered seatViews list. Seat data comes in through addSeats,
 * setSeatUserIds, setSeat and clearSeats. Each looks up Seat objects in the inherited seatsById
 * map and walks the keys from getPositionIterator in step with that list, so the n-th key lands on
 * the n-th view. Three display switches (showNamingView, showNormalLayout, hideSeatsAnimated) all
 * go through animateSeatsBack, which returns every seat to zero offset and unit avatar scale and
 * hands the end to a callback; the hide flag keeps these runs from overlapping. Clicks on a seat
 * and on each seat's tvGold label are routed to listeners by position, and a tvGold click can open
 * a bottom menu for clearing gold.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.NamingUserBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.bean.TextCountBean;
import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.chatroom.view.NamingView;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AudioSeatsLayoutNormal extends SeatsLayout implements SeatContainer.OnSeatItemClickListener {
    /**
     * Screen width in pixels, read once in initViews and split evenly across the children of
     * seatsLayout2 to size intanceCompere.
     */
    protected int screenWidth;
    public static final int PADDING_SMALL = DensityUtils.dpIntToPx(10);
    public static final int PADDING_MEDIUM = DensityUtils.dpIntToPx(15);
    public static final int PADDING_LARGE = DensityUtils.dpIntToPx(36);

    /**
     * Position 0 of seatViews; the bind calls give it index -1, one below seatView0's index 0.
     */
    protected AudioSeatViewCompere intanceCompere;
    private NamingView viewNaming;
    /**
     * Layout-level tvGold; animateSeatsBack casts its layout params to
     * RelativeLayout.LayoutParams, so its parent must be a RelativeLayout.
     */
    TextView tvGold;
    ImageView ivWedding;
    LinearLayout seatsLayout2;
    /**
     * Set when animateSeatsBack starts an animation. The listeners named in the comment inside
     * animateSeatsBack clear it.
     */
    boolean hide;
    /**
     * One-shot guards for showNamingView and hideSeatsAnimated. They are set before the animation
     * is attempted, and no method shown here clears them.
     */
    boolean namingViewShown;
    boolean seatsHidden;
    /**
     * The inflating context cast to Activity, so this view must be built with an Activity context
     * or initViews throws ClassCastException.
     */
    private Activity activity;

    public AudioSeatsLayoutNormal(Context context) {
        super(context);
    }

    public AudioSeatsLayoutNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public AudioSeatsLayoutNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // attachToRoot is true, so the inflated children sit directly in this layout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_seats_layout_normal, this, true);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        activity = (Activity) getContext();
        viewNaming = (NamingView) findViewById(R.id.namingView);
        ivWedding = (ImageView) findViewById(R.id.ivWedding);
        seatsLayout2 = (LinearLayout) findViewById(R.id.seatsLayout2);
        tvGold = (TextView) findViewById(R.id.tvGold);
        intanceCompere = (AudioSeatViewCompere) findViewById(R.id.seatCompere);
        // Equal share of the screen per seat in the row, for example 1080 px over 4 children gives
        // 270 px. The width is written into the existing params before the first layout pass.
        int w = screenWidth / seatsLayout2.getChildCount();
        ViewGroup.LayoutParams layoutParams = intanceCompere.getLayoutParams();
        layoutParams.width = w;
        seatView0 = (AbstractSeatView) findViewById(R.id.seat0);
        seatView1 = (AbstractSeatView) findViewById(R.id.seat1);
        seatView2 = (AbstractSeatView) findViewById(R.id.seat2);
        seatView3 = (AbstractSeatView) findViewById(R.id.seat3);
        seatView4 = (AbstractSeatView) findViewById(R.id.seat4);
        seatView5 = (AbstractSeatView) findViewById(R.id.seat5);
        seatView6 = (AbstractSeatView) findViewById(R.id.seat6);
        seatView7 = (AbstractSeatView) findViewById(R.id.seat7);
        // The order of seatViews defines every position index in this class. Index 0 is
        // intanceCompere and indexes 1..8 are seatView0..seatView7, so a position is always one above the
        // seatN number.
        seatViews.add(intanceCompere);
        seatViews.add(seatView0);
        seatViews.add(seatView1);
        seatViews.add(seatView2);
        seatViews.add(seatView3);
        seatViews.add(seatView4);
        seatViews.add(seatView5);
        seatViews.add(seatView6);
        seatViews.add(seatView7);
        // setChildClickListeners runs before the listener is stored. This order is harmless
        // because its click lambdas read itemChildClickListener only when a click happens.
        setChildClickListeners(R.id.tvGold);
        setOnItemChildViewClickListener(this);
        refreshNamingUser();
    }

    public void refreshNamingUser() {
        // With no LiveInfo in ChatRoomState, the naming view keeps whatever user it was last bound
        // to.
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (null != liveInfo) {
            setNamingUser(liveInfo.getNamingUser());
        }
    }

    public void setNamingUser(NamingUserBean user) {
        viewNaming.bind(user);
    }

    public void showNamingView() {
        // The flag is set even if the hide guard in animateSeatsBack then blocks the animation, so
        // a blocked call is not retried.
        if (namingViewShown)
            return;
        namingViewShown = true;
        viewNaming.refresh();
        animateSeatsBack(0, new SeatTransitionCallback(this));
    }

    public void showNormalLayout() {
        // Type 2 is set on seatView0 before the animation starts.
        setCompereSeatType(2);
        viewNaming.refresh();
        // This path has no flag of its own; only the hide guard in animateSeatsBack stops repeats.
        // It animates for 300 ms, while the other two switches use 0.
        animateSeatsBack(300L, new NormalSeatResultCallback(this));
    }

    public void hideSeatsAnimated() {
        // Once seatsHidden is set, later calls return at once, just as showNamingView does with
        // namingViewShown.
        if (seatsHidden)
            return;
        seatsHidden = true;
        viewNaming.refresh();
        animateSeatsBack(0, new WeddingAnimationCallback(this));
    }

    // 只执行一次：把麦位的位移和头像缩放还原到初始状态
    private void animateSeatsBack(long duration, final CompleteCallback<Boolean> callback) {
        // The hide flag keeps a second call out while the seats move; the naming and wedding
        // moves clear it when they end (AnimationEndListener, BurstLampAnimationListener).
        if (hide)
            return;
        hide = true;

        // Padding and the wedding image are reset at once, before the seats start moving back.
        seatsLayout2.setPadding(0, 0, 0, 0);
        ivWedding.setVisibility(View.GONE);
        // The trans_1px drawable replaces the old image, so a stale picture cannot reappear if
        // ivWedding is shown again.
        ImageLoader.loadImageNoTransform(getContext(), ivWedding, ResourceUtils2.getResourceUri(R.drawable.trans_1px));
        AnimatorSet animator = new AnimatorSet();
        // Only values that are not already at rest get an animator. When every seat is already at
        // zero offset and scale 1, the set holds no animators.
        for (int i = 0; i < seatViews.size(); i++) {
            AbstractSeatView seatIn = seatViews.get(i);
            float translationX = seatIn.getTranslationX();
            float translationY = seatIn.getTranslationY();
            if (translationX != 0) {
                // Each separate playTogether call adds animators with no ordering between groups,
                // so all of them start together when the set starts.
                animator.playTogether(ObjectAnimator.ofFloat(seatIn, "translationX", translationX, 0));
            }
            if (translationY != 0) {
                animator.playTogether(ObjectAnimator.ofFloat(seatIn, "translationY", translationY, 0));
            }
            ImageView avatar = seatIn.getAvatar();
            if (avatar.getScaleX() != 1) {
                animator.playTogether(ObjectAnimator.ofFloat(avatar, "scaleX", avatar.getScaleX(), 1f));
            }
            if (avatar.getScaleY() != 1) {
                animator.playTogether(ObjectAnimator.ofFloat(avatar, "scaleY", avatar.getScaleY(), 1f));
            }
            ImageView headFrame = seatIn.getHeadFrame();
            if (headFrame.getScaleX() != 1) {
                animator.playTogether(ObjectAnimator.ofFloat(headFrame, "scaleX", headFrame.getScaleX(), 1f));
            }
            if (headFrame.getScaleY() != 1) {
                animator.playTogether(ObjectAnimator.ofFloat(headFrame, "scaleY", headFrame.getScaleY(), 1f));
            }
        }
        // Resets the gold label's top margin to 6dp. requestLayout is needed because changing the
        // params object alone does not trigger a new layout pass.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvGold.getLayoutParams();
        lp.topMargin = DensityUtils.dpIntToPx(6);
        tvGold.requestLayout();
        // A duration of 0 makes the values jump at the first frame, but the end listener still
        // hands control to the callback.
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimationEndCallback(this, callback));
        animator.start();
    }

    @Override
    public void addSeats(Seat... newSeats) {
        // A null or empty array changes nothing. Null entries are dropped, so addSeats(a, null, b)
        // passes only the ids of a and b.
        if (null != newSeats && newSeats.length != 0) {
            List<String> ids = new ArrayList<>();
            for (Seat newSeat : newSeats) {
                if (null != newSeat) {
                    ids.add(newSeat.getSeatId());
                }
            }
            // Only the seat ids are passed on. setSeatUserIds binds the Seat it finds in seatsById
            // for each id, not the objects given here.
            setSeatUserIds(ids);
        }
    }

    @Override
    public synchronized void setOnItemChildViewClickListener(SeatContainer.OnSeatItemClickListener listener) {
        // Only stores the listener. The tvGold click lambdas read this field at click time, so
        // replacing it takes effect without re-registering.
        itemChildClickListener = listener;
    }

    @Override
    public synchronized void setOnItemClickListener(SeatContainer.OnSeatClickListener listener) {
        // The listener is kept in both the parent and this class. A null listener removes click
        // handling from every seat view.
        super.setOnItemClickListener(listener);
        itemClickListener = listener;
        if (null == itemClickListener) {
            for (int pos = 0; pos < seatViews.size(); pos++) {
                seatViews.get(pos).setOnClickListener(null);
            }
        } else {
            for (int pos = 0; pos < seatViews.size(); pos++) {
                AbstractSeatView seat = seatViews.get(pos);
                // pos is the seatViews index, so clicking intanceCompere reports 0 and seatView0
                // reports 1.
                seat.setOnClickListener(new SeatNormalClickListener(this, listener, seat, pos));
            }
        }
    }

    @Override
    public void setSeat(final Seat newSeat, boolean isEmoji) {
        // Nothing is updated until both the local seatsById map and the seat ids in ChatRoomState
        // are non-empty.
        if (seatsById.size() <= 0)
            return;
        if (ChatRoomState.getInstance().getSeatIds().size() <= 0) {
            return;
        }
        int seatPosition = 0;
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String position = iterator.next();
            // A null key is skipped without advancing seatPosition, so the next key takes that
            // view. In clearSeats, by contrast, a missing seat still advances the position.
            if (null == position) {
                continue;
            }
            Seat seat = seatsById.get(position);
            AbstractSeatView seatView;
            switch (seatPosition) {
                case 0:
                    seatView = intanceCompere;
                    // Every view receives the same newSeat together with its own stored seat;
                    // updateSeatView decides whether that view is affected.
                    updateSeatView(newSeat, seat, seatView, isEmoji);
                    break;
                case 1:
                    seatView = seatView0;
                    updateSeatView(newSeat, seat, seatView, isEmoji);

                    break;
                case 2:
                    seatView = seatView1;
                    updateSeatView(newSeat, seat, seatView, isEmoji);

                    break;
                case 3:
                    seatView = seatView2;
                    updateSeatView(newSeat, seat, seatView, isEmoji);

                    break;
                case 4:
                    seatView = seatView3;
                    updateSeatView(newSeat, seat, seatView, isEmoji);

                    break;
                case 5:
                    seatView = seatView4;
                    updateSeatView(newSeat, seat, seatView, isEmoji);

                    break;
                case 6:
                    seatView = seatView5;
                    updateSeatView(newSeat, seat, seatView, isEmoji);

                    break;
                case 7:
                    seatView = seatView6;
                    updateSeatView(newSeat, seat, seatView, isEmoji);

                    break;
                case 8:
                    seatView = seatView7;
                    updateSeatView(newSeat, seat, seatView, isEmoji);
                    break;
                // Keys after the ninth map to no view and are ignored.
                default:
                    break;
            }
            seatPosition++;
        }

    }

    /**
     * 按麦位 id 刷新对应的麦位视图
     */
    @Override
    public void setSeatUserIds(final List<String> list) {
        // An empty id list, or no seat ids in ChatRoomState, leaves every view as it is.
        if (null == list || list.size() == 0)
            return;
        if (ChatRoomState.getInstance().getSeatIds().size() == 0) {
            return;
        }
        int seatPosition = 0;
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String position = iterator.next();
            // seatPosition advances for every key, matched or not. For example, with keys k0..k8
            // and list [k3], only the fourth key matches, so seatView2.bindSeat(2, seat) runs.
            if (list.contains(position)) {
                Seat seat = seatsById.get(position);
                AbstractSeatView seatView;
                switch (seatPosition) {
                    case 0:
                        seatView = intanceCompere;
                        if (null != seatView) {
                            // The view index passed to bindSeat is seatPosition minus one, so the
                            // first view gets -1.
                            seatView.bindSeat(-1, seat);
                            seatView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        seatView = seatView0;
                        if (null != seatView) {
                            seatView.bindSeat(0, seat);
                            seatView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        seatView = seatView1;
                        if (null != seatView) {
                            seatView.bindSeat(1, seat);
                            seatView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        seatView = seatView2;
                        if (null != seatView) {
                            seatView.bindSeat(2, seat);
                            seatView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        seatView = seatView3;
                        if (null != seatView) {
                            seatView.bindSeat(3, seat);
                            seatView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        seatView = seatView4;
                        if (null != seatView) {
                            seatView.bindSeat(4, seat);
                            seatView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 6:
                        seatView = seatView5;
                        if (null != seatView) {
                            seatView.bindSeat(5, seat);
                            seatView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 7:
                        seatView = seatView6;
                        if (null != seatView) {
                            seatView.bindSeat(6, seat);
                            seatView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 8:
                        seatView = seatView7;
                        if (null != seatView) {
                            seatView.bindSeat(7, seat);
                            seatView.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
            seatPosition++;
        }
    }

    @Override
    public void setChildClickListeners(int... resIds) {
        for (int pos = 0; pos < seatViews.size(); pos++) {
            // Each seatViews entry is cast to SeatView so that findCachedView can be used; entries
            // with no cached view for an id are skipped.
            SeatView originalSeat = (SeatView) getSeatView(pos);
            for (int id : resIds) {
                if (null == originalSeat) {
                    continue;
                }
                View view = originalSeat.findCachedView(id);
                if (null == view) {
                    continue;
                }
                final int finalPosition = pos;
                final View finalView = view;
                // getSeat runs at click time, so the listener gets the data the view holds then,
                // not when the listener was set.
                view.setOnClickListener(v -> {
                    if (null != itemChildClickListener) {
                        itemChildClickListener.onItemClick(finalView, finalPosition, getSeat(finalPosition));
                    }
                });
            }
        }

    }

    /**
     * 设置 0 号麦位的类型
     */
    public void setCompereSeatType(int compereSeatType) {
        // Without bound data on seatView0, there is no Seat to change and nothing to rebind.
        if (seatView0.getData() == null) {
            return;
        }
        // The Seat held by seatView0 is changed in place and then rebound. Nothing happens when seatView0
        // has no data or already has this type.
        if (seatView0.getData().getSeatType() != compereSeatType) {
            seatView0.getData().setSeatType(compereSeatType);
            addSeats(seatView0.getData());
        }
    }

    @Override
    public SeatView2 getSeatView(int position) {
        // Positions 0..8 return a view; any position at or past the list size returns null.
        if (seatViews.size() > position) {
            return seatViews.get(position);
        } else {
            return null;
        }
    }

    @Override
    public Seat getSeat(int position) {
        if (seatViews.size() > position) {
            AbstractSeatView originalSeat = seatViews.get(position);
            // This is the data last bound to the view, which can be null if the view was never
            // bound.
            return originalSeat.getData();
        } else {
            return null;
        }
    }

    @Override
    public void clearSeats() {
        int position = 0;
        // An empty map is first refilled from getSeatsMap, so clearSeats can rebind even before
        // any seats have been added.
        if (seatsById.size() == 0) {
            seatsById = getSeatsMap();
        }
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String index = iterator.next();
            Seat seat = seatsById.get(index);
            // A position with no entry in seatsById is skipped, but position still advances so
            // the later seats stay on their own views. Every found seat is rebound and made visible
            // rather than emptied.
            if (null == seat) {
                position++;
                continue;
            }
            AbstractSeatView seatView;
            switch (position) {
                case 0:
                    seatView = intanceCompere;
                    if (null != seatView) {
                        seatView.bindSeat(-1, seat);
                        seatView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    seatView = seatView0;
                    if (null != seatView) {
                        seatView.bindSeat(0, seat);
                        seatView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    seatView = seatView1;
                    if (null != seatView) {
                        seatView.bindSeat(1, seat);
                        seatView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    seatView = seatView2;
                    if (null != seatView) {
                        seatView.bindSeat(2, seat);
                        seatView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    seatView = seatView3;
                    if (null != seatView) {
                        seatView.bindSeat(3, seat);
                        seatView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    seatView = seatView4;
                    if (null != seatView) {
                        seatView.bindSeat(4, seat);
                        seatView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    seatView = seatView5;
                    if (null != seatView) {
                        seatView.bindSeat(5, seat);
                        seatView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    seatView = seatView6;
                    if (null != seatView) {
                        seatView.bindSeat(6, seat);
                        seatView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    seatView = seatView7;
                    if (null != seatView) {
                        seatView.bindSeat(7, seat);
                        seatView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            position++;
        }
    }

    @Override
    public void onItemClick(View view, int position, Seat seat) {
        // Only the tvGold label is handled; clicks on other child views fall through and are
        // ignored.
        switch (view.getId()) {
            case R.id.tvGold:
                // The menu opens only when all three checks pass: the live type is four or five,
                // the seat has a user, and role2 is the string "2" or "3".
                if (ChatRoomState.getInstance().isTypeFourLive() || ChatRoomState.getInstance().isTypeFiveLive()) {
                    if (!seat.isNoUser()) {
                        if (TextUtils.equals("2", ChatRoomState.getInstance().getRole2()) || TextUtils.equals("3", ChatRoomState.getInstance().getRole2())) {
                            showClearGoldDialog(seat);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void resetRoom() {
        // Replays an entrance for all seats over 350 ms. Each seat slides down 50dp into place,
        // fades in and grows from 0.9 to full size. It neither checks nor sets the hide flag.
        AnimatorSet animator = new AnimatorSet();
        long duration = 350;
        animator.setDuration(duration);
        for (int i = 0; i < seatViews.size(); i++) {
            AbstractSeatView seatIn = seatViews.get(i);
            animator.playTogether(
                    //平移动画
                    ObjectAnimator.ofFloat(seatIn, "translationY", -DensityUtils.dpIntToPx(50), 0)
                    , ObjectAnimator.ofFloat(seatIn, "alpha", 0.0f, 1.0f)
                    , ObjectAnimator.ofFloat(seatIn, "scaleX", 0.9f, 1.0f)
                    , ObjectAnimator.ofFloat(seatIn, "scaleY", 0.9f, 1.0f)

            );
        }
        animator.start();
    }

    @Override
    public synchronized void destroy() {
        // Each seat view, intanceCompere included, is destroyed in list order.
        for (AbstractSeatView view : seatViews) {
            view.destroy();
        }
    }

    void showConfirmDialog(final String title, final String topic) {
        // Any exception from building the dialog is printed and swallowed, so a failure leaves the
        // screen without a dialog. The texts read "cancel" and "confirm".
        try {
            CommonDialog.Builder builder = DialogFactory.createCommonBuilder(activity);
            builder.setSpannableText(title);
            builder.setCancelText("取消");
            builder.setCancelColor(Color.parseColor("#333333"));
            builder.setConfirmText("确定");
            builder.setConfirmColor(Color.parseColor("#8D57FC"));
            builder.setConfirmListener(new SeatChatConfirmListener(this, topic));
            builder.setCancelListener(new NormalDialogDismissListener(this));
            builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showClearGoldDialog(Seat seat) {
        try {
            // Returns without a menu when the activity is gone, since the dialog needs a live
            // Activity.
            if (ActivityUtils.isActivityGone(activity)) {
                return;
            }
            List<TextCountBean> list = new ArrayList<>();
            TextCountBean beanEdit = new TextCountBean();
            beanEdit.setText("清空此麦位金币");
            // The entry "clear this seat's gold" carries count 0 and "clear all seats' gold"
            // carries count 1; ClearCoinsOptionListener gets the clicked seat along with the
            // choice.
            beanEdit.setCount(0);
            list.add(beanEdit);
            TextCountBean noticeEdit = new TextCountBean();
            noticeEdit.setText("清空所有麦位金币");
            noticeEdit.setCount(1);
            list.add(noticeEdit);
            SimpleBottomDialog dialog = new SimpleBottomDialog(activity);
            dialog.addItems(list);
            dialog.setOnMenuItemSelectedListener(new ClearCoinsOptionListener(this, seat));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Return the center positions for all items in the seats. In order.
     *
     * @return the center position of every item.
     */
    @Override
    public ArrayList<int[]> getItemCenterPositions() {
        ArrayList<int[]> result = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] position = new int[2];
            AbstractSeatView seatView = seatViews.get(i);
            // Screen position of the avatar plus half its measured size. For an avatar at (100,
            // 200) measuring 80 by 80, this gives (140, 240). Sizes are 0 before the first
            // measure.
            seatView.getAvatar().getLocationOnScreen(position);
            position[0] += seatView.getAvatar().getMeasuredWidth() / 2;
            position[1] += seatView.getAvatar().getMeasuredHeight() / 2;
            result.add(position);
        }

        return result;
    }

    /**
     * Return the top-left position for all items in the seats. In order.
     *
     * @return the top-left position of every item.
     */
    @Override
    public ArrayList<int[]> getItemPositions() {
        ArrayList<int[]> result = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] position = new int[2];
            AbstractSeatView seatView = seatViews.get(i);
            // Same order as seatViews, so index 0 is intanceCompere. These are screen coordinates
            // of each avatar's top-left corner.
            seatView.getAvatar().getLocationOnScreen(position);
            result.add(position);
        }

        return result;
    }


}
