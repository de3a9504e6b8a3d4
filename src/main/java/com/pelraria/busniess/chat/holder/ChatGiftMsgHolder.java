/*
 * Renders a gift message as a styled, tappable line. bindMessage reads the gift fields from the
 * message's custom JSON, but only when isMessageEnabled() is true, and passes them to showGiftText
 * together with the inherited accId and nickName. showGiftText fills a blank gift name or image
 * from the GiftEntityHelper cache and builds the text from a template with one or two names. It
 * colors and links the names, colors the gift part, then requests an 18dp gift image through
 * GiftBitmapTarget. Any exception along this path is caught and printed in bindMessage.
 */
package com.pelraria.busniess.chat.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.text.link.LinkSpan;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class ChatGiftMsgHolder extends ChatBaseMsgHolder {

    public ChatGiftMsgHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static ChatGiftMsgHolder create(View view) {
        return new ChatGiftMsgHolder(view);
    }

    @Override
    public void bindMessage(MessageInfo message, int position) {
        super.bindMessage(message, position);
        try {
            msgText.setTextColor(ResourceUtils.getColor2(R.color.white));
            if (isMessageEnabled()) {
                // org.json's optString returns "" and optInt returns 0 for absent keys, so missing
                // fields reach showGiftText as blanks and zeros instead of failing here.
                JSONObject jsonObject = message.getCustomJson();
                String gid = jsonObject.optString("gift_id");
                String giftName = jsonObject.optString("gift_name");
                String giftImgUrl = jsonObject.optString("gift_url");
                int giftNumber = jsonObject.optInt("gift_num");
                String destNikeName = jsonObject.optString("toNickName");
                String accid2 = jsonObject.optString("toAccId");
                String heat = jsonObject.optString("gift_hot_value");
                int luckTimes = jsonObject.optInt("gift_luck_times");
                int luckReward = jsonObject.optInt("gift_luck_reward");
                showGiftText(accId, nickName, destNikeName, accid2, gid, giftName, giftNumber, giftImgUrl,luckTimes, luckReward, heat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showGiftText(String accId, String nickName, String destNikeName, String destAccId, String gid, String giftName, int giftNumber, String giftImgUrl, int luckTimes, int luckReward, String heat) {
        boolean isHaveDest = true;
        GiftEntity giftEntityByID = null;
        // The cache lookup happens at most once. A blank URL, or one ending in ".webp", triggers
        // it, and a blank name later reuses the same entity. Either value stays as received when
        // the gift id is not in the cache.
        if (StringUtils2.isBlank(giftImgUrl)) {
            giftEntityByID = GiftEntityHelper.getGiftById(gid);
            if (giftEntityByID != null)
                giftImgUrl = giftEntityByID.getStaticIcon();
        } else if (giftImgUrl.endsWith(".webp")) {
            giftEntityByID = GiftEntityHelper.getGiftById(gid);
            if (giftEntityByID != null) giftImgUrl = giftEntityByID.getStaticIcon();
        }

        if (StringUtils2.isBlank(giftName)) {
            if (giftEntityByID == null) {
                giftEntityByID = GiftEntityHelper.getGiftById(gid);
            }
            if (giftEntityByID != null) {
                giftName = giftEntityByID.getCommodityName();
            }
        }

        String formatMessage = "";
        // A blank destination nickname selects the template without a receiver and also skips the
        // receiver's spans below.
        if (StringUtils2.isBlank(destNikeName)) {
            isHaveDest = false;
            formatMessage = ResourceUtils.getFormattedString(R.string.gift_str_live_send, nickName, giftNumber, giftName);
        } else {
            formatMessage = ResourceUtils.getFormattedString(R.string.gift_str_gift_live_send, nickName, destNikeName, giftNumber, giftName);
        }
        // This finds the first occurrence of nickName. If it is absent, -1 reaches setSpan, which
        // throws, and the catch in bindMessage leaves msgText without this styling.
        int indexOf = formatMessage.indexOf(nickName);
        int indexEnd = indexOf + nickName.length();

        //显示昵称
        SpannableStringBuilder style = new SpannableStringBuilder(formatMessage);
        style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_99FFFFFF)), indexOf, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The sender's name gets both a color span and a LinkSpan carrying accId over the same
        // range.
        LinkSpan linkSpan = new LinkSpan(accId, ResourceUtils.getColor2(R.color.color_99FFFFFF));
        style.setSpan(linkSpan, indexOf, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //对方昵称
        if (isHaveDest) {
            int destEnd = formatMessage.indexOf(destNikeName);
            int destIndex = destEnd + destNikeName.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_99FFFFFF));
            style.setSpan(foregroundColorSpan, destEnd, destIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            LinkSpan linkSpanActor = new LinkSpan(destAccId, ResourceUtils.getColor2(R.color.color_99FFFFFF));
            style.setSpan(linkSpanActor, destEnd, destIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The gift part is formatted on its own with the same number and name so that its position
        // inside formatMessage can be found. Everything from there to the end is colored. For
        // example, if formatMessage were "A sends B 3 Rose" and allText "3 Rose", the color would
        // start at index 10.
        String allText = ResourceUtils.getFormattedString(R.string.gift_str_live_send_to, giftNumber, giftName);
        int startIndex = formatMessage.indexOf(allText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFE491"));
        style.setSpan(colorSpan, startIndex, formatMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The link spans only receive taps once the TextView has this movement method.
        msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());
        msgText.setText(style);

        refreshLayout();

        // The image is requested only when a URL remains after the cache fallback. The same
        // builder, plus the luck and heat values, goes to GiftBitmapTarget.
        if (!StringUtils2.isBlank(giftImgUrl)) {
            ImageLoader.loadBitmapInto(msgText.getContext(), giftImgUrl, new GiftBitmapTarget(this, DensityUtils.dpIntToPx(18), DensityUtils.dpIntToPx(18), style, luckTimes, luckReward, heat));
        }
    }

}
