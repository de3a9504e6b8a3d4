/*
 * Fills rows of message notices from a shared list of DynamicMessageInfo: avatar, cover, name and
 * time always, then content text and reply-button visibility chosen by msgType and commentStatus.
 * Each bind gives the row, the reply button and the avatar their own listener holding this adapter
 * and the row's info. Replying runs from DynamicMessageReplyClickListener through showReplyDialog
 * to ReplyInputListener and then CommentCallback. updatePostStatus edits the list in place and
 * then redraws every row.
 */
package com.pelraria.busniess.community.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.DynamicMessageInfo;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.comment.ui.CommentDialog;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.comment.list.CommentConverter;
import com.xyz.qingtian.R;

import java.util.List;

public class DynamicMessageAdapter extends RecyclerView.Adapter<DynamicMessageAdapter.MessageHolder> {

    private LayoutInflater inflater;

    private List<DynamicMessageInfo> messages;
    /**
     * Package-private so the click listeners and CommentCallback in this package can start screens
     * and dialogs from it.
     */
    Activity activity;

    public DynamicMessageAdapter(Activity activity, List<DynamicMessageInfo> messages) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.messages = messages;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dynamic_message, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        final DynamicMessageInfo info = messages.get(position);
        ImageLoader.loadFitImage(activity, holder.avatar, info.getHeadImage());
        ImageLoader.loadFitImage(activity, holder.cover, info.getCover());
        holder.nickname.setText(info.getUsername());
        holder.publishTime.setText(CommentConverter.formatPublishTime(info.getPublishTime()));
        // Caps the text width at screen width minus dpIntToPx(214); if those return 1080 and 642,
        // the cap is 438 pixels.
        holder.content.setMaxWidth(ScreenUtils.getScreenWidth(activity) - DensityUtils.dpIntToPx(214));
        if ("LIKEPOST".equals(info.getMsgType())) {
            String message = "赞了你的动态";
            SpannableString spannableString = new SpannableString(message);
            // The span covers indexes 0 to 2, end exclusive, so only the first two characters of
            // the notice take the colour.
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.parseColorString("#EB4C60")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content.setText(spannableString);
            holder.replyButton.setVisibility(View.GONE);
        } else if ("COMMENT".equals(info.getMsgType())) {
            // Only status "4" shows the comment; any other value, null included, shows the
            // deleted-comment notice in color_999999 with no reply button.
            if ("4".equals(info.getCommentStatus())) {
                EmojiSpanHelper.setEmojiText(holder.content, info.getComment(), false);
                holder.content.setTextColor(ResourceUtils.getColor2(R.color.color_333333));
                // Reply is offered unless specialColumn is "4"; TextUtils.equals lets a null
                // column count as not "4".
                if (!TextUtils.equals(info.getSpecialColumn(), "4")) {
                    holder.replyButton.setVisibility(View.VISIBLE);
                } else {
                    holder.replyButton.setVisibility(View.GONE);
                }
            } else {
                String message = "该条评论已删除";
                holder.content.setText(message);
                holder.content.setTextColor(ResourceUtils.getColor2(R.color.color_999999));
                holder.replyButton.setVisibility(View.GONE);
            }
        } else {
            // Any other msgType hides the reply button and sets no content.
            holder.replyButton.setVisibility(View.GONE);
        }
        // Listeners are rebuilt on each bind so a recycled holder acts on the info it now shows.
        holder.itemView.setOnClickListener(new DynamicMessageItemClickListener(this, info));
        holder.replyButton.setOnClickListener(new DynamicMessageReplyClickListener(this, info));
        holder.avatar.setOnClickListener(new DynamicMessageAvatarClickListener(this, info));
    }

    /**
     * Does nothing without a comment or its user info, because both the hint and the reply read
     * that user.
     */
    public void showReplyDialog(CommentBean commentBean) {
        if (commentBean == null || commentBean.getUserInfo() == null) {
            return;
        }
        final CommentDialog commentDialog = new CommentDialog(activity);
        commentDialog.setHint("回复 " + commentBean.getUserInfo().getUserName() + ":");
        // The listener gets the dialog so it can dismiss it after sending.
        ReplyInputListener innerListener = new ReplyInputListener(this, commentBean, commentDialog);
        commentDialog.showInput(innerListener, true);
    }

    /**
     * dynamicInfo and its request id must be non-null, as equals is called on the id; every
     * message with that post id is marked, duplicates included.
     */
    public void updatePostStatus(DynamicInfo dynamicInfo) {
        for (DynamicMessageInfo message : messages) {
            if (dynamicInfo.getRequestId().equals(message.getPostId())) {
                message.setPostStatus("5");
            }
        }
        // Redraws every row, since any number of rows may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows instead of throwing.
        if (messages == null) {
            return 0;
        }
        return messages.size();
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView nickname;
        TextView publishTime;
        TextView content;
        ImageView cover;
        ImageView replyButton;

        public MessageHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nickname = itemView.findViewById(R.id.nickname);
            publishTime = itemView.findViewById(R.id.publish_time);
            content = itemView.findViewById(com.bun.miitmdid.R.id.content);
            cover = itemView.findViewById(R.id.cover);
            replyButton = itemView.findViewById(R.id.reply);
        }
    }
}
