/*
 * Renders a chat bubble for one gift from a custom IM message whose JSON payload names the gift.
 * bindContent first sets the top margin of contentLayout2. It then picks the bubble background and
 * image opacity from the sender side and the message's custom int, and fills the gift name, count
 * and image from the payload. Last, it attaches a click listener that carries the payload fields,
 * and sets the name colour. bindContent writes to the views that initViews looks up, so those
 * lookups must already have run.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 盲盒单个礼物消息
 * 自定义消息  礼物
 */
public class CustomMessageBlindBoxSingleGiftHolder extends MessageContentHolder {

    ImageView giftImage;
    TextView giftNameText;
    private LinearLayout infoLayout;

    private TextView descText;

    public CustomMessageBlindBoxSingleGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        // The margin is set only for RelativeLayout or LinearLayout params; any other params type
        // keeps its margin.
        if (contentLayout2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams contentLayoutParam = (RelativeLayout.LayoutParams) contentLayout2.getLayoutParams();
            contentLayoutParam.topMargin = DensityUtils.dpIntToPx(7);
        } else if (contentLayout2.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams contentLayoutParam = (LinearLayout.LayoutParams) contentLayout2.getLayoutParams();
            contentLayoutParam.topMargin = DensityUtils.dpIntToPx(7);
        }
        // Own messages always get the right-side background at full opacity. Received messages
        // depend on the custom int: 1 and 2 give half opacity (127 of 255) with two different
        // backgrounds, and any other value gives full opacity with the third background.
        if (msg.isSelf()) {
            contentLayout.setBackgroundResource(R.drawable.blind_box_single_right_btn_bg);
            giftImage.setImageAlpha(255);
        } else {
            if (msg.getCustomInt() == 1) {
                giftImage.setImageAlpha(127);
                contentLayout.setBackgroundResource(R.drawable.blind_box_single_left_btn_bg);
            } else if (msg.getCustomInt() == 2) {
                giftImage.setImageAlpha(127);
                contentLayout.setBackgroundResource(R.drawable.blind_box_single_left_expored_btn_bg);
            } else {
                giftImage.setImageAlpha(255);
                contentLayout.setBackgroundResource(R.drawable.blind_box_single_left_no_click_btn_bg);
            }
        }
        // The description is the same fixed text for every message, whatever the payload holds.
        descText.setText("大吉大利，恭喜发财");
        // The payload is read only for a TIMCustomElem. Otherwise the name, image and click
        // listener keep whatever they held from an earlier bind.
        if (msg.getTimElem() instanceof TIMCustomElem) {
            JSONObject jsonObject = msg.getCustomJson();
            String giftId = jsonObject.optString("gift_id");
            String giftNum = jsonObject.optString("gift_num");
            // The cached entity is preferred for the image. When the lookup returns null, the
            // gift_url carried in the payload is used instead.
            GiftEntity giftEntity = GiftEntityHelper.getGiftById(giftId);
            String giftName = jsonObject.optString("gift_name");
            String fromName = jsonObject.optString("from_name");
            jsonObject.optString("from_head_url");
            String accId = jsonObject.optString("accId");
            String fromHeadUrl = jsonObject.optString("from_head_url");
            // optString returns an empty string for missing keys, and a blank gift_name also
            // leaves nick empty, so the format never receives null.
            String nick = "";
            if (!StringUtils2.isBlank(giftName)) {
                nick = giftName;
            }
            // Both values go into the format as strings. For example, gift_name "Rose" with
            // gift_num "3" fills the two placeholders of gift_str_num2 in that order.
            giftNameText.setText(ResourceUtils.getFormattedString(R.string.gift_str_num2, nick, giftNum));
            String giftOrderId = jsonObject.optString("gift_order_id");
            if (giftEntity != null) {
                ImageLoader.loadImageDefault(giftImage, giftEntity.getGiftUrl());
            } else {
                String giftUrl = jsonObject.optString("gift_url");
                ImageLoader.loadImageDefault(giftImage, giftUrl);
            }
            // A new listener is set on every bind and replaces the previous one. It receives the
            // whole JSON object as well as the fields already extracted from it.
            contentLayout.setOnClickListener(new BlindBoxSingleGiftClickListener(this, msg, giftOrderId, fromName, fromHeadUrl, accId, jsonObject));
        }
        // The colour depends only on the custom int, for own messages too: 1 or more gives
        // #CAB9ED, and 0 or below gives #FFE953.
        if (msg.getCustomInt() >= 1) {
            giftNameText.setTextColor(Color.parseColor("#CAB9ED"));
        } else {
            giftNameText.setTextColor(Color.parseColor("#FFE953"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_single_blind_box_gift;
    }

    @Override
    public void initViews() {
        // These lookups must match the ids in the layout from getLayoutId; infoLayout is found
        // here but not read in bindContent.
        infoLayout = itemView.findViewById(R.id.llInfo);
        giftImage = itemView.findViewById(R.id.ivLeftView);
        giftNameText = itemView.findViewById(R.id.tv_gift_name);
        descText = itemView.findViewById(R.id.tv_dsc);
    }
}
