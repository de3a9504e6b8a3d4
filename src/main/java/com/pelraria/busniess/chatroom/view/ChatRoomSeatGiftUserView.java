/*
 * Shows the seats a gift can be sent to as a horizontal row of avatars and tracks which of them
 * are checked. refreshSeats pulls seats from ChatRoomState and sorts them into the seats list,
 * which the adapter shares by reference. It then redraws the row and sets the send-all button's
 * look and allChecked. Seat taps and send-all taps go to listener objects built with this view,
 * and getSelectedSeatUsers reads the checked seats back from the adapter.
 */
package com.pelraria.busniess.chatroom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.live.widget.HorizontalFadingRecyclerView;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择送礼麦位的用户列表
 */
public class ChatRoomSeatGiftUserView extends RelativeLayout {

    GiftSeatUserAdapter adapter;
    /**
     * The adapter holds this same list instance, so changes made here show once the adapter is
     * notified.
     */
    final List<Seat> seats = new ArrayList<>();
    TextView sendAllView;
    GradientDrawable normalBackground;
    GradientDrawable selectedBackground;
    /**
     * Set by refreshSeats to true when the list is non-empty and every listed seat is checked;
     * read through isAllChecked.
     */
    boolean allChecked = false;
    /**
     * Passed to getSeatsForSelection as its first argument on each refresh.
     */
    boolean showEmpty = true;

    public ChatRoomSeatGiftUserView(Context context) {
        super(context);
        initView();
    }

    public ChatRoomSeatGiftUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatRoomSeatGiftUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor, so the layout is inflated and both button drawables exist
     * before any refresh; the send-all button starts in its unchecked look.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_chat_room_seat_gift_user, this);
        HorizontalFadingRecyclerView recyclerView = findViewById(R.id.recyclerView);
        sendAllView = findViewById(R.id.tv_send_all_seat);
        normalBackground = DrawableUtils.createRoundRect(Color.parseColor("#5C5E63"), DensityUtils.dpIntToPx(13));
        selectedBackground = DrawableUtils.createRoundRect(Color.parseColor("#C46292"), DensityUtils.dpIntToPx(13));
        sendAllView.setBackground(normalBackground);
        sendAllView.setTextColor(Color.parseColor("#0C0C0C"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GiftSeatUserAdapter(seats);
        recyclerView.setAdapter(adapter);
        adapter.setOnSeatClickListener(new SeatCheckListener(this));
        sendAllView.setOnClickListener(new SelectAllListener(this));
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void refreshSeats() {
        String catType = ChatRoomState.getInstance().getSubLiveType2();
        // typeMatched is true only when the sub live type is exactly "1"; a null type gives false,
        // since TextUtils.equals accepts null.
        boolean typeMatched = TextUtils.equals("1", catType);
        List<Seat> allSeat = ChatRoomState.getInstance().getSeatsForSelection(showEmpty, typeMatched);
        // Checked seats are counted before sorting. Sorting does not change the count, and the
        // whole list is copied, so count can be compared directly with seats.size().
        int count = 0;
        for (int i = 0; i < allSeat.size(); i++) {
            Seat seat = allSeat.get(i);
            if (seat.isChecked()) {
                count++;
            }
        }
        // Clearing and refilling the shared list, then calling notifyDataSetChanged, redraws the
        // whole row in the comparator's order.
        this.seats.clear();
        Collections.sort(allSeat, new SeatPositionComparator(this));
        this.seats.addAll(allSeat);
        adapter.notifyDataSetChanged();
        // Send-all looks selected only when at least one seat is listed and all of them are
        // checked, e.g. 3 of 3 checked. Two of 3 checked, or an empty list with count 0, gets the
        // normal look.
        if (count > 0 && count == seats.size()) {
            // Drawables are rebuilt here if missing, so the button background is never set to
            // null.
            if (selectedBackground == null) {
                selectedBackground = DrawableUtils.createRoundRect(Color.parseColor("#C46292"), DensityUtils.dpIntToPx(13));
            }
            sendAllView.setBackground(selectedBackground);
            sendAllView.setTextColor(Color.parseColor("#FFFFFF"));
            allChecked = true;
        } else {
            if (normalBackground == null) {
                normalBackground = DrawableUtils.createRoundRect(Color.parseColor("#5C5E63"), DensityUtils.dpIntToPx(13));
            }
            sendAllView.setBackground(normalBackground);
            sendAllView.setTextColor(Color.parseColor("#0C0C0C"));
            allChecked = false;
        }
    }

    /**
     * Returns a new list on each call, empty if the adapter or its list is missing. Otherwise it
     * holds, in list order, the users of checked seats that have a user.
     */
    public List<UserInfoEntity> getSelectedSeatUsers() {
        if (adapter == null) {
            return new ArrayList<>();
        }
        if (adapter.getSeats() == null) {
            return new ArrayList<>();
        }
        List<UserInfoEntity> result = new ArrayList<>();
        List<Seat> seats = adapter.getSeats();
        for (int i = 0; i < seats.size(); i++) {
            Seat seat = seats.get(i);
            if (!seat.isNoUser() && seat.isChecked()) {
                result.add(seat.getUser());
            }
        }
        return result;
    }

    public static class GiftSeatUserAdapter extends RecyclerView.Adapter<GiftSeatUserAdapter.GiftSeatUserViewHolder> {

        /**
         * A 360dp radius makes the seat-number badge fully rounded; both drawables are shared by
         * every row this adapter binds.
         */
        private GradientDrawable selectedBackground = DrawableUtils.createRoundRect(Color.parseColor("#FF72B6"), DensityUtils.dpIntToPx(360));
        private GradientDrawable normalBackground = DrawableUtils.createRoundRect(Color.parseColor("#A6A6A6"), DensityUtils.dpIntToPx(360));

        private List<Seat> seats;
        OnSeatClickListener seatClickListener;

        public GiftSeatUserAdapter(List<Seat> seats) {
            this.seats = seats;
        }

        public List<Seat> getSeats() {
            return seats;
        }

        @Override
        public GiftSeatUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_seat_member_layout, parent, false);
            return new GiftSeatUserViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GiftSeatUserViewHolder holder, int position) {
            // Branches are checked in order: host seat, then birthday seat, then any seat whose
            // type is not -1 shows its position number, and the rest show the anchor icon. The
            // icon branches clear the number text so a recycled row shows no stale number.
            Seat seat = this.seats.get(position);
            if (seat.isCompere()) {
                holder.compereIcon.setVisibility(View.VISIBLE);
                holder.compereIcon.setImageResource(seat.isChecked() ? R.drawable.ic_seat_compere : R.drawable.ic_seat_un_checked_compere);
                holder.seatNum.setVisibility(View.GONE);
                holder.seatNum.setText("");
            } else if (seat.isBirthday()) {
                holder.compereIcon.setVisibility(View.VISIBLE);
                holder.compereIcon.setImageResource(seat.isChecked() ? R.drawable.ic_seat_gift_birthday : R.drawable.ic_seat_gift_def_birthday);
                holder.seatNum.setVisibility(View.GONE);
                holder.seatNum.setText("");
            } else if (seat.getSeatType() != -1) {
                holder.compereIcon.setVisibility(View.GONE);
                holder.seatNum.setVisibility(View.VISIBLE);
                holder.seatNum.setText(String.valueOf(seat.getPosition()));
            } else {
                holder.compereIcon.setVisibility(View.VISIBLE);
                holder.compereIcon.setImageResource(seat.isChecked() ? R.drawable.ic_seat_nor_anchor : R.drawable.ic_seat_def_anchor);
                holder.seatNum.setVisibility(View.GONE);
                holder.seatNum.setText("");
            }
            // The checked state sets the badge colour and the frame mask in every branch, because
            // rows are recycled.
            holder.seatNum.setBackground(seat.isChecked() ? selectedBackground : normalBackground);
            holder.frameMask.setVisibility(seat.isChecked() ? View.VISIBLE : View.INVISIBLE);
            // A seat with no user passes an empty image path rather than null.
            String headImg = seat.getUser() != null ? seat.getUser().getHeadImg() : "";
            ImageLoader.loadCircleWithPlaceholder(holder.itemView.getContext(), holder.avatar, headImg, R.drawable.default_circle_head);
            // A new click listener is attached on each bind with the bound position and seat, so
            // it carries the data of the latest bind.
            holder.itemView.setOnClickListener(new GiftSeatClickListener(this, position, seat));
        }

        public void setOnSeatClickListener(OnSeatClickListener listener) {
            this.seatClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return seats.size();
        }

        public static class GiftSeatUserViewHolder extends RecyclerView.ViewHolder {
            ImageView avatar;
            ImageView compereIcon;// 主持麦图标
            TextView seatNum;// 麦位号
            View frameMask;// 边框
            public GiftSeatUserViewHolder(View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.ivAvatar);
                compereIcon = itemView.findViewById(R.id.ivCompere);
                seatNum = itemView.findViewById(R.id.tvSeatNum);
                frameMask = itemView.findViewById(R.id.viewFrameMask);
            }
        }
    }

    /**
     * Row click callback with the clicked view, its adapter position and its seat.
     */
    public interface OnSeatClickListener {
        void onSeatClick(View view, int position, Seat seat);
    }
}
