/*
 * Binds a notice built from one of two string resources, which customInt chooses. It reads the
 * sender's and target's names and account ids from the message's ext JSON and turns each name
 * found in the text into a LinkSpan carrying that person's id. Unlike the @ holder, it does not
 * call the base bindMessage, and it writes the inherited accId and nickName fields itself.
 */
package com.pelraria.busniess.chat.holder;

import android.graphics.Color;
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
 * 设置管理员信息
 */
public class ChatAdminSettingMsgHolder extends ChatBaseMsgHolder {

    public ChatAdminSettingMsgHolder(View itemView) {
        super(itemView);
    }

    public static ChatAdminSettingMsgHolder create(View parent) {
        return new ChatAdminSettingMsgHolder(parent);
    }

    @Override
    public void bindMessage(MessageInfo info, int position) {
        try {
            msgText.setTextColor(Color.parseColor("#FFE491"));
            JSONObject jsonObject = info.getExtJson();
            // optString yields an empty string for a missing key, so missing names or ids become
            // "" rather than null.
            String toNicName = jsonObject.optString("toNickName");
            String toAccId = jsonObject.optString("toAccId");
            // The sender's id and name fall back to fromAccId and fromNickName when the plain keys
            // are missing or blank.
            accId = jsonObject.optString("accId");
            if (StringUtils2.isBlank(accId)) {
                accId = jsonObject.optString("fromAccId");
            }
            nickName = jsonObject.optString("nickName");
            if (StringUtils2.isBlank(nickName)) {
                nickName = jsonObject.optString("fromNickName");
            }
            // customInt 1 picks the setting resource and 2 picks the cancel resource. Any other
            // value, including a missing key that optInt reads as 0, leaves the text empty.
            int customInt = jsonObject.optInt("customInt");
            String text = "";
            if (customInt == 1) {
                text = ResourceUtils.getFormattedString(R.string.live_str_send_chat_setting_admin_msg, toNicName);
            } else if (customInt == 2) {
                text = ResourceUtils.getFormattedString(R.string.live_str_send_chat_cancel_admin_msg, toNicName);
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // The format receives only toNicName, so the sender is linked only if nickName happens
            // to appear in the formatted text.
            int personIndex = text.indexOf(nickName);
            if (personIndex >= 0) {
                LinkSpan span = new LinkSpan(accId, ResourceUtils.getColor2(R.color.color_99FFFFFF));
                spannableStringBuilder.setSpan(span, personIndex, personIndex + nickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Only the first occurrence gets a span. For example, with the text "xx Bob yy" and
            // toNicName "Bob", actionIndex is 3 and the span covers characters 3 to 6.
            int actionIndex = text.indexOf(toNicName);
            if (actionIndex >= 0) {
                LinkSpan span2 = new LinkSpan(toAccId, ResourceUtils.getColor2(R.color.color_99FFFFFF));
                spannableStringBuilder.setSpan(span2, actionIndex, actionIndex + toNicName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            msgText.setText(spannableStringBuilder);
            msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());

        } catch (Exception e) {
            // Any exception while reading or building is only printed. The recycled view then
            // keeps the text of its previous binding, although the new color is already set.
            e.printStackTrace();
        }
    }
}
