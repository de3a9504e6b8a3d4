/*
 * Binds a group gift message made of a cover image, a count line and a description formed from a
 * fixed prefix plus gift_msg_desc. bindContent mirrors the layout rules by sender side first. For
 * custom elements it then fills the texts and cover from the payload, taking the cover URL from
 * the cached entity or else from gift_url. Text colours are set last by side, independent of the
 * payload.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomMessageGroupManyGiftHolder extends MessageContentHolder {

    private TextView descView;
    private ImageView coverView;
    private TextView numberView;

    public CustomMessageGroupManyGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_group_many_gift;
    }

    @Override
    public void initViews() {
        descView = rootView.findViewById(R.id.tv_desc);
        coverView = rootView.findViewById(R.id.ivGiftCover);
        numberView = rootView.findViewById(R.id.tv_gift_number);
    }

    @Override
    void bindContent(com.pelraria.busniess.im.modules.message.MessageInfo messageInfo, int position) {
        // Own messages place the description right of the cover with a 10dp margin; others place
        // the cover right of the description, with the margin reset to 0 so a recycled row loses
        // any earlier margin.
        if (messageInfo.isSelf()) {
            RelativeLayout.LayoutParams numberLayout = (RelativeLayout.LayoutParams) numberView.getLayoutParams();
            numberLayout.addRule(RelativeLayout.ALIGN_END, RelativeLayout.TRUE);
            numberLayout.addRule(RelativeLayout.ALIGN_START, R.id.ivGiftCover);
            RelativeLayout.LayoutParams descLayout = (RelativeLayout.LayoutParams) descView.getLayoutParams();
            descLayout.addRule(RelativeLayout.RIGHT_OF, R.id.ivGiftCover);
            descLayout.leftMargin = DensityUtils.dpIntToPx(10);
            RelativeLayout.LayoutParams giftCoverLayout = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
            giftCoverLayout.addRule(RelativeLayout.RIGHT_OF, RelativeLayout.TRUE);
        } else {
            RelativeLayout.LayoutParams numberLayout = (RelativeLayout.LayoutParams) numberView.getLayoutParams();
            numberLayout.addRule(RelativeLayout.ALIGN_START, RelativeLayout.TRUE);
            numberLayout.addRule(RelativeLayout.ALIGN_END, R.id.ivGiftCover);
            RelativeLayout.LayoutParams descLayout = (RelativeLayout.LayoutParams) descView.getLayoutParams();
            descLayout.addRule(RelativeLayout.RIGHT_OF, RelativeLayout.TRUE);
            descLayout.leftMargin = 0;
            RelativeLayout.LayoutParams giftCoverLayout = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
            giftCoverLayout.addRule(RelativeLayout.RIGHT_OF, R.id.tv_desc);
        }
        // Only custom elements carry the JSON payload; for other elements the texts and cover keep
        // what the recycled views last showed.
        if (messageInfo.getTimElem() instanceof TIMCustomElem) {
            JSONObject contentJson = messageInfo.getContentJson();
            final String giftId = contentJson.optString("gift_id");
            final String gift_num = contentJson.optString("gift_num");
            final String msg_desc = contentJson.optString("gift_msg_desc");
            numberView.setText(ResourceUtils.getFormattedString(R.string.gift_str_num, gift_num));
            String content = "送给 " + msg_desc;
            String condition = "送给 ";
            // pos is always 0 because content begins with condition. For example, a gift_msg_desc
            // of "abc" gives "送给 abc", and the span covers only its first three characters.
            int pos = content.indexOf(condition);
            // Both sides tint the prefix; only the colour differs between own messages and others.
            if (messageInfo.isSelf()) {
                SpannableString span = new SpannableString(content);
                //添加文本颜色
                ForegroundColorSpan spanTwo = new ForegroundColorSpan(Color.parseColor("#EAE3FC"));
                span.setSpan(spanTwo, pos,
                        pos + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descView.setText(span);
            } else {
                SpannableString span = new SpannableString(content);
                ForegroundColorSpan spanTwo = new ForegroundColorSpan(Color.parseColor("#959698"));
                span.setSpan(spanTwo, pos,
                        pos + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descView.setText(span);
            }
            // The cached entity's URL is preferred, and the payload's gift_url is used when the id
            // is not cached.
            final GiftEntity entity = GiftEntityHelper.getGiftById(giftId);
            if (null != entity) {
                ImageLoader.loadImageDefault(coverView, entity.getGiftUrl());
            } else {
                String giftUrl = contentJson.optString("gift_url");
                ImageLoader.loadImageDefault(coverView, giftUrl);
            }
        }
        // The base colours are set on every bind, so a recycled row always takes the current
        // side's colours; the prefix span overrides them only on its three characters.
        if (messageInfo.isSelf()) {
            descView.setTextColor(Color.parseColor("#FFFFFF"));
            numberView.setTextColor(Color.parseColor("#EAE3FC"));
        } else {
            descView.setTextColor(Color.parseColor("#333333"));
            numberView.setTextColor(Color.parseColor("#959698"));
        }
    }
}
