/*
 * Binds a list of FriendsBean to rows showing avatar, nickname, an age and sex badge, and an
 * invite button whose text, background and text colour depend on isSelected. The two button
 * backgrounds are built once in the constructor and reused on every bind. Each bind attaches a
 * FriendInviteClickListener holding that row's friend, so a tap dispatches that friend's share
 * data. The list is kept by reference, so callers change it and then notify the adapter.
 */
package com.pelraria.busniess.live.shareapp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class ShareAppAdapter extends RecyclerView.Adapter<ShareAppAdapter.ShareAppHolder> {

    /**
     * This is the same list instance the owning pager fills; onBindViewHolder and getItemCount
     * read it directly.
     */
    private List<FriendsBean> friends;
    private GradientDrawable invitedBackground;
    private GradientDrawable inviteBackground;

    public ShareAppAdapter(List<FriendsBean> dataList) {
        this.friends = dataList;
        // Both backgrounds use a 15dp corner radius converted to pixels: a flat light fill for
        // invited rows and a left-to-right two-colour gradient for the invite state.
        invitedBackground = DrawableUtils.createRoundedDrawable(Color.parseColor("#FFF0F0F0"), DensityUtils.dpIntToPx(15));
        inviteBackground = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(15), new int[]{Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")}, GradientDrawable.Orientation.LEFT_RIGHT);
    }

    @Override
    public void onBindViewHolder(ShareAppAdapter.ShareAppHolder shareAppHolder, int i) {
        final FriendsBean friend = friends.get(i);
        shareAppHolder.nickName.setText(friend.getNickName());
        // Clears any compound drawables a recycled row might still carry.
        shareAppHolder.nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ImageLoader.loadCircleWithPlaceholder(AppGlobals.getContext(), shareAppHolder.avatar, friend.getHeadImg(), R.drawable.icon_round_userimg_default);
        // The flag is true only when getSex() equals the exact string 男; TextUtils.equals treats a
        // null sex as not equal rather than throwing.
        shareAppHolder.sexAgeView.updateAgeByFlag(String.valueOf(friend.getAge()), TextUtils.equals("男", friend.getSex()));
        // Selection is read at each bind, so a changed isSelected shows only after the adapter is
        // notified.
        if (friend.isSelected()) {
            shareAppHolder.inviteButton.setText(R.string.family_invited);
            shareAppHolder.inviteButton.setBackground(invitedBackground);
            shareAppHolder.inviteButton.setTextColor(Color.parseColor("#BDBDBD"));
        } else {
            shareAppHolder.inviteButton.setText(R.string.family_invite);
            shareAppHolder.inviteButton.setBackground(inviteBackground);
            shareAppHolder.inviteButton.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // A new listener is created on each bind, so the row always dispatches the friend it
        // currently shows, even after recycling.
        shareAppHolder.itemView.setOnClickListener(new FriendInviteClickListener(this, friend));
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public ShareAppHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_share_app_friend_adapter, viewGroup, false);
        return new ShareAppHolder(view);
    }

    public class ShareAppHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nickName;
        private LiveSexAgeView sexAgeView;
        private TextView inviteButton;
        public ShareAppHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.conversation_avatar);
            nickName = (TextView) itemView.findViewById(R.id.conversation_nick);
            sexAgeView = (LiveSexAgeView) itemView.findViewById(R.id.lsav_sex_age);
            inviteButton = (TextView) itemView.findViewById(R.id.tv_family_invite);
        }
    }
}
