/*
 * Top title bar of a chat room. It inflates its layout and fills the avatar and nickname from the
 * current account once, at construction. It gives the user block a translucent rounded background
 * and forwards clicks on the avatar, the user count and the notice to a TopTitleClickListener.
 * Clicks are dropped until a listener is set.
 */
package com.pelraria.busniess.chatroom.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.live.widget.HorizontalFadingRecyclerView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

/**
 * 聊天室-顶部标题View
 */
public class ChatRoomTopTitleView extends RelativeLayout implements View.OnClickListener {
    private TextView nickNameView;
    private SimpleDraweeView avatarView;
    private TextView roomIdView;
    private ImageView focusIcon;
    private HorizontalFadingRecyclerView userRecyclerView;
    private TextView userNumView;
    private TextView noticeView;

    private TopTitleClickListener clickListener;

    public ChatRoomTopTitleView(Context context) {
        super(context);
        initView();
    }

    public ChatRoomTopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatRoomTopTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.chat_room_title_top_layout, this);
        RelativeLayout userView = findViewById(R.id.rlUserView);
        nickNameView = findViewById(R.id.tvNickName);
        avatarView = findViewById(R.id.ivAvatar);
        roomIdView = findViewById(R.id.tvRoomId);
        focusIcon = findViewById(R.id.ivFocus);
        userRecyclerView = findViewById(R.id.recyclerView);
        userNumView = findViewById(R.id.tvUserNum);
        noticeView = findViewById(R.id.tvNotice);
        // Avatar and nickname are read from AccountManager only here, so later account changes do
        // not show until the view is rebuilt.
        avatarView.setImageURI(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        nickNameView.setText(AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        // The ARGB colour has alpha 0x4d, about 30% opaque black, and the 10dp corner radius is
        // converted to pixels for the drawable.
        userView.setBackground(DrawableUtils.createRoundRect(Color.parseColor("#4d000000"), DensityUtils.dp2px(10)));

        avatarView.setOnClickListener(this);
        userNumView.setOnClickListener(this);
        noticeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to the tracker before it is dispatched by id.
        TrackMethodHook.onClick(v);
        int id = v.getId();
        if (id == R.id.ivAvatar) {
            if (clickListener != null) {
                clickListener.onAvatarClick();
            }

        } else if (id == R.id.tvUserNum) {
            if (clickListener != null) {
                clickListener.onUserNumClick();
            }

        } else if (id == R.id.tvNotice) {
            if (clickListener != null) {
                // Only the notice callback receives the clicked view; the other two get no
                // arguments.
                clickListener.onNoticeClick(v);
            }
        }
    }

    /**
     * Replaces any previous listener; null stops all three callbacks.
     */
    public void setTopTitleClickListener(TopTitleClickListener listener) {
        this.clickListener = listener;
    }

    public interface TopTitleClickListener {

        void onAvatarClick();

        void onUserNumClick();

        void onNoticeClick(View v);
    }
}
