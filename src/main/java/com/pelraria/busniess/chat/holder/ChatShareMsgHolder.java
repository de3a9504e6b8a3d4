/*
 * Binds a share message as the sender's name, a space and the shared text. The text is grey by
 * default, and the shared part from its first match to the end is coloured gold. The first match
 * of the name becomes a link to the sender's account, and refreshLayout is then called.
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

public class ChatShareMsgHolder extends ChatBaseMsgHolder {

    public ChatShareMsgHolder(View view) {
        super(view);
    }

    public static ChatShareMsgHolder create(View v) {
        return new ChatShareMsgHolder(v);
    }

    @Override
    public void bindMessage(MessageInfo messageInfo, int position) {
        super.bindMessage(messageInfo, position);
        try {
            msgText.setTextColor(ResourceUtils.getColor2(R.color.color_99FFFFFF));
            JSONObject jsonObject = messageInfo.getCustomJson();
            String shareMsg = jsonObject.optString("msg_text");

            // For example, nickName "Ann" and shareMsg "shared the room" give "Ann shared the
            // room": gold covers 4 to 19 and the link covers 0 to 3.
            String tips = nickName + " " + shareMsg;

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);

            // indexOf finds the first match, so a shared text that also appears inside the name
            // would start the gold span inside the name.
            int start = tips.indexOf(shareMsg);
            if (start >= 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE491")), start, tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            int position2 = tips.indexOf(nickName);
            if (position2 >= 0) {
                spannableStringBuilder.setSpan(new LinkSpan(accId, ResourceUtils.getColor2(R.color.color_99FFFFFF)), position2, position2 + nickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            msgText.setText(spannableStringBuilder);
            msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());
            // Called after the spanned text is set, so the layout is refreshed for the final
            // content.
            refreshLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
