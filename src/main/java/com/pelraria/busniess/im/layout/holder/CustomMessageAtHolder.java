/*
 * Renders a chat message whose custom JSON carries text with @mentions. Each mention that has an
 * entry in the message's atUserInfo object becomes a user-link span, and emoji spans are then
 * added to the same text. bindContent reads the sender's noble level from their profile, styles
 * the text and bubble through setNobleTextColor and setNobleBubbleBackground, and for canceled
 * messages reads an isTop flag to show the inherited top icon.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.link.UserLinkSpan;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;

import org.json.JSONObject;

public class CustomMessageAtHolder extends MessageContentHolder {

    /**
     * bindContent and setNobleTextColor both dereference this view, so initViews must run before
     * either of them.
     */
    private TextView bodyTextView;

    public CustomMessageAtHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_content_at;
    }

    @Override
    public void initViews() {
        bodyTextView = itemView.findViewById(R.id.msg_body_tv);
    }

    /**
     * Only level "9" shows the two inherited SVGA views. The crown-side view is sized 56dp and the
     * diamond-side view 51dp, and both are raised 2dp. The crown goes left on own messages and
     * right on others'. Every other level hides both views, so a recycled row loses decorations
     * from an earlier level-9 message, and the inherited background logic takes over.
     */
    @Override
    public void setNobleBubbleBackground(boolean isSelf, String noblelevl) {
        if (TextUtils.equals("9", noblelevl)) {
            leftSvgaView.setVisibility(View.VISIBLE);
            rightSvgaView.setVisibility(View.VISIBLE);
            contentLayout.setBackgroundResource(isSelf ? R.drawable.ic_chat_msg_right_noble_4_bg : R.drawable.ic_chat_msg_left_noble_4_bg);
            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) leftSvgaView.getLayoutParams();
            FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) rightSvgaView.getLayoutParams();
            if (isSelf) {
                llp.width = DensityUtils.dpIntToPx(56);
                llp.height = DensityUtils.dpIntToPx(56);
                llp.topMargin = -DensityUtils.dpIntToPx(2);

                rlp.width = DensityUtils.dpIntToPx(51);
                rlp.height = DensityUtils.dpIntToPx(51);
                rlp.topMargin = -DensityUtils.dpIntToPx(2);

                SVGALoader.loadIntoView(leftSvgaView, "imperial_crown.svga");
                SVGALoader.loadIntoView(rightSvgaView, "diamond.svga");
            } else {
                llp.width = DensityUtils.dpIntToPx(51);
                llp.height = DensityUtils.dpIntToPx(51);
                llp.topMargin = -DensityUtils.dpIntToPx(2);

                rlp.width = DensityUtils.dpIntToPx(56);
                rlp.height = DensityUtils.dpIntToPx(56);
                rlp.topMargin = -DensityUtils.dpIntToPx(2);

                SVGALoader.loadIntoView(leftSvgaView, "diamond_other.svga");
                SVGALoader.loadIntoView(rightSvgaView, "imperial_crown_other.svga");
            }
        } else {
            leftSvgaView.setVisibility(View.GONE);
            rightSvgaView.setVisibility(View.GONE);
            super.setNobleBubbleBackground(isSelf, noblelevl);
        }
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        try {
            // The noble level comes from the NobleLev custom info of the sender's profile, not
            // from the message. It is passed to the text color, the bubble and each link span.
            String noblelevl = ImProfileUtils.getCustomInfoString(ImProfileUtils.fetchUserProfile(msg.getSenderId()), "NobleLev");
            setNobleTextColor(msg.isSelf(), noblelevl);
            setNobleBubbleBackground(msg.isSelf(), noblelevl);
            TIMElem elem = msg.getTimElem();
            // A non-custom element gets only the noble styling; its text and top icon are not
            // rebound.
            if (elem instanceof TIMCustomElem) {
                JSONObject jsonMessage = msg.getCustomJson();
                String text = jsonMessage.optString("content");
                SpannableStringBuilder sb = new SpannableStringBuilder(text);
                JSONObject atUserInfo = jsonMessage.optJSONObject("atUserInfo");
                // Each name is found at its first "@name" occurrence, so a repeated name links
                // only once. Example: in "hi @Ann" the target "@Ann" gives start 3 and end 7. A
                // missing atUserInfo, or no entry under the trimmed name, leaves the mention as
                // plain text.
                for (String atName : StringUtils2.extractAtMentions(text)) {
                    String target = "@" + atName;
                    int start = text.indexOf(target);
                    int end = start + target.length();
                    if (start >= 0 && end >= 0 && atUserInfo != null) {
                        JSONObject userInfo = atUserInfo.optJSONObject(atName.trim());
                        if (userInfo != null) {
                            String toAccId = userInfo.optString("toAccId");
                            String toInviteCode = userInfo.optString("toInviteCode");
                            sb.setSpan(new UserLinkSpan(toAccId, toInviteCode, msg.isSelf(), noblelevl), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                // The link spans are already on the builder when the emoji spans are applied to
                // it.
                EmojiSpanHelper.applyEmojiSpans(bodyTextView, sb, false);
                bodyTextView.setMovementMethod(SpanLinkMovementMethod.getInstance());
                boolean isTop = false;
                // isTop is read only for canceled messages, from the JSON data of the message's
                // last element. Otherwise it stays false, so the visibility update below hides an
                // icon left over from a recycled row.
                if (msg.isCanceled()) {
                    int count = msg.getTimMessage().getElementCount();
                    if (count > 0) {
                        elem = msg.getTimMessage().getElement(count - 1);
                        if (elem instanceof TIMCustomElem) {
                            TIMCustomElem customElem = (TIMCustomElem) elem;
                            String data = new String(customElem.getData());
                            isTop = StringUtils2.toBoolean(JsonUtils.parseJson(data).get("isTop"));
                            if (msg.isSelf()) {
                                // The existing FrameLayout params get a new gravity: left for own
                                // messages, right for others'.
                                if (isTop) {
                                    ((FrameLayout.LayoutParams) topIcon.getLayoutParams()).gravity = Gravity.LEFT;
                                    topIcon.setImageResource(R.drawable.ic_chat_msg_right_top);
                                }
                            } else {
                                if (isTop) {
                                    ((FrameLayout.LayoutParams) topIcon.getLayoutParams()).gravity = Gravity.RIGHT;
                                    topIcon.setImageResource(R.drawable.ic_chat_msg_left_top);
                                }
                            }
                        }
                    }
                }
                topIcon.setVisibility(isTop ? View.VISIBLE : View.GONE);
                // The listener is rebuilt on every bind so that it holds this row's current
                // position and message.
                bodyTextView.setOnLongClickListener(new AtLongClickListener(this, position, msg));
            }
        } catch (Exception e) {
            // Any failure, such as a missing custom JSON, is only printed, and the steps after it
            // are skipped for this bind.
            e.printStackTrace();
        }
    }

    /**
     * Level 6 gets one fixed pale tone, and levels 7 to 9 share another, whichever side the
     * message is on. Everyone else gets white on own messages and dark grey on others'.
     */
    public void setNobleTextColor(boolean isSelf, String noblelevl) {
        int color;
        if (TextUtils.equals("6", noblelevl)) {
            color = Color.parseColor("#FFF8D6");
        } else if (TextUtils.equals("7", noblelevl) || TextUtils.equals("8", noblelevl) || TextUtils.equals("9", noblelevl)) {
            color = Color.parseColor("#FFF9B5");
        } else {
            color = Color.parseColor(isSelf ? "#FFFFFF" : "#333333");
        }
        bodyTextView.setTextColor(color);
    }

}
