/*
 * Lists close friends in a RecyclerView, each row showing avatar, nickname, an age and gender
 * badge and intimacy. Each row gets a click listener built from the adapter and the row position.
 * The selection callback is kept in a package-private field, and the friend list is held by
 * reference, so the caller changes it and then notifies the adapter.
 */
package com.pelraria.busniess.lovestory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.friends.bean.CloseFriendBean;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.common.loopview.OnItemSelectedListener;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.xyz.qingtian.R;

import java.util.List;

public class LoveStorySelectAdapter extends RecyclerView.Adapter<LoveStorySelectAdapter.LoveStorySelectViewHolder> {

    private Context context;
    OnItemSelectedListener listener;
    private List<CloseFriendBean> friends;

    public LoveStorySelectAdapter(Context context, List<CloseFriendBean> friends, OnItemSelectedListener listener) {
        this.context = context;
        this.friends = friends;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LoveStorySelectViewHolder holder, int position) {
        CloseFriendBean bean = friends.get(position);
        // A null entry returns early and leaves whatever the recycled holder showed before.
        if (bean == null) {
            return;
        }
        holder.nickName.setText(bean.getNickName());
        // Intimacy is shown with a °C suffix, so 36 becomes 36°C.
        holder.intimacy.setText(bean.getIntimacy() + "°C");
        ImageLoader.loadWithPlaceholder(context, holder.avatar, bean.getHeadImg(), R.drawable.guardian_default_avatar);
        // Only the gender string "1" passes true to the badge; any other value, null included,
        // passes false.
        holder.sexAge.updateAgeByFlag(bean.getAge(), TextUtils.equals("1", bean.getGender()));

        // A new listener on each bind carries the position as it was at bind time.
        holder.itemView.setOnClickListener(new LoveStorySelectClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        if (friends == null) {
            return 0;
        }
        return friends.size();
    }

    @Override
    public LoveStorySelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root takes no layout params from its XML.
        return new LoveStorySelectViewHolder(View.inflate(context, R.layout.item_love_story_select, null));
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class LoveStorySelectViewHolder extends RecyclerView.ViewHolder {
        RoundCornerImageView avatar;
        TextView nickName;
        LiveSexAgeView sexAge;
        TextView intimacy;

        public LoveStorySelectViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickName = itemView.findViewById(R.id.tv_nick_name);
            sexAge = itemView.findViewById(R.id.lsav_sex_age);
            intimacy = itemView.findViewById(R.id.tv_intimacy_count);
        }
    }

}
