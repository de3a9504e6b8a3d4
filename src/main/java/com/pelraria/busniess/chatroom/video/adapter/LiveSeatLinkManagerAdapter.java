/*
 * Binds a caller-owned list of seats into rows built in code. The list is kept by reference, so
 * changes to it need a notify call from the caller. Binding only sets the avatar, the name and the
 * mute label. Both buttons report the row's position at tap time to the listener, which does the
 * actual taking-off or toggling and must rebind the row for the label to change.
 */
package com.pelraria.busniess.chatroom.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.common.drawable.DensityUtils;
import com.tellelix.tracker.TrackMethodHook;

import java.util.List;

/**
 * The occupied seats of a room for its manager: each row shows the user on the seat, a button
 * that takes the user off the seat and one that closes or opens the seat's speaker.
 */
public class LiveSeatLinkManagerAdapter extends RecyclerView.Adapter<LiveSeatLinkManagerAdapter.SeatHolder> {

    private final Context context;
    private final List<Seat> seats;
    /**
     * Null until setListener runs; taps before then do nothing.
     */
    private SeatActionListener listener;

    public LiveSeatLinkManagerAdapter(Context context, List<Seat> seats) {
        this.context = context;
        this.seats = seats;
    }

    public void setListener(SeatActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SeatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeatHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull SeatHolder holder, int position) {
        Seat seat = seats.get(position);
        // Avatar and name are set only when the seat has a user.
        if (seat.getUser() != null) {
            ImageLoader.loadCircle(context, holder.avatarView, seat.getUser().getHeadImg());
            holder.nameView.setText(seat.getUser().getNickName());
        }
        // closedSpeak 2 is a closed speaker.
        holder.muteView.setText(seat.getClosedSpeak() == 2 ? "开麦" : "闭麦");
        holder.handUpView.setOnClickListener(v -> {
            TrackMethodHook.onClick(v);
            if (listener != null) {
                // The position is read at tap time, so it follows rows that moved; a row already
                // removed yields NO_POSITION (-1).
                listener.onHandUp(holder.getAdapterPosition());
            }
        });
        holder.muteView.setOnClickListener(v -> {
            TrackMethodHook.onClick(v);
            if (listener != null) {
                listener.onMute(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    public interface SeatActionListener {
        void onHandUp(int position);

        void onMute(int position);
    }

    static class SeatHolder extends RecyclerView.ViewHolder {
        final ImageView avatarView;
        final TextView nameView;
        final TextView muteView;
        final TextView handUpView;

        SeatHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DensityUtils.dpIntToPx(12);
            // Half the side padding above and below keeps the rows compact.
            row.setPadding(padding, padding / 2, padding, padding / 2);
            avatarView = new ImageView(context);
            row.addView(avatarView, new LinearLayout.LayoutParams(DensityUtils.dpIntToPx(40), DensityUtils.dpIntToPx(40)));
            nameView = new TextView(context);
            nameView.setTextColor(Color.parseColor("#333333"));
            nameView.setPadding(padding, 0, padding, 0);
            row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // The mute label has no fixed text; onBindViewHolder sets it on every bind.
            muteView = new TextView(context);
            muteView.setTextColor(Color.parseColor("#8D57FC"));
            muteView.setPadding(padding, padding, padding, padding);
            row.addView(muteView);
            // Added after the mute button, so the button that takes a user off the seat sits at
            // the right edge.
            handUpView = new TextView(context);
            handUpView.setText("下麦");
            handUpView.setTextColor(Color.parseColor("#FF4A70"));
            handUpView.setPadding(padding, padding, padding, padding);
            row.addView(handUpView);
        }
    }
}
