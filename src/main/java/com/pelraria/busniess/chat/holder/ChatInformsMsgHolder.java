/*
 * Binds through the base holder, then only recolors the whole text with a fixed color.
 */
package com.pelraria.busniess.chat.holder;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.busniess.im.modules.message.MessageInfo;

/**
 * 举报Viewholder
 */
public class ChatInformsMsgHolder extends ChatBaseMsgHolder {

    public ChatInformsMsgHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static ChatInformsMsgHolder create(View view) {
        return new ChatInformsMsgHolder(view);
    }

    @Override
    public void bindMessage(MessageInfo message, int position) {
        super.bindMessage(message, position);
        msgText.setTextColor(Color.parseColor("#77D7F0"));
    }

}
