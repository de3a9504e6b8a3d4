/*
 * Binds a group-chat blind-box gift message into a recycled row. bindContent first mirrors the
 * layout rules of the count, description and cover views by sender side. For custom elements only,
 * it then reads the gift fields from the message's content JSON and fills the count, a tinted
 * description and the cover image. The content area and the root layout share one
 * BlindBoxGiftClickListener built from those fields, while taps on the description go to a
 * ReceiverListOpener for the order. Finally the message's custom int picks the background and
 * cover alpha, and the text colours are set last.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.busniess.im.view.AdjustEndTextView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomMessageGroupBlindBoxGiftHolder extends MessageContentHolder {

    AdjustEndTextView descView;
    ImageView giftCoverView;
    private TextView numberView;
    private TextView moreView;
    private RelativeLayout rootLayout;
    /**
     * Width in pixels that the description is measured against, passed both to breakText and to
     * setAdjustedText; it is converted from dp once for each holder instance.
     */
    int maxTextWidth = DensityUtils.dpIntToPx(140);

    /**
     * Gap in pixels between cover and description, applied to whichever of the two comes second in
     * the current side's layout.
     */
    private int smallMargin = DensityUtils.dpIntToPx(10);
    /**
     * Downward shift applied to the root layout on every bind, whatever the sender side.
     */
    private int offsetY = DensityUtils.dpIntToPx(6);
    /**
     * Scaled touch slop for the item view's context, read once in the constructor.
     */
    private int touchSlop;

    public CustomMessageGroupBlindBoxGiftHolder(View itemView) {
        super(itemView);
        touchSlop = ViewConfiguration.get(itemView.getContext()).getScaledTouchSlop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_group_blind_box_gift;
    }

    @Override
    public void initViews() {
        descView = rootView.findViewById(R.id.tv_desc);
        giftCoverView = rootView.findViewById(R.id.ivGiftCover);
        numberView = rootView.findViewById(R.id.tv_gift_number);
        moreView = rootView.findViewById(R.id.tv_more);
        rootLayout = rootView.findViewById(R.id.rl_group_root);
    }

    @Override
    void bindContent(final com.pelraria.busniess.im.modules.message.MessageInfo messageInfo, int position) {

        // Sets a 7dp top margin on contentLayout2 for either of the two parameter types its parent
        // may use; any other parameter type is left unchanged.
        if (contentLayout2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) contentLayout2.getLayoutParams()).topMargin = DensityUtils.dpIntToPx(7);
        } else if (contentLayout2.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) contentLayout2.getLayoutParams()).topMargin = DensityUtils.dpIntToPx(7);
        }
        // Own messages put the cover first with the description to its right, offset by
        // smallMargin; others put the description first and the cover after it.
        if (messageInfo.isSelf()) {
            RelativeLayout.LayoutParams numberLayout = (RelativeLayout.LayoutParams) numberView.getLayoutParams();
            numberLayout.addRule(RelativeLayout.ALIGN_END, RelativeLayout.TRUE);
            numberLayout.addRule(RelativeLayout.ALIGN_START, R.id.ivGiftCover);
            RelativeLayout.LayoutParams descLayout = (RelativeLayout.LayoutParams) descView.getLayoutParams();
            descLayout.addRule(RelativeLayout.RIGHT_OF, R.id.ivGiftCover);
            descLayout.addRule(RelativeLayout.CENTER_VERTICAL);
            descLayout.leftMargin = smallMargin;
            RelativeLayout.LayoutParams giftCoverParams = (RelativeLayout.LayoutParams) giftCoverView.getLayoutParams();
            giftCoverParams.addRule(RelativeLayout.RIGHT_OF, RelativeLayout.TRUE);
            giftCoverParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            RelativeLayout.LayoutParams numberLayout = (RelativeLayout.LayoutParams) numberView.getLayoutParams();
            numberLayout.addRule(RelativeLayout.ALIGN_START, RelativeLayout.TRUE);
            numberLayout.addRule(RelativeLayout.ALIGN_END, R.id.ivGiftCover);
            RelativeLayout.LayoutParams descLayout = (RelativeLayout.LayoutParams) descView.getLayoutParams();
            descLayout.addRule(RelativeLayout.RIGHT_OF, RelativeLayout.TRUE);
            // Reset to 0 because a recycled holder may still carry smallMargin from an earlier
            // own-message bind.
            descLayout.leftMargin = 0;
            descLayout.addRule(RelativeLayout.CENTER_VERTICAL);

            RelativeLayout.LayoutParams giftCoverParams = (RelativeLayout.LayoutParams) giftCoverView.getLayoutParams();
            giftCoverParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_desc);
            giftCoverParams.addRule(RelativeLayout.CENTER_VERTICAL);
            giftCoverParams.leftMargin = smallMargin;
        }
        rootLayout.setTranslationY(offsetY);
        // Only custom elements carry the JSON payload. For other elements the texts, image and
        // listeners keep whatever the recycled views held, and only the background, alpha and
        // colours below are updated.
        if (messageInfo.getTimElem() instanceof TIMCustomElem) {
            JSONObject contentJson = messageInfo.getContentJson();
            // optString never returns null for a missing key, so every field read here is a
            // non-null string even when the payload lacks it.
            final String giftId = contentJson.optString("gift_id");
            final String gift_num = contentJson.optString("gift_num");
            final String msg_desc = contentJson.optString("gift_msg_desc");
            contentJson.optString("gift_name");
            final String accId = contentJson.optString("accId");
            final String fromName = contentJson.optString("from_name");
            final String orderId = contentJson.optString("gift_order_id");
            final String fromHeadUrl = contentJson.optString("from_head_url");
            // gift_num is passed to the format string as the raw payload string, without parsing
            // it as a number.
            numberView.setText(ResourceUtils.getFormattedString(R.string.gift_str_num, gift_num));
            // Example: a gift_msg_desc of "abc" gives "送给 abc", whose first three characters are
            // the prefix that may be tinted below.
            String content = "送给 " + msg_desc;
            String remainText = content;
            String suffix = "";
            int m = 0;
            // 按最大宽度逐行截取文本，最多 4 行
            while (!TextUtils.isEmpty(remainText)) {
                int index = descView.getPaint().breakText(remainText, true, maxTextWidth, null);
                suffix = remainText.substring(index);
                remainText = suffix;
                m++;
                if(m>=4){
                    break;
                }
            }
            SpannableStringBuilder span = new SpannableStringBuilder(content);

            // Only when the custom int is below 1 are characters 0 to 3 (exclusive) tinted.
            // Because content is always built starting with the prefix, those indices cover
            // exactly that prefix; otherwise the whole text keeps the base colour set at the end.
            if (messageInfo.getCustomInt() < 1) {
                //添加文本颜色
                ForegroundColorSpan spanTwo = new ForegroundColorSpan(Color.parseColor("#EAE3FC"));
                span.setSpan(spanTwo, 0,
                        3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The span is set directly, the view is capped at four lines, and the same span is
            // then passed with maxTextWidth to setAdjustedText. The link movement method lets
            // clickable spans in the text receive touches.
            descView.setText(span);
            descView.setMaxLines(4);
            descView.setAdjustedText(span,maxTextWidth);
            descView.setMovementMethod(SpanLinkMovementMethod.getInstance());
            // The cached entity's URL is preferred, and the payload's gift_url is used only when
            // the id is not in the cache.
            final GiftEntity entity = GiftEntityHelper.getGiftById(giftId);
            if (null != entity) {
                ImageLoader.loadImageDefault(giftCoverView, entity.getGiftUrl());
            } else {
                String giftUrl = contentJson.optString("gift_url");
                ImageLoader.loadImageDefault(giftCoverView, giftUrl);
            }
            // One listener instance serves both the content layout and the root layout, so a tap
            // on either sees the same message, order and sender data, together with the span and
            // the prefix.
            BlindBoxGiftClickListener blindBoxGiftClickListener = new BlindBoxGiftClickListener(this, messageInfo, contentJson,
                    orderId, fromName, fromHeadUrl, span, "送给 ", accId);
            contentLayout.setOnClickListener(blindBoxGiftClickListener);
            rootLayout.setOnClickListener(blindBoxGiftClickListener);
            descView.setClickListener(new ReceiverListOpener(this, orderId));
        }
        // Background and alpha are set in every branch, so a recycled row never keeps a previous
        // message's dimmed look. Own messages are always fully opaque; others drop to alpha 127
        // when the custom int is 1 or 2.
        if (messageInfo.isSelf()) {
            contentLayout.setBackgroundResource(R.drawable.blind_box_grop_manny_right_small_btn_bg);
            giftCoverView.setImageAlpha(255);
        } else {
            if (messageInfo.getCustomInt() == 1) {
                contentLayout.setBackgroundResource(R.drawable.blind_box_grop_manny_left_small_btn_is_open_bg);
                giftCoverView.setImageAlpha(127);
            } else if (messageInfo.getCustomInt() == 2) {
                contentLayout.setBackgroundResource(R.drawable.blind_box_grop_manny_left_small_btn_is_expired_bg);
                giftCoverView.setImageAlpha(127);
            } else {
                giftCoverView.setImageAlpha(255);
                contentLayout.setBackgroundResource(R.drawable.blind_box_grop_manny_left_small_btn_bg);
            }
        }
        // The white base colour shows wherever the prefix span was not applied.
        descView.setTextColor(Color.parseColor("#FFFFFF"));
        numberView.setTextColor(Color.parseColor("#EAE3FC"));
    }
}
