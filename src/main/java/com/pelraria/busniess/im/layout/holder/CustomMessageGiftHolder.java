/*
 * Renders a gift chat message as a bubble showing the gift's cover, name and count, a send button,
 * and optional hint lines beneath. bind reads the message's custom JSON payload, resolves the
 * gift's name and image from the local gift cache (falling back to the payload), then mirrors the
 * layout depending on whether the current user sent the message. It finishes by calling
 * showAccostTips and showRandomGiftTips to fill or hide the hint text views. The messageType field
 * is set during bind and read later in the same bind to choose the title text. initViews must run
 * before bind, because bind uses the views and preference values that initViews captures.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.face.EmojiTextHelper;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.chat.message.AutoReplyTips;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.chat.message.RelationCache;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMSoundElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomMessageGiftHolder extends CustomMessageEmptyHolder {
    private TextView chatTips;
    private TextView chatTipsNew;
    private TextView securityTips;
    /**
     * Tip text and its on/off switch are read from shared preferences once in initViews, so a
     * holder does not see later preference changes; setSecurityTipsVisible is their only reader.
     */
    private String makeFriendsTips;
    private boolean makeFriendsTipsEnabled;
    private ImageView boxIcon;
    FrameLayout giftBackground;
    private ImageView giftCover;
    private TextView titleTag;
    private TextView giftName;
    private TextView giftNum;
    private TextView giftDesc;
    private TextView giftTag;
    TextView sendButton;
    private TextView giftLuckTips;
    private TextView giftExtraTips;
    /**
     * One 12dp rounded left-to-right gradient is built per holder and reused as the send button
     * background on every bind, rather than allocating a new drawable each time.
     */
    private GradientDrawable gradientBackground = DrawableUtils.createGradient(DensityUtils.dpIntToPx(12), new int[]{Color.parseColor("#FF6A89"), Color.parseColor("#FF8E7F")}, GradientDrawable.Orientation.LEFT_RIGHT);

    /**
     * Reset to 0 at the start of each bind and then taken from the payload's "messageType" when
     * the message has a second element; showAccostTips declares a local of the same name, so it
     * never changes this field.
     */
    int messageType = 0;


    public CustomMessageGiftHolder(View itemView) {
        super(itemView);
    }


    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_gift;
    }

    @Override
    public void initViews() {
        giftBackground = rootView.findViewById(R.id.viewGiftBg);
        giftCover = rootView.findViewById(R.id.ivGiftCover);
        titleTag = rootView.findViewById(R.id.tv_title_tag);
        giftName = rootView.findViewById(R.id.tv_gift_name);
        giftNum = rootView.findViewById(R.id.tv_gift_num);
        giftTag = rootView.findViewById(R.id.tv_gift_tag);
        sendButton = rootView.findViewById(R.id.tv_gift_send);
        giftDesc = rootView.findViewById(R.id.tv_gift_desc);
        chatTips = rootView.findViewById(R.id.chat_tips_tv);
        giftExtraTips = rootView.findViewById(R.id.tv_gift_extra_tips);
        securityTips = rootView.findViewById(R.id.chat_security_tips_tv);
        chatTipsNew = itemView.findViewById(R.id.tv_chat_tips_new);
        giftLuckTips = itemView.findViewById(R.id.tv_chat_gift_tips);
        boxIcon = itemView.findViewById(R.id.im_box_icon);
        makeFriendsTipsEnabled = SharedPrefsHelper.getBoolean2("polling_make_friends_tips_switch", false);
        makeFriendsTips = SharedPrefsHelper.getString3("polling_make_friends_tips", "");
    }

    // 显示搭讪系统消息
    private void showAccostTips(MessageInfo messageInfo, boolean isBanTips) {
        TIMElem element;
        // With a single element there is no second payload to inspect, so chatTips stays hidden as
        // bind left it.
        if (messageInfo.getTimMessage().getElementCount() <= 1) {
            return;
        }
        element = messageInfo.getTimMessage().getElement(1);
        // An audio element at index 1 means the custom data sits at index 0, so the lookup falls
        // back to that slot.
        if (element instanceof TIMSoundElem) {
            element = messageInfo.getTimMessage().getElement(0);
        }
        if (!(element instanceof TIMCustomElem)) return;

        JSONObject jsonObject;
        // The cached ext JSON is preferred over re-parsing the element bytes; a parse that yields
        // null is cached as null and then ends the method below.
        if (messageInfo.getExtJson() == null) {
            TIMCustomElem timCustomElem = (TIMCustomElem) element;

            jsonObject = MessageSender.parseJsonObject(new String(timCustomElem.getData()));
            messageInfo.setExtJson(jsonObject);
        } else {
            jsonObject = messageInfo.getExtJson();
        }
        if (jsonObject == null) return;
        int chatType = jsonObject.optInt("chatType");
        if (isBanTips) return;
        // 非搭讪消息
        if (chatType != 1) return;
        boolean isLink = false;
        String tipText = "";
        // For messages the user sent, only messageType 2 yields a tip (the "senderAccostUserTips"
        // auto-reply text), and the security line is shown only in that same case.
        if (messageInfo.isSelf()) {
            if (jsonObject.optInt("messageType") == 2) {
                tipText = AutoReplyTips.getInstance().getTip("senderAccostUserTips");
            }
            setSecurityTipsVisible(jsonObject.optInt("messageType") == 2);
        } else {
            int messageType = jsonObject.optInt("messageType");
            // When the payload carries non-blank content, the code looks for the certification
            // keyword from resources inside it; if it is found, the content itself becomes the tip
            // with that keyword made clickable.
            if (!StringUtils2.isBlank(jsonObject.optString("content"))) {
                String content = jsonObject.optString("content");
                try {
                    SpannableString msp = new SpannableString(content);
                    String keyWord = ResourceUtils.getResourceString(R.string.im_str_certification);
                    int startIndex = content.indexOf(keyWord);
                    // indexOf returns -1 when the keyword is absent; for content "abcKEY" with
                    // keyword "KEY" the span covers indexes 3 to 6, end exclusive.
                    if (startIndex != -1) {
                        AuthenticitySpan clickSpan = new AuthenticitySpan(this);
                        msp.setSpan(clickSpan,
                                startIndex, startIndex + keyWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Text and movement method are set here directly, and isLink stops the
                        // emoji renderer below from overwriting these spans; LinkMovementMethod is
                        // what lets the span receive taps.
                        chatTips.setText(msp);
                        chatTips.setMovementMethod(LinkMovementMethod.getInstance());
                        tipText = content;
                        isLink = true;
                    } else {
                        // Without the keyword the content is not shown: messageType 6 uses a fixed
                        // resource string, otherwise the ordinary auto-reply tip is used unless
                        // "freeRelation" is true, which leaves the tip empty and hides chatTips.
                        if (messageType == 6) {
                            tipText = ResourceUtils.getResourceString(R.string.im_str_reply_first_accost);
                        } else if (!jsonObject.optBoolean("freeRelation")) {
                            tipText = AutoReplyTips.getInstance().getTip("receiveOrdinaryTips");
                        }
                        try {
                            setSecurityTipsVisible(messageType == 6);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    tipText = content;
                    e.printStackTrace();
                }
            } else {
                // Blank content picks the tip from auto-reply keys instead:
                // "receiveAccostUserTips" for messageType 6, otherwise the ordinary tip unless
                // "freeRelation" is true.
                if (messageType == 6) {
                    tipText = AutoReplyTips.getInstance().getTip("receiveAccostUserTips");
                } else if (!jsonObject.optBoolean("freeRelation")) {
                    tipText = AutoReplyTips.getInstance().getTip("receiveOrdinaryTips");
                }
                setSecurityTipsVisible(messageType == 6);
            }
        }
        // An empty tip hides the view; a non-link tip goes through the emoji helper so emoji codes
        // in the text are rendered.
        if (TextUtils.isEmpty(tipText)) {
            chatTips.setVisibility(View.GONE);
        } else {
            if (!isLink) {
                EmojiTextHelper.setEmojiText(chatTips, tipText, false);
            }
            chatTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visible only when show is true and the preference switch is on. When show is true but the
     * switch is off, the view is hidden but its old text is kept; only show == false clears the
     * text.
     */
    private void setSecurityTipsVisible(boolean show) {
        if (show) {
            if (makeFriendsTipsEnabled) {
                securityTips.setVisibility(View.VISIBLE);
                securityTips.setText(makeFriendsTips);
                return;
            }
        } else {
            securityTips.setText("");
        }
        securityTips.setVisibility(View.GONE);
    }

    /**
     * @desc 显示随机礼物礼物提示文案
     */
    private void showRandomGiftTips(MessageInfo msg) {
        // A missing content JSON hides the line, so recycled rows never keep a previous
        // random-gift tip.
        JSONObject jsonObject = msg.getContentJson();
        if (jsonObject == null) {
            chatTipsNew.setVisibility(View.GONE);
            return;
        }
        if (jsonObject.optBoolean("is_random_gift")) {
            String boxName = jsonObject.optString("random_boxName");
            String random_giftName = jsonObject.optString("gift_name");
            String random_fromName = jsonObject.optString("from_name");
            String blindBoxDetail = jsonObject.optString("blind_box_detail");
            int num = jsonObject.optInt("gift_num");

            // For gift_num 3, box "B", gift "G" and sender "S", tipText becomes "恭喜 S 通过送出3个【B】拆出
            // G3个。了解详情>", and the three pieces are then located in it by indexOf.
            String first = num + "个【" + boxName + "】";
            String second = random_giftName + num + "个。";
            String third = "了解详情>";
            String tipText = "恭喜 " + random_fromName + " 通过送出" + first + "拆出 " + second + third;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipText);
            int firstIndex = tipText.indexOf(first);
            int secondIndex = tipText.indexOf(second);
            int thirdIndex = tipText.indexOf(third);
            // The box part and the gift part get the same color resource; each span is applied
            // only when its piece was found, so a -1 index never reaches setSpan.
            if (firstIndex >= 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_AD86FF)), firstIndex, firstIndex + first.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (secondIndex >= 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_AD86FF)), secondIndex, secondIndex + second.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (thirdIndex >= 0) {
                // The trailing link text carries the payload's "blind_box_detail" value in a
                // BannerLinkSpan so a tap can act on it.
                BannerLinkSpan detailSpan = new BannerLinkSpan(this, blindBoxDetail);
                spannableStringBuilder.setSpan(detailSpan, thirdIndex, thirdIndex + third.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Background and text color are forced here because this view is shared with other tip
            // styles; SpanLinkMovementMethod is needed for the link span to receive taps.
            chatTipsNew.setBackground(null);
            chatTipsNew.setTextColor(Color.parseColor("#A5A6A7"));
            chatTipsNew.setVisibility(View.VISIBLE);
            chatTipsNew.setText(spannableStringBuilder);
            chatTipsNew.setMovementMethod(SpanLinkMovementMethod.getInstance());
        } else {
            chatTipsNew.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a fixed tag and description text and shows both; bind calls it only for a cached gift
     * whose "gift_small_type" is "1".
     */
    private void showFlowerRewardTips() {
        giftTag.setText("种花奖励");
        giftDesc.setText("点击礼物可保存哟～");
        giftTag.setVisibility(View.VISIBLE);
        giftDesc.setVisibility(View.VISIBLE);
    }


    @Override
    public void bind(MessageInfo messageInfo, int position) {
        // The base class binds first, and then this method overrides the gift-specific views.
        super.bind(messageInfo, position);
        // The holder is reused across rows, so this per-message value is cleared before it may be
        // set from the payload below.
        messageType = 0;
        boolean isFlowerRewardGift = false;
        // All gift content, listeners and the box icon are set only when the primary element is
        // custom; for other element types these views are not updated here.
        if (messageInfo.getTimElem() instanceof TIMCustomElem) {
            // Same element choice as in showAccostTips (index 1, or index 0 when index 1 is
            // audio), but this parse is not cached in the ext JSON.
            if (messageInfo.getTimMessage().getElementCount() > 1) {
                TIMElem secondElem = messageInfo.getTimMessage().getElement(1);
                if (secondElem instanceof TIMSoundElem) {
                    secondElem = messageInfo.getTimMessage().getElement(0);
                }
                JSONObject jsonObject = secondElem instanceof TIMCustomElem ? MessageSender.parseJsonObject(new String(((TIMCustomElem) secondElem).getData())) : null;
                if (jsonObject != null) {
                    messageType = jsonObject.optInt("messageType");
                }
            }
            // The content JSON is dereferenced directly, so for custom elements it must not be
            // null at this point.
            JSONObject jsonObject = messageInfo.getContentJson();
            String giftId = jsonObject.optString("gift_id");
            String giftNumStr = jsonObject.optString("gift_num");
            // 是否为盲盒礼物
            boolean isRandomGift = jsonObject.optBoolean("is_random_gift");
            // The count stays a string and is put into a formatted resource, so an absent
            // "gift_num" shows as an empty count.
            giftNum.setText(ResourceUtils.getFormattedString(R.string.gift_str_num, giftNumStr));
            String chatTipsStr = jsonObject.optString("gift_luck_tips");
            if (StringUtils2.isBlank(chatTipsStr)) {
                giftLuckTips.setVisibility(View.GONE);
            } else {
                giftLuckTips.setVisibility(View.VISIBLE);
                // Both extra hint lines use the same hashtag highlighter with different ARGB
                // colors, and each line is hidden when its key is blank or absent.
                SpannableStringBuilder spannableStringBuilder = StringUtils2.highlightHashTags(chatTipsStr, 0xffff5e61);
                giftLuckTips.setText(spannableStringBuilder);
            }
            String chatTipsStrNew = jsonObject.optString("gift_extra_tips");
            if (StringUtils2.isBlank(chatTipsStrNew)) {
                giftExtraTips.setVisibility(View.GONE);
            } else {
                giftExtraTips.setVisibility(View.VISIBLE);
                SpannableStringBuilder spannableStringBuilder = StringUtils2.highlightHashTags(chatTipsStrNew, 0xfff47a45);
                giftExtraTips.setText(spannableStringBuilder);
            }
            String gift_small_type = jsonObject.optString("gift_small_type");
            // A cached gift always supplies the image URL, and it supplies the name only when the
            // payload's "gift_name" is blank.
            GiftEntity giftEntity = GiftEntityHelper.getGiftById(giftId);
            String giftUrlResult;
            String giftNameResult;
            if (giftEntity != null) {
                giftNameResult = (StringUtils2.isBlank(jsonObject.optString("gift_name")) ? giftEntity.getCommodityName() : jsonObject.optString("gift_name"));
                giftUrlResult = giftEntity.getGiftUrl();
                ImageLoader.loadImageDefault(giftCover, giftUrlResult);
                // Small type "1" shows the fixed reward texts and hides the send button; any other
                // cached gift hides those texts and shows the button.
                if ("1".equals(gift_small_type)) {
                    isFlowerRewardGift = true;
                    showFlowerRewardTips();
                    sendButton.setVisibility(View.GONE);
                } else {
                    giftTag.setVisibility(View.GONE);
                    giftDesc.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                    sendButton.setBackground(gradientBackground);
                }
            } else {
                // An uncached gift uses only payload values; giftTag and giftDesc visibility is
                // left untouched in this branch.
                giftNameResult = jsonObject.optString("gift_name");
                giftUrlResult = jsonObject.optString("gift_url");
                ImageLoader.loadImageDefault(giftCover, giftUrlResult);
                sendButton.setVisibility(View.VISIBLE);
                sendButton.setBackground(gradientBackground);
            }
            giftName.setText(giftNameResult);
            // Both listeners are rebuilt on every bind so they capture this row's position,
            // message and resolved gift data.
            giftBackground.setOnClickListener(new GiftClickListener(this, jsonObject, giftEntity, giftId, giftNameResult, giftUrlResult, position, messageInfo));
            sendButton.setOnClickListener(new GiftItemClickListener(this, position, messageInfo));
            if (isRandomGift) {
                boxIcon.setVisibility(View.VISIBLE);
            } else {
                boxIcon.setVisibility(View.GONE);
            }
        }
        FrameLayout.LayoutParams params;
        // Messages sent by the user get the right-side background, a sender title and a "continue
        // gifting" label. The text views are anchored after viewGiftBg with a 5dp left margin, and
        // the else branch mirrors all of this to the other side.
        if (messageInfo.isSelf()) {
            giftBackground.setBackgroundResource(SingleChatActivity.coverApplied ? R.drawable.ic_im_right_gift_trans_bg : R.drawable.ic_im_right_gift_white_bg);
            // messageType 6 or 2 selects the accost title; any other value, including the reset 0,
            // selects the normal title.
            titleTag.setText(messageType == 6 || messageType == 2 ? ResourceUtils.getResourceString(R.string.gift_str_accost) : ResourceUtils.getResourceString(R.string.gift_str_sender_from));
            sendButton.setText("继续送礼");
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleTag.getLayoutParams();
            lp.addRule(RelativeLayout.START_OF, -1);
            lp.leftMargin = DensityUtils.dpIntToPx(5);
            // The flower reward layout gets an 11dp top margin instead of 6dp, because the tag and
            // description lines are shown in that case.
            lp.topMargin = isFlowerRewardGift ? DensityUtils.dpIntToPx(11) : DensityUtils.dpIntToPx(6);
            lp.addRule(RelativeLayout.END_OF, R.id.viewGiftBg);


            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) giftName.getLayoutParams();
            lp1.addRule(RelativeLayout.START_OF, -1);
            lp1.leftMargin = DensityUtils.dpIntToPx(5);
            lp1.addRule(RelativeLayout.END_OF, R.id.viewGiftBg);

            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) giftNum.getLayoutParams();
            lp2.addRule(RelativeLayout.START_OF, -1);
            lp2.leftMargin = DensityUtils.dpIntToPx(5);
            lp2.addRule(RelativeLayout.END_OF, R.id.viewGiftBg);

            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) giftTag.getLayoutParams();
            lp3.addRule(RelativeLayout.START_OF, -1);
            lp3.leftMargin = DensityUtils.dpIntToPx(5);
            lp3.addRule(RelativeLayout.END_OF, R.id.viewGiftBg);

            RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) sendButton.getLayoutParams();
            lp4.addRule(RelativeLayout.START_OF, -1);
            lp4.leftMargin = DensityUtils.dpIntToPx(5);
            lp4.addRule(RelativeLayout.END_OF, R.id.viewGiftBg);

            // The cover's horizontal margins are swapped per side (0 and 3dp here, reversed
            // below), so the inset follows the bubble direction.
            FrameLayout.LayoutParams lpp = (FrameLayout.LayoutParams) giftCover.getLayoutParams();
            lpp.leftMargin = 0;
            lpp.rightMargin = DensityUtils.dpIntToPx(3);
            giftCover.setLayoutParams(lpp);

            // The box icon is pinned bottom-left for the user's own messages and bottom-end for
            // received ones, and is applied once after the branch.
            params = (FrameLayout.LayoutParams) boxIcon.getLayoutParams();
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else {
            // Received messages use the left-side background, a receiver title and a "gift back"
            // label.
            giftBackground.setBackgroundResource(SingleChatActivity.coverApplied ? R.drawable.ic_im_left_gift_trans_bg : R.drawable.ic_im_left_gift_white_bg);
            titleTag.setText(messageType == 6 || messageType == 2 ? ResourceUtils.getResourceString(R.string.gift_str_accost) : ResourceUtils.getResourceString(R.string.gift_str_receive_to));
            sendButton.setText("回赠");
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleTag.getLayoutParams();
            lp.addRule(RelativeLayout.END_OF, -1);
            lp.rightMargin = DensityUtils.dpIntToPx(5);
            lp.topMargin = isFlowerRewardGift ? DensityUtils.dpIntToPx(11) : DensityUtils.dpIntToPx(6);
            lp.addRule(RelativeLayout.START_OF, R.id.viewGiftBg);


            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) giftName.getLayoutParams();
            lp1.addRule(RelativeLayout.END_OF, -1);
            lp1.rightMargin = DensityUtils.dpIntToPx(5);
            lp1.addRule(RelativeLayout.START_OF, R.id.viewGiftBg);

            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) giftNum.getLayoutParams();
            lp2.addRule(RelativeLayout.END_OF, -1);
            lp2.rightMargin = DensityUtils.dpIntToPx(5);
            lp2.addRule(RelativeLayout.START_OF, R.id.viewGiftBg);

            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) giftTag.getLayoutParams();
            lp3.addRule(RelativeLayout.END_OF, -1);
            lp3.rightMargin = DensityUtils.dpIntToPx(5);
            lp3.addRule(RelativeLayout.START_OF, R.id.viewGiftBg);

            RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) sendButton.getLayoutParams();
            lp4.addRule(RelativeLayout.END_OF, -1);
            lp4.rightMargin = DensityUtils.dpIntToPx(5);
            lp4.addRule(RelativeLayout.START_OF, R.id.viewGiftBg);

            FrameLayout.LayoutParams lpp = (FrameLayout.LayoutParams) giftCover.getLayoutParams();
            lpp.rightMargin = 0;
            lpp.leftMargin = DensityUtils.dpIntToPx(3);
            giftCover.setLayoutParams(lpp);

            params = (FrameLayout.LayoutParams) boxIcon.getLayoutParams();
            params.gravity = Gravity.BOTTOM | Gravity.END;
        }
        boxIcon.setLayoutParams(params);
        // coverApplied is a static flag on the chat activity, so every holder picks the
        // light-on-transparent text colors or the dark-on-white ones from the same shared value.
        if (SingleChatActivity.coverApplied) {
            titleTag.setTextColor(Color.parseColor("#FFFFFF"));
            giftName.setTextColor(Color.parseColor("#CCFFFFFF"));
            giftNum.setTextColor(Color.parseColor("#FFAB48"));
            giftTag.setTextColor(Color.parseColor("#FFAD3D"));
            giftTag.setBackground(DrawableUtils.createRounded(Color.parseColor("#1A000000"), DensityUtils.dpIntToPx(10)));
        } else {
            titleTag.setTextColor(Color.parseColor("#222222"));
            giftName.setTextColor(Color.parseColor("#444444"));
            giftNum.setTextColor(Color.parseColor("#F47A45"));
            giftTag.setTextColor(Color.parseColor("#E89600"));
            giftTag.setBackground(DrawableUtils.createRounded(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(10)));
        }

        // chatTips is cleared before the accost logic so that rows skipping showAccostTips, or
        // returning from it early, show nothing stale.
        chatTips.setText("");
        chatTips.setVisibility(View.GONE);

        // Accost tips are skipped when either the current user's invite code or the open chat's id
        // is a housekeeper; with no chat info the id checked is "".
        boolean isHouse = RelationCache.isHousekeeper(XMParams.getInviteCode());
        ChatInfo chatInfo = C2CChatManager.getInstance().getChatInfo();
        String id = "";
        if (chatInfo != null) {
            id = chatInfo.getId();
        }
        boolean isHouse1 = RelationCache.isHousekeeper(id);
        if (!isHouse && !isHouse1) {
            // 搭讪礼物后系统需求显示 搭讪 tips和安全提示
            boolean isConversationBan = false;
            // The conversation counts as banned when the message's custom int is -1 or its custom
            // string is non-blank; showAccostTips still parses and caches the payload in that
            // case.
            if (messageInfo.getTimMessage().getCustomInt() == -1 || !StringUtils2.isBlank(messageInfo.getTimMessage().getCustomStr())) {
                isConversationBan = true;
            }
            showAccostTips(messageInfo, isConversationBan);
        }
        // 盲盒礼物提示
        showRandomGiftTips(messageInfo);
    }


}
