/*
 * Renders a CP invitation card from a custom message's JSON. bind runs the base bind first, then
 * compares the sender id with the current account's invite code. When they match, both buttons are
 * hidden and the recipient's toNickName is shown. Otherwise the buttons are shown and the sender's
 * nickName is used. In both cases isThreeDayLovers picks between two string templates. Words
 * marked with # in the result are coloured, and every one after the first is also made clickable.
 * game_type picks the icon. initViews builds the rounded button backgrounds once, while bind
 * attaches the click listeners on every call.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.busniess.im.face.EmojiTextHelper;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 游戏房邀请
 */
public class CustomMessageCpHolder extends CustomMessageEmptyHolder {
    private TextView bodyText;
    private ImageView avatarView;
    private TextView ignoreText;
    private TextView agreeText;

    public CustomMessageCpHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        // The base bind styles and shows or hides the time label before the card content is
        // filled.
        super.bind(msg, position);
        // Any exception in the card logic is printed and swallowed. A failure partway through
        // leaves the views partly updated and can skip setting the listeners.
        try {
            JSONObject jsonObject = msg.getCustomJson();
            String text = "";
            if (jsonObject != null) {
                // optBoolean returns false for a missing key, so a payload without the flag uses
                // the older template.
                boolean isThreeDayLover = jsonObject.optBoolean("isThreeDayLovers");
                // Matching the sender id with the account's invite code is how this code decides
                // the message is the user's own invite.
                if (TextUtils.equals(msg.getSenderId(), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
                    ignoreText.setVisibility(View.GONE);
                    agreeText.setVisibility(View.GONE);
                    text = jsonObject.optString("toNickName");
                    if (isThreeDayLover) {
                        text = ResourceUtils.getFormattedString(R.string.im_str_new_game_cp_invite_to, text);
                    } else {
                        text = ResourceUtils.getFormattedString(R.string.im_str_game_cp_invite_to, text);
                    }
                } else {
                    ignoreText.setVisibility(View.VISIBLE);
                    agreeText.setVisibility(View.VISIBLE);
                    text = jsonObject.optString("nickName");
                    if (isThreeDayLover) {
                        text = ResourceUtils.getFormattedString(R.string.im_str_new_game_cp_invite_from, text);
                    } else {
                        text = ResourceUtils.getFormattedString(R.string.im_str_game_cp_invite_from, text);
                    }
                }
                // Tags are taken from the text while it still has its # marks, but their positions
                // are looked up in the stripped copy below.
                List<String> tagList = StringUtils2.extractHashTags(text);
                // Every # is removed, so the displayed text carries no markers, and all span
                // indexes refer to this stripped string.
                String newTextContent = text.replaceAll("#", "");

                SpannableStringBuilder spannableString = new SpannableStringBuilder(newTextContent);

                for (int i = 0; i < tagList.size(); i++) {
                    String tag = tagList.get(i);
                    // indexOf finds the first occurrence, so a tag whose text also appears earlier
                    // in the sentence gets its span there. A tag that cannot be found gives -1,
                    // and the check below skips it.
                    int startIndex = newTextContent.indexOf(tag);
                    int endIndex = startIndex + tag.length();

                    if (startIndex >= 0 && endIndex <= newTextContent.length()) {
                        // The first tag is coloured #8D57FC and each later one #FF5E61. For
                        // example, with two tags, only the second is red and clickable.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(i == 0 ? "#8D57FC" : "#FF5E61")), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (i > 0) {
                            spannableString.setSpan(new CpClickableSpan(this), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                EmojiTextHelper.setEmojiText(bodyText, spannableString, false);
                // LinkMovementMethod is needed for the CpClickableSpan ranges to receive taps;
                // without it they are only coloured.
                bodyText.setMovementMethod(LinkMovementMethod.getInstance());
                // optInt gives 0 for a missing key, so only game_type 1 shows an icon. Every other
                // value gets the 1px transparent drawable, which clears any icon left from an
                // earlier bind.
                if (jsonObject.optInt("game_type") == 1) {
                    if (isThreeDayLover) {
                        avatarView.setImageResource(R.drawable.ic_game_new_cp);
                    } else {
                        avatarView.setImageResource(R.drawable.ic_game_cp);
                    }
                } else {
                    avatarView.setImageResource(R.drawable.trans_1px);
                }
            } else {
                // With no JSON, the text and icon are cleared, but the button visibility keeps its
                // previous state.
                bodyText.setText("");
                avatarView.setImageResource(R.drawable.trans_1px);
            }
            // Listeners are set even when jsonObject is null and then receive null. The ignore
            // button gets CpProfileClickListener and the agree button gets CpCardClickListener.
            ignoreText.setOnClickListener(new CpProfileClickListener(this, position, msg, jsonObject));
            agreeText.setOnClickListener(new CpCardClickListener(this, position, msg, jsonObject));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_cp;
    }

    @Override
    public void initViews() {
        bodyText = itemView.findViewById(R.id.msg_body_tv);
        avatarView = itemView.findViewById(R.id.ivAvatar);
        ignoreText = itemView.findViewById(R.id.tvIgnore);
        agreeText = itemView.findViewById(R.id.tvAgree);

        // Both backgrounds are built once per holder with an 18dp corner radius, so bind never
        // rebuilds them.
        GradientDrawable ignoreBg = DrawableUtils.createSolidRounded(Color.parseColor("#EFEFEF"), DensityUtils.dpIntToPx(18));
        ignoreText.setBackground(ignoreBg);

        GradientDrawable agreeBg = DrawableUtils.createSolidRounded(Color.parseColor("#AD86FF"), DensityUtils.dpIntToPx(18));
        agreeText.setBackground(agreeBg);
    }
}
