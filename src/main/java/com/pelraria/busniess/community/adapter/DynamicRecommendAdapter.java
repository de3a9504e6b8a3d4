/*
 * Lays out recommended users as fixed-width cards, each with avatar, nickname and a follow button.
 * Binding fills the card from DynamicRecommendInfo, draws the follow button through
 * updateFollowButton from isFollowed, and attaches FollowToggleClickListener (given this adapter,
 * the info and the holder) and UserDetailClickListener to the button and avatar. Card width is
 * worked out once per holder, in its constructor, from the screen width.
 */
package com.pelraria.busniess.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.app.AppGlobals;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.bean.DynamicRecommendInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class DynamicRecommendAdapter extends RecyclerView.Adapter<DynamicRecommendAdapter.RecommendHolder> {

    private LayoutInflater inflater;

    private List<DynamicRecommendInfo> recommends;
    Context context;

    public DynamicRecommendAdapter(Context context, List<DynamicRecommendInfo> recommends) {
        this.context = context;
        this.recommends = recommends;
        inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dynamic_recommend, parent, false);
        return new RecommendHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, int position) {
        final DynamicRecommendInfo info = recommends.get(position);
        ImageLoader.loadFitImage(context, holder.avatar, info.getHeadImg());
        holder.nickName.setText(info.getNickName());
        // Set on every bind because a recycled holder still shows the previous user's follow
        // state.
        updateFollowButton(holder, info.isFollowed());
        // New listeners per bind, so each click refers to the user now in this holder.
        holder.followButton.setOnClickListener(new FollowToggleClickListener(this, info, holder));
        holder.avatar.setOnClickListener(new UserDetailClickListener(this, info));
    }

    /**
     * Sets both text and background in either branch, so a button can switch from followed to
     * unfollowed and back; the corner radius is dpIntToPx(18) in both.
     */
    final void updateFollowButton(@NonNull RecommendHolder holder, boolean followed) {
        if (followed) {
            holder.followButton.setText("已关注");
            holder.followButton.setBackground(
                    DrawableUtils.createRoundedSolid(Color.parseColor("#E4E4E4"), DensityUtils.dpIntToPx(18)));
        } else {
            holder.followButton.setText("关注");
            holder.followButton.setBackground(
                    DrawableUtils.createRoundedGradient(DensityUtils.dpIntToPx(18),
                            new int[]{Color.parseColor("#8D57FC"), Color.parseColor("#C86DFF")},
                            GradientDrawable.Orientation.RIGHT_LEFT));
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows instead of throwing.
        if (recommends == null) {
            return 0;
        }
        return recommends.size();
    }

    public static class RecommendHolder extends RecyclerView.ViewHolder {

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            avatar = itemView.findViewById(R.id.avatar);
            nickName = itemView.findViewById(R.id.nickName);
            followButton = itemView.findViewById(R.id.follow);
            // Starts with the unfollowed gradient; onBindViewHolder then replaces it through
            // updateFollowButton.
            followButton.setBackground(DrawableUtils.createRoundedGradient(DensityUtils.dpIntToPx(18),
                    new int[]{Color.parseColor("#8D57FC"), Color.parseColor("#C86DFF")},
                    GradientDrawable.Orientation.RIGHT_LEFT));
            // Three items share the screen width minus the side margins
            int screenWidth = ScreenUtils.getScreenWidth(AppGlobals.getContext());
            int margin = DensityUtils.dpIntToPx(10) * 2;
            // For example, a 1080-pixel screen with a 60-pixel total margin gives (1080 - 60) / 3
            // = 340; integer division drops the remainder, so 1081 also gives 340.
            int width = (screenWidth - margin) / 3;
            // These params exist because onCreateViewHolder inflates with the parent; changing the
            // width and setting them back applies it.
            ViewGroup.LayoutParams params = root.getLayoutParams();
            params.width = width;
            root.setLayoutParams(params);
        }

        private RelativeLayout root;
        private ImageView avatar;
        private TextView nickName;
        private TextView followButton;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the row index, so an item's id changes whenever rows move.
        return position;
    }
}
