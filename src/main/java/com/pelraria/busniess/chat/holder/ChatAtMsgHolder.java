/*
 * Binds an @-mention chat message. After the base binding it checks isMessageEnabled, applies a
 * bubble background, and reads the target's name, the target's id and the message text from the
 * ext JSON. It then hands the sender's name, the target label, the remaining text, both ids and
 * three colors to EmojiSpanHelper.setMultiHighlightText. When the current account is the target
 * and the target's name appears in the text, the label becomes "@你" and the first two colors
 * switch to one highlight color.
 */
package com.pelraria.busniess.chat.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 聊天室/直播间@弹幕
 */
public class ChatAtMsgHolder extends ChatBaseMsgHolder {

    public ChatAtMsgHolder(View itemView) {
        super(itemView);
    }

    public static ChatAtMsgHolder create(View parent) {
        return new ChatAtMsgHolder(parent);
    }

    @Override
    public void bindMessage(MessageInfo info, int position) {
        // The base binding runs first. The nickName and accId used below are the inherited fields
        // and are not read from the JSON here.
        super.bindMessage(info, position);
        // The text color is reset to white before the early return, so a message that is not
        // enabled still loses any color left by a previous binding.
        msgText.setTextColor(ResourceUtils.getColor2(R.color.white));
        try {
            if (!isMessageEnabled()) {
                return;
            }
            applyBubbleBackground(itemView);
            JSONObject jsonObject = info.getExtJson();
            String toPeopleNickName = jsonObject.optString("toNickName");
            String toPeopleAccId = jsonObject.optString("toAccId");
            String content = jsonObject.optString("msg_text");

            // containAt is true when the account id that AccountManager returns equals toAccId.
            boolean containAt = TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), toPeopleAccId);
            int beginIndex = content.indexOf(toPeopleNickName);
            String targetName = "@" + toPeopleNickName;
            // Targeting self also requires the target's name to appear in the text. An empty
            // toNickName matches at index 0.
            boolean targetSelf = containAt && beginIndex != -1;
            int firstColor;
            int secondColor;
            int thirdColor = Color.parseColor("#FFFFFF");

            if (targetSelf) {
                // Every "@name" in the text is replaced, not just the first one.
                content = content.replace("@" + toPeopleNickName, "@你");
                targetName = "@你";
                int selfColor = Color.parseColor("#FF8295");
                firstColor = selfColor;
                secondColor = selfColor;
            } else {
                firstColor = Color.parseColor("#FFE491");
                secondColor = ResourceUtils.getColor2(R.color.color_99FFFFFF);
            }

            // Text after the "@name" prefix
            String restContent = !StringUtils2.isBlank(content) && content.length() >= targetName.length()
                    ? content.substring(targetName.length()) : content;
            // restContent assumes the text starts with targetName and drops that many characters.
            // For example, "@Bob hi" with target Bob gives " hi", and after the self swap "@你 hi"
            // also gives " hi". Text shorter than the label is kept whole. simpleMsg formats the
            // sender's nickName together with the full content.
            String simpleMsg = ResourceUtils.getFormattedString(R.string.live_str_send_chat_at_msg, nickName, content);
            EmojiSpanHelper.setMultiHighlightText(msgText, nickName, targetName,
                    restContent, accId, toPeopleAccId, new Integer[]{firstColor, secondColor, thirdColor}, simpleMsg, false);
            // updateLayout receives whether the text now shown in msgText contains emoji, so it
            // must run after setMultiHighlightText.
            updateLayout(EmojiSpanHelper.containsEmoji(msgText.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Padding defaults to 6, 3, 8 and 3 dp (left, top, right, bottom). The inherited nobleLevel
     * values "6" to "9" each pick their own drawable, cut the vertical padding to 1.5 dp and
     * return. A blank level or any other value gets live_chat_msg_12px_bg with the default
     * padding.
     */
    protected void applyBubbleBackground(View itemView) {
        this.itemView.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpIntToPx(3), DensityUtils.dpIntToPx(8), DensityUtils.dpIntToPx(3));
        if (!StringUtils2.isBlank(nobleLevel)) {
            switch (nobleLevel) {
                case "6":
                    itemView.setBackgroundResource(R.drawable.ic_chat_room_marquis_msg_bg);
                    itemView.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpToPx(1.5f), DensityUtils.dpIntToPx(8), DensityUtils.dpToPx(1.5f));
                    return;
                case "7":
                    itemView.setBackgroundResource(R.drawable.ic_chat_room_duke_msg_bg);
                    itemView.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpToPx(1.5f), DensityUtils.dpIntToPx(8), DensityUtils.dpToPx(1.5f));
                    return;
                case "8":
                    itemView.setBackgroundResource(R.drawable.ic_chat_room_king_msg_bg);
                    itemView.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpToPx(1.5f), DensityUtils.dpIntToPx(8), DensityUtils.dpToPx(1.5f));
                    return;
                case "9":
                    itemView.setBackgroundResource(R.drawable.ic_chat_room_emperor_msg_bg);
                    itemView.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpToPx(1.5f), DensityUtils.dpIntToPx(8), DensityUtils.dpToPx(1.5f));
                    return;
            }
        }
        itemView.setBackgroundResource(R.drawable.live_chat_msg_12px_bg);
    }
}
