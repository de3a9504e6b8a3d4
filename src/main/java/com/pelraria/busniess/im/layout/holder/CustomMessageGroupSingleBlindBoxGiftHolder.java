/*
 * Binds a group blind-box gift addressed to one member, made of a gift cover, a bordered recipient
 * avatar, a name-and-count line and a description. Before any payload is read, the content area is
 * shifted up and given a background by sender side and, for others' messages, by the custom int.
 * For custom elements the JSON payload fills the texts and images. It also wires the content area
 * to a BlindBoxClickListener and the avatar to a UserDetailClickListener keyed by toAccId.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomMessageGroupSingleBlindBoxGiftHolder extends MessageContentHolder {

    ImageView giftCoverView;
    private ImageView rightAvatarView;
    private LinearLayout infoLayout;
    private TextView nameView;
    private TextView descView;

    /**
     * Upward shift of the content area for others' messages; offsetSmall is the smaller shift used
     * for own messages.
     */
    private int offsetLarge = DensityUtils.dpIntToPx(10);
    private int offsetSmall = DensityUtils.dpIntToPx(5);

    public CustomMessageGroupSingleBlindBoxGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_group_single_blind_box_gift;
    }

    @Override
    public void initViews() {
        infoLayout = rootView.findViewById(R.id.llInfo);
        giftCoverView = rootView.findViewById(R.id.ivLeftView);
        nameView = rootView.findViewById(R.id.tv_gift_name);
        descView = rootView.findViewById(R.id.tv_dsc);
        rightAvatarView = rootView.findViewById(R.id.ivRightView);
    }

    @Override
    void bindContent(final com.pelraria.busniess.im.modules.message.MessageInfo messageInfo, int position) {
        // Sets a 7dp top margin on contentLayout2 for either of the two parameter types its parent
        // may use; other types are left unchanged.
        if (contentLayout2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) contentLayout2.getLayoutParams()).topMargin = DensityUtils.dpIntToPx(7);
        } else if (contentLayout2.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) contentLayout2.getLayoutParams()).topMargin = DensityUtils.dpIntToPx(7);
        }
        // Translation and alpha are set in every branch, so a recycled row does not keep another
        // message's offset or dimming.
        if (messageInfo.isSelf()) {
            contentLayout.setTranslationY(-offsetSmall);
            contentLayout.setBackgroundResource(R.drawable.blind_box_group_single_right_btn_bg);
            giftCoverView.setImageAlpha(255);
        } else {
            contentLayout.setTranslationY(-offsetLarge);
            // A custom int of 1 or 2 gives its own background and dims the cover to 127. Any other
            // value, including 0 or a negative, gets full alpha and the remaining background.
            if (messageInfo.getCustomInt() == 1) {
                contentLayout.setBackgroundResource(R.drawable.blind_box_group_single_left_is_open_btn_bg);
                giftCoverView.setImageAlpha(127);
            } else if (messageInfo.getCustomInt() == 2) {
                contentLayout.setBackgroundResource(R.drawable.blind_box_group_single_left_expored_btn_bg);
                giftCoverView.setImageAlpha(127);
            } else {
                giftCoverView.setImageAlpha(255);
                contentLayout.setBackgroundResource(R.drawable.blind_box_group_single_left_no_click_btn_bg);
            }
        }
        if (messageInfo.getTimElem() instanceof TIMCustomElem) {
            JSONObject contentJson = messageInfo.getContentJson();
            final String giftId = contentJson.optString("gift_id");
            final String gift_num = contentJson.optString("gift_num");
            final String msg_desc = contentJson.optString("gift_msg_desc");
            final String toHeadImg = contentJson.optString("toHeadImg");
            contentJson.optString("toInviteCode");
            final String toAccId = contentJson.optString("toAccId");
            final String orderId = contentJson.optString("gift_order_id");
            final String accid = contentJson.optString("accId");
            final String fromName = contentJson.optString("from_name");
            final String fromHeadUrl = contentJson.optString("from_head_url");
            // The entity is looked up once here and used later only to choose the cover URL.
            final GiftEntity entity = GiftEntityHelper.getGiftById(giftId);
            String gift_name = contentJson.optString("gift_name");
            // A blank gift_name, including one that is only whitespace, becomes an empty string,
            // so the format gets only the count in that case.
            if (StringUtils2.isBlank(gift_name)) {
                gift_name = "";
            }
            nameView.setText(ResourceUtils.getFormattedString(R.string.gift_str_num2, gift_name, gift_num));
            //送给%1$s
            String content = "送给 " + msg_desc;
            String condition = "送给 ";
            final int pos = content.indexOf(condition);
            // The avatar is loaded with a 1dp border in the same colour for both sides.
            ImageLoader.loadRoundedWithBorder(rightAvatarView.getContext(), rightAvatarView, toHeadImg, DensityUtils.dpIntToPx(1), Color.parseColor("#FF89C8"));
            if (messageInfo.isSelf()) {
                SpannableString span = new SpannableString(content);
                ForegroundColorSpan spanTwo = new ForegroundColorSpan(Color.parseColor("#FFE953"));
                span.setSpan(spanTwo, pos,
                        pos + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descView.setText(span);
            } else {
                SpannableString span = new SpannableString(content);
                // For others' messages the prefix is tinted only while the custom int is below 1;
                // for 1 or more the text keeps the view's own colour throughout.
                if (messageInfo.getCustomInt() < 1) {
                    ForegroundColorSpan spanTwo = new ForegroundColorSpan(Color.parseColor("#FFE953"));
                    span.setSpan(spanTwo, pos,
                            pos + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                descView.setText(span);
            }
            // The cached entity's URL is preferred, and the payload's gift_url is used when the id
            // is not cached.
            if (null != entity) {
                ImageLoader.loadImageDefault(giftCoverView, entity.getGiftUrl());
            } else {
                String giftUrl = contentJson.optString("gift_url");
                ImageLoader.loadImageDefault(giftCoverView, giftUrl);
            }
            // Both listeners are replaced on each custom-element bind, so the content area and
            // avatar always act on the current message's order, sender and recipient.
            contentLayout.setOnClickListener(new BlindBoxClickListener(this, messageInfo, contentJson,
                    toAccId, orderId, fromName, fromHeadUrl, accid));
            rightAvatarView.setOnClickListener(new UserDetailClickListener(this, toAccId));
        }
    }
}
