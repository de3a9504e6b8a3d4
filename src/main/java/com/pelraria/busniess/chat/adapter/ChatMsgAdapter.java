/*
 * Renders a chat message list with one holder class per message kind. getItemViewType takes each
 * MessageInfo's getUnreadNum value as the view type. onCreateViewHolder inflates a layout and
 * builds the matching holder for that type, and onBindViewHolder later casts the holder by the
 * same type and calls its bindMessage with the item and position. For types 3, 5, 6 and every
 * unlisted type, the holder and layout come in a radio variant when the adapter's account type is
 * "6". Both switches must list the same types, or a bind would cast to a holder class that was not
 * created for that type.
 */
package com.pelraria.busniess.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelraria.busniess.chat.holder.ChatAdminSettingMsgHolder;
import com.pelraria.busniess.chat.holder.ChatAtMsgHolder;
import com.pelraria.busniess.chat.holder.ChatBannedMsgHolder;
import com.pelraria.busniess.chat.holder.ChatBaseMsgHolder;
import com.pelraria.busniess.chat.holder.ChatClickTipsMsgHolder;
import com.pelraria.busniess.chat.holder.ChatFaceMsgHolder;
import com.pelraria.busniess.chat.holder.ChatFocusMsgHolder;
import com.pelraria.busniess.chat.holder.ChatGiftMsgHolder;
import com.pelraria.busniess.chat.holder.ChatGuideMsgHolder;
import com.pelraria.busniess.chat.holder.ChatHigNoticeMsgHolder;
import com.pelraria.busniess.chat.holder.ChatInformsMsgHolder;
import com.pelraria.busniess.chat.holder.ChatJoinRoomMsgHolder;
import com.pelraria.busniess.chat.holder.ChatKickingMsgHolder;
import com.pelraria.busniess.chat.holder.ChatNormalNoticeMsgHolder;
import com.pelraria.busniess.chat.holder.ChatRadioAtMsgHolder;
import com.pelraria.busniess.chat.holder.ChatRadioFocusMsgHolder;
import com.pelraria.busniess.chat.holder.ChatRadioGiftMsgHolder;
import com.pelraria.busniess.chat.holder.ChatRadioTextMsgHolder;
import com.pelraria.busniess.chat.holder.ChatRainPublicMsgHolder;
import com.pelraria.busniess.chat.holder.ChatRainResultMsgHolder;
import com.pelraria.busniess.chat.holder.ChatShareMsgHolder;
import com.pelraria.busniess.chat.holder.ChatTextMsgHolder;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.diffutils.BaseDiffAdapter;
import com.xyz.qingtian.R;

public class ChatMsgAdapter extends BaseDiffAdapter<MessageInfo, ChatBaseMsgHolder> {

    /**
     * Fixed at construction, so every holder this adapter creates makes the same radio or
     * non-radio choice. A null value counts as not radio, because TextUtils.equals returns false
     * when comparing null with "6".
     */
    private final String accountType;

    public ChatMsgAdapter(String accountType) {
        this.accountType = accountType;
    }

    /**
     * True only for the exact string "6"; values such as " 6" or "06" give false.
     */
    private boolean isRadioRoom() {
        return TextUtils.equals("6", accountType);
    }

    /**
     * Binding dispatches on the holder's own view type, which was fixed when the holder was
     * created, rather than recomputing it from the item. Each case casts to the class that
     * onCreateViewHolder builds for that type and hands it the item and its adapter position.
     */
    @Override
    public void onBindViewHolder(ChatBaseMsgHolder holder, int position) {
        MessageInfo data = getItem(position);
        // A null item returns early and leaves the holder showing whatever it was last bound to.
        if (data == null) {
            return;
        }
        switch (holder.getItemViewType()) {
            // Types 1000, 51 and 50 all share the guide holder and its layout.
            case 1000:
            case 51:
            case 50:
                ((ChatGuideMsgHolder) holder).bindMessage(data, position);
                break;
            case 58:
                ((ChatClickTipsMsgHolder) holder).bindMessage(data, position);
                break;
            case 2:
                ((ChatInformsMsgHolder) holder).bindMessage(data, position);
                break;
            case 3:
                ((ChatGiftMsgHolder) holder).bindMessage(data, position);
                break;
            case 4:
                ((ChatJoinRoomMsgHolder) holder).bindMessage(data, position);
                break;
            case 5:
                ((ChatFocusMsgHolder) holder).bindMessage(data, position);
                break;
            case 6:
                ((ChatAtMsgHolder) holder).bindMessage(data, position);
                break;
            case 7:
                ((ChatBannedMsgHolder) holder).bindMessage(data, position);
                break;
            case 8:
                ((ChatKickingMsgHolder) holder).bindMessage(data, position);
                break;
            case 9:
                ((ChatAdminSettingMsgHolder) holder).bindMessage(data, position);
                break;
            case 19:
                ((ChatShareMsgHolder) holder).bindMessage(data, position);
                break;
            case 25:
                //聊天室|直播间文字表情
                ((ChatFaceMsgHolder) holder).bindMessage(data, position);
                break;
            case 26:
                ((ChatNormalNoticeMsgHolder) holder).bindMessage(data, position);
                break;
            case 27:
                ((ChatHigNoticeMsgHolder) holder).bindMessage(data, position);
                break;
            case 33:
                ((ChatRainPublicMsgHolder) holder).bindMessage(data, position);
                break;
            case 34:
                ((ChatRainResultMsgHolder) holder).bindMessage(data, position);
                break;
            // Any type not listed here, including 0 or a negative value, falls back to the plain
            // text holder.
            default:
                ((ChatTextMsgHolder) holder).bindMessage(data, position);
                break;
        }
    }

    /**
     * The view type is the item's getUnreadNum value, unchanged. For example, a value of 3 gets
     * the gift layout, and a value of 12, which is not listed, gets the text layout.
     */
    @Override
    public int getItemViewType(int position) {
        MessageInfo messageInfo = getItem(position);
        return messageInfo.getUnreadNum();
    }


    /**
     * Each case inflates its layout against parent without attaching it, because the recycler
     * attaches item views itself, and wraps the view with that holder class's create factory.
     */
    @Override
    public ChatBaseMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatBaseMsgHolder holder;
        switch (viewType) {
            case 1000:
            case 51:
            case 50:
                holder = ChatGuideMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_guide_msg, parent, false));
                break;
            case 58:
                holder = ChatClickTipsMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_live_group_tips, parent, false));
                break;
            case 2:
                //主播公告
                holder = ChatInformsMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_informs_msg, parent, false));
                break;
            case 3:
                //聊天室|直播间礼物
                holder = isRadioRoom() ? ChatRadioGiftMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_live_chat_gift_msg, parent, false)) : ChatGiftMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_gift_msg, parent, false));
                break;
            case 4:
                //聊天室|直播间欢迎弹幕
                holder = ChatJoinRoomMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_join_room_msg, parent, false));
                break;
            case 5:
                //聊天室|直播间关注弹幕
                holder = isRadioRoom() ? ChatRadioFocusMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_live_chat_focus_msg, parent, false)) : ChatFocusMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_focus_msg, parent, false));
                break;
            case 6:
                //聊天室|直播间@弹幕
                holder = isRadioRoom() ? ChatRadioAtMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_live_chat_at_msg, parent, false)) : ChatAtMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_at_msg, parent, false));
                break;
            case 7:
                //聊天室|直播间禁言弹幕
                holder = ChatBannedMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_banned_msg, parent, false));
                break;
            case 8:
                //聊天室|直播间踢人弹幕
                holder = ChatKickingMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_kicking_msg, parent, false));
                break;
            case 9:
                //聊天室|直播间设置管理员弹幕
                holder = ChatAdminSettingMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_setting_admin_msg, parent, false));
                break;
            case 19:
                //聊天室|直播间分享弹幕
                holder = ChatShareMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_share_msg, parent, false));
                break;
            case 25:
                //聊天室|直播间文字表情
                holder = ChatFaceMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_face_msg, parent, false));
                break;
            case 26:
                holder = ChatNormalNoticeMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_normal_notice_msg, parent, false));
                break;
            case 27:
                holder = ChatHigNoticeMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_hig_notice_msg, parent, false));
                break;
            case 33:
                holder = ChatRainPublicMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rain_public_msg, parent, false));
                break;
            case 34:
                holder = ChatRainResultMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rain_result_msg, parent, false));
                break;
            default:
                //聊天室|直播间文字普通信息
                holder = isRadioRoom() ? ChatRadioTextMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_live_chat_text_msg, parent, false)) : ChatTextMsgHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_text_msg, parent, false));
                break;
        }
        return holder;
    }
}
