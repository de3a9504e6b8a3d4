/*
 * Reuses the text the base holder set, shows it in a fixed color and turns the sender's nickname
 * in it into a LinkSpan carrying accId.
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
import com.xyz.qingtian.R;

public class ChatJoinRoomMsgHolder extends ChatBaseMsgHolder {

    public ChatJoinRoomMsgHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static ChatJoinRoomMsgHolder create(View view) {
        return new ChatJoinRoomMsgHolder(view);
    }

    @Override
    public void bindMessage(MessageInfo message, int position) {
        super.bindMessage(message, position);
        try {
            msgText.setTextColor(Color.parseColor("#FFE491"));
            // This reads what super.bindMessage put into msgText, so the super call has to come
            // first.
            CharSequence text = msgText.getText();

            SpannableStringBuilder style = new SpannableStringBuilder(text);
            LinkSpan linkSpan = new LinkSpan(accId, ResourceUtils.getColor2(R.color.color_99FFFFFF));
            int indexOf = text.toString().indexOf(nickName);

            // If the nickname is not in the text, the text and movement method are left as they
            // are, but refreshLayout still runs.
            if (indexOf >= 0) {
                style.setSpan(linkSpan, indexOf, indexOf + nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                msgText.setText(style);
                msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());
            }

            refreshLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
