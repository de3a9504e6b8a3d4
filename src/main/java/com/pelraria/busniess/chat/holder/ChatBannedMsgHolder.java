/*
 * Binds a notice built from one of two string resources, which customInt chooses. Sender and
 * target names and ids come from the ext JSON, with the same fromAccId and fromNickName fallbacks
 * as the admin holder. Each resource is formatted with the target's name and the literal "管理员",
 * and each name found in the result becomes a LinkSpan carrying that person's account id.
 */
package com.pelraria.busniess.chat.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.text.link.LinkSpan;
import com.pelraria.link.SpanLinkMovementMethod;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 禁言信息
 */
public class ChatBannedMsgHolder extends ChatBaseMsgHolder {

    public ChatBannedMsgHolder(View itemView) {
        super(itemView);
    }

    public static ChatBannedMsgHolder create(View parent) {
        return new ChatBannedMsgHolder(parent);
    }

    @Override
    public void bindMessage(MessageInfo info, int position) {
        try {
            // The base text color and the sender's link share color_FFE491, while the target's
            // link uses color_99FFFFFF.
            msgText.setTextColor(ResourceUtils.getColor2(R.color.color_FFE491));
            JSONObject jsonObject = info.getExtJson();
            String toNicName = jsonObject.optString("toNickName");
            String toAccId = jsonObject.optString("toAccId");
            accId = jsonObject.optString("accId");
            if (StringUtils2.isBlank(accId)) {
                accId = jsonObject.optString("fromAccId");
            }
            nickName = jsonObject.optString("nickName");
            if (StringUtils2.isBlank(nickName)) {
                nickName = jsonObject.optString("fromNickName");
            }
            // customInt 1 uses the banned resource and 2 uses the unbanned one. Anything else,
            // including a missing key that optInt reads as 0, leaves the text empty.
            int customInt = jsonObject.optInt("customInt");
            String text = "";
            if (customInt == 1) {
                // The second format argument is a fixed string, not the sender's name, so the
                // sender's span appears only if nickName happens to occur in the formatted text.
                text = ResourceUtils.getFormattedString(R.string.live_str_send_chat_banned_msg, toNicName, "管理员");
            } else if (customInt == 2) {
                text = ResourceUtils.getFormattedString(R.string.live_str_send_chat_unbanned_msg, toNicName, "管理员");
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            int personIndex = text.indexOf(nickName);
            if (personIndex >= 0) {
                LinkSpan span = new LinkSpan(accId, ResourceUtils.getColor2(R.color.color_FFE491));
                spannableStringBuilder.setSpan(span, personIndex, personIndex + nickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // If toNicName is empty, indexOf returns 0 and a zero-length span is set at the start
            // of the text.
            int actionIndex = text.indexOf(toNicName);
            if (actionIndex >= 0) {
                LinkSpan span2 = new LinkSpan(toAccId, ResourceUtils.getColor2(R.color.color_99FFFFFF));
                spannableStringBuilder.setSpan(span2, actionIndex, actionIndex + toNicName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            msgText.setText(spannableStringBuilder);
            msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());

        } catch (Exception e) {
            // Failures are only printed. The recycled view keeps its earlier text but takes the
            // new color.
            e.printStackTrace();
        }
    }
}
