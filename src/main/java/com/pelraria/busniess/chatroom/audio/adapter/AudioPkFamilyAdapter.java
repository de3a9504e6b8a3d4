/*
 * Shows PK candidates in a RecyclerView, built from RtcChannelInfo items. An item whose channel
 * type is 1 becomes a title row, and every other item becomes a candidate row with an avatar, a
 * name, a contribution value and a status button. Each status button gets a PkInviteClickListener,
 * which sends an invite for the roomId last passed to setRoomId. The main-looper handler and
 * PkInviteCallback then work together: the click schedules a delayed failure toast, and the
 * callback clears it when a result arrives. On success, the callback also calls the
 * PkSuccessCallback.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.busniess.chatroom.bean.RtcChannelInfo;
import com.pelraria.busniess.live.pk.adapter.LiveUserViewBaseHolder;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class AudioPkFamilyAdapter extends RecyclerView.Adapter<LiveUserViewBaseHolder> {

    private final List<RtcChannelInfo> items;
    final Context context;
    String roomId;
    /**
     * Each background is created once and shared by every candidate row; both have 20 dp corners.
     */
    private final GradientDrawable inviteBackground = DrawableUtils.createGradient(DensityUtils.dpIntToPx(20),
            new int[]{Color.parseColor("#FF6A9B"), Color.parseColor("#FF4569")}, GradientDrawable.Orientation.BL_TR);
    private final GradientDrawable pkingBackground =
            DrawableUtils.createSolidRounded(Color.parseColor("#FFECF2"), DensityUtils.dpIntToPx(20));
    /**
     * Package-visible so the click listener can schedule the failure message and the invite
     * callback can remove it. It runs on the main looper, so the toast is shown on the UI thread.
     */
    final Handler handler = new PkInviteHandler(this, Looper.getMainLooper());

    public AudioPkFamilyAdapter(Context context, List<RtcChannelInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public static class LiveUserViewHolder extends LiveUserViewBaseHolder {
        private final ImageView avatar;
        private final TextView nickName;
        private final TextView contributeValue;
        private final TextView statusView;

        public LiveUserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickName = itemView.findViewById(R.id.tv_nick_name);
            contributeValue = itemView.findViewById(R.id.tvContributeValue);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Can stay null; PkInviteCallback checks for null before calling it on a successful invite.
     */
    PkSuccessCallback successCallback;

    public void setSuccessCallback(PkSuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    public interface PkSuccessCallback {
        void onSuccess();
    }

    @Override
    public LiveUserViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the item's channel type. Type 1 gets a plain base holder that
        // onBindViewHolder never fills, because it is not a LiveUserViewHolder.
        if (viewType == 1) {
            return new LiveUserViewBaseHolder(View.inflate(context, R.layout.pk_item_title, null));
        } else {
            return new LiveUserViewHolder(View.inflate(context, R.layout.audio_pk_family_item, null));
        }
    }

    @Override
    public void onBindViewHolder(LiveUserViewBaseHolder holder, int position) {
        if (holder instanceof LiveUserViewHolder) {
            LiveUserViewHolder viewHolder = (LiveUserViewHolder) holder;
            RtcChannelInfo bean = items.get(position);
            // The adapter position is recorded on the item view for the TelleLix tracker.
            TelleLix.getInstance().setViewPosition(viewHolder.itemView, position);
            // The channel token is loaded as the avatar image with 10 dp corners, and the channel
            // key is shown as the nickname.
            ImageLoader.loadRoundedCorners(context, viewHolder.avatar, bean.getChannelToken(),
                    DensityUtils.dpIntToPx(10));
            viewHolder.nickName.setText(bean.getChannelKey());
            // A blank channel name shows "0" as the contribution value instead of empty text.
            if (StringUtils2.isBlank(bean.getChannelName())) {
                viewHolder.contributeValue.setText("0");
            } else {
                viewHolder.contributeValue.setText(bean.getChannelName());
            }
            // A channel tag of "1" shows the in-PK label on the flat pink background. Any other
            // tag, including null, shows the invite label in white on the gradient.
            if (TextUtils.equals(bean.getChannelTag(), "1")) {
                viewHolder.statusView.setText("PK中");
                viewHolder.statusView.setBackground(pkingBackground);
                viewHolder.statusView.setTextColor(Color.parseColor("#FF4A70"));
            } else {
                viewHolder.statusView.setTextColor(ResourceUtils.getColor2(R.color.white));
                viewHolder.statusView.setBackground(inviteBackground);
                viewHolder.statusView.setText("邀请PK");
            }
            // The invite listener is attached in both states, so a candidate that is already in PK
            // can still be tapped.
            viewHolder.statusView.setOnClickListener(new PkInviteClickListener(this, bean));
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The channel type is used directly as the view type, which onCreateViewHolder reads.
        return items.get(position).getChannelType();
    }
}
