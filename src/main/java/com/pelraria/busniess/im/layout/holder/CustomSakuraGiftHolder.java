/*
 * Renders a gift card bubble with the gift's cover, count and description, plus a send button
 * built from the message's custom JSON. bind runs the base bind and then hides or shows the whole
 * row based on the account's display flag. It then fills the card, preferring cached gift data for
 * the image and the JSON's gift_name for the name. The button gets a SakuraGiftClickListener
 * carrying gift id, name, commodity id, count and price. When the message has more than one
 * element, messageType is also taken from the second element's JSON.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 气泡
 */
public class CustomSakuraGiftHolder extends CustomMessageEmptyHolder {
    private RelativeLayout rootLayout;
    private ImageView giftCover;
    private TextView giftNum;
    private TextView giftDesc;
    private TextView sendButton;
    /**
     * Both drawables are created once in initViews and reapplied on each bind.
     */
    private Drawable whiteBg, gradientBg;
    /**
     * Set from the second element's messageType when that element parses; otherwise it keeps its
     * current value.
     */
    private int messageType = 0;

    public CustomSakuraGiftHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void initViews() {
        rootLayout = itemView.findViewById(R.id.rl_hold_bg);
        giftCover = itemView.findViewById(R.id.iv_gift_cover);
        giftNum = itemView.findViewById(R.id.tv_gift_num);
        giftDesc = itemView.findViewById(R.id.tv_gift_desc);
        sendButton = itemView.findViewById(R.id.tv_gift_send);

        // The card uses a white background with 12dp corners; the button uses a left-to-right
        // two-color gradient with 14dp corners.
        whiteBg = DrawableUtils.getRoundDrawable(ResourceUtils.getColor2(R.color.white), DensityUtils.dpIntToPx(12));
        gradientBg = DrawableUtils.getGradientDrawable(DensityUtils.dpIntToPx(14),
                new int[]{Color.parseColor("#FFFF90FF"), Color.parseColor("#FFFF67B4")},
                GradientDrawable.Orientation.LEFT_RIGHT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_sakura_gift;
    }


    @Override
    public void bind(MessageInfo msg, int position) {
        super.bind(msg, position);
        // A display flag of "0" hides the parent layout and the time, so the whole item
        // disappears; any other value shows both.
        if (TextUtils.equals("0", AccountManager.getInstance(AppGlobals.getContext()).getDisplayFlag())) {
            parentLayout.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
        } else {
            parentLayout.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
        }

        rootLayout.setBackground(whiteBg);
        sendButton.setBackground(gradientBg);
        // The unread dot is always hidden for this bubble.
        itemView.findViewById(R.id.audio_unread).setVisibility(View.GONE);

        TIMElem customElem = msg.getTimElem();
        if (customElem instanceof TIMCustomElem) {
            // When there is more than one element, element 1 is cast to TIMCustomElem, so it must
            // be a custom element or the cast throws.
            if (msg.getTimMessage().getElementCount() > 1) {
                TIMElem timElem;
                timElem = msg.getTimMessage().getElement(1);
                TIMCustomElem customElem1 = (TIMCustomElem) timElem;
                // parseJsonObject can return null, which leaves messageType unchanged.
                JSONObject customObj = MessageSender.parseJsonObject(new String(customElem1.getData()));
                if (customObj != null) {
                    messageType = customObj.optInt("messageType");
                }
            }
            JSONObject jsonObject = msg.getCustomJson();
            String giftId = jsonObject.optString("gift_id");
            String giftCommodity = jsonObject.optString("gift_commodity_id");
            String giftNumStr = jsonObject.optString("gift_num");
            String giftMsgDesc = jsonObject.optString("gift_msg_desc");
            String giftPrice = jsonObject.optString("gift_price");

            // The count string is formatted into gift_str_num as it comes from the JSON.
            giftNum.setText(ResourceUtils.getFormattedString(R.string.gift_str_num, new Object[]{giftNumStr}));
            // A blank description leaves giftDesc with the text it already has.
            if (!StringUtils2.isBlank(giftMsgDesc)) {
                giftDesc.setText(giftMsgDesc);
            }
            // When the gift is cached, its URL wins and a non-blank gift_name from the message
            // wins over the cached name; e.g. gift_name "" with cached name "Rose" shows "Rose".
            // When it is not cached, both come from the JSON.
            GiftEntity giftEntity = GiftEntityHelper.getGiftById(giftId);
            String giftName;
            String giftUrl;
            if (giftEntity != null) {
                giftName = StringUtils2.isBlank(jsonObject.optString("gift_name")) ? giftEntity.getCommodityName() : jsonObject.optString("gift_name");
                giftUrl = giftEntity.getGiftUrl();
            } else {
                giftName = jsonObject.optString("gift_name");
                giftUrl = jsonObject.optString("gift_url");
            }
            com.pelraria.business.image.ImageLoader.loadImageDefault(giftCover, giftUrl);
            // Values are passed as the raw JSON strings; any missing key arrives as "".
            sendButton.setOnClickListener(new SakuraGiftClickListener(this,giftId,giftName,giftCommodity,giftNumStr, giftPrice));
        }
        // The default bubble background is removed and the card is indented 34dp from the left.
        contentLayout.setBackground(null);
        contentLayout.setPadding(DensityUtils.dpIntToPx(34), 0, 0, 0);
    }
}
