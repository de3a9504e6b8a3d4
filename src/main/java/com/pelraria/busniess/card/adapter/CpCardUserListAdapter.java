/*
 * Shows a list of user cards in a RecyclerView, one card per CpUserInfo. onCreateViewHolder
 * inflates the card layout, and the holder looks up its views and builds their backgrounds once;
 * onBindViewHolder then fills a possibly recycled holder from the user at that position. Each bind
 * attaches new click listeners that capture that user, and these reach back into the adapter for
 * the card-click callback and into the holder for the accost views. Tapping the accost mask
 * reveals the accost view and then sends the request.
 */
package com.pelraria.busniess.card.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.card.entity.CpUserInfo;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.List;

public class CpCardUserListAdapter extends RecyclerView.Adapter<CpCardUserListAdapter.CpUserCardHolder> {

    /**
     * Stored as passed, not copied: after the caller changes it, RecyclerView needs a notify call
     * to redraw, and a null list makes getItemCount throw.
     */
    private List<CpUserInfo> userList;
    /**
     * CpCardClickListener reads this at tap time, so replacing it also affects cards that are
     * already bound; while it is null, card taps are only logged.
     */
    public CardClickListener itemClickListener;

    public CpCardUserListAdapter(List<CpUserInfo> userList) {
        this.userList = userList;
    }

    public void setItemClickListener(CardClickListener chatItemClickListener) {
        this.itemClickListener = chatItemClickListener;
    }

    @NonNull
    @Override
    public CpUserCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CpUserCardHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_cp_user_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CpUserCardHolder holder, final int position) {
        // Every view is set on both branches below because a recycled holder would otherwise keep
        // the previous user's text, visibility or icons.
        final CpUserInfo info = userList.get(position);
        holder.nickNameView.setText(info.getNickName());
        holder.inviteCodeView.setText("轻甜号：" + info.getInviteCode());
        holder.descView.setText(info.getPlace() + "  " + info.getHeight());
        holder.ageSexView.setText(info.getAge());
        // Sex and auth status are strings; only the exact value "1" picks the man or completed
        // icon, and anything else, null included, picks the other icon.
        holder.ageSexView.setBackgroundResource(TextUtils.equals("1", info.getSex()) ? R.drawable.ic_cp_user_man : R.drawable.ic_cp_user_woman);
        holder.authView.setImageResource(TextUtils.equals("1", info.getAuthStatus()) ? R.drawable.icon_auth_real_completed : R.drawable.icon_auth_real_not_completed);

        SVGALoader.loadIntoViewSized(holder.accostView,"cp_accost_anim.svga", DensityUtils.dpIntToPx(70), DensityUtils.dpIntToPx(100), false);

        if (StringUtils2.isBlank(info.getJob())) {
            holder.jobView.setText("");
            holder.jobView.setVisibility(View.GONE);
        } else {
            holder.jobView.setText(info.getJob());
            holder.jobView.setVisibility(View.VISIBLE);
        }

        // Each bind restores the covered state, so a card that was revealed before recycling shows
        // its mask again for the new user.
        holder.accostMaskView.setVisibility(View.VISIBLE);
        holder.accostView.setVisibility(View.INVISIBLE);

        // A blank count or "0" hides the count badge, and with it the only tap target that opens
        // the gallery; a count of "3" shows the badge with the text 3.
        if (StringUtils2.isBlank(info.getUserAlbumSize()) || TextUtils.equals("0", info.getUserAlbumSize())) {
            holder.photoNumView.setVisibility(View.GONE);
        } else {
            holder.photoNumView.setVisibility(View.VISIBLE);
            holder.photoNumView.setText(info.getUserAlbumSize());
        }

        ImageLoader.loadWithPlaceholder(holder.itemView.getContext(), holder.avatarView, info.getHeadImg(), R.color.conversation_top_color);

        holder.copyView.setOnClickListener(new CopyInviteCodeListener(this, info));

        // The gallery opens at the first album photo, whatever the card's position.
        holder.photoNumView.setOnClickListener(new ImageGalleryListener(this, info, position));

        holder.cardGroup.setOnClickListener(new CpCardClickListener(this, info));

        // The mask and the accost view work as a pair: AccostRevealListener shows the accost view
        // and clicks it, which fires the request listener set on the next line.
        holder.accostMaskView.setOnClickListener(new AccostRevealListener(this, holder));

        holder.accostView.setOnClickListener(new AccostRequestListener(this, holder, info));
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Looks up the card's child views once per inflated layout and gives the job label, photo
     * count and copy label fixed backgrounds, which binding never changes.
     */
    public static class CpUserCardHolder extends RecyclerView.ViewHolder {

        RoundCornerImageView avatarView;

        TextView nickNameView;

        FrameLayout cardGroup;

        ImageView authView;

        SVGAImageView accostView;

        ImageView cpIconView;

        ImageView closeView;

        TextView jobView;

        TextView inviteCodeView;

        TextView descView;

        TextView photoNumView;

        TextView copyView;

        TextView ageSexView;

        ImageView accostMaskView;

        public CpUserCardHolder(@NonNull View itemView) {
            super(itemView);
            cardGroup = itemView.findViewById(R.id.fl_card_group);
            avatarView = itemView.findViewById(R.id.ivAvatar);
            authView = itemView.findViewById(R.id.ivAuth);
            accostView = itemView.findViewById(R.id.iv_accost);
            cpIconView = itemView.findViewById(R.id.iv_cp);
            closeView = itemView.findViewById(R.id.iv_close);
            jobView = itemView.findViewById(R.id.tv_occupation);
            nickNameView = itemView.findViewById(R.id.tv_nick_name);
            inviteCodeView = itemView.findViewById(R.id.tv_invite_code);
            descView = itemView.findViewById(R.id.tv_user_des);
            photoNumView = itemView.findViewById(R.id.tv_photo_num);
            copyView = itemView.findViewById(R.id.tv_copy);
            ageSexView = itemView.findViewById(R.id.tv_age_sex);

            accostMaskView = itemView.findViewById(R.id.iv_accost_mask);

            // These backgrounds are the same for every user, so they are built once per holder
            // instead of on every bind.
            GradientDrawable jobDrawable = DrawableUtils.createLinearGradient(DensityUtils.dpIntToPx(8),
                    new int[]{Color.parseColor("#FFA312"), Color.parseColor("#FFC700")},
                    GradientDrawable.Orientation.LEFT_RIGHT);
            jobView.setBackground(jobDrawable);

            GradientDrawable photoNumDrawable = DrawableUtils.createSolid(Color.parseColor("#33000000"), DensityUtils.dpIntToPx(9));
            photoNumView.setBackground(photoNumDrawable);

            GradientDrawable copyDrawable = DrawableUtils.createSolid(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(2));
            copyView.setBackground(copyDrawable);
        }
    }

    /**
     * Callback for whole-card taps, given the tapped view and the user's account id from
     * CpUserInfo.getAccId.
     */
    public interface CardClickListener {
        void onCardClick(View itemView, String accId);
    }
}
