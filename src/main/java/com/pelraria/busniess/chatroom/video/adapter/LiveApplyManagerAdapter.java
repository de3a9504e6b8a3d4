/*
 * Binds a caller-owned list of applicants into rows built in code, one row per entry. The list is
 * kept by reference, so a caller that changes it must call a notify method itself. setLiveInfo
 * rebinds every row, because the room decides whether the agree and refuse buttons show. A tap
 * does nothing by itself: it hands the row's current position to the listener, which decides what
 * agreeing or refusing means.
 */
package com.pelraria.busniess.chatroom.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.tellelix.tracker.TrackMethodHook;

import java.util.List;

/**
 * The seat application queue of a room: each row shows an applicant, and the room's owner (the
 * viewer whose invite code is the room's) gets agree and refuse buttons on it.
 */
public class LiveApplyManagerAdapter extends RecyclerView.Adapter<LiveApplyManagerAdapter.ApplyHolder> {

    private final Context context;
    private final List<UserInfoEntity> users;
    /**
     * Null until setListener runs; taps before then are dropped.
     */
    private ApplyActionListener listener;
    /**
     * Null until setLiveInfo runs, and while it is null no row shows the buttons.
     */
    private LiveInfo liveInfo;

    public LiveApplyManagerAdapter(Context context, List<UserInfoEntity> users) {
        this.context = context;
        this.users = users;
    }

    public void setListener(ApplyActionListener listener) {
        this.listener = listener;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
        // Every bound row read isManager, so all of them are rebound to pick up the new button
        // visibility.
        notifyDataSetChanged();
    }

    /**
     * True when the viewer's invite code equals the room's, or when the room's role is "2" or "3";
     * any other role, null included, grants the buttons only through the invite code.
     */
    private boolean isManager() {
        if (liveInfo == null) {
            return false;
        }
        String role = liveInfo.getRole();
        return TextUtils.equals(XMParams.getInviteCode(), liveInfo.getInviteCode())
                || TextUtils.equals("2", role) || TextUtils.equals("3", role);
    }

    @NonNull
    @Override
    public ApplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ApplyHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyHolder holder, int position) {
        UserInfoEntity user = users.get(position);
        ImageLoader.loadCircle(context, holder.avatarView, user.getHeadImg());
        holder.nameView.setText(user.getNickName());
        // Computed on each bind, so a row keeps what it showed until it is rebound.
        int visibility = isManager() ? View.VISIBLE : View.GONE;
        holder.agreeView.setVisibility(visibility);
        holder.refuseView.setVisibility(visibility);
        holder.agreeView.setOnClickListener(v -> {
            TrackMethodHook.onClick(v);
            if (listener != null) {
                // The position is read at tap time, not bind time, so it follows rows that moved
                // since binding; RecyclerView gives NO_POSITION (-1) for a row no longer in the
                // list, and the listener receives that too.
                listener.onAgree(holder.getAdapterPosition());
            }
        });
        holder.refuseView.setOnClickListener(v -> {
            TrackMethodHook.onClick(v);
            if (listener != null) {
                listener.onRefuse(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public interface ApplyActionListener {
        void onAgree(int position);

        void onRefuse(int position);
    }

    static class ApplyHolder extends RecyclerView.ViewHolder {
        final ImageView avatarView;
        final TextView nameView;
        final TextView agreeView;
        final TextView refuseView;

        ApplyHolder(Context context) {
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
            // Width 0 with weight 1 lets the name take whatever width the avatar and buttons
            // leave.
            row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // Refuse is added before agree, so agree ends up at the right edge.
            refuseView = button(context, "拒绝", "#999999");
            row.addView(refuseView);
            agreeView = button(context, "同意", "#8D57FC");
            row.addView(agreeView);
        }

        private static TextView button(Context context, String text, String color) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(Color.parseColor(color));
            int padding = DensityUtils.dpIntToPx(8);
            view.setPadding(padding, padding, padding, padding);
            return view;
        }
    }
}
