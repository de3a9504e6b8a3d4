/*
 * Binds a red-packet result message. A single sentence is formatted from the coin amount (with its
 * unit appended) and the sender's name. The first match of the amount is coloured gold, and the
 * first match of the sender's name becomes a link to the sender's account. Either span is skipped
 * when its text is not found, and exceptions are printed and swallowed.
 */
package com.pelraria.busniess.chat.holder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.text.link.LinkSpan;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class ChatRainResultMsgHolder extends ChatBaseMsgHolder {

    public ChatRainResultMsgHolder(View view) {
        super(view);
    }

    public static ChatRainResultMsgHolder create(View v) {
        return new ChatRainResultMsgHolder(v);
    }

    @Override
    public void bindMessage(MessageInfo messageInfo, int position) {
        super.bindMessage(messageInfo, position);
        try {
            msgText.setTextColor(ResourceUtils.getColor2(R.color.white));
            JSONObject jsonObject = messageInfo.getCustomJson();
            String fromAccId = jsonObject.optString("fromAccId");
            String fromNickName = jsonObject.optString("fromNickName");
            // The unit is part of coinNum, so both the format argument and the gold span include
            // it.
            String coinNum = jsonObject.optString("coinNum") + ResourceUtils.getResourceString(R.string.coin_rain_coin);
            String tips = String.format(ResourceUtils.getResourceString(R.string.red_packet_result), coinNum, fromNickName);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);

            // A negative index means the amount is not in the formatted text, and the span is
            // skipped.
            int coinPosition = tips.indexOf(coinNum);
            if (coinPosition >= 0) {
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FFE491")),
                        coinPosition, coinPosition + coinNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The link carries fromAccId and uses the grey colour; like the colour span, it is
            // skipped when the name is absent.
            int position2 = tips.indexOf(fromNickName);
            if (position2 >= 0) {
                spannableStringBuilder.setSpan(new LinkSpan(fromAccId, ResourceUtils.getColor2(R.color.color_99FFFFFF)), position2, position2 + fromNickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            msgText.setText(spannableStringBuilder);
            msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
