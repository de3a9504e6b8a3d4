package com.pelraria.busniess.maintab.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.launcher.ChatLauncher;
import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

/**
 * One unread conversation in the home message marquee: avatar, name and unread count. A tap opens
 * the chat.
 */
public class MsgLoopView extends LinearLayout implements View.OnClickListener {

    private final ImageView avatarView;
    private final TextView textView;
    private ConversationInfo conversation;

    public MsgLoopView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new ImageView(context);
        int size = DensityUtils.dpIntToPx(24);
        addView(avatarView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(DensityUtils.dpIntToPx(6), 0, 0, 0);
        addView(textView);
        setOnClickListener(this);
    }

    public void bind(ConversationInfo info) {
        conversation = info;
        textView.setText(info.getTitle() + "(" + info.getUnRead() + ")");
        String avatar = info.getIconUrlList() != null && !info.getIconUrlList().isEmpty() ? String.valueOf(info.getIconUrlList().get(0)) : "";
        ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, avatar, R.drawable.icon_round_userimg_default);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (conversation != null) {
            ChatLauncher.openSingleChat(getContext(), conversation.getId(), "", conversation.getTitle());
        }
    }
}
