/*
 * Renders a family invite chat message. bindContent picks a left or right bubble by sender,
 * decodes the custom element's bytes into a string map, builds a two-line invite text with the
 * family name highlighted, loads the cover, and wires the bubble tap to a
 * FamilyInviteClickListener that carries the group id. initViews must run first, because
 * bindContent writes into the views it looks up.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.xyz.qingtian.R;

import java.util.HashMap;

/**
 * 家族Invite邀请加入家族 MessageHolder
 */
public class CustomMessageFamilyInviteHolder extends MessageContentHolder {
    /**
     * Looked up once in initViews from the layout returned by getLayoutId, and bindContent assumes
     * they are non-null.
     */
    private TextView tvContent, tvInvite;
    private ImageView ivCover;

    public CustomMessageFamilyInviteHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_family_invite;
    }

    @Override
    public void initViews() {
        tvContent = (TextView) rootView.findViewById(R.id.tv_body_content);
        ivCover = (ImageView) rootView.findViewById(R.id.rciv_body_cover);
        tvInvite = (TextView) rootView.findViewById(R.id.tv_invite);
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        // The background is set before any parsing, so the bubble side is right even when the
        // payload is rejected below.
        if (msg.isSelf()) {
            contentLayout.setBackgroundResource(R.drawable.ic_share_msg_right);
        } else {
            contentLayout.setBackgroundResource(R.drawable.ic_share_msg_left);
        }
        try {
            TIMElem elem = msg.getTimElem();
            if (elem instanceof TIMCustomElem) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                // The payload bytes are decoded with the platform default charset, and an empty
                // result skips all content binding.
                String dataJson = new String(customElem.getData());
                if (!TextUtils.isEmpty(dataJson)) {
                    HashMap<String, String> map = JsonUtils.parseMap(dataJson);
                    // Like every early return below, this ends the bind after the background is
                    // set and leaves the text, cover and listener as they were.
                    if (map == null) {
                        return;
                    }
                    String familyName = map.get("key_family_name");
                    String familyCover = map.get("key_family_cover");
                    String groupId = map.get("key_group_id");
                    // All three keys must be non-blank, or nothing else is bound.
                    if (StringUtils2.isBlank(familyName) || StringUtils2.isBlank(familyCover) || StringUtils2.isBlank(groupId)) {
                        return;
                    }
                    // Names longer than three characters are cut, so "ABCDE" becomes "ABC...", and
                    // the shortened form is what gets highlighted.
                    if (familyName.length() > 3) {
                        familyName = familyName.substring(0, 3) + "...";
                    }
                    String content = "邀请你跟我一起加入" + familyName + "\n很有多帅哥美女陪你一起嗨聊";
                    SpannableString spannableString = new SpannableString(content);
                    // indexOf returns the first match, so the span covers the earliest occurrence
                    // of the name in the full text.
                    final int startIndex = content.indexOf(familyName);
                    final int endIndex = startIndex + familyName.length();
                    if (startIndex < 0 || endIndex < 0) {
                        return;
                    }
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8D57FC")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvContent.setText(spannableString);
                    ImageLoader.loadImageNoTransform(AppGlobals.getContext(), ivCover, familyCover);
                    tvInvite.setText("点击申请加入 >");
                    contentLayout.setOnClickListener(new FamilyInviteClickListener(this, groupId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
