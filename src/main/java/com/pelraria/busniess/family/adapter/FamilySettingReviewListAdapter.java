/*
 * Lists pending family review entries, each with an avatar, two text lines, an age badge, a level
 * icon and approve and ignore buttons. Three click handlers are built with this adapter and the
 * entry. The approve and ignore handlers also get the entry's index, and the avatar handler opens
 * the user. ReviewClickListener is set through setListener and passes back the entry, an action
 * string and a position. fromPage is stored at construction.
 */
package com.pelraria.busniess.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyRoomInfo;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.mine.service.impl.LevelResourceCache;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * Description：家族审核列表
 */
public class FamilySettingReviewListAdapter extends RecyclerView.Adapter<FamilySettingReviewListAdapter.ReviewViewHolder> {

    private List<FamilyRoomInfo> items;
    private String fromPage;
    /**
     * This stays null until setListener is called. It is package-visible so the click handler
     * classes can reach it.
     */
    ReviewClickListener listener;
    Context context;

    public FamilySettingReviewListAdapter(List<FamilyRoomInfo> items, String fromPage, Context context) {
        this.items = items;
        this.fromPage = fromPage;
        this.context = context;
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false keeps the item layout's layout_
        // params without adding the view twice.
        View itemView = LayoutInflater.from(context).inflate(R.layout.family_setting_review_item, parent, false);
        ReviewViewHolder holder = new ReviewViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int i) {
        FamilyRoomInfo familyRoomInfo = items.get(i);

        ImageLoader.loadCircle(context, holder.avatar, familyRoomInfo.getBanner());
        holder.name.setText(familyRoomInfo.getTime());
        holder.desc.setText(familyRoomInfo.getLocation());

        //性别年龄等级
        if (TextUtils.equals("0", familyRoomInfo.getLabel())) {
            // A label of exactly "0" selects flag false and a level path from getAvatar with true.
            // Any other label, including null, takes the else branch.
            holder.sexAge.updateAgeByFlag(familyRoomInfo.getName(), false);
            ImageLoader.loadFitImage(context, holder.level, LevelResourceCache.getInstance().getImagePath(familyRoomInfo.getAvatar(), true));
        } else {
            // In this branch the level path comes from getRemark with false.
            holder.sexAge.updateAgeByFlag(familyRoomInfo.getName(), true);
            ImageLoader.loadFitImage(context, holder.level, LevelResourceCache.getInstance().getImagePath(familyRoomInfo.getRemark(), false));
        }

        // Approve and ignore each capture the entry and index i at bind time. A list change
        // without a rebind leaves them holding the old index.
        holder.receiveButton.setOnClickListener(new FamilySettingReviewApproveListener(this, familyRoomInfo, i));

        holder.ignoreButton.setOnClickListener(new FamilySettingReviewRejectListener(this, familyRoomInfo, i));

        // The avatar handler gets only the entry, with no position.
        holder.avatar.setOnClickListener(new FamilySettingReviewUserClickListener(this, familyRoomInfo));
    }

    public void setListener(ReviewClickListener reviewClickListener) {
        listener = reviewClickListener;
    }

    /**
     * The action string tells the receiver which button produced the call, alongside the entry and
     * its index.
     */
    public interface ReviewClickListener {
        void onReviewAction(FamilyRoomInfo map, String action, int pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ReviewViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView name;
        private TextView receiveButton;
        private TextView ignoreButton;
        private TextView desc;
        private LiveSexAgeView sexAge;
        private ImageView level;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.im_user_icon);
            name = itemView.findViewById(R.id.tv_user_name);
            receiveButton = itemView.findViewById(R.id.tv_receive);
            ignoreButton = itemView.findViewById(R.id.tv_ignore);
            desc = itemView.findViewById(R.id.tv_dsc);
            sexAge = itemView.findViewById(R.id.lsav_sex_age);
            level = itemView.findViewById(R.id.iv_level);
        }
    }
}
