/*
 * Shows an @-mention message in a layout with its own avatar and nickname views. bindMessage lets
 * ChatAtMsgHolder bind first, then replaces the bubble background and fills the head frame and
 * nickname. When the mention targets the logged-in account, it rewrites it to "@你". It then
 * highlights the mention through EmojiSpanHelper and updates the layout depending on whether the
 * result contains emoji. applyBubbleBackground chooses the bubble from nobleLevel, and
 * isMessageEnabled reports false for this holder.
 */
package com.pelraria.busniess.chat.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * @人提示消息ViewHolder
 */
public class ChatRadioAtMsgHolder extends ChatAtMsgHolder {

    /**
     * Both views are looked up once from itemView in the constructor.
     */
    private final HeadFrameView headFrameView;
    private final MediumBoldTextView nickNameView;

    public ChatRadioAtMsgHolder(@NonNull View itemView) {
        super(itemView);
        headFrameView = itemView.findViewById(R.id.head_frame);
        nickNameView = itemView.findViewById(R.id.tv_nick_name);
    }

    public static ChatRadioAtMsgHolder create(View view) {
        return new ChatRadioAtMsgHolder(view);
    }

    @Override
    public void bindMessage(MessageInfo message, int position) {
        super.bindMessage(message, position);
        try {
            // Applied after super.bindMessage, so it overrides any background the parent set.
            applyBubbleBackground(msgText);
            headFrameView.setFrameSize(40, 40);
            headFrameView.setIvHeadImg(headImg);
            headFrameView.setIvHeadFrame(headFrameUrl);
            nickNameView.setText(nickName);
            JSONObject jsonObject = message.getCustomJson();
            String destNickName = jsonObject.optString("toNickName");
            String destAccId = jsonObject.optString("toAccId");
            String atText = jsonObject.optString("msg_text");
            // Compares the logged-in account id with the JSON target id.
            boolean isAtSelf = TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), destAccId);
            int index = atText.indexOf(destNickName);
            String newDestNickName;
            // The rewrite happens only when the target is the current account and its name appears
            // in msg_text. For example, target "Amy" with "@Amy hi" becomes "@你 hi" with "@你"
            // highlighted. For any other viewer the highlight is "@Amy" and the text is unchanged.
            if (isAtSelf && index != -1) {
                atText = atText.replace("@" + destNickName, "@你");
                newDestNickName = "@你";
            } else {
                newDestNickName = "@" + destNickName;
            }
            EmojiSpanHelper.setHighlightText(msgText, newDestNickName, ResourceUtils.getColor2(R.color.color_FFE491), atText, destAccId, false);
            // The emoji check runs on the rendered text after setHighlightText, and its result
            // drives updateLayoutDetails.
            boolean haveEmoji = EmojiSpanHelper.containsEmoji(msgText.getText().toString());
            updateLayoutDetails(haveEmoji, false);
            // Both listeners are created again on each bind, and each holds this holder.
            nickNameView.setOnClickListener(new RadioAtFirstClickListener(this));
            headFrameView.setOnClickListener(new RadioAtSecondClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void applyBubbleBackground(View textView) {
        // Clears the item padding and gives the item the trans_1px background, then styles msgText
        // itself. nobleLevel "6" to "9" maps to 0 to 3, each with its own drawable and 10/5/10/7dp
        // padding. A blank or any other value falls through to live_chat_radio_msg_10px_bg and
        // leaves msgText's padding unchanged.
        itemView.setPadding(0, 0, 0, 0);
        itemView.setBackgroundResource(R.drawable.trans_1px);
        if (!StringUtils2.isBlank(nobleLevel)) {
            int level = -1;
            switch (nobleLevel) {
                case "6":
                    level = 0;
                    break;
                case "7":
                    level = 1;
                    break;
                case "8":
                    level = 2;
                    break;
                case "9":
                    level = 3;
                    break;
                default:
                    level = -1;
                    break;
            }

            if (level == 0) {
                msgText.setBackgroundResource(R.drawable.ic_chat_room_radio_marquis_msg_bg);
                msgText.setPadding(DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(7));
                return;
            }

            if (level == 1) {
                msgText.setBackgroundResource(R.drawable.ic_chat_room_radio_duke_msg_bg);
                msgText.setPadding(DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(7));
                return;
            }

            if (level == 2) {
                msgText.setBackgroundResource(R.drawable.ic_chat_room_radio_king_msg_bg);
                msgText.setPadding(DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(7));
                return;
            }

            if (level == 3) {
                msgText.setBackgroundResource(R.drawable.ic_chat_room_radio_emperor_msg_bg);
                msgText.setPadding(DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(7));
                return;
            }
        }
        msgText.setBackgroundResource(R.drawable.live_chat_radio_msg_10px_bg);
    }

    /**
     * Reports this holder as not message-enabled. Code that gates on isMessageEnabled() treats it
     * as disabled; ChatGiftMsgHolder, for example, parses its gift fields only when the method
     * returns true.
     */
    @Override
    protected boolean isMessageEnabled() {
        return false;
    }

}
