/*
 * Lists the online users of a live room, showing each one's avatar frame, nickname, sex/age badge,
 * level icon, gold spent and noble medal. Each row's click goes to an OnlineUserClickListener
 * built with this adapter and the user. report dispatches an event tagged with a user id and then
 * closes the hosting dialog through the dismiss callback.
 */
package com.pelraria.busniess.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.live.dialog.LiveOnlineUserDialog;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameListBean;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.pelraria.mine.service.impl.LevelResourceCache;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveOnlineUserAdapter extends RecyclerView.Adapter<LiveOnlineUserAdapter.LiveOnlineUserViewHolder> {

    private Context context;
    private List<LiveUserInfoBean> users;
    private LiveOnlineUserDialog.DismissCallback listener;

    public LiveOnlineUserAdapter(Context context, List<LiveUserInfoBean> users, LiveOnlineUserDialog.DismissCallback listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    /**
     * Builds a TaggedValue with code 45 and the id as its tag and sends it through the
     * EventDispatcher singleton. It then calls onDismiss if a callback was given, so a null
     * callback only skips the dismiss.
     */
    final void report(final String id) {
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.setCode(45);
        taggedValue.setTag(id);
        EventDispatcher.getInstance().dispatchEvent(taggedValue);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onBindViewHolder(LiveOnlineUserViewHolder holder, int position) {
        final LiveUserInfoBean user = users.get(position);
        holder.avatarView.setFrameSize(60, 60);
        holder.avatarView.setIvHeadImg(user.getHeadImg());
        HeadFrameListBean headFrame = user.getHeadFrame();
        // An empty frame path is set when the user has no head frame, so a recycled row does not
        // show the previous user's frame.
        if (headFrame != null) {
            holder.avatarView.setIvHeadFrame(headFrame.getPic());
        } else {
            holder.avatarView.setIvHeadFrame("");
        }
        holder.nickView.setText(user.getNickName());
        if (TextUtils.equals("1", user.getSex())) {
            holder.ageView.updateAgeByFlag(user.getAge() + "", true);
        } else {
            holder.ageView.updateAgeByFlag(user.getAge() + "", false);
        }
        ImageLoader.loadFitImage(context, holder.levelView, LevelResourceCache.getInstance().getImagePath(user.getUserLevel(), false));
        final String cost = user.getCostGold();
        // A null or empty cost hides the coin text; otherwise the value is shown with the coin
        // suffix appended.
        if (!TextUtils.isEmpty(cost)) {
            holder.coinView.setText(cost + "金币");
            holder.coinView.setVisibility(View.VISIBLE);
        } else {
            holder.coinView.setVisibility(View.GONE);
        }
        int resId = NobleResourceMapper.getMedalIcon(user.getPeerlevel());

        // The mapper returns -1 when the peer level has no medal; the view is hidden instead of
        // loading a resource.
        if (resId == -1) {
            holder.nobleView.setVisibility(View.GONE);
        } else {
            holder.nobleView.setVisibility(View.VISIBLE);
            holder.nobleView.setImageResource(resId);
        }
        // A fresh listener per bind keeps the click tied to the user currently shown in this
        // recycled row.
        holder.itemView.setOnClickListener(new OnlineUserClickListener(this, user));
    }


    @Override
    public int getItemCount() {
        // Requires users to be non-null; there is no null guard unlike other adapters.
        return users.size();
    }

    @Override
    public LiveOnlineUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_online_user_layout, parent, false);
        return new LiveOnlineUserViewHolder(itemView);
    }

    public class LiveOnlineUserViewHolder extends RecyclerView.ViewHolder {
        HeadFrameView avatarView;
        TextView nickView;
        LiveSexAgeView ageView;
        ImageView levelView;
        TextView coinView;
        ImageView nobleView;

        public LiveOnlineUserViewHolder(View itemView) {
            super(itemView);
            avatarView = (HeadFrameView) itemView.findViewById(R.id.hfv_avatar);
            nickView = (TextView) itemView.findViewById(R.id.tv_nick_name);
            ageView = (LiveSexAgeView) itemView.findViewById(R.id.lsav_age);
            levelView = (ImageView) itemView.findViewById(R.id.iv_level);
            coinView = (TextView) itemView.findViewById(R.id.tv_coin);
            nobleView = (ImageView) itemView.findViewById(R.id.iv_noble_level);
        }
    }


}
