/*
 * Renders custom text messages in chat. Text that matches one of three configured strings is shown
 * as a gesture image; when isCanceled is true, hashtag channels are coloured and their '#' signs
 * removed; other text goes through emoji span handling. After the content, bindContent shows a pin
 * icon from the isTop flag in the last custom element, then sets text size, colour and bubble
 * decoration from the sender's NobleLev profile field. animatedIds and coverMsgId persist across
 * binds, so each message's animated gesture plays only once within this holder.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CustomMessageTextHolder extends MessageContentHolder {

    private TextView contentView;
    private ImageView giftCoverView;

    /**
     * Ids of messages whose animated gesture has started in this holder. The set belongs to the
     * instance, so a message rebound into a different holder would animate again.
     */
    HashSet<String> animatedIds = new HashSet<>();

    /** Id of the message whose gesture image was last loaded into the cover. */
    private String coverMsgId;

    public CustomMessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_content_text;
    }

    @Override
    public void initViews() {
        contentView = rootView.findViewById(R.id.msg_body_tv);
        giftCoverView = rootView.findViewById(R.id.ivGiftCover);
    }

    private void loadGestureImage(int type, MessageInfo msg) {
        // A rebind of an already-animated message whose gesture the cover still shows returns
        // early and leaves the cover image as it is.
        if (animatedIds.contains(msg.getMsgId()) && TextUtils.equals(coverMsgId, msg.getMsgId())) return;

        // A custom int of 1, or a message already animated, selects the static image. Otherwise
        // the animation plays.
        int customStatic = msg.getCustomInt() == 1 || animatedIds.contains(msg.getMsgId()) ? 1 : 0;
        // The id is recorded before loading so that the early return above can recognise the next
        // rebind of the same message. For example, a first bind of message A animates it, a rebind
        // of A returns early, and A bound again after message B gets the static image.
        coverMsgId = msg.getMsgId();
        int res = 0;
        // Type 2 maps to the shitou drawables, 3 to jiandao, and anything else, in practice 4, to
        // bu.
        if (type == 2) {
            res = customStatic != 0 ? R.drawable.ic_static_shitou : R.drawable.ic_anim_shitou;
        } else if (type == 3) {
            res = customStatic != 0 ? R.drawable.ic_static_jiandao : R.drawable.ic_anim_jiandao;
        } else {
            res = customStatic != 0 ? R.drawable.ic_static_bu : R.drawable.ic_anim_bu;
        }

        // A static image loads straight from the resource; an animated one marks the id first and
        // then loads through the resource URL with a WebpImageCallback tied to this holder and
        // message.
        if (customStatic != 0) {
            ImageLoader.loadResourceInto(AppGlobals.getContext(), giftCoverView, res);
        } else {
            animatedIds.add(msg.getMsgId());
            ImageLoader.loadImageWithCallback(giftCoverView, ResourceUtils2.getResourceUrl
                    (res), 1, new WebpImageCallback(this, msg));
        }
    }

    private int getGestureType(MessageInfo msg) {
        // Compares the message text with the first three entries of emoji_filter_webp and returns
        // 2, 3 or 4 for a match, or 0 otherwise. A non-matching text reads all three entries, so
        // the array needs at least three; it is fetched again on each call.
        String[] gestures = ResourceUtils.getStringArray(R.array.emoji_filter_webp);
        if (TextUtils.equals(msg.getExtra().toString(), gestures[0])) return 2;
        if (TextUtils.equals(msg.getExtra().toString(), gestures[1])) return 3;
        return TextUtils.equals(msg.getExtra().toString(), gestures[2]) ? 4 : 0;
    }

    @Override
    public void setNobleBubbleBackground(boolean isSelf, String level) {
        // Level 9 shows both SVGA views with a 56dp crown on the outer side and a 51dp diamond on
        // the inner side, mirrored by direction, each lifted 2dp. Other levels hide both views and
        // defer to the base bubble.
        if (TextUtils.equals("9", level)) {
            leftSvgaView.setVisibility(View.VISIBLE); //贵族光效
            rightSvgaView.setVisibility(View.VISIBLE); //贵族光效
            contentLayout.setBackgroundResource(isSelf ? R.drawable.ic_chat_msg_right_noble_4_bg : R.drawable.ic_chat_msg_left_noble_4_bg);

            FrameLayout.LayoutParams layoutParams9_1 = (FrameLayout.LayoutParams) leftSvgaView.getLayoutParams();
            FrameLayout.LayoutParams layoutParams9_2 = (FrameLayout.LayoutParams) rightSvgaView.getLayoutParams();
            if (isSelf) {
                layoutParams9_1.width = DensityUtils.dpIntToPx(56);
                layoutParams9_1.height = DensityUtils.dpIntToPx(56);
                layoutParams9_1.topMargin = -DensityUtils.dpIntToPx(2);

                layoutParams9_2.width = DensityUtils.dpIntToPx(51);
                layoutParams9_2.height = DensityUtils.dpIntToPx(51);
                layoutParams9_2.topMargin = -DensityUtils.dpIntToPx(2);
                SVGALoader.loadIntoView(leftSvgaView, "imperial_crown.svga");
                SVGALoader.loadIntoView(rightSvgaView, "diamond.svga");
            } else {
                layoutParams9_1.width = DensityUtils.dpIntToPx(51);
                layoutParams9_1.height = DensityUtils.dpIntToPx(51);
                layoutParams9_1.topMargin = -DensityUtils.dpIntToPx(2);

                layoutParams9_2.width = DensityUtils.dpIntToPx(56);
                layoutParams9_2.height = DensityUtils.dpIntToPx(56);
                layoutParams9_2.topMargin = -DensityUtils.dpIntToPx(2);
                SVGALoader.loadIntoView(leftSvgaView, "diamond_other.svga");
                SVGALoader.loadIntoView(rightSvgaView, "imperial_crown_other.svga");
            }

        } else {
            leftSvgaView.setVisibility(View.GONE); //贵族光效
            rightSvgaView.setVisibility(View.GONE); //贵族光效
            super.setNobleBubbleBackground(isSelf, level);
        }
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        // Cleared first so that a recycled view never keeps the previous message's text when the
        // extra is null or a gesture is shown.
        contentView.setText("");
        boolean islast = false;
        if (msg.getExtra() != null) {
            int gestureType = getGestureType(msg);
            // The cover image is visible only for a matched gesture and is hidden for plain text.
            giftCoverView.setVisibility(gestureType > 0 ? View.VISIBLE : View.GONE);
            if (gestureType > 0) {
                loadGestureImage(gestureType, msg);
            } else if (msg.isCanceled()) {
                // 频道代码
                String content = msg.getExtra().toString();
                //提取所有频道
                List<String> channels = StringUtils2.extractHashTags(content);
                //过滤掉频道#号
                content = content.replaceAll("#", "");
                // Tags are extracted before the '#' signs are removed, and each tag is located by
                // indexOf in the stripped text, so only its first occurrence is coloured: light on
                // own bubbles, purple on received ones.
                SpannableStringBuilder contentText = new SpannableStringBuilder(content);
                for (int i = 0; i < channels.size(); i++) {
                    String chatChannel = channels.get(i);
                    int startIndex = content.indexOf(chatChannel);
                    int endIndex = startIndex + chatChannel.length();
                    //设置字体颜色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(msg.isSelf()?"#EAE3FC":"#8D57FC"));
                    contentText.setSpan(colorSpan, startIndex, endIndex,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                EmojiSpanHelper.applyEmojiSpans(contentView,contentText, false);
            } else {
                EmojiSpanHelper.setEmojiText(contentView, msg.getExtra().toString(), false);
            }
        }
        // Fetched by sender id so that the NobleLev field read below is the sender's, not the
        // viewer's.
        TIMUserProfile collapsed = ImProfileUtils.fetchUserProfile(msg.getSenderId());
        //需要置顶的消息
        if (msg.isCanceled())  {
            // Only the message's last element is checked; its bytes are decoded into a string map,
            // and isTop is read from it as a boolean.
            int elementCount = msg.getTimMessage().getElementCount();
            if (elementCount > 0){
                TIMElem element = msg.getTimMessage().getElement(elementCount - 1);
                if (element instanceof TIMCustomElem) {
                    TIMCustomElem customElem = (TIMCustomElem) element;
                    String dataStr = new String(customElem.getData());
                    Map<String, String> dataMap = JsonUtils.parseJsonMap(dataStr);
                    islast = StringUtils2.toBoolean(dataMap.get("isTop"));
                    if (msg.isSelf()) {
                        if (islast) {
                            ((FrameLayout.LayoutParams) topIcon.getLayoutParams()).gravity = Gravity.LEFT;
                            topIcon.setImageResource(R.drawable.ic_chat_msg_right_top);
                        }
                    }else {
                        if (islast) {
                            ((FrameLayout.LayoutParams) topIcon.getLayoutParams()).gravity = Gravity.RIGHT;
                            topIcon.setImageResource(R.drawable.ic_chat_msg_left_top);
                        }
                    }
                }
            }
        }

        // Set on every bind so that a recycled view hides the pin icon unless this message is
        // pinned.
        topIcon.setVisibility(islast?View.VISIBLE:View.GONE);

        // A text size of 0 means unset, and the layout's default size is kept.
        if (layoutUi.getTextSize() != 0) {
            contentView.setTextSize( layoutUi.getTextSize());
        }
        String customInfoString = ImProfileUtils.getCustomInfoString(collapsed, "NobleLev");
        setTextColorByLevel(msg.isSelf(), customInfoString);
        setNobleBubbleBackground(msg.isSelf(), customInfoString);
    }


    public void setTextColorByLevel(boolean isSelf, String nobleLevel) {
        // Level 6 gets one light colour and levels 7 to 9 another; any other level, including
        // null, gets white for own messages and dark grey for received ones.
        if (TextUtils.equals("6", nobleLevel)) {
            this.contentView.setTextColor(Color.parseColor("#FFF8D6"));
        } else if (TextUtils.equals("7", nobleLevel) || TextUtils.equals("8", nobleLevel) || TextUtils.equals("9", nobleLevel)) {
            this.contentView.setTextColor(Color.parseColor("#FFF9B5"));
        } else {
            this.contentView.setTextColor(isSelf ? Color.parseColor("#FFFFFF") : Color.parseColor("#333333"));
        }
    }

}
