/*
 * Renders a family transfer offer. bindContent parses the custom element's JSON, formats a
 * description from the title, colors the marked names and loads the icon. For incoming messages it
 * also shows two action buttons wired to listeners that carry the message, owner account and
 * family id. After the try block, getCustomInt on the message selects one of four button looks,
 * and that step runs even when parsing fails. initViews must run before bindContent fills the
 * views.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import java.util.List;

import org.json.JSONObject;

public class CustomMessageFamilyTransferHolder extends MessageContentHolder {
    TextView tvIgnore;
    TextView tvReceive;

    private ImageView ivIcon;
    private TextView tvDes;
    private LinearLayout llContent;
    /**
     * Both drawables are built per holder with a 22dp corner radius. The gray one is shared by the
     * three settled states at the end of bindContent, and the purple one is used only by the
     * pending state.
     */
    GradientDrawable grayBackground = DrawableUtils.createRoundedDrawable(Color.parseColor("#EFEFEF"), DensityUtils.dpIntToPx(22));
    private GradientDrawable purpleBackground = DrawableUtils.createRoundedDrawable(Color.parseColor("#AD86FF"), DensityUtils.dpIntToPx(22));

    public CustomMessageFamilyTransferHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_family_transfer;
    }

    @Override
    public void initViews() {
        llContent = itemView.findViewById(R.id.ll_content);
        tvDes = itemView.findViewById(R.id.tv_des);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvIgnore = itemView.findViewById(R.id.tv_ignore);
        tvReceive = itemView.findViewById(R.id.tv_receive);
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        // Clears any background that a previous bind set on the shared content container.
        contentLayout.setBackground(null);
        try {
            // A non-custom element throws ClassCastException here. That and any parsing error are
            // caught below, which leaves the description and buttons as the previous bind set
            // them.
            TIMCustomElem element = (TIMCustomElem) msg.getTimElem();
            JSONObject jsonObject = MessageSender.parseJsonObject(new String(element.getData()));
            String title = jsonObject.optString("title");
            String image = jsonObject.optString("image");
            String familyOwnerAccid = jsonObject.optString("familyOwnerAccid");
            String familyId = jsonObject.optString("family_id");
            String nickName = jsonObject.optString("nickname");

            // The title goes into a format resource. Each string that extractHashTags returns is
            // then searched for in the '#'-stripped copy, so the span offsets match the text that
            // is actually shown.
            String des = ResourceUtils.getFormattedString(R.string.family_str_inviter, new Object[]{title});
            List<String> nickNames = StringUtils2.extractHashTags(des);
            // For example, with a formatted text "#Ann# gave #Bo#" the shown text is "Ann gave
            // Bo", and a returned "Bo" is found at offset 9 and spans to 11.
            String desCopy = des.replaceAll("#", "");
            SpannableStringBuilder builder = new SpannableStringBuilder(desCopy);
            for (int i = 0; i < nickNames.size(); i++) {
                String colorItem = nickNames.get(i);
                int startIndex = desCopy.indexOf(colorItem);
                int endIndex = startIndex + colorItem.length();
                ForegroundColorSpan colorSpan = null;
                // Only strings that are actually found get a span. The first item gets one color
                // and every later item gets the other.
                if (startIndex >= 0 && endIndex <= desCopy.length()) {
                    if (i == 0) {
                        colorSpan = new ForegroundColorSpan(Color.parseColor("#8D57FC"));
                    } else {
                        colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5E61"));
                    }
                    builder.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tvDes.setText(builder);
            ImageLoader.loadImageNoTransform(AppGlobals.getContext(), ivIcon, image);
            // Buttons appear only on messages from others, and the sender's own copy hides both.
            if (!msg.isSelf()) {
                // tvIgnore gets the listener that also receives the nickname, and tvReceive gets
                // the one without it.
                tvIgnore.setOnClickListener(new FamilyTransferAcceptListener(this, msg, familyOwnerAccid, familyId, nickName));
                tvReceive.setOnClickListener(new FamilyTransferClickListener(this, msg, familyOwnerAccid, familyId));
                tvIgnore.setVisibility(View.VISIBLE);
                tvReceive.setVisibility(View.VISIBLE);
            } else {
                tvIgnore.setVisibility(View.GONE);
                tvReceive.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so button state always applies. Value 1 relabels the receive
        // button, 2 relabels the ignore button, and 3 gives the receive button its third label,
        // each with gray text and the gray receive background. Any other value restores the
        // pending colors, background and labels, which a reused holder needs after a settled
        // state. tvIgnore's background is never changed here.
        if (msg.getCustomInt() == 1) {
            tvReceive.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
            tvIgnore.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
            tvIgnore.setText("拒绝");
            tvReceive.setText("已接受");
            tvReceive.setBackground(grayBackground);
        } else if (msg.getCustomInt() == 2) {
            tvReceive.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
            tvIgnore.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
            tvReceive.setBackground(grayBackground);
            tvIgnore.setText("已拒绝");
            tvReceive.setText("接受");
        } else {
            if (msg.getCustomInt() == 3) {
                tvReceive.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
                tvIgnore.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
                tvReceive.setBackground(grayBackground);
                tvIgnore.setText("拒绝");
                tvReceive.setText("已失效");
            } else {
                tvReceive.setTextColor(ResourceUtils.getColor2(R.color.white));
                tvReceive.setBackground(purpleBackground);
                tvIgnore.setTextColor(ResourceUtils.getColor2(R.color.color_7D7E7E));
                tvIgnore.setText("拒绝");
                tvReceive.setText("接受");
            }
        }
    }
}
