/*
 * Makes a clickable span on a tips message that opens RedPacketDetailActivity for the red packet
 * named in the message payload. It reads only the last element of the underlying TIM message. A
 * tap leads somewhere only if that element is a custom element with a parseable JSON payload and a
 * non-blank redPacketId. In every other case it returns without feedback.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.redpacket.activity.RedPacketDetailActivity;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chat.message.MessageSender;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONObject;

class RedPacketSpan extends ClickableSpan {
    final CustomMessageTipsHolder holder;
    final MessageInfo message;

    RedPacketSpan(CustomMessageTipsHolder holder, MessageInfo message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(@NonNull View widget) {
        TIMMessage timMessage = message.getTimMessage();
        int count = timMessage.getElementCount();
        // A message with no elements has nothing to read, and this check also keeps the index
        // count - 1 from being -1.
        if (count <= 0) {
            return;
        }
        // Only the last element is checked. For example, with 3 elements index 2 is read and the
        // earlier ones are ignored.
        TIMElem elem = timMessage.getElement(count - 1);
        if (elem instanceof TIMCustomElem) {
            TIMCustomElem customElem = (TIMCustomElem) elem;
            // The payload bytes become a String in the platform default charset before parsing.
            JSONObject payload = MessageSender.parseJsonObject(new String(customElem.getData()));
            if (payload == null) {
                return;
            }
            String redPacketId = payload.optString("redPacketId");
            if (StringUtils2.isBlank(redPacketId)) {
                return;
            }
            // optInt gives 0 when redPackageType is missing or not numeric.
            int redPackageType = payload.optInt("redPackageType");
            RedPacketDetailActivity.start(holder.itemView.getContext(), redPacketId, redPackageType);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#FF5E61"));
    }
}
