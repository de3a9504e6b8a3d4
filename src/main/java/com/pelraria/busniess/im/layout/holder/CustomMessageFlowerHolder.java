/*
 * Renders a flower game message on top of CustomMessageEmptyHolder. It overrides bind, lets the
 * parent bind first, and then reads the message's custom JSON. For game type 2 it builds an invite
 * line whose names are colored, and every name after the first is also given a FlowerLinkSpan. The
 * jump button is styled once in initViews and is shown only when the sender id differs from the
 * current account's getInviteCode value.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.face.EmojiTextHelper;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

import org.json.JSONObject;

/**
 * Im鲜花MessageHolder
 */
public class CustomMessageFlowerHolder extends CustomMessageEmptyHolder {
    private TextView descView, jumpView;

    public CustomMessageFlowerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_flower;
    }

    @Override
    public void initViews() {
        descView = (TextView) itemView.findViewById(R.id.tv_des);
        jumpView = itemView.findViewById(R.id.tv_jump);
        // The rounded background is created once per holder here rather than on every bind.
        GradientDrawable jumpDrawable = DrawableUtils.createRoundedDrawable(Color.parseColor("#AD86FF"), DensityUtils.dpIntToPx(22));
        jumpView.setBackground(jumpDrawable);
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        // The parent bind runs first, so the text set below is applied after its work.
        super.bind(msg, position);
        try {
            JSONObject jsonObject = msg.getCustomJson();
            // A null JSON clears the description and type 2 fills it. Any other type, including 3,
            // leaves it as the previous bind set it.
            if (jsonObject != null) {
                int gameType = jsonObject.optInt("game_type");
                if (gameType == 2) {
                    showFlowerInvite(msg.getSenderId(), jsonObject);
                } else if (gameType == 3) {
                    showFlowerOther(jsonObject);
                }
            } else {
                descView.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFlowerInvite(String accid, JSONObject jsonObject) {
        String des;
        // If the sender id equals getInviteCode, the inviter string is filled with toNickName and
        // the jump button is hidden. Otherwise the invitee string is filled with nickName and the
        // button is shown.
        if (TextUtils.equals(accid, AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
            jumpView.setVisibility(View.GONE);
            des = ResourceUtils.getFormattedString(R.string.im_str_game_flower_inviter, new Object[]{jsonObject.optString("toNickName")});
        } else {
            jumpView.setVisibility(View.VISIBLE);
            des = ResourceUtils.getFormattedString(R.string.im_str_game_flower_invitee, new Object[]{jsonObject.optString("nickName")});
        }
        // The highlighting works as in the transfer card: each returned string is found in the
        // '#'-stripped text, the first gets one color and each later one gets another.
        List<String> nickNames = StringUtils2.extractHashTags(des);
        String desCopy = des.replaceAll("#", "");
        SpannableStringBuilder builder = new SpannableStringBuilder(desCopy);
        for (int i = 0; i < nickNames.size(); i++) {
            String colorItem = nickNames.get(i);
            int startIndex = desCopy.indexOf(colorItem);
            int endIndex = startIndex + colorItem.length();
            ForegroundColorSpan colorSpan = null;
            if (startIndex >= 0 && endIndex <= desCopy.length()) {
                if (i == 0) {
                    colorSpan = new ForegroundColorSpan(Color.parseColor("#8D57FC"));
                } else {
                    colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5E61"));
                }
                builder.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Only matches after the first also get a FlowerLinkSpan, so the first name is
                // colored but has no link span.
                if (i > 0) {
                    builder.setSpan(new FlowerLinkSpan(this), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        EmojiTextHelper.setEmojiText(descView, builder, false);
        // LinkMovementMethod lets the text view dispatch taps to clickable spans in its text.
        descView.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener gets the sender id and is attached even when the button is hidden.
        jumpView.setOnClickListener(new FlowerUrlClickListener(this, accid));
    }

    private void showFlowerOther(JSONObject jsonObject) {
    }
}
