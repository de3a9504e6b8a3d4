/*
 * Shows the sender's nickname followed by msg_text on one line. After the base bind, the text from
 * the first match of msg_text to the end is colored #FFE491, and the nickname becomes a LinkSpan
 * carrying accId. refreshLayout then adds the badge margin to this final text.
 */
package com.pelraria.busniess.chat.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.text.link.LinkSpan;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class ChatFocusMsgHolder extends ChatBaseMsgHolder {
    public ChatFocusMsgHolder(View itemView) {
        super(itemView);
    }

    public static ChatFocusMsgHolder create(View itemView) {
        return new ChatFocusMsgHolder(itemView);
    }

    @Override
    public void bindMessage(MessageInfo messageInfo, int position) {
        super.bindMessage(messageInfo, position);
        try {
            // isMessageEnabled returns true in this class, so binding always continues here.
            if (!isMessageEnabled()) {
                return;
            }
            this.msgText.setTextColor(ResourceUtils.getColor(R.color.color_99FFFFFF));
            JSONObject customJson = messageInfo.getCustomJson();
            String suffix = customJson.optString("msg_text");
            String sspContent = this.nickName + " " + suffix;
            SpannableStringBuilder ssContent = new SpannableStringBuilder(sspContent);

            // An empty msg_text matches at 0 and colors the whole line, with the nickname link
            // span laid on top.
            int suffixStart = sspContent.indexOf(suffix);
            if (suffixStart >= 0) {
                ssContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE491")),
                        suffixStart, sspContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            int nickStart = sspContent.indexOf(this.nickName);
            int nickEnd = nickStart >= 0 ? nickStart + this.nickName.length() : -1;
            if (nickStart >= 0) {
                int specialNickColor = ResourceUtils.getColor(R.color.color_99FFFFFF);
                ssContent.setSpan(new LinkSpan(this.accId, specialNickColor),
                        nickStart, nickEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // Replaces the raw msg_text set by the base bind. refreshLayout has to follow so its
            // margin wraps this text.
            this.msgText.setText(ssContent);
            this.msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());
            refreshLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false here would make bindMessage stop right after the base bind.
     */
    @Override
    protected boolean isMessageEnabled() {
        return true;
    }
}
