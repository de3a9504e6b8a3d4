/*
 * Binds a group gift message made of a gift image, a recipient avatar, a description, a
 * name-and-count line and optional tip lines. For custom elements, bindContent reads the content
 * JSON and fills both image views: which one shows the avatar and which the gift depends on
 * isSelf, and each view gets its own click listener. The gift name and image come from the cached
 * GiftEntity when the id resolves, and otherwise from the payload. After the content is bound,
 * sizes, margins, colours and the box icon drawable are swapped between the two sides by sender.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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

public class CustomMessageGroupGiftHolder extends MessageContentHolder {

    private ImageView leftImage;
    private ImageView rightImage;
    private TextView descView;
    private TextView nameView;
    private ImageView boxIcon;
    private LinearLayout infoLayout;

    public CustomMessageGroupGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_group_gift;
    }

    @Override
    public void initViews() {
        infoLayout = rootView.findViewById(R.id.llInfo);
        leftImage = rootView.findViewById(R.id.ivLeftView);
        rightImage = rootView.findViewById(R.id.ivRightView);
        descView = rootView.findViewById(R.id.tv_desc);
        nameView = rootView.findViewById(R.id.tv_gift_name);
        boxIcon = rootView.findViewById(R.id.im_box_icon);
    }

    @Override
    void bindContent(final com.pelraria.busniess.im.modules.message.MessageInfo messageInfo, final int position) {
        if (messageInfo.getTimElem() instanceof TIMCustomElem) {
            JSONObject contentJson = messageInfo.getContentJson();
            final String giftId = contentJson.optString("gift_id");
            final String gift_num = contentJson.optString("gift_num");
            final String gift_name = contentJson.optString("gift_name");
            String msg_desc = contentJson.optString("gift_msg_desc");
            // A blank description, including one that is only whitespace, falls back to the
            // recipient's toNickName.
            if (StringUtils2.isBlank(msg_desc)) {
                msg_desc = contentJson.optString("toNickName");
            }
            String headImg = contentJson.optString("toHeadImg");
            String toInviteCode = contentJson.optString("toInviteCode");
            // optBoolean yields false when the key is missing or cannot be read as a boolean, so
            // in that case the box icon is hidden.
            boolean is_box_gift = contentJson.optBoolean("is_random_gift");

            // 送给 %1$s
            String content = "送给 " + msg_desc;
            String condition = "送给 ";
            // pos is always 0 because content starts with condition, so the tint below covers
            // indices 0 to 3, the three-character prefix.
            int pos = content.indexOf(condition);

            if (is_box_gift) {
                boxIcon.setVisibility(View.VISIBLE);
            } else {
                boxIcon.setVisibility(View.GONE);
            }

            // Each tip line is hidden when its payload text is blank, and otherwise shown with
            // hash tags highlighted in its own colour. Both views are updated on every
            // custom-element bind, so a recycled row does not keep stale tips.
            String tips = contentJson.optString("gift_luck_tips");
            if (StringUtils2.isBlank(tips)) {
                giftTipsText.setVisibility(View.GONE);
            } else {
                giftTipsText.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = StringUtils2.highlightHashTags(tips, 0xFFFF5E61);
                giftTipsText.setText(builder);
            }
            String tips2 = contentJson.optString("gift_extra_tips");
            if (StringUtils2.isBlank(tips2)) {
                giftExtraTipsText.setVisibility(View.GONE);
            } else {
                giftExtraTipsText.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder2 = StringUtils2.highlightHashTags(tips2, 0xFFF47A45);
                giftExtraTipsText.setText(builder2);
            }
            // For own messages the left view shows the recipient's circular avatar and the right
            // view later shows the gift; for others the roles swap. The avatar listener also
            // differs by side: invite for own messages, join for others.
            if (messageInfo.isSelf()) {
                SpannableString span2 = new SpannableString(content);
                //添加文本颜色
                ForegroundColorSpan spanTwo = new ForegroundColorSpan(Color.parseColor("#EAE3FC"));
                span2.setSpan(spanTwo, pos,
                        pos + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descView.setText(span2);
                ImageLoader.loadCircle(leftImage.getContext(), leftImage, headImg);
                leftImage.setOnClickListener(new GroupGiftInviteClickListener(this, toInviteCode, position, messageInfo));
            } else {
                SpannableString span2 = new SpannableString(content);
                ForegroundColorSpan spanTwo = new ForegroundColorSpan(Color.parseColor("#959698"));
                span2.setSpan(spanTwo, pos,
                        pos + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descView.setText(span2);
                ImageLoader.loadCircle(rightImage.getContext(), rightImage, headImg);
                rightImage.setOnClickListener(new GroupGiftJoinClickListener(this, toInviteCode, position, messageInfo));
            }
            final GiftEntity entity = GiftEntityHelper.getGiftById(giftId);
            if (null != entity) {
                // A non-blank gift_name from the payload takes precedence over the cached
                // commodity name.
                String name = StringUtils2.isBlank(gift_name) ? entity.getCommodityName() : gift_name;
                nameView.setText(ResourceUtils.getFormattedString(R.string.gift_str_num2, name, gift_num));
                // The gift image goes into the view opposite the avatar, replacing any listener
                // that view got in this bind or an earlier one.
                if (messageInfo.isSelf()) {
                    ImageLoader.loadImageDefault(rightImage, entity.getGiftUrl());
                    rightImage.setOnClickListener(new GroupGiftSendClickListener(this, giftId, entity, msg_desc, position, messageInfo));
                } else {
                    ImageLoader.loadImageDefault(leftImage, entity.getGiftUrl());
                    leftImage.setOnClickListener(new GroupGiftResendClickListener(this, giftId, entity, msg_desc, position, messageInfo));
                }
            } else {
                // Without a cached entity only the payload name is used; a blank name, including
                // one that is only whitespace, is replaced by an empty string before formatting.
                String name = contentJson.optString("gift_name");
                if (StringUtils2.isBlank(name)) {
                    name = "";
                }
                nameView.setText(ResourceUtils.getFormattedString(R.string.gift_str_num2, name, gift_num));
                String giftUrl = contentJson.optString("gift_url");
                // Without a cached entity the gift image and its click listener are only set when
                // the payload carries a URL; otherwise they are cleared.
                if (!StringUtils2.isBlank(giftUrl)) {
                    if (messageInfo.isSelf()) {
                        ImageLoader.loadImageDefault(rightImage, giftUrl);
                        rightImage.setOnClickListener(new GroupGiftPlainClickListener(this, giftId, msg_desc, position, messageInfo));
                    } else {
                        ImageLoader.loadImageDefault(leftImage, giftUrl);
                        leftImage.setOnClickListener(new GroupGiftSimpleClickListener(this, giftId, msg_desc, position, messageInfo));
                    }
                } else {
                    ImageView giftImage = messageInfo.isSelf() ? rightImage : leftImage;
                    giftImage.setImageDrawable(null);
                    giftImage.setOnClickListener(null);
                }
            }
        }

        // Sizes are set in both branches: the gift image is 60dp and the avatar 44dp. So own
        // messages get a 60dp right and 44dp left view, and others the reverse. The right image's
        // leftMargin and the info layout's leftMargin are reset, so a recycled row does not keep
        // the other side's spacing.
        if (messageInfo.isSelf()) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightImage.getLayoutParams();
            layoutParams.width = DensityUtils.dpIntToPx(60);
            layoutParams.height = DensityUtils.dpIntToPx(60);
            layoutParams.leftMargin = 0;

            // Only width and height change here, so the base layout parameter type is enough.
            final ViewGroup.LayoutParams leftParam = leftImage.getLayoutParams();
            leftParam.width = DensityUtils.dpIntToPx(44);
            leftParam.height = DensityUtils.dpIntToPx(44);

            RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
            infoParams.leftMargin = DensityUtils.dpIntToPx(10);
            descView.setTextColor(Color.parseColor("#FFFFFF"));
            nameView.setTextColor(Color.parseColor("#EAE3FC"));
            // The box icon drawable is swapped by side even when the icon is hidden, so it is
            // already correct if a later bind shows it.
            boxIcon.setImageResource(R.drawable.bland_box_gift_self_icon);
        } else {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightImage.getLayoutParams();
            layoutParams.width = DensityUtils.dpIntToPx(44);
            layoutParams.height = DensityUtils.dpIntToPx(44);
            layoutParams.leftMargin = DensityUtils.dpIntToPx(7);

            final ViewGroup.LayoutParams leftParam = leftImage.getLayoutParams();
            leftParam.width = DensityUtils.dpIntToPx(60);
            leftParam.height = DensityUtils.dpIntToPx(60);

            RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
            infoParams.leftMargin = 0;
            descView.setTextColor(Color.parseColor("#333333"));
            nameView.setTextColor(Color.parseColor("#959698"));
            boxIcon.setImageResource(R.drawable.bland_box_gift_other_icon);
        }
    }
}
