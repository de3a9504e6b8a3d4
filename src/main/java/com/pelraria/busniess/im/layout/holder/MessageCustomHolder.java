/*
 * Chat bubble holder for custom messages, mostly rendering call records. bind stores the message
 * and position, then hands off to the base class. bindContent resets the text view and parses the
 * custom element's JSON. For msgType 9 or 12 it picks a text from endType, an icon from
 * caller_type and the sender's "NobleLev", and a bubble style through setNobleBubbleBackground and
 * setTextColorByType. Any other or unreadable payload falls back to a generic custom message text,
 * and the content area gets a fresh CustomMessageClickListener on each bind.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.im.callback2.ConversationCallback;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;

import org.json.JSONObject;

/**
 * 文本消息界面展示
 */
public class MessageCustomHolder extends MessageContentHolder implements ConversationCallback {

    /**
     * Body text view, looked up in initViews; bindContent clears and refills it each time.
     */
    private TextView contentTv;
    /**
     * Gift cover image; bindContent only ever hides it.
     */
    private ImageView giftCoverIv;
    private int mPosition;

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_content_text;
    }

    @Override
    public void initViews() {
        contentTv = rootView.findViewById(R.id.msg_body_tv);
        giftCoverIv = rootView.findViewById(R.id.ivGiftCover);
    }

    /**
     * Last bound message, stored by bind together with mPosition.
     */
    private MessageInfo message2;

    @Override
    public void bind(MessageInfo message, int position) {
        // Both are stored before super.bind runs, so anything it triggers already sees the new
        // message and position.
        message2 = message;
        mPosition = position;
        super.bind(message, position);
    }

    @Override
    public void setNobleBubbleBackground(boolean isSend, String NBLV) {
        // Only level "9" shows the two SVGA overlays with its own bubble drawables. Every other
        // value hides both overlays and uses the base class's bubble.
        if (TextUtils.equals("9", NBLV)) {
            leftSvgaView.setVisibility(View.VISIBLE);
            rightSvgaView.setVisibility(View.VISIBLE);
            super.contentLayout.setBackgroundResource(isSend ? R.drawable.ic_chat_msg_right_noble_4_bg : R.drawable.ic_chat_msg_left_noble_4_bg);
            FrameLayout.LayoutParams leftViewParam = (FrameLayout.LayoutParams) leftSvgaView.getLayoutParams();
            FrameLayout.LayoutParams rightViewParam = (FrameLayout.LayoutParams) rightSvgaView.getLayoutParams();
            // The overlays are mirrored by side. For a sent message the left one is 56dp and the
            // right one 51dp; for a received message the sizes swap. Both sit 2dp above the top
            // edge through a negative margin.
            if (isSend) {
                leftViewParam.width = DensityUtils.dpIntToPx(56);
                leftViewParam.height = DensityUtils.dpIntToPx(56);
                leftViewParam.topMargin = -DensityUtils.dpIntToPx(2);
                rightViewParam.width = DensityUtils.dpIntToPx(51);
                rightViewParam.height = DensityUtils.dpIntToPx(51);
                rightViewParam.topMargin = -DensityUtils.dpIntToPx(2);
                SVGALoader.loadIntoView(super.leftSvgaView, "imperial_crown.svga");
                SVGALoader.loadIntoView(super.rightSvgaView, "diamond.svga");
            } else {
                leftViewParam.width = DensityUtils.dpIntToPx(51);
                leftViewParam.height = DensityUtils.dpIntToPx(51);
                leftViewParam.topMargin = -DensityUtils.dpIntToPx(2);
                rightViewParam.width = DensityUtils.dpIntToPx(56);
                rightViewParam.height = DensityUtils.dpIntToPx(56);
                rightViewParam.topMargin = -DensityUtils.dpIntToPx(2);
                SVGALoader.loadIntoView(super.leftSvgaView, "diamond_other.svga");
                SVGALoader.loadIntoView(super.rightSvgaView, "imperial_crown_other.svga");
            }
        } else {
            leftSvgaView.setVisibility(View.GONE);
            rightSvgaView.setVisibility(View.GONE);
            super.setNobleBubbleBackground(isSend, NBLV);
        }
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        // Everything a previous bind may have set is cleared first, so no icon, padding or text
        // carries over to this message.
        contentTv.setVisibility(View.VISIBLE);
        giftCoverIv.setVisibility(View.GONE);
        contentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        contentTv.setCompoundDrawablePadding(0);
        contentTv.setText("");
        if (msg.isSelf()) {
            // A color of 0 is treated as not configured, and the current text color is kept.
            if (layoutUi.getSelfTextColor() != 0) {
                contentTv.setTextColor(layoutUi.getSelfTextColor());
            }
        } else {
            if (layoutUi.getOtherTextColor() != 0) {
                contentTv.setTextColor(layoutUi.getOtherTextColor());
            }
        }
        // The sender's profile supplies "NobleLev", which selects the icons and colors below.
        TIMUserProfile mProfile = ImProfileUtils.fetchUserProfile(msg.getSenderId());
        TIMElem elem = msg.getTimElem();
        // If the element is not a TIMCustomElem, the body stays empty after the reset.
        if (elem instanceof TIMCustomElem) {
            TIMCustomElem customElem = (TIMCustomElem) elem;
            String descStr = new String(customElem.getData());
            if (!TextUtils.isEmpty(descStr)) {
                try {
                    // A payload that is not valid JSON throws here and is caught below, which
                    // shows the default text.
                    JSONObject customJSON = new JSONObject(descStr);
                    int msgType = customJSON.optInt("msgType");
                    // Only msgType 9 and 12 are rendered as call records; every other type shows
                    // the default text.
                    if (msgType == 9 || msgType == 12) {
                        // A missing endType reads as 0 through optInt. It matches no branch and
                        // shows the default text.
                        int err = customJSON.optInt("endType");
                        if (err == 1) { // 呼叫方超时取消 1
                            contentTv.setText(msg.isSelf()
                                    ? ResourceUtils.getResourceString(R.string.video_chat_video_cancel)
                                    : ResourceUtils.getResourceString(R.string.video_chat_video_other_cancel));
                        } else if (err == 7) { // 7 余额不足
                            contentTv.setText(msg.isSelf() ? ResourceUtils.getResourceString(R.string.video_form_no_money)
                                    : ResourceUtils.getResourceString(R.string.video_to_no_money));
                        } else if (err == 3) { // 3：被呼叫放挂断通话
                            contentTv.setText(msg.isSelf()
                                    ? ResourceUtils.getResourceString(R.string.video_chat_to_refused)
                                    : ResourceUtils.getResourceString(R.string.video_chat_refused));
                        } else if (err == 5 || err == 6) { // 正常挂断
                            // The duration is formatted by DateUtils.formatMinSec and placed into
                            // the video_chat_call_video_time string below.
                            int timeDur = customJSON.optInt("duration");
                            String amount = customJSON.optString("call_end_integral");
                            String durationText = DateUtils.formatMinSec(timeDur);
                            String payInviteCode = customJSON.optString("payInviteCode");
                            // Without a payInviteCode, only the receiving side shows the amount,
                            // with "收入" replaced by "+", so "收入20" shows as "+20". A blank amount
                            // hides the label. For the user's own message the label is left as it
                            // was.
                            if (TextUtils.isEmpty(payInviteCode)) {
                                if (!msg.isSelf()) {//接收放
                                    if (!StringUtils2.isBlank(amount)) {
                                        leftInfoText.setVisibility(View.VISIBLE);
                                        leftInfoText.setText(amount.replaceAll("收入", "+"));
                                    } else {
                                        leftInfoText.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // With a payInviteCode, the amount is shown unless the code equals
                                // the user's invite code. Here "收入20" becomes "   +20", with
                                // three leading spaces.
                                if (!TextUtils.equals(XMParams.getInviteCode(), payInviteCode)) {
                                    leftInfoText.setText(amount.replaceAll("收入", "   +"));
                                    leftInfoText.setVisibility(View.VISIBLE);
                                } else {
                                    leftInfoText.setVisibility(View.GONE);
                                }
                            }
                            contentTv.setText(ResourceUtils.getFormattedString(R.string.video_chat_call_video_time, durationText));
                        } else if (err == 4) { // 正在通话中
                            contentTv.setText(msg.isSelf() ? ResourceUtils.getResourceString(R.string.video_chat_to_busy)
                                    : ResourceUtils.getResourceString(R.string.video_chat_call_video_busy));

                        } else if (err == 2) { //接收放未接听
                            contentTv.setText(
                                    msg.isSelf() ? ResourceUtils.getResourceString(R.string.video_chat_to_no_response)
                                            : ResourceUtils.getResourceString(R.string.video_chat_call_video_no_answer));
                        } else {
                            showDefaultCustomText();
                        }
                        // Whatever getCustomInfoString returns for a missing level matches none of
                        // the comparisons below, so the plain icons and colors apply.
                        String NBLV = ImProfileUtils.getCustomInfoString(mProfile, "NobleLev");
                        String type = customJSON.optString("caller_type");
                        // The icon is set as the left drawable for received messages and the right
                        // drawable for the user's own messages. Levels 6 to 9 use the noble icon
                        // set. A caller_type other than "1" or "2" gets no icon.
                        if ("2".equals(type)) {//语音
                            if (TextUtils.equals(NBLV, "6") || TextUtils.equals(NBLV, "7") || TextUtils.equals(NBLV, "8") || TextUtils.equals(NBLV, "9")) { //贵族图片
                                contentTv.setCompoundDrawablesWithIntrinsicBounds(msg.isSelf() ? 0 : R.drawable.ic_chat_noble_call_audio_right, 0, msg.isSelf() ? R.drawable.ic_chat_noble_call_audio_left : 0, 0);
                            } else {
                                contentTv.setCompoundDrawablesWithIntrinsicBounds(msg.isSelf() ? 0 : R.drawable.ic_chat_call_audio_right, 0, msg.isSelf() ? R.drawable.ic_chat_call_audio_left : 0, 0);
                            }
                        } else if ("1".equals(type)) {//视频
                            if (TextUtils.equals(NBLV, "6") || TextUtils.equals(NBLV, "7") || TextUtils.equals(NBLV, "8") || TextUtils.equals(NBLV, "9")) { //贵族图片
                                contentTv.setCompoundDrawablesWithIntrinsicBounds(msg.isSelf() ? 0 : R.drawable.ic_chat_noble_call_video_right, 0, msg.isSelf() ? R.drawable.ic_chat_noble_call_video_left : 0, 0);
                            } else {
                                contentTv.setCompoundDrawablesWithIntrinsicBounds(msg.isSelf() ? 0 : R.drawable.ic_chat_call_video_right, 0, msg.isSelf() ? R.drawable.ic_chat_call_video_left : 0, 0);
                            }
                        }
                        // The 8dp gap is set even when no icon was chosen.
                        contentTv.setCompoundDrawablePadding(DensityUtils.dpIntToPx(8));
                        contentTv.setTextColor(msg.isSelf() ? ResourceUtils.getColor2(R.color.white) : ResourceUtils.getColor2(R.color.color_8D57FC));
                        setNobleBubbleBackground(msg.isSelf(), NBLV);
                        // This runs after the color set just above and always sets a color, so its
                        // choice is the one shown.
                        setTextColorByType(msg.isSelf(), NBLV);
                    } else {
                        showDefaultCustomText();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDefaultCustomText();
                }
            } else {
                showDefaultCustomText();
            }
        }
        // 设置消息字体的大小
        if (layoutUi.getTextSize() != 0) {
            // As with the colors, a size of 0 leaves the view's text size unchanged.
            contentTv.setTextSize(layoutUi.getTextSize());
        }
        // A new listener is made on each bind, so it carries this bind's position and message.
        contentLayout.setOnClickListener(new CustomMessageClickListener(this, position, msg));
    }

    private void showDefaultCustomText() {
        contentTv.setText(ResourceUtils.getResourceString(R.string.im_str_custom_msg));
    }

    /**
     * Level "6" gets one fixed color, and "7" to "9" share another. Any other value falls back to
     * white for the user's own messages and color_8D57FC for others.
     */
    public void setTextColorByType(boolean isMyInfo, String NBLV) {
        if (TextUtils.equals("6", NBLV)) {
            contentTv.setTextColor(Color.parseColor("#FFF8D6"));
        } else if (TextUtils.equals("7", NBLV) || TextUtils.equals("8", NBLV) || TextUtils.equals("9", NBLV)) {
            contentTv.setTextColor(Color.parseColor("#FFF9B5"));
        } else {
            contentTv.setTextColor(isMyInfo ? ResourceUtils.getColor2(R.color.white) : ResourceUtils.getColor2(R.color.color_8D57FC));
        }
    }
}
