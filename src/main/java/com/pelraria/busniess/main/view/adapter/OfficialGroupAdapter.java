package com.pelraria.busniess.main.view.adapter;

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
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.main.bean.ConversationHolder;
import com.pelraria.app.AppGlobals;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * Lists official group conversations. Each row reads its notify switch from preferences, then
 * shows the last message, time and unread badge.
 */
public class OfficialGroupAdapter extends RecyclerView.Adapter<OfficialGroupAdapter.OfficialGroupViewHolder> {
    private List<ConversationHolder> groups;

    public OfficialGroupAdapter(List<ConversationHolder> groups) {
        this.groups = groups;
    }

    @NonNull
    @Override
    public OfficialGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.official_conversation_item, parent, false);
        return new OfficialGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfficialGroupViewHolder holder, int position) {
        ConversationHolder group = groups.get(position);

        // Set on every bind because rows are recycled.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_conversation_office, 0);
        ImageLoader.loadCircleWithPlaceholder(AppGlobals.getContext(), holder.icon, group.getId(), R.drawable.icon_round_userimg_default);
        holder.title.setText(group.getAvatar());
        // The key is "key_group_notify_" plus the group name, defaulting to true.
        // GroupNotifySwitchListener writes the same key. When false, the notify icon shows and the
        // unread text is cleared.
        if (!SharedPrefsHelper.getBoolean2("key_group_notify_" + group.getName(), true)) {
            holder.unread.setText("");
            holder.notifyIcon.setVisibility(View.VISIBLE);
        } else {
            holder.notifyIcon.setVisibility(View.GONE);
        }

        if (group.getConversation() != null) {
            bindLastMessage(group.getConversation(), holder);
        }


        // Listeners are replaced on each bind so a recycled row acts on its current group and
        // holder.
        holder.itemView.setOnClickListener(new ConversationClickListener(this, group, holder));
        holder.itemView.setOnLongClickListener(new ConversationLongClickListener(this, group));

    }

    @Override
    public int getItemCount() {
        return groups.size();
    }


    /**
     * Relies on onBindViewHolder having set notifyIcon visibility first, since the unread count is
     * written only while that icon is hidden.
     */
    private void bindLastMessage(ConversationInfo groupChat, OfficialGroupViewHolder holder) {
        if (groupChat == null) {
            return;
        }
        MessageInfo info = groupChat.getLastMessage();
        // For retry count 275 the extra is replaced with the withdraw string, using "你" for own
        // messages and the sender nickname otherwise.
        if (info != null && info.getRetryCount() == 275) {
            info.setExtra(info.isSelf() ? ResourceUtils.getFormattedString(R.string.im_str_withdraw_msg, new Object[]{"你"}) : ResourceUtils.getFormattedString(R.string.im_str_withdraw_msg, new Object[]{info.getTimMessage().getSenderNickname()}));
        }
        if (info != null) {
            if (info.getExtra() != null) {
                // '#' markers are removed before display.
                String content = info.getExtra().toString().replaceAll("#", "");
                if (info.getTimMessage().getCustomInt() == 213 || info.getTimMessage().getCustomInt() == 10101) {
                    holder.lastMsg.setText(content);
                    EmojiTextHelper.setEmojiText(holder.lastMsg, content, false);
                } else if (info.getTimMessage().getCustomInt() == -1 || info.getRetryCount() == 3) {
                    SpannableStringBuilder spannableString = ConversationCommonHolder.buildResendText(content);
                    EmojiTextHelper.setEmojiText(holder.lastMsg, spannableString, false);
                } else {
                    holder.lastMsg.setText(content);
                    EmojiTextHelper.setEmojiText(holder.lastMsg, content, false);
                }
                holder.lastMsg.setTextColor(AppGlobals.getContext().getResources().getColor(R.color.list_bottom_text_bg));
            }
            // The timestamp is in seconds and is scaled to milliseconds, e.g. 1000 becomes
            // 1000000.
            holder.time.setText(StringUtils.formatTimeAgo(info.getTimestamp() * 1000L));
        } else {
            holder.time.setText("");
        }
        // Counts above 99 show "99+", e.g. 150 gives "99+" and 42 gives "42". While muted the
        // badge stays visible but empty. The return skips the final clearing only when a count was
        // written.
        if (groupChat.getUnRead() > 0) {
            holder.unread.setVisibility(View.VISIBLE);
            if (holder.notifyIcon.getVisibility() != View.VISIBLE) {
                if (groupChat.getUnRead() > 99) {
                    holder.unread.setText("99+");
                } else {
                    holder.unread.setText(groupChat.getUnRead() + "");
                }
                return;
            }
        } else {
            holder.unread.setVisibility(View.GONE);
        }
        holder.unread.setText("");
    }

    class OfficialGroupViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView lastMsg;
        private TextView time;
        /**
         * Package-visible so ConversationClickListener can hide the badge.
         */
        TextView unread;
        private ImageView notifyIcon;
        private ImageView crownIcon;
        private RelativeLayout rootLayout;

        public OfficialGroupViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.conversation_icon);
            title = itemView.findViewById(R.id.conversation_title);
            lastMsg = itemView.findViewById(R.id.conversation_last_msg);
            time = itemView.findViewById(R.id.conversation_time);
            unread = itemView.findViewById(R.id.conversation_unread);
            notifyIcon = itemView.findViewById(R.id.im_notify);
            rootLayout = itemView.findViewById(R.id.rl_root);
            crownIcon = itemView.findViewById(R.id.iv_imperial_crown);
        }
    }
}
