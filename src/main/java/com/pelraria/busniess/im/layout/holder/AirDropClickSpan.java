/*
 * Clickable span for a tip message that opens an air drop detail screen. On click it takes the
 * message's last element, parses its data as JSON and starts AirDropsDetailActivity with the
 * "airdropsId" and "airdropsType" fields. The link is drawn in a fixed color with no underline.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.busniess.airdrops.activity.AirDropsDetailActivity;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chat.message.MessageSender;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONObject;

class AirDropClickSpan extends ClickableSpan {
    AirDropClickSpan(CustomMessageTipsHolder holder, MessageInfo message) {
        this.holder = holder;
        this.message = message;
    }

    final CustomMessageTipsHolder holder;
    final MessageInfo message;

    @Override
    public void onClick(@NonNull View widget) {
        TIMMessage timMessage = this.message.getTimMessage();
        int ele = timMessage.getElementCount();
        if (ele > 0) {
            // Only the last element is read, so earlier elements of a multi-element message are
            // ignored. A message with no elements makes the click do nothing.
            TIMElem elem = timMessage.getElement(ele - 1);
            if (elem instanceof TIMCustomElem) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                JSONObject customJSON = MessageSender.parseJsonObject(new String(customElem.getData()));
                if (customJSON != null) {
                    String airdropsId = customJSON.optString("airdropsId");
                    // optString gives an empty string for a missing key, so a blank id stops the
                    // click here. A missing type falls back to 0 through optInt.
                    if (!StringUtils2.isBlank(airdropsId)) {
                        int airDropsType = customJSON.optInt("airdropsType");
                        AirDropsDetailActivity.start(holder.itemView.getContext(), airdropsId, airDropsType);
                    }
                }
            }
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Super applies the default link style first; the underline is then removed and the color
        // replaced.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#CDA259"));
    }
}
