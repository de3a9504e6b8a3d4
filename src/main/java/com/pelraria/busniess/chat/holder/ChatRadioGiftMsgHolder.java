/*
 * Binds a gift message in the radio chat layout. bindMessage reads the gift fields from the
 * message's custom JSON and passes them to the overridden showGiftText. showGiftText fills a
 * missing or animated icon and a blank name from the gift cache, builds a styled sentence and
 * starts an asynchronous icon load. The RadioGiftBitmapTarget then receives the spannable and the
 * luck and hot values. Listeners are attached twice, and the ones set last in bindMessage are the
 * ones that remain.
 */
package com.pelraria.busniess.chat.holder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.text.link.LinkSpan;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class ChatRadioGiftMsgHolder extends ChatGiftMsgHolder {

    private final HeadFrameView headFrameView;
    private final MediumBoldTextView nickNameView;

    public ChatRadioGiftMsgHolder(View view) {
        super(view);

        headFrameView = view.findViewById(R.id.head_frame);
        nickNameView = view.findViewById(R.id.tv_nick_name);
    }

    public static ChatRadioGiftMsgHolder create(View v) {
        return new ChatRadioGiftMsgHolder(v);
    }

    @Override
    public void bindMessage(MessageInfo messageInfo, int position) {
        // The parent binds first; this method then overrides the avatar, nickname and text that it
        // set.
        super.bindMessage(messageInfo, position);
        try {

            headFrameView.setFrameSize(40, 40);
            headFrameView.setIvHeadImg(headImg);
            headFrameView.setIvHeadFrame(headFrameUrl);
            nickNameView.setText(this.nickName);

            JSONObject jsonObject = messageInfo.getCustomJson();
            String commodityId = jsonObject.optString("gift_id");
            String commodityName = jsonObject.optString("gift_name");
            String giftIcon = jsonObject.optString("gift_url");
            // optInt gives 0 for a missing gift_num, gift_luck_times or gift_luck_reward, so the
            // defaults are zero quantity and no luck reward.
            int giftNum = jsonObject.optInt("gift_num");
            String toRenderNickName = jsonObject.optString("toNickName");
            String toAccId = jsonObject.optString("toAccId");
            String giftHotValue = jsonObject.optString("gift_hot_value");
            int luckTimes = jsonObject.optInt("gift_luck_times");
            int luckCoin = jsonObject.optInt("gift_luck_reward");

            showGiftText(accId, this.nickName, toRenderNickName, toAccId, commodityId, commodityName, giftNum, giftIcon, luckTimes, luckCoin, giftHotValue);

            // These replace the listeners that showGiftText has just set on the same two views, so
            // the first and second radio-gift listeners are the ones that stay.
            nickNameView.setOnClickListener(new RadioGiftFirstClickListener(this));
            headFrameView.setOnClickListener(new RadioGiftSecondClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showGiftText(String userAccId, String userNickName, String toRenderNickName, String toAccId, String commodityId, String commodityName, int giftQuantity, String giftUrl, int luckTimes, int coins, String giftHotValue) {
        String giftIcon = giftUrl;
        // The cached entity is looked up at most once and reused below when the name is blank. It
        // stays null when the URL is usable and the name is present.
        GiftEntity giftEntity = null;
        // Missing or animated (webp) icons fall back to the gift's static icon
        if (StringUtils2.isBlank(giftUrl)) {
            giftEntity = GiftEntityHelper.getGiftById(commodityId);
            if (giftEntity != null) {
                giftIcon = giftEntity.getStaticIcon();
            }
        } else if (giftUrl.endsWith(".webp")) {
            giftEntity = GiftEntityHelper.getGiftById(commodityId);
            if (giftEntity != null) {
                giftIcon = giftEntity.getStaticIcon();
            }
        }

        // A blank name is filled from the cache. If the gift id is not cached either, the name
        // stays blank in the formatted text.
        if (StringUtils2.isBlank(commodityName)) {
            if (giftEntity == null) {
                giftEntity = GiftEntityHelper.getGiftById(commodityId);
            }
            if (giftEntity != null) {
                commodityName = giftEntity.getCommodityName();
            }
        }

        final String displayMsg;
        boolean hasNickName;
        // A blank receiver name selects the one-argument template (quantity, name); otherwise the
        // template that also names the receiver is used, and only that case gets receiver spans.
        if (StringUtils2.isBlank(toRenderNickName)) {
            displayMsg = ResourceUtils.getFormattedString(R.string.gift_str_live_radio_send, giftQuantity, commodityName);
            hasNickName = false;
        } else {
            displayMsg = ResourceUtils.getFormattedString(R.string.gift_str_gift_live_radio_send, toRenderNickName, giftQuantity, commodityName);
            hasNickName = true;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(displayMsg);
        if (hasNickName) {
            // The first occurrence of the receiver's name gets two spans over the same range: a
            // grey colour and a LinkSpan carrying toAccId.
            int ss = displayMsg.indexOf(toRenderNickName);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_99FFFFFF)), ss, ss + toRenderNickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new LinkSpan(toAccId, ResourceUtils.getColor2(R.color.color_99FFFFFF)), ss, ss + toRenderNickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The "send to" fragment is formatted with the same quantity and name and then located in
        // the sentence. Everything from that point to the end is coloured gold. For example, a
        // sentence ending in that fragment gets only its tail coloured.
        String drawable = ResourceUtils.getFormattedString(R.string.gift_str_live_send_to, giftQuantity, commodityName);
        int s = displayMsg.indexOf(drawable);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE491")), s, displayMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());
        msgText.setText(spannableStringBuilder);

        updateLayoutDetails(false, false);

        nickNameView.setOnClickListener(new RadioGiftTextClickListener(this, userAccId));
        headFrameView.setOnClickListener(new RadioGiftTagClickListener(this, userAccId));

        // A blank icon skips the load, and the text stays as set above. Otherwise the target gets
        // an 18x18 dp size, the same builder instance and the luck and hot values.
        if (!StringUtils2.isBlank(giftIcon)) {
            ImageLoader.loadBitmapInto(
                    msgText.getContext(),
                    giftIcon,
                    new RadioGiftBitmapTarget(this, DensityUtils.dpIntToPx(18), DensityUtils.dpIntToPx(18), spannableStringBuilder, luckTimes, coins, giftHotValue));
        }
    }

    /**
     * Always false for this radio variant.
     */
    @Override
    protected boolean isMessageEnabled() {
        return false;
    }

}
