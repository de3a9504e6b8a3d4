/*
 * Renders a chat tip message as a centred line of text, with two optional action views beside it.
 * bind first rewrites the message's extra text for withdrawn messages. Then, for a fixed set of
 * status codes, it builds the tip string, for some send statuses from JSON carried in a
 * TIMCustomElem payload, strips the '#' marks and colours the topics they enclosed. The message's
 * send status chooses the margins, padding, background, text size and colour, and the click spans.
 * Several branches write the built string back with setExtra, so a later bind of the same message
 * starts from that text.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;
import com.pelraria.busniess.im.face.EmojiTextHelper;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 聊天文本提示类消息显示界面
 */
public class CustomMessageTipsHolder extends CustomMessageEmptyHolder {

    /**
     * Root container whose margins, padding and background bind changes for each send status; its
     * margins are only changed when its layout params are FrameLayout params.
     */
    private RelativeLayout tipsRootView;
    /**
     * Central tip text; it receives spanned text and a link movement method so that taps on topic
     * spans reach their handlers.
     */
    private TextView tipsText;
    /**
     * Side action views. They are hidden at the start of every bind and shown only for send status
     * 1000, 1001 and the video-call tip.
     */
    private TextView leftTipsView;
    private TextView rightTipsView;
    /**
     * Left and right margin used for send status 41: 12% of the screen width, truncated. On a 1080
     * px wide screen, 1080 * 0.12 = 129.6, which is stored as 129.
     */
    private int sideMargin;

    public CustomMessageTipsHolder(View itemView) {
        super(itemView);

        // Computed once per holder, since the screen width does not change between binds; it
        // relies on context being available after the superclass constructor.
        sideMargin = (int) (ScreenUtils.getScreenWidth(context) * 0.12);
    }

    /**
     * The inflated layout must contain the four ids looked up in initViews, because bind uses
     * those views without null checks.
     */
    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_tips;
    }

    /**
     * Caches the views once so that each bind only updates them.
     */
    @Override
    public void initViews() {
        tipsRootView = itemView.findViewById(R.id.tips_root_view);
        tipsText = itemView.findViewById(R.id.chat_tips_tv);

        leftTipsView = itemView.findViewById(R.id.tv_left_tips);
        rightTipsView = itemView.findViewById(R.id.tv_right_tips);
    }

    /**
     * Binds one tip message. Null or zero values from layoutUi mean the setting is not configured,
     * so the layout default stays. With a null extra, or with codes outside the accepted set, only
     * the theme and the hidden side views are applied. In that case the text from a previous bind
     * of this recycled view remains.
     */
    @Override
    public void bind(MessageInfo msg, int position) {
        super.bind(msg, position);
        if (layoutUi.getTipsBackground() != null) {
            tipsText.setBackground(layoutUi.getTipsBackground());
        }
        if (layoutUi.getTipsTextColor() != 0) {
            tipsText.setTextColor(layoutUi.getTipsTextColor());
        }
        if (layoutUi.getTipsTextSize() != 0) {
            tipsText.setTextSize(layoutUi.getTipsTextSize());
        }

        // Holders are recycled, so views shown for one message must be hidden again before another
        // message is bound.
        leftTipsView.setVisibility(View.GONE);
        rightTipsView.setVisibility(View.GONE);

        // Reset on every bind because the 1001 branch turns this view white.
        leftTipsView.setTextColor(Color.parseColor("#11A7F2"));

        // Retry count 275 rewrites the extra before the status check below. That check also admits
        // retry count 275, so the rewritten text is always rendered. A canceled message fills the
        // placeholder with "你" for own messages or with the sender nickname; otherwise the
        // admin-withdraw string is used.
        if (msg.getRetryCount() == 275) {
            if (msg.isCanceled()) {
                if (msg.isSelf()) {
                    msg.setExtra(ResourceUtils.formatString(R.string.im_str_withdraw_msg, new Object[]{"你"}));
                } else {
                    msg.setExtra(ResourceUtils.formatString(R.string.im_str_withdraw_msg, new Object[]{msg.getTimMessage().getSenderNickname()}));
                }
            } else {
                msg.setExtra(ResourceUtils.getResourceString(R.string.im_str_admin_withdraw));
            }
        }

        // Only these retry, status and unread codes are drawn as tips. The 257..263 range includes
        // 262 and 263, which the final branch treats as withdrawn HTML text.
        if (msg.getRetryCount() == 275 ||
                msg.getStatus() == 264 ||
                msg.getStatus() == 256 ||
                msg.getUnreadCount() == 256 ||
                (msg.getStatus() >= 257 && msg.getStatus() <= 263)) {

            // The extra is the source text for every tip kind; without it nothing is drawn.
            if (msg.getExtra() == null) {
                return;
            }
            String tips = msg.getExtra().toString();

            // The send status selects the tip kind for the rest of the method; its values are
            // compared as they stand.
            int type = msg.getSendStatus();

            ViewGroup.LayoutParams lps = tipsRootView.getLayoutParams();
            if (lps instanceof FrameLayout.LayoutParams) {
                // Status 41 gets sideMargin on both sides (for example 129 px); every other status
                // gets 18 dp.
                if (type == 41) {
                    ((FrameLayout.LayoutParams) lps).leftMargin = sideMargin;
                    ((FrameLayout.LayoutParams) lps).rightMargin = sideMargin;
                } else {
                    ((FrameLayout.LayoutParams) lps).leftMargin = DensityUtils.dpIntToPx(18);
                    ((FrameLayout.LayoutParams) lps).rightMargin = DensityUtils.dpIntToPx(18);
                }
            }

            // Read from the payload only for statuses 38 and 41, then passed to their link spans.
            String airdrops_tips_jump_url = "";
            // For status 33 the payload is decoded with JsonUtils.jsonToMap. A key absent from the
            // HashMap yields null, which string concatenation prints as "null".
            if (type == 33) {
                String toAccId = "";
                String toNickName = "";
                String nickName = "";
                // Only a TIMCustomElem carries the payload; otherwise the names stay as empty
                // strings.
                if (msg.getTimElem() instanceof TIMCustomElem) {
                    TIMCustomElem elem = (TIMCustomElem) msg.getTimElem();
                    // The bytes are decoded with the platform default charset.
                    String extStr = new String(elem.getData());
                    HashMap<String, String> map = JsonUtils.jsonToMap(extStr);
                    toAccId = map.get("toAccId");
                    toNickName = map.get("toNickName");
                    nickName = map.get("nickName");
                }
                // The sender is checked against XMParams.getInviteCode(), but the recipient against
                // XMParams.getAccountId(). In the own-pickup branch the new text is not written back
                // to the extra.
                if (TextUtils.equals(msg.getSenderId(), XMParams.getInviteCode())) {//自己领取
                    tips = "[盲盒]  你领取了 " + toNickName + "的 #神秘盲盒#";
                } else {//别人领取的
                    if (TextUtils.equals(toAccId, XMParams.getAccountId())) {//为自己准备的
                        tips = "[盲盒]  " + nickName + "领取了你的 #神秘盲盒#";
                    } else {
                        tips = "[盲盒]  " + nickName + "领取了" + toNickName + "的 #神秘盲盒#";
                    }
                    msg.setExtra(tips);
                }
            } else if (type == 34) {
                String toAccId = "";
                String toNickName = "";
                String nickName = "";
                String accId = "";
                // For status 34, optString returns "" and optBoolean returns false for absent
                // keys, so a null object or missing field keeps these initial values.
                boolean is_red_package_finish = false;
                if (msg.getTimElem() instanceof TIMCustomElem) {
                    TIMCustomElem elem = (TIMCustomElem) msg.getTimElem();
                    String extStr = new String(elem.getData());
                    JSONObject jsonObject = MessageSender.parseJsonObject(extStr);
                    if (jsonObject != null) {
                        toAccId = jsonObject.optString("toAccId");
                        toNickName = jsonObject.optString("toNickName");
                        nickName = jsonObject.optString("nickName");
                        accId = jsonObject.optString("accId");
                        is_red_package_finish = jsonObject.optBoolean("is_red_package_finish");
                    }
                }
                // When the sender is not the current user the built text is saved with setExtra;
                // the own-send branch only displays it.
                if (!TextUtils.equals(msg.getSenderId(), XMParams.getInviteCode())) {//别人发的
                    if (TextUtils.equals(toAccId, XMParams.getAccountId())) {//为自己发的
                        // A finished packet adds the "已被领完" suffix only when the message is also
                        // canceled; finished but not canceled reads the same as unfinished.
                        if (is_red_package_finish) {
                            if (msg.isCanceled()) {
                                tips = nickName + "领取了你的 #红包#，你的红包已被领完";
                            } else {
                                tips = nickName + "领取了你的 #红包#";
                            }
                        } else {
                            tips = nickName + "领取了你的 #红包#";
                        }
                        msg.setExtra(tips);
                    } else {
                        // When accId equals toAccId the tip uses the own-packet wording instead of
                        // naming toNickName.
                        if (TextUtils.equals(accId, toAccId)) {
                            tips = nickName + "领取了自己发的 #红包#";
                        } else {
                            tips = nickName + "领取了" + toNickName + "的 #红包#";
                        }
                        msg.setExtra(tips);
                    }
                } else {//自己发的
                    if (TextUtils.equals(toAccId, XMParams.getAccountId())) {//为自己发的
                        tips = "你领取了自己发的 #红包#";
                    } else {
                        tips = "你领取了" + " " + toNickName + "的 #红包#";
                    }
                }
            } else if (type == 36) {
                String toAccId = "";
                String toNickName = "";
                String nickName = "";
                String accId = "";
                // Status 36 follows the same payload pattern with gift fields. airdropsStr and
                // bestLuck are optional suffixes that stay empty unless the gold value is positive
                // or the best-luck flag is set.
                boolean is_airdrops_finish = false;
                String airdropsGiftName = "";
                int airdropsGiftNum = 0;
                int airdropsType = 0;
                String airdropsStr = "";
                String bestLuck = "";
                boolean is_airdrops_best_luck = false;
                int airdrops_gift_gold = 0;
                if (msg.getTimElem() instanceof TIMCustomElem) {
                    TIMCustomElem elem = (TIMCustomElem) msg.getTimElem();
                    String extStr = new String(elem.getData());
                    JSONObject jsonObject = MessageSender.parseJsonObject(extStr);
                    if (jsonObject != null) {
                        toAccId = jsonObject.optString("toAccId");
                        toNickName = jsonObject.optString("toNickName");
                        nickName = jsonObject.optString("nickName");
                        accId = jsonObject.optString("accId");
                        is_airdrops_finish = jsonObject.optBoolean("is_airdrops_finish");

                        airdropsType = jsonObject.optInt("airdropsType");
                        airdropsGiftName = jsonObject.optString("airdropsGiftName");
                        airdropsGiftNum = jsonObject.optInt("airdropsGiftNum");

                        airdrops_gift_gold = jsonObject.optInt("airdrops_gift_gold");
                        is_airdrops_best_luck = jsonObject.optBoolean("is_airdrops_best_luck");
                        // Example: a gold value of 50 gives "，价值50金币"; zero or a negative value
                        // adds nothing.
                        if (airdrops_gift_gold > 0) {
                            airdropsStr = "，价值" + airdrops_gift_gold + "金币";
                        }
                        if (is_airdrops_best_luck) {
                            bestLuck = "，为本场手气最佳";
                        }
                    }
                }
                // airdropsType 1 and 2 pick alternate resource names. Any other value, including
                // the default 0, keeps the plain name.
                String airdrops = ResourceUtils.getResourceString(R.string.airdrops);
                if (airdropsType == 1) {
                    airdrops = ResourceUtils.getResourceString(R.string.airdrops_luxury);
                } else if (airdropsType == 2) {
                    airdrops = ResourceUtils.getResourceString(R.string.airdrops_super);
                }
                // Example with an own send to the current account, gift "A", count 2, gold 50, no
                // best luck, not finished: the result is "你领取了自己的 #<name>#，获得[A]x2，价值50金币". The
                // #...# pair later becomes the coloured span.
                if (TextUtils.equals(msg.getSenderId(), XMParams.getInviteCode())) {//自己发的
                    if (TextUtils.equals(toAccId, XMParams.getAccountId())) {//为自己发的
                        if (is_airdrops_finish) {
                            tips = "你领取了自己的 #" + airdrops + "#" + "，获得[" + airdropsGiftName + "]x" + airdropsGiftNum + airdropsStr + bestLuck + "，你的" + airdrops + "已被领完";
                        } else {
                            tips = "你领取了自己的 #" + airdrops + "#" + "，获得[" + airdropsGiftName + "]x" + airdropsGiftNum + airdropsStr + bestLuck;
                        }
                    } else {
                        tips = "你领取了" + " " + toNickName + "的" + " #" + airdrops + "#" + "，获得[" + airdropsGiftName + "]x" + airdropsGiftNum + airdropsStr + bestLuck;
                    }
                } else {//别人发的
                    if (TextUtils.equals(toAccId, XMParams.getAccountId())) {//为自己发的
                        if (is_airdrops_finish) {
                            if (msg.isCanceled()) {
                                tips = nickName + "领取了你的 #" + airdrops + "#" + "，获得[" + airdropsGiftName + "]x" + airdropsGiftNum + airdropsStr + bestLuck + "，你的" + airdrops + "已被领完";
                            } else {
                                // When the drop is finished but the message is not canceled, both
                                // the gold and best-luck suffixes are dropped.
                                tips = nickName + "领取了你的 #" + airdrops + "#" + "，获得[" + airdropsGiftName + "]x" + airdropsGiftNum;
                            }
                        } else {
                            tips = nickName + "领取了你的 #" + airdrops + "#" + "，获得[" + airdropsGiftName + "]x" + airdropsGiftNum + airdropsStr + bestLuck;
                        }
                    } else {
                        if (TextUtils.equals(accId, toAccId)) {
                            tips = nickName + "领取了自己的" + " #" + airdrops + "#" + "，获得[" + airdropsGiftName + "]x" + airdropsGiftNum + airdropsStr + bestLuck;
                        } else {
                            tips = nickName + "领取了" + toNickName + "的" + " #" + airdrops + "#" + "，获得[" + airdropsGiftName + "]x" + airdropsGiftNum + airdropsStr + bestLuck;
                        }
                    }
                    // Only the branch for drops sent by others saves the text into the extra.
                    msg.setExtra(tips);
                }

            } else if (type == 37) {
                // For status 37 only shake_game_is_agree chooses the wording. The sender
                // comparison picks first-person or other-party text, and the result is not saved
                // to the extra.
                boolean isAccept = false;
                if (msg.getTimElem() instanceof TIMCustomElem) {
                    TIMCustomElem elem = (TIMCustomElem) msg.getTimElem();
                    String extStr = new String(elem.getData());
                    JSONObject jsonObject = MessageSender.parseJsonObject(extStr);
                    if (jsonObject != null) {
                        isAccept = jsonObject.optBoolean("shake_game_is_agree");
                        jsonObject.optString("shake_game_id");
                    }
                }
                if (TextUtils.equals(msg.getSenderId(), XMParams.getInviteCode())) {
                    if (isAccept) {
                        tips = "您已接受对战邀请";
                    } else {
                        tips = "您已拒绝对战邀请";
                    }
                } else {
                    if (isAccept) {
                        tips = "对方接受了您的对战邀请";
                    } else {
                        tips = "对方拒绝了您的对战邀请";
                    }
                }
            } else if (type == 38 || type == 41) {
                // Statuses 38 and 41 take the tip text verbatim from the payload's "tips" key, so
                // a missing key gives "". Without a TIMCustomElem the extra text stays.
                if (msg.getTimElem() instanceof TIMCustomElem) {
                    TIMCustomElem elem = (TIMCustomElem) msg.getTimElem();
                    String extStr = new String(elem.getData());
                    JSONObject jsonObject = MessageSender.parseJsonObject(extStr);
                    if (jsonObject != null) {
                        tips = jsonObject.optString("tips");
                        airdrops_tips_jump_url = jsonObject.optString("key_tips_jump_url");
                    }
                }
            }

            // Topics are extracted before '#' is removed, since the marks delimit them.
            List<String> tagList = StringUtils2.extractHashTags(tips);//#话题
            // For status 38 the piece after the last '#' is also highlighted. "a#b#c".split("#")
            // gives [a, b, c], so len is 2 and the tag is "c". For "a#b#" the trailing empty piece
            // is dropped, giving [a, b] and the tag "b". Text without '#' gives one piece, len 0
            // and no tag.
            if (type == 38) {
                String[] tags = tips.split("#");
                String tag = "";
                int len = 0;
                if (tags != null && tags.length > 1) {
                    len = tags.length - 1;
                }
                if (len > 0) {
                    tag = tags[len];
                }
                if (!StringUtils2.isBlank(tag)) {
                    tagList.add(tag);
                }
            }

            // Every '#' is removed from the displayed text, so span positions are searched in this
            // stripped string and not in tips.
            String formatTips = tips.replaceAll("#", "");
            SpannableStringBuilder spannableString = new SpannableStringBuilder(formatTips);
            // These styles override the layoutUi settings applied at the top. Statuses 30 and 32,
            // and 33 to 36 and 40, use a transparent background with 13 sp grey text. Status 41
            // uses a white rounded card with 15 sp dark text. All other statuses use the bubble
            // shape with 15 sp white text.
            if (type == 30 || type == 32) {
                tipsRootView.setBackgroundResource(R.drawable.trans_1px);
                tipsText.setTextSize(13);
                tipsText.setTextColor(Color.parseColor("#AEAFAF"));
                tipsRootView.setPadding(DensityUtils.dpIntToPx(14),
                        DensityUtils.dpIntToPx(2),
                        DensityUtils.dpIntToPx(14),
                        DensityUtils.dpIntToPx(2));
            } else if (type == 40 || (type >= 33 && type <= 36)) {
                tipsRootView.setBackgroundResource(R.drawable.trans_1px);
                tipsText.setTextSize(13);
                tipsText.setTextColor(Color.parseColor("#A5A6A7"));
                tipsRootView.setPadding(DensityUtils.dpIntToPx(14),
                        DensityUtils.dpIntToPx(2),
                        DensityUtils.dpIntToPx(14),
                        DensityUtils.dpIntToPx(2));
            } else if (type == 41) {
                tipsText.setTextSize(15);
                tipsText.setTextColor(Color.parseColor("#222222"));
                tipsRootView.setPadding(DensityUtils.dpIntToPx(14),
                        DensityUtils.dpIntToPx(15),
                        DensityUtils.dpIntToPx(14),
                        DensityUtils.dpIntToPx(19));
                tipsRootView.setBackgroundResource(R.drawable.white_round_10);
            } else {
                tipsRootView.setPadding(DensityUtils.dpIntToPx(14),
                        DensityUtils.dpIntToPx(8),
                        DensityUtils.dpIntToPx(14),
                        DensityUtils.dpIntToPx(8));
                tipsRootView.setBackgroundResource(R.drawable.chat_tips_bg_shape);
                tipsText.setTextSize(15);
                tipsText.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // The first colour is the default for unlisted statuses. 2, 3 and 30 to 33 share a
            // second colour, 36 and 38 a third, and 41 a fourth; status 33 falls in the 30..33
            // range.
            String colorStr = "#FF5E61";
            if (type == 2
                    || type == 3
                    || (type >= 30 && type <= 33)) {
                colorStr = "#8D57FC";
            } else if (type == 36
                    || type == 38) {
                colorStr = "#CDA259";
            } else if (type == 41) {
                colorStr = "#BE66F6";
            }

            // Each topic gets a colour span. Statuses 31, 34, 36, 38 and 41 also get a click span
            // over the same range; other statuses are coloured only.
            for (int i = 0; i < tagList.size(); i++) {//给#话题加上字体颜色
                String highLight = tagList.get(i);
                // indexOf finds only the first occurrence, so a topic repeated in the text is
                // coloured once, and identical topics all land on that first match.
                int start = formatTips.indexOf(highLight);
                int end = start + highLight.length();
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (type == 31) {
                    TipsInviteSpan inviteSpan = new TipsInviteSpan(this, msg, highLight, position);
                    spannableString.setSpan(inviteSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (type == 34) {
                    RedPacketSpan red_package_msg = new RedPacketSpan(this, msg);
                    spannableString.setSpan(red_package_msg, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (type == 36) {
                    AirDropClickSpan airDropClickSpan = new AirDropClickSpan(this, msg);
                    spannableString.setSpan(airDropClickSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (type == 38) {
                    GoldLinkSpan golaLink = new GoldLinkSpan(this, airdrops_tips_jump_url);
                    spannableString.setSpan(golaLink, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (type == 41) {
                    PurpleLinkSpan purpleLinkSpan = new PurpleLinkSpan(this, airdrops_tips_jump_url);
                    spannableString.setSpan(purpleLinkSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            // Status 0 with the video-call string goes to bindCallTips. It is passed the raw
            // extra, not the stripped and spanned text.
            if (type == 0 && formatTips.contains(ResourceUtils.getResourceString(R.string.im_str_tips_call_video))) {
                bindCallTips(msg.getExtra().toString(), position, msg);
            } else if (type == 1000) {
                leftTipsView.setVisibility(View.VISIBLE);
                rightTipsView.setVisibility(View.VISIBLE);

                tipsText.setText(formatTips);
                ((RelativeLayout.LayoutParams) rightTipsView.getLayoutParams()).leftMargin = DensityUtils.dpIntToPx(30);
                EmojiTextHelper.setEmojiText(leftTipsView, ResourceUtils.getResourceString(R.string.im_str_get_gold), false);
                EmojiTextHelper.setEmojiText(rightTipsView, ResourceUtils.getResourceString(R.string.im_str_go_recharge), false);
                leftTipsView.setOnClickListener(new TipsHelpClickListener(this));
                rightTipsView.setOnClickListener(new TipsPayClickListener(this));
            } else if (type == 1001) {
                leftTipsView.setVisibility(View.VISIBLE);
                rightTipsView.setVisibility(View.VISIBLE);

                ((RelativeLayout.LayoutParams) rightTipsView.getLayoutParams()).leftMargin = DensityUtils.dpIntToPx(14);

                EmojiTextHelper.setEmojiText(tipsText, formatTips, false);
                EmojiTextHelper.setEmojiText(leftTipsView, ResourceUtils.getResourceString(R.string.im_str_invite_red_package), false);
                leftTipsView.setTextColor(Color.parseColor("#FFFFFF"));
                leftTipsView.setOnClickListener(null);
                rightTipsView.setText(ResourceUtils.getResourceString(R.string.im_str_timely_invite));
                rightTipsView.setOnClickListener(new TipsLinkClickListener(this));
            } else if (type == 34) {
                // Inserts the whole 7-character prefix "[小红包]  " at index 0.
                // SpannableStringBuilder shifts the existing spans right, so they still cover
                // their topics.
                spannableString.insert(0, "[小红包]  ", 0, 7);
                EmojiTextHelper.setEmojiText(tipsText, spannableString, false);
            } else if (type == 36) {
                // Status 36 text is set directly, without emoji processing.
                tipsText.setText(spannableString);
            } else {
                // 判断消息是不是撤回消息
                if (msg.isCanceled() && (msg.getStatus() == 262 || msg.getStatus() == 263)) {
                    tipsText.setText(Html.fromHtml(spannableString.toString()));
                } else {
                    // Blank text falls back to the generic custom-message string.
                    if (!StringUtils2.isBlank(spannableString.toString())) {
                        EmojiTextHelper.setEmojiText(tipsText, spannableString, false);
                    } else {
                        tipsText.setText(ResourceUtils.getResourceString(R.string.im_str_custom_msg));
                    }
                }
            }
            // Applied on every accepted path so the text view passes taps to the click spans,
            // including on branches that set none.
            tipsText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Shows the audio and video call action views and trims the tip to the text before the first
     * '['; for example, "abc[x]" shows "abc". If there is no '[', indexOf gives -1 and substring
     * throws. The catch prints the error and the tip keeps its previous text.
     */
    private void bindCallTips(String tips, int position, MessageInfo msg) {
        try {
            leftTipsView.setVisibility(View.VISIBLE);
            rightTipsView.setVisibility(View.VISIBLE);

            tipsText.setMovementMethod(LinkMovementMethod.getInstance());

            ((RelativeLayout.LayoutParams) rightTipsView.getLayoutParams()).leftMargin = DensityUtils.dpIntToPx(30);

            EmojiTextHelper.setEmojiText(leftTipsView, ResourceUtils.getResourceString(R.string.im_str_emoji_tips_call_audio), false);
            EmojiTextHelper.setEmojiText(rightTipsView, ResourceUtils.getResourceString(R.string.im_str_emoji_tips_call_video), false);

            int index = tips.indexOf("[");
            String startstring = tips.substring(0, index);

            tipsText.setText(startstring);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Attached after the try block, so both side views get their listeners even when trimming
        // the text failed. Each listener receives this holder, the position and the message.
        leftTipsView.setOnClickListener(new ChatNoNetClickListener(this, position, msg));
        rightTipsView.setOnClickListener(new TipsClickListener(this, position, msg));
    }
}
