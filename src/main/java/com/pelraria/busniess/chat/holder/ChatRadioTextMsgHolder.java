/*
 * Binds a text message in the radio chat layout. Because isMessageEnabled returns false,
 * ChatTextMsgHolder.bindMessage stops after setting white text, so this class does its own bubble,
 * avatar, nickname and content work. The bubble is applied to msgText rather than to the whole
 * row. Gesture contents show the cover image with empty text, and any other content is highlighted
 * with the sender's name. Exceptions are printed and swallowed.
 */
package com.pelraria.busniess.chat.holder;

import android.view.View;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

public class ChatRadioTextMsgHolder extends ChatTextMsgHolder {

    private final MediumBoldTextView nickNameView;
    private final HeadFrameView headFrameView;

    public ChatRadioTextMsgHolder(View view) {
        super(view);

        headFrameView = view.findViewById(R.id.head_frame);
        nickNameView = view.findViewById(R.id.tv_nick_name);
    }

    public static ChatRadioTextMsgHolder create(View v) {
        return new ChatRadioTextMsgHolder(v);
    }

    @Override
    public void bindMessage(MessageInfo messageInfo, int position) {
        // Because isMessageEnabled is false here, the parent returns early without touching the
        // background, cover or content.
        super.bindMessage(messageInfo, position);
        try {
            // The override clears the row's padding and background, then styles only msgText as
            // the bubble.
            applyBubbleBackground(msgText);
            headFrameView.setFrameSize(40, 40);
            headFrameView.setIvHeadImg(headImg);
            headFrameView.setIvHeadFrame(headFrameUrl);
            nickNameView.setText(this.nickName);

            String mContent = messageInfo.getCustomJson().optString("msg_text");
            // A result of 2 to 4 means the content equals one of the three filtered gesture
            // strings. In that case the cover is shown and the text emptied; this method does not
            // load an image into the cover.
            int res = measureMedalWidth(mContent);
            if (res > 0) {
                coverView.setVisibility(View.VISIBLE);
                msgText.setText("");
            } else {
                coverView.setVisibility(View.GONE);
                EmojiSpanHelper.setHighlightText(
                        msgText,
                        this.nickName,
                        ResourceUtils.getColor2(R.color.color_99FFFFFF),
                        mContent,
                        accId, false);
            }

            nickNameView.setOnClickListener(new RadioTextClickListener(this));
            headFrameView.setOnClickListener(new AccountClickListener(this));

            // The emoji check reads the final text, so a gesture row (empty text) passes false.
            updateLayoutDetails(EmojiSpanHelper.containsEmoji(msgText.getText().toString()), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the row's own padding and uses a 1px transparent background, so only the passed view
     * shows the bubble.
     */
    @Override
    protected void applyBubbleBackground(View view) {
        itemView.setPadding(0, 0, 0, 0);
        itemView.setBackgroundResource(R.drawable.trans_1px);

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

        // For example, nobleLevel "8" gives index 2, which selects the king radio background with
        // 10/5/10/7 dp padding. A blank value or any other value such as "5" keeps index -1 and
        // gets the default background with its padding left unchanged.
        if (index == 0) {
            view.setBackgroundResource(R.drawable.ic_chat_room_radio_marquis_msg_bg);
            view.setPadding(DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(7));
        } else if (index == 1) {
            view.setBackgroundResource(R.drawable.ic_chat_room_radio_duke_msg_bg);
            view.setPadding(DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(7));
        } else if (index == 2) {
            view.setBackgroundResource(R.drawable.ic_chat_room_radio_king_msg_bg);
            view.setPadding(DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(7));
        } else if (index == 3) {
            view.setBackgroundResource(R.drawable.ic_chat_room_radio_emperor_msg_bg);
            view.setPadding(DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(7));
        } else {
            view.setBackgroundResource(R.drawable.live_chat_radio_msg_10px_bg);
        }
    }

    /**
     * Always false, which makes the parent bindMessage skip its content path.
     */
    @Override
    protected boolean isMessageEnabled() {
        return false;
    }
}
