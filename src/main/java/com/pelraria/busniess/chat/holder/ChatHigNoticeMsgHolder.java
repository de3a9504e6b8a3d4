/*
 * Renders a system notice in a fixed color. The JSON content gets a fixed label in front, and the
 * label itself becomes a LinkSpan carrying the sender's account id. It does not call
 * super.bindMessage, so it fills the inherited accId itself.
 */
package com.pelraria.busniess.chat.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.text.link.LinkSpan;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

public class ChatHigNoticeMsgHolder extends ChatBaseMsgHolder {

    public ChatHigNoticeMsgHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static ChatHigNoticeMsgHolder create(View view) {
        return new ChatHigNoticeMsgHolder(view);
    }

    @Override
    public void bindMessage(MessageInfo message, int position) {
        try {
            msgText.setTextColor(Color.parseColor("#FFE491"));
            JSONObject jsonObj = message.getCustomJson();
            // When "accId" is blank, accId falls back to "fromAccId".
            accId = jsonObj.optString("accId");
            if (StringUtils2.isBlank(accId)) {
                accId = jsonObj.optString("fromAccId");
            }
            String content = "系统通知：" + jsonObj.optString("content");

            SpannableStringBuilder msgStyle = new SpannableStringBuilder(content);
            // Because content always starts with the label, indexOf gives 0 and the guard always
            // passes. The span covers only the label's characters.
            int indexOf = content.indexOf("系统通知：");
            if (indexOf >= 0) {
                int end = indexOf + "系统通知：".length();
                LinkSpan linkSpan = new LinkSpan(accId, Color.parseColor("#77D7F0"));
                msgStyle.setSpan(linkSpan, indexOf, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            msgText.setText(msgStyle);
            msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
