/*
 * Renders a blind-box result notice as one spanned line. It fills a fixed sentence with the
 * nickname, box name, gift name and count from the custom JSON, colors the nickname and both tags,
 * and turns the trailing detail text into a clickable span carrying blind_box_detail. bindMessage
 * here does not call the base version, so none of the base fields or the long-click listener are
 * set.
 */
package com.pelraria.busniess.chat.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pelraria.busniess.im.face.EmojiTextHelper;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class ChatClickTipsMsgHolder extends ChatBaseMsgHolder {
    public ChatClickTipsMsgHolder(View itemView) {
        super(itemView);
    }

    public static ChatClickTipsMsgHolder create(View itemView) {
        return new ChatClickTipsMsgHolder(itemView);
    }

    @Override
    public void bindMessage(MessageInfo messageInfo, int position) {
        try {
            // Sets the color for the unspanned parts; the spans below override it within their
            // ranges.
            this.msgText.setTextColor(Color.parseColor("#B9B6B1"));
            JSONObject customJson = messageInfo.getCustomJson();
            String giftName = customJson.optString("gift_name");
            if (TextUtils.isEmpty(giftName)) {
                giftName = customJson.optString("giftName");
            }
            String nickname = customJson.optString("nickName");
            String boxName = customJson.optString("random_boxName");
            String detailUrl = customJson.optString("blind_box_detail");
            int giftCount = customJson.optInt("gift_num");
            // With gift_num 2, random_boxName "X" and gift name "Y", boxTag is "2个(X)" and giftTag
            // is "Y2个". A missing gift_num gives 0.
            String boxTag = giftCount + "个(" + boxName + ")";
            String giftTag = giftName + giftCount + "个";

            String content = "恭喜 " + nickname + " 通过送出" + boxTag + " [新盲盒] 拆出 " + giftTag + "。了解详情>";
            SpannableStringBuilder ssContent = new SpannableStringBuilder(content);

            // indexOf returns the first match, so an empty nickname, or one that also occurs
            // earlier in the sentence, puts the span there. A result of -1 skips the span.
            int nickStart = content.indexOf(nickname);
            int nickEnd = nickStart >= 0 ? nickStart + nickname.length() : -1;
            if (nickStart >= 0) {
                ssContent.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.white)),
                        nickStart, nickEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            int boxStart = content.indexOf(boxTag);
            int boxEnd = boxStart >= 0 ? boxStart + boxTag.length() : -1;
            if (boxStart >= 0) {
                ssContent.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFE491)),
                        boxStart, boxEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // When the gift name is empty, giftTag is just the count plus 个, which first matches
            // inside boxTag.
            int giftStart = content.indexOf(giftTag);
            int giftEnd = giftStart >= 0 ? giftStart + giftTag.length() : -1;
            if (giftStart >= 0) {
                ssContent.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFE491)),
                        giftStart, giftEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            int detailStart = content.indexOf("了解详情>");
            // 5 is the length of the detail text searched for on the line above.
            int detailEnd = detailStart >= 0 ? detailStart + 5 : -1;
            if (detailStart >= 0) {
                ssContent.setSpan(new TipsClickableSpan(this, detailUrl),
                        detailStart, detailEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            EmojiTextHelper.setEmojiText(this.msgText, ssContent, false);
            this.msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
