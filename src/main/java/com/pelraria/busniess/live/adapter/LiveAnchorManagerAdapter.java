/*
 * Shows the users in a live room's management list (forbidden, administrator or blacklist) as rows
 * with an avatar, nickname, sex/age badge, level icon and a cancel button. The caller gives the
 * list at construction, then calls setType and setListener. onBindViewHolder uses the current type
 * to pick the cancel button's label. It attaches click handlers that receive this adapter and the
 * row's user. It also records the row position for the tracker.
 */
package com.pelraria.busniess.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.live.dialog.page.LiveTabForbiddenListPager;
import com.pelraria.busniess.live.dialog.page.LiveTabMangerListPager;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.mine.service.impl.LevelResourceCache;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveAnchorManagerAdapter extends RecyclerView.Adapter<LiveAnchorManagerAdapter.LiveOnlineUserViewHolder> {
    private Context context;
    private List<LiveUserInfoBean> users;
    ManagerActionListener listener;
    /**
     * Holds a pager TAG that selects the cancel label; it is read on every bind, so changing it
     * only affects rows bound afterwards.
     */
    private String type;
    public LiveAnchorManagerAdapter(Context context, List<LiveUserInfoBean> users) {
        this.context = context;
        this.users = users;
    }


    @Override
    public void onBindViewHolder(LiveOnlineUserViewHolder holder, final int position) {
        // Assumes users is non-null here; getItemCount returns 0 for a null list, so this is never
        // reached in that case.
        final LiveUserInfoBean user = users.get(position);
        ImageLoader.loadCircle(context, holder.avatarView, user.getHeadImg());
        holder.nickView.setText(user.getNickName());
        // Only the exact string "1" sets the flag to true; null or any other sex value takes the
        // false branch.
        if (TextUtils.equals("1", user.getSex())) {
            holder.ageView.updateAgeByFlag(user.getAge() + "", true);
        } else {
            holder.ageView.updateAgeByFlag(user.getAge() + "", false);
        }
        ImageLoader.loadFitImage(context, holder.gradeView, LevelResourceCache.getInstance().getImagePath(user.getUserLevel(), false));

        // Checked in order: the forbidden TAG, then the administrator TAG, and anything else,
        // including a null type, falls through to the blacklist label.
        if (TextUtils.equals(LiveTabForbiddenListPager.TAG, type)) {
            holder.cancelView.setText(R.string.live_str_cancel_forbidden);
        } else if (TextUtils.equals(LiveTabMangerListPager.TAG, type)) {
            holder.cancelView.setText(R.string.live_str_cancel_administrator);
        } else {
            holder.cancelView.setText(R.string.live_str_cancel_black);
        }
        // Listener objects are built fresh on each bind around the current user, so a recycled
        // holder never keeps the previous row's user.
        holder.avatarView.setOnClickListener(new UserReportClickListener(this, user));

        holder.cancelView.setOnClickListener(new ItemSelectClickListener(this, user));
        // Tags the item view with its adapter position so the tracker can tell which row an event
        // came from.
        TelleLix.getInstance().setViewPosition(holder.itemView, position);
    }

    public void setListener(ManagerActionListener listener) {
        this.listener = listener;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public LiveOnlineUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout_ attributes on the item's root element are not
        // applied and RecyclerView supplies default layout params.
        View itemView = View.inflate(context, R.layout.item_anchor_manager_layout, null);
        return new LiveOnlineUserViewHolder(itemView);
    }

    public class LiveOnlineUserViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nickView;
        ImageView gradeView;
        TextView cancelView;
        LiveSexAgeView ageView;

        public LiveOnlineUserViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nickView = (TextView) itemView.findViewById(R.id.tv_nick_name);
            gradeView = (ImageView) itemView.findViewById(R.id.iv_grade);
            cancelView = (TextView) itemView.findViewById(R.id.tv_cancel_manage);
            ageView = itemView.findViewById(R.id.lsav_age);

        }
    }

    /**
     * Callback for an action on one user row, carrying that row's bean; it is stored in the
     * package-private listener field.
     */
    public interface ManagerActionListener {
        void onAction(LiveUserInfoBean userInfoBean);
    }
}
