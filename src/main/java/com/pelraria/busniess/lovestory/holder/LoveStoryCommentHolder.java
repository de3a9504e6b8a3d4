/*
 * Binds one comment row and handles its taps. bind stores the row's LoveStoryCommentInfo in
 * commentInfo and fills the avatar, the nickname, the emoji-rendered content and the formatted
 * time. It then attaches this holder as the avatar click handler and a CommentLongPressListener
 * for the whole row. Both handlers read commentInfo later, so they act on whatever comment was
 * bound last.
 */
package com.pelraria.busniess.lovestory.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.community.ui.view.widget.AvatarView;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryCommentItem;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryItem;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.comment.list.CommentConverter;
import com.xyz.qingtian.R;

public class LoveStoryCommentHolder extends LoveStoryBaseHolder implements View.OnClickListener {
    /**
     * Package-visible so that CommentLongPressListener can pass it to the option dialog; only bind
     * sets it.
     */
    LoveStoryCommentInfo commentInfo;
    private AvatarView avatarView;
    private TextView nickNameView;
    private TextView contentView;
    private TextView publishTimeView;

    public LoveStoryCommentHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.avatar_view);
        nickNameView = itemView.findViewById(R.id.tv_nick_name);
        contentView = itemView.findViewById(R.id.tv_content);
        publishTimeView = itemView.findViewById(R.id.tv_publish_time);
    }

    public static LoveStoryCommentHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_love_story_comment, parent, false);
        return new LoveStoryCommentHolder(view);
    }

    @Override
    public void bind(LoveStoryItem loveStoryItem, int position) {
        super.bind(loveStoryItem, position);
        // Rows of other types leave the views and commentInfo untouched.
        if (!(loveStoryItem instanceof LoveStoryCommentItem)) {
            return;
        }
        commentInfo = ((LoveStoryCommentItem) loveStoryItem).getCommentInfo();

        // A missing user info falls back to an empty avatar and name. The content and the time are
        // read from commentInfo directly, so commentInfo itself must not be null.
        avatarView.loadAvatar(commentInfo.getUserInfo() == null ? "" : commentInfo.getUserInfo().getAvatar());
        nickNameView.setText(commentInfo.getUserInfo() != null ? commentInfo.getUserInfo().getUserName() : "");
        EmojiSpanHelper.setEmojiText(contentView, commentInfo.getContent(), false);
        publishTimeView.setText(CommentConverter.formatPublishTime(commentInfo.getCts()));

        avatarView.setOnClickListener(this);
        itemView.setOnLongClickListener(new CommentLongPressListener(this, loveStoryItem));
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        // The id check limits navigation to the avatar view.
        if (v.getId() == R.id.avatar_view) {
            // 跳转到用户信息界面
            Bundle bundle = new Bundle();
            bundle.putString(UserDetailActivity.tagAccidKey, commentInfo.getUserId());
            // The type is 1 when the commenter is the logged-in account and 0 otherwise.
            // TextUtils.equals treats two nulls as equal, so a null account id with a null
            // commenter id also gives 1.
            int type = TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), commentInfo.getUserId()) ? 1 : 0;
            bundle.putInt(UserDetailActivity.tagTypeKey, type);
            ActivityNavigator.startActivity(context, UserDetailActivity.class, bundle);
        }
    }
}
