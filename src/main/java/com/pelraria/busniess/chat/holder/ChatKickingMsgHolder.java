/*
 * Renders a removal notice without calling super.bindMessage. It reads sender and target from the
 * message JSON, formats one of two templates and turns both names into LinkSpans. customInt 1
 * selects live_str_send_chat_black_msg and any other value live_str_send_chat_kicking_msg. Both
 * templates take the target name first and the sender second.
 */
package com.pelraria.busniess.chat.holder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.text.link.LinkSpan;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class ChatKickingMsgHolder extends ChatBaseMsgHolder {

    public ChatKickingMsgHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static ChatKickingMsgHolder create(View view) {
        return new ChatKickingMsgHolder(view);
    }

    @Override
    public void bindMessage(MessageInfo message, int position) {
        try {
            msgText.setTextColor(ResourceUtils.getColor2(R.color.color_FFE491));
            JSONObject jsonObject = message.getCustomJson();
            // accId and nickName each try their plain key first and fall back to the "from" key
            // when it is blank.
            accId = jsonObject.optString("accId");
            if (StringUtils2.isBlank(accId)) {
                accId = jsonObject.optString("fromAccId");
            }
            nickName = jsonObject.optString("nickName");
            if (StringUtils2.isBlank(nickName)) {
                nickName = jsonObject.optString("fromNickName");
            }
            String destNikeName = jsonObject.optString("toNickName");
            String destAccId = jsonObject.optString("toAccId");
            String formatMessage = "";
            if (jsonObject.optInt("customInt") == 1) {
                formatMessage = ResourceUtils.getFormattedString(R.string.live_str_send_chat_black_msg, destNikeName, nickName);
            } else {
                formatMessage = ResourceUtils.getFormattedString(R.string.live_str_send_chat_kicking_msg, destNikeName, nickName);
            }
            SpannableStringBuilder style = new SpannableStringBuilder(formatMessage);
            // Only the first occurrence of each name is linked. The sender link uses the text
            // color, and the target link a different color. An empty name makes indexOf return 0,
            // which gives a zero-length span at the start.
            int indexOf = formatMessage.indexOf(nickName);
            if (indexOf >= 0) {
                LinkSpan linkSpan = new LinkSpan(accId, ResourceUtils.getColor2(R.color.color_FFE491));
                style.setSpan(linkSpan, indexOf, indexOf + nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            indexOf = formatMessage.indexOf(destNikeName);
            if (indexOf >= 0) {
                LinkSpan linkSpan = new LinkSpan(destAccId, ResourceUtils.getColor2(R.color.color_99FFFFFF));
                style.setSpan(linkSpan, indexOf, indexOf + destNikeName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            msgText.setText(style);
            msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
