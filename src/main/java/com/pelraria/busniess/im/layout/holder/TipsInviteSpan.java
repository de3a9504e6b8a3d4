/*
 * Makes a clickable span on a tips message whose action depends on the span's own text. It reads
 * the last element of the TIM message and parses the custom element's JSON payload for the target
 * user's nickname, account id, invite code and head image. If the span text equals the welcome
 * resource string, it sends a welcome message to that user in the current conversation. Otherwise
 * it gives the target's account id and invite code to the holder's event listener.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.chat.message.MessageSender;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.xyz.qingtian.R;

import org.json.JSONException;
import org.json.JSONObject;

class TipsInviteSpan extends ClickableSpan {
    final CustomMessageTipsHolder holder;
    final MessageInfo message;
    /**
     * Compared with the welcome resource string to choose between the two actions.
     */
    final String text;
    final int position;

    TipsInviteSpan(CustomMessageTipsHolder holder, MessageInfo message, String text, int position) {
        this.holder = holder;
        this.message = message;
        this.text = text;
        this.position = position;
    }

    @Override
    public void onClick(@NonNull View widget) {
        TIMMessage timMessage = message.getTimMessage();
        int count = timMessage.getElementCount();
        // A message with no elements returns here, before index count - 1 is read.
        if (count <= 0) {
            return;
        }
        TIMElem elem = timMessage.getElement(count - 1);
        if (elem instanceof TIMCustomElem) {
            TIMCustomElem customElem = (TIMCustomElem) elem;
            JSONObject payload = MessageSender.parseJsonObject(new String(customElem.getData()));
            if (payload == null) {
                return;
            }
            // optString returns an empty string for a missing key, and these values are passed on
            // even when empty.
            String toNickName = payload.optString("toNickName");
            String toAccId = payload.optString("toAccId");
            String toInviteCode = payload.optString("toInviteCode");
            String toHeadImg = payload.optString("toHeadImg");
            // The peer of the message's conversation is the conversation id the welcome message is
            // sent with.
            String conversionId = message.getTimMessage().getConversation().getPeer();
            // The strings must match exactly; any other text takes the listener branch.
            if (TextUtils.equals(ResourceUtils.getResourceString(R.string.im_str_tips_click_wecome), text)) {
                MessageSender.sendWelcomeMessage(conversionId, toAccId, toInviteCode, toNickName, toHeadImg);
            } else {
                if (holder.eventListener != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("toAccId", toAccId);
                        json.put("toInviteCode", toInviteCode);
                        holder.eventListener.onItemClick(widget, position, message, json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // The fixed colour and the removed underline replace the defaults that super applied just
        // before.
        ds.setColor(Color.parseColor("#8D57FC"));
    }
}
