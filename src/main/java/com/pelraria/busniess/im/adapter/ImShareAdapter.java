/*
 * Lists conversations as share targets, each with a select marker. A row's title is chosen in this
 * order: a fixed name for three special roles, then a cached remark, then the conversation title,
 * then the id. The preview comes from the last message's extra text, so the withdraw-notice step
 * that rewrites that extra must run before the preview is built. The time is shown relative to
 * now, and the avatar comes from the first icon URL. Clicks go to ImShareSelectListener with the
 * adapter, the conversation and the holder. The list and title view are package-private and
 * reachable from other classes in the package.
 */
package com.pelraria.busniess.im.adapter;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.face.EmojiTextHelper;
import com.pelraria.busniess.im.layout.holder.ConversationCommonHolder;
import com.pelraria.busniess.im.layout.view.UnreadCountTextView;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.utils.ImUserRoles;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chat.message.RemarkCache;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

public class ImShareAdapter extends RecyclerView.Adapter<ImShareAdapter.ShareHolder> {

    List<ConversationInfo> conversations;
    TextView titleView;

    public ImShareAdapter(List<ConversationInfo> conversations, TextView title) {
        this.conversations = conversations;
        this.titleView = title;
    }

    @Override
    public void onBindViewHolder(@NonNull ShareHolder holder, int position) {
        ConversationInfo info = conversations.get(position);
        MessageInfo lastMessage = info.getLastMessage();
        // When the last message's retry count equals 275, its extra is overwritten with a withdraw
        // notice. A canceled own message uses "你". A canceled message from someone else uses the
        // sender's nickname. A message that is not canceled gets the admin withdraw string. This
        // changes the shared MessageInfo itself, and a rebind writes the same value again.
        if (lastMessage != null && lastMessage.getRetryCount() == 275) {
            if (lastMessage.isCanceled()) {
                if (lastMessage.isSelf()) {
                    lastMessage.setExtra(ResourceUtils.getFormattedString(R.string.im_str_withdraw_msg, "你"));
                } else {
                    lastMessage.setExtra(ResourceUtils.getFormattedString(R.string.im_str_withdraw_msg, lastMessage.getTimMessage().getSenderNickname()));
                }
            } else {
                lastMessage.setExtra(ResourceUtils.getResourceString(R.string.im_str_admin_withdraw));
            }
        }
        // The role checks run in order and the first match wins. These three roles show their
        // fixed names even when a remark exists.
        if (ImUserRoles.isOfficial(info.getId())) {
            holder.title.setText(ResourceUtils.getResourceString(R.string.im_str_qingtian_official));
        } else if (ImUserRoles.isActiveHelper(info.getId())) {
            holder.title.setText(ResourceUtils.getResourceString(R.string.im_str_active_helper));
        } else if (ImUserRoles.isChamberlain(info.getId())) {
            holder.title.setText(ResourceUtils.getResourceString(R.string.im_str_qt_chamberlain));
        } else {
            String remark = RemarkCache.getRemark(info.getId());
            // A blank remark falls back to the title, and a blank title to the id. For example, no
            // remark and title "" show the id.
            if (StringUtils2.isBlank(remark)) {
                holder.title.setText(StringUtils2.isBlank(info.getTitle()) ? info.getId() : info.getTitle());
            } else {
                holder.title.setText(remark);
            }
        }
        // Both views are cleared first, so a recycled row keeps no old text when the message or
        // its extra is null.
        holder.lastMsg.setText("");
        holder.time.setText("");
        String showString;
        if (lastMessage != null) {
            if (lastMessage.getExtra() != null) {
                // replaceAll removes every '#', so "#hi#" becomes "hi".
                showString = lastMessage.getExtra().toString().replaceAll("#", "");
                // Resend styling is used when the custom int is -1 or the retry count is 3. Any
                // other case gets plain emoji text.
                if (lastMessage.getTimMessage().getCustomInt() != -1) {
                    if (lastMessage.getRetryCount() != 3) {
                        holder.lastMsg.setText(showString);
                        EmojiTextHelper.setEmojiText(holder.lastMsg, showString, false);
                    } else {
                        SpannableStringBuilder retryBuilder = ConversationCommonHolder.buildResendText(showString);
                        EmojiTextHelper.setEmojiText(holder.lastMsg, retryBuilder, false);
                    }
                } else {
                    SpannableStringBuilder retryBuilder = ConversationCommonHolder.buildResendText(showString);
                    EmojiTextHelper.setEmojiText(holder.lastMsg, retryBuilder, false);
                }
                holder.lastMsg.setTextColor(AppGlobals.getContext().getResources().getColor(R.color.list_bottom_text_bg));
            }
            // The timestamp is multiplied by 1000L, so the maths runs in long. A seconds value
            // such as 1,700,000,000 times 1000 would overflow an int.
            holder.time.setText(StringUtils2.formatTimeAgo(lastMessage.getTimestamp() * 1000L));
        } else {
            holder.time.setText("");
        }
        // Clears the official badge that a recycled row may still carry from an official
        // conversation.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The icon view is reset to the default avatar first, so a recycled row with a null or
        // empty icon list never shows another conversation's picture.
        holder.icon.setImageResource(R.drawable.icon_round_userimg_default);
        // The official icon and title badge are only set when the icon list is non-null. Other
        // conversations load only the first entry. String.valueOf turns a null entry into "null".
        if (info.getIconUrlList() != null) {
            if (ImUserRoles.isOfficial(info.getId())) {
                holder.icon.setImageResource(R.drawable.ic_qingtian_official);
                holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_text_qt_official, 0);
            } else {
                List<Object> iconUrlList = info.getIconUrlList();
                if (iconUrlList != null && iconUrlList.size() > 0) {
                    Object o = iconUrlList.get(0);
                    String url = String.valueOf(o);
                    ImageLoader.loadCircleWithPlaceholder(AppGlobals.getContext(), holder.icon, url, R.drawable.icon_round_userimg_default);
                }
            }
        }
        // The marker is set from the conversation's own flag on every bind, so recycled rows match
        // their data.
        if (info.isSelected()) {
            holder.selectIcon.setImageResource(R.drawable.im_share_selected);
        } else {
            holder.selectIcon.setImageResource(R.drawable.im_share_unselected);
        }
        // The holder is passed so the click can update this row's views.
        holder.itemView.setOnClickListener(new ImShareSelectListener(this, info, holder));
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @NonNull
    @Override
    public ShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root's layout params are honoured.
        View x = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_share_conversation_adapter, parent, false);
        return new ShareHolder(x);
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ShareHolder extends RecyclerView.ViewHolder {

        private RelativeLayout leftLayout;
        private ImageView icon;
        private TextView title;
        private TextView lastMsg;
        private TextView time;
        private UnreadCountTextView unreadView;
        private View divider;

        ImageView selectIcon;

        public ShareHolder(@NonNull View itemView) {
            super(itemView);
            leftLayout = itemView.findViewById(R.id.item_left);
            icon = itemView.findViewById(R.id.conversation_icon);
            title = itemView.findViewById(R.id.conversation_title);
            lastMsg = itemView.findViewById(R.id.conversation_last_msg);
            time = itemView.findViewById(R.id.conversation_time);
            unreadView = itemView.findViewById(R.id.conversation_unread);
            divider = itemView.findViewById(R.id.view_line);

            selectIcon = itemView.findViewById(R.id.im_select);
        }
    }
}
