/*
 * Lists PK teams to invite, mixing title rows and team rows according to each item's own item
 * type. Team rows show avatar, name, count and gold, plus a status button whose look depends on
 * the status string. Tapping that button starts an invite through InviteClickListener.
 * InviteClickListener, InviteResultCallback and InviteFailHandler reach back into this adapter for
 * failHandler, listener and context, which is why those fields are package-private.
 */
package com.pelraria.busniess.live.pk.adapter;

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
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class LivePkFriendAdapter extends RecyclerView.Adapter<LiveUserViewBaseHolder> {

    private List<PkTeamInfo> list;
    Context context;
    /**
     * Called by InviteResultCallback only after a successful invite; it may be null.
     */
    InviteSuccessListener listener;

    /**
     * Both backgrounds are built once per adapter with a 20 dp corner radius and reused for every
     * row: a pink bottom-left to top-right gradient for the invite button, and a flat light fill
     * for the in-PK label.
     */
    private GradientDrawable pkButtonBackground = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(20),
            new int[]{Color.parseColor("#FF6A9B"), Color.parseColor("#FF4569")}, GradientDrawable.Orientation.BL_TR);
    private GradientDrawable pkingBackground = DrawableUtils.createSolidDrawable(Color.parseColor("#FFECF2"),
            DensityUtils.dpIntToPx(20));

    public LivePkFriendAdapter(Context context, List<PkTeamInfo> friends) {
        this.context = context;
        this.list = friends;

    }

    public void setListener(InviteSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LiveUserViewBaseHolder holder, final int position) {
        // Title rows are plain LiveUserViewBaseHolder instances, so they fail this check and get
        // no binding.
        if (holder instanceof LiveUserViewHolder) {
            final LiveUserViewHolder liveUserViewHolder = (LiveUserViewHolder) holder;
            final PkTeamInfo userInfo = list.get(position);
            TelleLix.getInstance().setViewPosition(holder.itemView, position);

            ImageLoader.loadCircle(context, liveUserViewHolder.avatarView, userInfo.getHeadImg());
            liveUserViewHolder.nickNameText.setText(userInfo.getNickName());
            liveUserViewHolder.numText.setText(" " + userInfo.getNum());
            liveUserViewHolder.goldText.setText(" " + userInfo.getGold());


            // Status "1" shows the in-PK label; any other value, including null, shows the invite
            // button, since TextUtils.equals accepts null.
            if (TextUtils.equals(userInfo.getStatus(), "1")) {
                liveUserViewHolder.statusText.setText("PK中");
                liveUserViewHolder.statusText.setBackground(pkingBackground);
                liveUserViewHolder.statusText.setTextColor(Color.parseColor("#FF4A70"));
            } else {
                liveUserViewHolder.statusText.setTextColor(ResourceUtils.getColor2(R.color.white));
                liveUserViewHolder.statusText.setBackground(pkButtonBackground);
                liveUserViewHolder.statusText.setText("邀请PK");
            }
            // The click listener is attached in both states, so tapping the in-PK label also
            // starts an invite.
            liveUserViewHolder.statusText.setOnClickListener(new InviteClickListener(this,  userInfo));

        }

    }
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }



    @Override
    public LiveUserViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1, which comes from the item's getItemType, selects the title layout; every
        // other value inflates a team row.
        if (viewType == 1) {
            return new LiveUserViewBaseHolder(View.inflate(context, R.layout.pk_item_title, null));
        }
        return new LiveUserViewHolder(View.inflate(context, R.layout.live_pk_friend_item, null));
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item itself, so the data list decides where title rows
        // appear.
        return list.get(position).getItemType();
    }

    public class LiveUserViewHolder extends LiveUserViewBaseHolder {
        private ImageView avatarView;
        private TextView nickNameText;
        private TextView numText;
        private TextView goldText;
        private TextView statusText;

        public LiveUserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nickNameText = itemView.findViewById(R.id.tv_nick_name);
            numText = itemView.findViewById(R.id.tvNum);
            goldText = itemView.findViewById(R.id.tvGlod);
            statusText = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * One main-looper handler serves all rows, and each tap and each result clears its whole
     * queue.
     */
    Handler failHandler = new InviteFailHandler(this, Looper.getMainLooper());

    public interface InviteSuccessListener {
        void onSuccess();
    }

}
