/*
 * Builds and binds one friends-list row: create inflates the row layout and looks up its child
 * views once, and bind fills them from a FriendsBean with the live badge, name, avatar, sex and
 * age, and a follow button styled by the current follow mode. The adapter sets the callbacks on
 * the holder at creation and the follow mode before each bind, and bind builds fresh click
 * listeners that capture the callbacks held at that moment. Both listeners must pass the
 * ClickThrottle check before reporting the bean, so quick repeated taps are dropped.
 */
package com.pelraria.busniess.friends.base.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.callbacks.LiveStatusManager;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.callback2.ItemActionCallback;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

/**
 * 好友Holder
 */
public class FriendsHolder extends FriendsBaseHolder {
    private TextView nameView;//名字
    private TextView ageView;//年龄
    private ImageView avatarView;//头像
    private RelativeLayout livingLayout;//直播标签
    private ImageView livingIcon;//直播标签icon
    private ImageView livingAnimView;//直播中
    private TextView livingText;//直播中文本
    private LiveSexAgeView sexAgeView;//性别年龄展示
    private TextView followedView;//关注
    private ItemActionCallback followListener;//关注回调
    private ItemActionCallback itemListener; //整个 Item 点击回调
    /**
     * Until setFollowMode is called, the default 0 falls into the last branch of applyFollowStyle
     * and shows mutual follow.
     */
    private int followMode = 0;//1:按关注状态显示, 2:已关注, 其他:相互关注

    private FriendsHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_usrname);
        ageView = itemView.findViewById(R.id.tv_age);
        avatarView = itemView.findViewById(R.id.iv_headicon);
        livingLayout = itemView.findViewById(R.id.rl_living);
        livingIcon = itemView.findViewById(R.id.iv_living);
        livingAnimView = itemView.findViewById(R.id.iv_living_anim);
        livingText = itemView.findViewById(R.id.tv_living);
        sexAgeView = itemView.findViewById(R.id.lsav_sex_age);
        followedView = itemView.findViewById(R.id.tv_followed);
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; passing
     * the parent still lets the layout params resolve.
     */
    public static FriendsHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.friends_item_friends, parent, false);
        return new FriendsHolder(view);
    }

    /**
     * 关注状态 设置样式
     */
    private void applyFollowStyle(TextView followedView, int followStatus) {
        // Reads the context set by super.bind, so it must run after that. Example: mode 1 with
        // status 0 gives the unfollowed text, colour and background; mode 1 with status 1, or mode
        // 0 or 3 with any status, gives mutual follow; mode 2 always gives followed.
        if (null != followedView) {
            if (followMode == 1) {
                if (followStatus != 1) {
                    // 未关注
                    followedView.setText(R.string.friends_unfollowed);
                    followedView.setTextColor(ContextCompat.getColor(context, R.color.friends_tv_unfollowed));
                    followedView.setBackgroundResource(R.drawable.bg_friends_unfollowed);
                } else {
                    // 相互关注
                    followedView.setText(R.string.friends_eachfollowed);
                    followedView.setTextColor(ContextCompat.getColor(context, R.color.friends_tv_followed));
                    followedView.setBackgroundResource(R.drawable.bg_friends_followed);
                }
            } else if (followMode == 2) {
                // 已关注
                followedView.setText(R.string.friends_followed);
                followedView.setTextColor(ContextCompat.getColor(context, R.color.friends_tv_followed));
                followedView.setBackgroundResource(R.drawable.bg_friends_followed);
            } else {
                // 相互关注
                followedView.setText(R.string.friends_eachfollowed);
                followedView.setTextColor(ContextCompat.getColor(context, R.color.friends_tv_followed));
                followedView.setBackgroundResource(R.drawable.bg_friends_followed);
            }
        }
    }

    public void setFollowMode(int mode) {
        followMode = mode;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Context context, FriendsBean bean) {
        super.bind(context, bean);
        // A null bean leaves the views and click listeners from whatever this recycled holder
        // showed before.
        if (null != bean) {
            LiveStatusManager.getInstance().applyLiveBadge(livingLayout, livingIcon, livingAnimView, livingText, bean.getUstatus());
            nameView.setText(bean.getNickName());
            String avatarUrl = bean.getHeadImg();
            ImageLoader.loadWithPlaceholder(context, avatarView, avatarUrl, R.drawable.default_circle_head);
            // Calling equals on the literal keeps a null sex from throwing; null falls to the
            // false flag.
            if ("男".equals(bean.getSex())) {
                sexAgeView.updateAgeByFlag("" + bean.getAge(), true);
            } else {
                sexAgeView.updateAgeByFlag("" + bean.getAge(), false);
            }
            applyFollowStyle(followedView, bean.getFollowStatus());

            // New listeners are built on every bind so a recycled row reports its current bean;
            // they capture the callbacks held now, so a callback set later applies only from the
            // next bind.
            followedView.setOnClickListener(new FriendsHolder.FollowClickListener(followListener, bean));
            itemView.setOnClickListener(new FriendsHolder.ItemClickListener(itemView, bean, itemListener));
        }
    }

    public void setFollowListener(ItemActionCallback listener) {
        this.followListener = listener;
    }

    public void setItemListener(ItemActionCallback itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 关注点击
     */
    private class FollowClickListener implements View.OnClickListener {
        private ItemActionCallback listener;
        private FriendsBean bean;

        FollowClickListener(ItemActionCallback listener, FriendsBean bean) {
            this.listener = listener;
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            // The tracking hook runs before the throttle, so throttled taps are still recorded.
            TrackMethodHook.onClick(view);
            if (!ClickThrottle.canClickPrimary()) {
                return;
            }
            if (null != bean && null != listener) {
                listener.onItemAction(view, bean);
            }

        }
    }

    /**
     * item 整体点击
     */
    private class ItemClickListener implements View.OnClickListener {
        private View view;
        private FriendsBean bean;
        private ItemActionCallback listener;

        public ItemClickListener(View view, FriendsBean bean, ItemActionCallback listener) {
            this.bean = bean;
            this.listener = listener;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            TrackMethodHook.onClick(v);
            if (!ClickThrottle.canClickPrimary()) {
                return;
            }
            // Only the callback is checked, because bind creates this listener only for a non-null
            // bean.
            if (null != listener) {
                // Passes the stored itemView, not the clicked v; they are the same view because
                // bind sets this listener on itemView.
                listener.onItemAction(view, bean);
            }
        }

    }
}
