package com.pelraria.busniess.main.view.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.dialog.MessageOptionDialog;
import com.pelraria.busniess.im.face.EmojiTextHelper;
import com.pelraria.busniess.im.layout.holder.ConversationCommonHolder;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.main.bean.ConversationHolder;
import com.pelraria.app.AppGlobals;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.launcher.ChatLauncher;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.xyz.qingtian.R;

import java.util.Map;

/**
 * 顶部家族消息入口
 */
public class FamilyTopMsgView extends FrameLayout implements View.OnLongClickListener, View.OnClickListener {
    private ConversationInfo conversationInfo;

    ConversationHolder groupInfo;
    private RelativeLayout rootLayout;
    private TextView timeView;
    private TextView titleView;
    private TextView unreadView;
    private TextView lastMsgView;
    private ImageView iconView;
    private ImageView notifyView;

    protected ImageView crownView;

    /**
     * Built in code (the room's message sheet): inflates the layout as the AttributeSet
     * constructor does.
     */
    public FamilyTopMsgView(@NonNull Context context) {
        super(context);
        init(context);
    }


    public FamilyTopMsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        FrameLayout.inflate(context, R.layout.family_conversation_item, this);
        setVisibility(GONE);

        iconView = findViewById(R.id.conversation_icon);
        titleView = findViewById(R.id.conversation_title);
        lastMsgView = findViewById(R.id.conversation_last_msg);
        timeView = findViewById(R.id.conversation_time);
        unreadView = findViewById(R.id.conversation_unread);
        notifyView = findViewById(R.id.im_notify);
        rootLayout = findViewById(R.id.rl_root);
        crownView = findViewById(R.id.iv_imperial_crown);
        setOnLongClickListener(this);
        setOnClickListener(this);

        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_conversation_family, 0);
    }

    /**
     * Does nothing until setConversationInfo has run. groupInfo must already be set by bind,
     * because its name builds the notify key below.
     */
    public void refreshMessage() {
        if (conversationInfo == null) {
            return;
        }
        MessageInfo msg = conversationInfo.getLastMessage();
        // A retry count of 275 replaces the extra text with the withdraw string. It names "你" for
        // the user's own messages, otherwise the sender nickname.
        if (null != msg && msg.getRetryCount() == 275) {
            msg.setExtra(msg.isSelf() ? ResourceUtils.getFormattedString(R.string.im_str_withdraw_msg, "你") :
                    ResourceUtils.getFormattedString(R.string.im_str_withdraw_msg, msg.getTimMessage().getSenderNickname()));
        }
        // The group's custom "Crown" bytes are read as a URL using the platform default charset. A
        // missing or empty value leaves the current crown image unchanged.
        TIMGroupDetailInfo info = TIMGroupManager.getInstance().queryGroupInfo(conversationInfo.getId());
        if(info != null) {
            Map<String, byte[]> map = info.getCustom();
            if(map != null){
                byte[] bytes = map.get("Crown");
                if(bytes != null && bytes.length > 0){
                    String url = new String(bytes);
                    ImageLoader.loadFitImage(AppGlobals.getContext(),crownView,url);
                }
            }
        }
        if (msg != null) {
            if (msg.getExtra() != null) {
                // All "#" characters are stripped before display.
                String 消息 = msg.getExtra().toString().replaceAll("#", "");
                // Custom ints 213 and 10101, or any value other than -1 with a retry count other
                // than 3, show plain text. The remaining cases use the resend-styled text.
                if (msg.getTimMessage().getCustomInt() == 213 ||
                        msg.getTimMessage().getCustomInt() == 10101 ||
                        (msg.getTimMessage().getCustomInt() != -1 && msg.getRetryCount() != 3)) {
                    lastMsgView.setText(消息);
                    EmojiTextHelper.setEmojiText(lastMsgView, 消息, false);
                } else {
                    SpannableStringBuilder spannable = ConversationCommonHolder.buildResendText(消息);
                    EmojiTextHelper.setEmojiText(lastMsgView, spannable, false);
                }
                lastMsgView.setTextColor(getResources().getColor(R.color.list_bottom_text_bg));
            }
            // The timestamp is in seconds and the long multiply turns it into milliseconds, e.g.
            // 1,700,000,000 becomes 1,700,000,000,000.
            timeView.setText(StringUtils.formatTimeAgo(msg.getTimestamp() * 1000L));
        } else {
            timeView.setText("");
        }
        // The flag key is "key_group_notify_" plus the group name and defaults to true. A stored
        // false shows the notify icon.
        if (!SharedPrefsHelper.getBoolean2("key_group_notify_" + groupInfo.getName(), true)) {
            notifyView.setVisibility(View.VISIBLE);
        } else {
            notifyView.setVisibility(View.GONE);
        }

        if (conversationInfo.getUnRead() > 0) {
            unreadView.setVisibility(View.VISIBLE);
            // While the notify icon shows, the badge is visible but empty. Otherwise the count is
            // capped, e.g. 150 shows "99+".
            if (notifyView.getVisibility() == View.VISIBLE) {
                unreadView.setText("");
            } else {
                unreadView.setText(conversationInfo.getUnRead() > 99 ? "99+" : conversationInfo.getUnRead() + "");
            }
        } else {
            unreadView.setVisibility(View.GONE);
        }

    }

    public void setConversationInfo(ConversationInfo conversationInfo) {
        if (conversationInfo == null) {
            return;
        }
        this.conversationInfo = conversationInfo;
        refreshMessage();
    }


    /**
     * Without a conversation only the notify icon is refreshed. Time, message and badge keep their
     * earlier values.
     */
    public void bind(ConversationHolder holder) {
        groupInfo = holder;
        ImageLoader.loadCircleWithPlaceholder(AppGlobals.getContext(), iconView, holder.getId(), R.drawable.icon_round_userimg_default);
        titleView.setText(holder.getAvatar());
        if (holder.getConversation() != null) {
            setConversationInfo(holder.getConversation());
        } else {
            notifyView.setVisibility(SharedPrefsHelper.getBoolean2("key_group_notify_" + holder.getName(), true) ?
                    GONE : VISIBLE);
        }
    }

    public ConversationInfo getConversationInfo() {
        return conversationInfo;
    }

    /**
     * The badge and local unread count are cleared at once, without waiting for the read callback,
     * before the chat opens.
     */
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        ConversationInfo conversationInfo = groupInfo.getConversation();
        TIMConversation timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupInfo.getName());
        if (timConversation != null) {
            timConversation.setReadMessage(null, new FamilyTopMsgImCallback(this));
        }

        if (conversationInfo != null) {
            conversationInfo.setUnRead(0);
        }
        unreadView.setVisibility(GONE);

        ViewReporter.reportDetailed("3", 1, "3", "", v);

        ChatLauncher.openFamilyGroupChat(getContext(), groupInfo.getName(), groupInfo.getAvatar());
    }

    @Override
    public boolean onLongClick(View v) {
        // With no conversation yet, a group ConversationInfo keyed by the group name is built so
        // the dialog still has a target.
        ConversationInfo conversationInfo = groupInfo.getConversation();
        if (conversationInfo == null) {
            conversationInfo = new ConversationInfo();
            conversationInfo.setGroup(true);
            conversationInfo.setId(groupInfo.getName());
        }
        MessageOptionDialog dialog = new MessageOptionDialog(getContext(), conversationInfo, new FamilyTopMsgGroupNotifyListener(this));
        dialog.show();
        // Returning false leaves the long press unconsumed, so the View may also deliver onClick
        // on release.
        return false;
    }

}
