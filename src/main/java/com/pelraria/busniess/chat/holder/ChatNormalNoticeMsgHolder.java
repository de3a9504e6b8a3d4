/*
 * Renders a notice whose text is the JSON "content" field as received, linking the sender and
 * target names where they first appear in it. Like the kicking holder, it fills accId and nickName
 * itself instead of calling super.bindMessage. It tries "accId" and "nickName" before "fromAccId"
 * and "fromNickName".
 */
package com.pelraria.busniess.chat.holder;

import android.graphics.Color;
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

public class ChatNormalNoticeMsgHolder extends ChatBaseMsgHolder {

    public ChatNormalNoticeMsgHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static ChatNormalNoticeMsgHolder create(View view) {
        return new ChatNormalNoticeMsgHolder(view);
    }

    @Override
    public void bindMessage(MessageInfo message, int position) {
        try {
            msgText.setTextColor(Color.parseColor("#FFE491"));
            JSONObject jsonObject = message.getCustomJson();
            String destNikeName = jsonObject.optString("toNickName");
            String destAccId = jsonObject.optString("toAccId");
            accId = jsonObject.optString("accId");
            if (StringUtils2.isBlank(accId)) {
                accId = jsonObject.optString("fromAccId");
            }
            nickName = jsonObject.optString("nickName");
            if (StringUtils2.isBlank(nickName)) {
                nickName = jsonObject.optString("fromNickName");
            }
            String formatMessage = jsonObject.optString("content");
            SpannableStringBuilder style = new SpannableStringBuilder(formatMessage);
            // A name that is missing from content gets no link, but the text is still shown. Since
            // each search finds the first occurrence, when one name is part of the other both
            // spans can land on the same characters. For example, "Al" and "Alice" in "Alice ..."
            // both match at 0.
            int indexOf = formatMessage.indexOf(nickName);
            if (indexOf >= 0) {
                LinkSpan linkSpan = new LinkSpan(accId, ResourceUtils.getColor2(R.color.color_99FFFFFF));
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
