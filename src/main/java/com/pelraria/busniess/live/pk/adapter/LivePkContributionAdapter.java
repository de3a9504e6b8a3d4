/*
 * Binds a ranked list of PK contributors to RecyclerView rows. Each row shows a rank number, level
 * badge, noble medal, framed avatar, nickname and PK value. Position 0 gets its own top style, and
 * positions 1 and 2 get only their own rank colour. Tapping an avatar goes through
 * ContributionItemClickListener, which reads this adapter's listener field.
 */
package com.pelraria.busniess.live.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.PkContributionInfo;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.pelraria.mine.service.impl.LevelResourceCache;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.xyz.qingtian.R;

import java.util.List;

public class LivePkContributionAdapter extends RecyclerView.Adapter<LivePkContributionAdapter.LiveUserViewHolder> {

    private List<PkContributionInfo> list;
    private Context context;
    /**
     * Package-private so ContributionItemClickListener can read it at click time; when it is null,
     * taps only dispatch the tracking event.
     */
    ContributionListener listener;

    /**
     * The list is kept by reference, so changes to it show only after the caller notifies the
     * adapter.
     */
    public LivePkContributionAdapter(Context context, List<PkContributionInfo> friends) {
        this.context = context;
        this.list = friends;

    }


    @Override
    public void onBindViewHolder(LiveUserViewHolder holder, final int position) {


        // Both branches set every toggled property because holders are recycled: a holder last
        // used for the top row must lose its transparent background, white name and left-side
        // value when it is rebound to a lower row.
        if (position == 0) {
            holder.rightGoldText.setVisibility(View.GONE);
            holder.goldText.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.color.transparent);
            holder.nickNameText.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
            holder.rightGoldText.setVisibility(View.VISIBLE);
            holder.goldText.setVisibility(View.GONE);
            holder.nickNameText.setTextColor(Color.parseColor("#222222"));

        }


        final PkContributionInfo userInfo = list.get(position);
        TelleLix.getInstance().setViewPosition(holder.itemView, position);

        ImageLoader.loadFitImage(context, holder.gradeImage, LevelResourceCache.getInstance().getImagePath(userInfo.getLevel(), false));
        holder.nobleImage.setImageResource(NobleResourceMapper.getMedalIcon(userInfo.getNobleLevel() + ""));
        holder.avatarView.setIvHeadImg(userInfo.getHeadImg());
        // The top row uses a 45 by 45 avatar frame and all other rows use 40 by 40.
        if (position == 0) {
            holder.avatarView.setFrameSize(45, 45);
        } else {
            holder.avatarView.setFrameSize(40, 40);
        }
        holder.avatarView.setIvHeadFrame(userInfo.getHeadFrame());

        // Both value views get the same text, for example a value of 1200 gives " 1200PK值"; the
        // position-0 check above decides which of the two is visible.
        holder.goldText.setText(" " + userInfo.getPkValue() + "PK值");
        holder.rightGoldText.setText(" " + userInfo.getPkValue() + "PK值");

        holder.nickNameText.setText(userInfo.getNickName());

        // Rank is one-based, so position 0 shows "1". Positions 0 to 2 each get their own colour,
        // and every later rank shares the grey.
        holder.indexText.setText((position + 1) + "");
        if (position == 0) {
            holder.indexText.setTextColor(Color.parseColor("#FFE573"));
        } else if (position == 1) {

            holder.indexText.setTextColor(Color.parseColor("#6FBBE7"));
        } else if (position == 2) {
            holder.indexText.setTextColor(Color.parseColor("#F7837D"));
        } else {
            holder.indexText.setTextColor(Color.parseColor("#BFBFBF"));
        }

        // Only the avatar is clickable, not the whole row; each bind creates a new listener that
        // captures this row's info and position.
        holder.avatarView.setOnClickListener(new ContributionItemClickListener(this,  userInfo,position));

    }

    public void setContributionListener(ContributionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }


    @Override
    public LiveUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveUserViewHolder(View.inflate(context, R.layout.live_pk_contribution_adpter_item, null));
    }

    /**
     * Caches the seven child views of live_pk_contribution_adpter_item so that binding does not
     * repeat findViewById.
     */
    public class LiveUserViewHolder extends RecyclerView.ViewHolder {
        private TextView indexText;
        private HeadFrameView avatarView;
        private TextView nickNameText;
        private ImageView gradeImage;
        private ImageView nobleImage;
        private TextView goldText;
        private TextView rightGoldText;

        public LiveUserViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.tv_index);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nickNameText = itemView.findViewById(R.id.tv_nick_name);
            gradeImage = itemView.findViewById(R.id.iv_grade);
            nobleImage = itemView.findViewById(R.id.iv_noble);
            goldText = itemView.findViewById(R.id.tvGold);
            rightGoldText = itemView.findViewById(R.id.tv_right_gold);

        }
    }

    /**
     * Callback for avatar taps; it receives the zero-based position captured when the row was
     * bound.
     */
    public interface ContributionListener {
        void onItemClick(int pos);
    }
}
