/*
 * Binds a plain chat text message and serves as the base for the radio text holder. When
 * isMessageEnabled allows it, the row gets a noble-level bubble. The content is checked against
 * three filtered gesture strings: a match shows a gesture icon in the cover with a "sent by" line.
 * Any other content is re-rendered with the sender's name highlighted. Subclasses change the
 * bubble target and can return false from isMessageEnabled to stop the method after the base bind.
 */
package com.pelraria.busniess.chat.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

public class ChatTextMsgHolder extends ChatBaseMsgHolder {

    /**
     * Shows the gesture icon; it is visible only for gesture contents and hidden otherwise.
     */
    protected final ImageView coverView;

    public ChatTextMsgHolder(View view) {
        super(view);
        coverView = view.findViewById(R.id.ivCover);
    }

    public static ChatTextMsgHolder create(View v) {
        return new ChatTextMsgHolder(v);
    }

    // Rock-paper-scissors icon: static when the message flag is 1, animated otherwise
    private void applyGestureIcon(int type, MessageInfo messageInfo) {
        // A custom int of 1 loads the static drawable directly. Any other value loads the animated
        // version by URL with a MessageImageListener tied to this message.
        boolean isMute = messageInfo.getCustomInt() == 1;
        int iconRes;

        // Type 2 maps to shitou, 3 to jiandao, and anything else (in practice 4) to bu.
        if (type == 2) {
            iconRes = isMute ? R.drawable.ic_static_shitou : R.drawable.ic_anim_shitou;
        } else if (type == 3) {
            iconRes = isMute ? R.drawable.ic_static_jiandao : R.drawable.ic_anim_jiandao;
        } else {
            iconRes = isMute ? R.drawable.ic_static_bu : R.drawable.ic_anim_bu;
        }

        if (isMute) {
            ImageLoader.loadResourceInto(AppGlobals.getContext(), coverView, iconRes);
        } else {
            ImageLoader.loadImageWithCallback(
                    coverView,
                    ResourceUtils2.getResourceUrl(iconRes),
                    1,
                    new MessageImageListener(this, messageInfo));
        }
    }

    /**
     * Compares the content with the first three entries of emoji_filter_webp and returns 2, 3 or 4
     * by position, or 0 if there is no match. The array must have at least three entries. For
     * example, content equal to the second entry returns 3, which selects the jiandao icon.
     */
    protected int measureMedalWidth(String content) {
        String[] mEmojiFilters = ResourceUtils.getStringArray2(R.array.emoji_filter_webp);
        if (TextUtils.equals(content, mEmojiFilters[0])) {
            return 2;
        } else if (TextUtils.equals(content, mEmojiFilters[1])) {
            return 3;
        } else if (TextUtils.equals(content, mEmojiFilters[2])) {
            return 4;
        }

        return 0;
    }

    @Override
    public void bindMessage(MessageInfo messageInfo, int position) {
        super.bindMessage(messageInfo, position);
        try {
            msgText.setTextColor(ResourceUtils.getColor2(R.color.white));
            // Subclasses returning false stop here with only the base bind and white text applied.
            if (!isMessageEnabled()) return;

            applyBubbleBackground(itemView);

            String mContent = messageInfo.getCustomJson().optString("msg_text");
            int type = measureMedalWidth(mContent);
            if (type > 0) {
                applyGestureIcon(type, messageInfo);
                msgText.setTextColor(ResourceUtils.getColor2(R.color.color_99FFFFFF));
                // For a gesture, the message text is replaced by a grey "sent by" line with the
                // sender's name.
                msgText.setText(ResourceUtils.getFormattedString(R.string.live_str_send_from_single, nickName));
                coverView.setVisibility(View.VISIBLE);
            } else {
                coverView.setVisibility(View.GONE);
                // Wraps the text currently in msgText, not mContent, together with the sender's
                // name, then highlights that name in grey with a link to accId.
                String content = ResourceUtils.getFormattedString(R.string.live_str_send_chat_msg, nickName, msgText.getText());
                EmojiSpanHelper.setHighlightText(
                        msgText,
                        nickName,
                        ResourceUtils.getColor2(R.color.color_99FFFFFF),
                        content,
                        accId, false);
            }

            // The layout is updated according to whether the final text contains an emoji.
            updateLayout(EmojiSpanHelper.containsEmoji(msgText.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void applyBubbleBackground(View view) {
        // These 6/3/8/3 dp values are a default. When the view is itemView, as in bindMessage, a
        // noble level's setPadding below replaces them.
        itemView.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpIntToPx(3), DensityUtils.dpIntToPx(8), DensityUtils.dpIntToPx(3));

        // Noble levels 6 to 9 have their own bubble backgrounds
        int index = -1;
        if (!StringUtils2.isBlank(nobleLevel)) {
            switch (nobleLevel) {
                case "6":
                    index = 0;
                    break;
                case "7":
                    index = 1;
                    break;
                case "8":
                    index = 2;
                    break;
                case "9":
                    index = 3;
                    break;
            }
        }

        // For example, nobleLevel "7" gives index 1, which selects the duke background with
        // 6/1.5/8/1.5 dp padding. Any other level keeps the default background and the 6/3/8/3
        // padding.
        if (index == 0) {
            view.setBackgroundResource(R.drawable.ic_chat_room_marquis_msg_bg);
            view.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpToPx(1.5f), DensityUtils.dpIntToPx(8), DensityUtils.dpToPx(1.5f));
        } else if (index == 1) {
            view.setBackgroundResource(R.drawable.ic_chat_room_duke_msg_bg);
            view.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpToPx(1.5f), DensityUtils.dpIntToPx(8), DensityUtils.dpToPx(1.5f));
        } else if (index == 2) {
            view.setBackgroundResource(R.drawable.ic_chat_room_king_msg_bg);
            view.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpToPx(1.5f), DensityUtils.dpIntToPx(8), DensityUtils.dpToPx(1.5f));
        } else if (index == 3) {
            view.setBackgroundResource(R.drawable.ic_chat_room_emperor_msg_bg);
            view.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpToPx(1.5f), DensityUtils.dpIntToPx(8), DensityUtils.dpToPx(1.5f));
        } else {
            view.setBackgroundResource(R.drawable.live_chat_msg_12px_bg);
        }
    }

}
