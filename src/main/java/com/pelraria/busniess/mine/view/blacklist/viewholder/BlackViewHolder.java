/*
 * Row holder for one black-list entry. It inflates the item layout, and on each bind it fills the
 * nickname, a line made of sex and age, and the avatar. It also connects the remove text to the
 * adapter's ItemClickListener. Every bind replaces the remove click listener with a new
 * RemoveClickListener that holds that bind's index and bean, so a tap reports the row as it was
 * last bound. Taps pass through ClickThrottle before they reach the listener.
 */
package com.pelraria.busniess.mine.view.blacklist.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.view.blacklist.bean.BlackInfoBean;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.headframe.listener.ItemClickListener;
import com.xyz.qingtian.R;

public class BlackViewHolder extends BaseBlackViewHolder {
    RoundCornerImageView avatarImage;
    ItemClickListener clickListener;
    TextView descText;
    TextView nickNameText;
    TextView removeText;

    private BlackViewHolder(View view) {
        super(view);
        this.avatarImage = (RoundCornerImageView) view.findViewById(R.id.iv_avatar);
        this.nickNameText = (TextView) view.findViewById(R.id.tv_nick_name);
        this.descText = (TextView) view.findViewById(R.id.tv_user_des);
        this.removeText = (TextView) view.findViewById(R.id.tv_remove);
    }

    public static BlackViewHolder create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new BlackViewHolder(layoutInflater.inflate(R.layout.item_black_list, viewGroup, false));
    }

    @Override
    public void bind(Context context, BlackInfoBean blackInfoBean, int i) {
        super.bind(context, blackInfoBean, i);
        // When the bean is null, only the base fields are updated.
        if (blackInfoBean != null) {
            this.nickNameText.setText(blackInfoBean.getNickName());
            // With age 25, the line ends in " | 25岁".
            this.descText.setText(blackInfoBean.getSex() + " | " + blackInfoBean.getAge() + "岁");
            ImageLoader.loadWithPlaceholder(context, this.avatarImage, blackInfoBean.getHeadImg(), R.drawable.icon_userimg_default);
            TextView textView = this.removeText;
            // clickListener is read at bind time, so it has to be set before this. The adapter
            // sets it when it creates the holder.
            textView.setOnClickListener(new RemoveClickListener(textView, i, this.clickListener, blackInfoBean));
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    private class RemoveClickListener implements View.OnClickListener {
        private BlackInfoBean bean;
        private ItemClickListener listener;
        private int position;
        private View view;

        public RemoveClickListener(View view, int i, ItemClickListener itemClickListener, BlackInfoBean blackInfoBean) {
            this.listener = itemClickListener;
            this.view = view;
            this.bean = blackInfoBean;
            this.position = i;
        }

        @Override
        public void onClick(View clickedView) {
            TrackMethodHook.onClick(clickedView);
            // A tap that the throttle rejects is dropped, and so is a tap that arrives with no
            // listener.
            if (ClickThrottle.canClickPrimary() && this.listener != null) {
                // Passes the remove TextView stored at construction, together with the index and
                // bean captured at bind time.
                this.listener.onItemClick(this.view, this.position, this.bean);
            }
        }
    }
}
