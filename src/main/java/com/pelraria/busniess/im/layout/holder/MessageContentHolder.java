/*
 * Binds the shared frame of one chat message row: which side the avatar sits on, the sender's name
 * and badges, the sending and read state, tip lines above or below the bubble, and side info text,
 * and then hands the message body to a subclass through bindContent. bind first resets the bubble
 * background and mirrors the badge layout chain according to msg.isSelf(). It then fills in
 * identity from a fixed role or from the cached IM profile, clears every tip view, and picks tips
 * through showTextTips and showAnchorTips, or through showRandomGiftTips. Custom JSON parsed from
 * message elements is cached on the MessageInfo through setContentJson and setExtJson, so later
 * binds of the same message skip parsing. Holders are recycled, so bind resets each tip and info
 * view before deciding whether to show it, and it calls bindContent last.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.busniess.family.utils.VestIconHelper;
import com.pelraria.busniess.gift.view.TitleGiftView;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.im.face.EmojiTextHelper;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.config.ChatConfig;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.utils.ImUserRoles;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.domain.ActivityStack;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.chat.message.AutoReplyTips;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.chat.message.RelationCache;
import com.pelraria.b.m.callbacks.SuperDrawableResolver;
import com.pelraria.mine.service.impl.AuthManager;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.List;

import org.json.JSONObject;

/**
 * Abstract row holder: subclasses supply bindContent for the message body, and this class lays out
 * everything around it; it also relies on contentLayout, parentLayout, layoutUi, clickListener and
 * context from CustomMessageEmptyHolder.
 */
public abstract class MessageContentHolder extends CustomMessageEmptyHolder {

    /**
     * Pixel margins are converted from dp once per holder. marginIcon uses the float overload for
     * its 11.5 dp value, and the others use the int overload.
     */
    private int marginLarge=DensityUtils.dpIntToPx(14);
    private int marginMedium=DensityUtils.dpIntToPx(13);
    private int marginNameTop=DensityUtils.dpIntToPx(12);
    private int marginTiny=DensityUtils.dpIntToPx(5);
    private int marginEnd=DensityUtils.dpIntToPx(3);
    private int marginIcon=DensityUtils.dpToPx(11.5f);
    private int marginSmall=DensityUtils.dpIntToPx(10);

    public HeadFrameView leftHeadFrame;
    public HeadFrameView rightHeadFrame;

    public TextView userNameView;
    public LiveSexAgeView sexAgeView;
    public LinearLayout contentLayout2;
    public ImageView messageStatusIcon;
    public ProgressBar sendingProgress;
    public TextView readStatusText;
    public TextView audioUnreadText;
    public TextView rightInfoText;
    public TextView leftInfoText;
    public TextView tipsText;
    public TextView securityTipsText;
    public SVGAImageView leftSvgaView;
    public SVGAImageView rightSvgaView;
    public ImageView topIcon;
    public ImageView lianghaoIcon;
    public ImageView nobleIcon;
    public ImageView superRIcon;
    public ImageView freshIcon;
    public TitleGiftView titleGiftView;
    private ImageView vestIcon;
    private TextView anchorTipsText;
    public TextView giftTipsText;
    /**
     * Read once in the constructor from shared preferences, so a later change to either preference
     * only reaches holders created after it.
     */
    private boolean pollingTipsEnabled;
    private String pollingTipsText;
    public TextView giftExtraTipsText;

    /**
     * Looks up every child view once per holder, so bind and the tip helpers never call
     * findViewById.
     */
    public MessageContentHolder(View itemView) {
        super(itemView);
        leftHeadFrame=itemView.findViewById(R.id.left_user_icon_view);
        rightHeadFrame=itemView.findViewById(R.id.right_user_icon_view);
        userNameView = itemView.findViewById(R.id.user_name_tv);
        sexAgeView=itemView.findViewById(R.id.liveSexAge);
        contentLayout2=itemView.findViewById(R.id.msg_content_ll);
        messageStatusIcon = itemView.findViewById(R.id.message_status_iv);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        readStatusText=itemView.findViewById(R.id.is_read_tv);
        audioUnreadText= itemView.findViewById(R.id.audio_unread);
        rightInfoText= itemView.findViewById(R.id.tvMessageRightInfo);
        leftInfoText=itemView.findViewById(R.id.tvMessageLeftInfo);
        tipsText=itemView.findViewById(R.id.chat_tips_tv);
        securityTipsText=itemView.findViewById(R.id.chat_security_tips_tv);
        leftSvgaView=itemView.findViewById(R.id.svga_left);
        rightSvgaView=itemView.findViewById(R.id.svga_right);
        topIcon=itemView.findViewById(R.id.ivTop);
        lianghaoIcon=itemView.findViewById(R.id.lianghao_iv);
        nobleIcon=itemView.findViewById(R.id.ivNobleLevel);
        superRIcon=itemView.findViewById(R.id.ivSuperRGrade);
        freshIcon=itemView.findViewById(R.id.iv_fresh);
        titleGiftView=itemView.findViewById(R.id.titleGiftView);
        vestIcon=itemView.findViewById(R.id.ivVest);
        anchorTipsText = itemView.findViewById(R.id.tv_chat_tips_new);
        giftTipsText = itemView.findViewById(R.id.tv_chat_gift_tips);
        giftExtraTipsText = itemView.findViewById(R.id.tv_gift_extra_tips);
        // Both keys default to off and to an empty string, so with no stored values
        // showSecurityTips always hides its view.
        pollingTipsEnabled = SharedPrefsHelper.getBoolean2("polling_make_friends_tips_switch", false);
        pollingTipsText = SharedPrefsHelper.getString3("polling_make_friends_tips","");
    }
    /**
     * Shows tipsText for a message whose custom element carries a JSON payload, choosing the text
     * by its "chatType". It does nothing when the message has one element or when normalTextOnly
     * is true. In those cases tipsText keeps the hidden, empty state that bind set before calling
     * it.
     */
    private void showTextTips(final MessageInfo msg, boolean normalTextOnly) {
        // At least two elements are needed because index 1 is read first. For example, [text,
        // custom] uses element 1, and [custom, sound] falls back to element 0.
        if(msg.getTimMessage().getElementCount()>1){
            TIMElem elem0 = msg.getTimMessage().getElement(1);
            if(elem0 instanceof TIMSoundElem){
                elem0 = msg.getTimMessage().getElement(0);
            }
            if(elem0 instanceof TIMCustomElem){
                TIMCustomElem elem = (TIMCustomElem) elem0;
                JSONObject jsonObject;
                // The parsed JSON is cached on the MessageInfo, so rebinding a recycled row does
                // not parse the bytes again. showAnchorTips and the vest lookup in bind read the
                // same cache.
                if(msg.getContentJson()==null){
                    jsonObject = MessageSender.parseJsonObject(new String(elem.getData()));
                    msg.setContentJson(jsonObject);
                }else{
                    jsonObject = msg.getContentJson();
                }
                if(jsonObject!=null){
                    String text="";
                    // optInt returns 0 when "chatType" is missing, so such payloads take the final
                    // else branch and show their "content" verbatim.
                    int chatType = jsonObject.optInt("chatType");
                    boolean link=false;
                    if (!normalTextOnly) {
                        if (chatType == 1) {
                            // For self-sent messages, only a retry count of 2 shows the sender
                            // tip, and only when "freeRelation" is false. The same retry-count
                            // test also drives the security tip.
                            if (msg.isSelf()) {
                                if (msg.getRetryCount() == 2 && !jsonObject.optBoolean("freeRelation")) {
                                    text = AutoReplyTips.getInstance().getTip("senderOrdinaryTips");
                                }
                                showSecurityTips(msg.getRetryCount() == 2);
                            } else {
                                int messageType = jsonObject.optInt("messageType");
                                // For received messages with content, the code looks for the
                                // localized certification phrase. If it is found, only that phrase
                                // becomes clickable, and the tip shows the raw content instead of
                                // the auto-reply tips.
                                if (!StringUtils2.isBlank(jsonObject.optString("content"))) {
                                    try {
                                        String content = jsonObject.optString("content");
                                        SpannableString spannableString = new SpannableString(content);
                                        String cert = ResourceUtils.getResourceString(R.string.im_str_certification);
                                        int certIndex = content.indexOf(cert);
                                        if (certIndex!=-1){
                                            // The span covers exactly the phrase. For example, if
                                            // the phrase has 4 characters and starts at index 10,
                                            // the span runs over 10 to 14. The text and movement
                                            // method are set here, and link is set so the later
                                            // emoji call does not replace this spannable.
                                            spannableString.setSpan(new AuthenticitySpan2(this),certIndex,certIndex+cert.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            tipsText.setText(spannableString);
                                            tipsText.setMovementMethod(LinkMovementMethod.getInstance());
                                            link=true;
                                            text=content;
                                        }else{
                                            // messageType 6 shows the reply-first text and turns
                                            // on the security tip. Other types show the receiver
                                            // tip only when the relation is not free.
                                            if (messageType == 6) {
                                                text = ResourceUtils.getResourceString(R.string.im_str_reply_first_accost);
                                            } else if (!jsonObject.optBoolean("freeRelation")) {
                                                text = AutoReplyTips.getInstance().getTip("receiveOrdinaryTips");
                                            }
                                            showSecurityTips( messageType == 6);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (messageType == 6) {
                                        text = ResourceUtils.getResourceString(R.string.im_str_reply_first_accost);
                                    } else if (!jsonObject.optBoolean("freeRelation")) {
                                        text = AutoReplyTips.getInstance().getTip("receiveOrdinaryTips");
                                    }
                                    showSecurityTips( messageType == 6);
                                }
                            }
                        } else if (chatType == 2) {
                            // Shown only on received messages, and only when the current account's
                            // sex value is "1".
                            if (!msg.isSelf() && TextUtils.equals("1", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
                                text = AutoReplyTips.getInstance().getTip("systemAutoBeforeUserTips");
                            }
                        } else if (chatType == 3) {
                            // True only when the message is self-sent and the account's sex value
                            // is "1". The security tip follows this flag, so other senders always
                            // get it hidden.
                            boolean isFromWoman = msg.isSelf() && TextUtils.equals("1", AccountManager.getInstance(AppGlobals.getContext()).getSex());
                            boolean isUseChatCard = jsonObject.optBoolean("isUseChatCard");
                            if (isFromWoman) {
                                if (isUseChatCard) {
                                    text = ResourceUtils.getResourceString(R.string.im_str_free_chat);
                                } else {
                                    text = AutoReplyTips.getInstance().getTip("systemAutoAfterUserTips");
                                }
                            }
                            showSecurityTips(isFromWoman);
                        } else {
                            // Every other chatType, including the 0 default, shows the payload's
                            // content as is and hides the security tip.
                            text = jsonObject.optString("content");
                            showSecurityTips(false);
                        }
                        // The tip is hidden when the text is empty. It is also hidden for this one
                        // fixed text when the sender id equals XMParams.getInviteCode().
                        if (TextUtils.isEmpty(text) ||
                                (TextUtils.equals("超过24h不领取盲盒，对应积分将会退回", text) && TextUtils.equals(msg.getSenderId(), XMParams.getInviteCode()))
                        ) {
                            tipsText.setVisibility(View.GONE);
                        } else {
                            // When link is true, tipsText already holds the clickable spannable,
                            // so only its visibility changes here.
                            if (!link){
                                EmojiTextHelper.setEmojiText(tipsText, text, false);
                            }
                            tipsText.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        }
    }
    /**
     * The view is visible only when isShow is true and the preference switch is on, and then it
     * shows the preloaded text. A false isShow also clears the text. A true isShow with the switch
     * off hides the view but keeps its text.
     */
    private void showSecurityTips(boolean isShow) {
        if (isShow) {
            if (pollingTipsEnabled) {
                securityTipsText.setVisibility(View.VISIBLE);
                securityTipsText.setText(pollingTipsText);
                return;
            }
        } else {
            securityTipsText.setText("");
        }
        securityTipsText.setVisibility(View.GONE);
    }
    /**
     * Uses the content JSON that showTextTips may have cached. If the message never had its custom
     * element parsed, getContentJson is null and the tip stays hidden. This is why bind calls
     * showTextTips before this method.
     */
    private void showAnchorTips(final MessageInfo msg) {
        JSONObject jsonObject = msg.getContentJson();
        if (jsonObject == null) {
            anchorTipsText.setVisibility(View.GONE);
            return;
        }
        int messageType = jsonObject.optInt("messageType");
        boolean isWomanFirstMsg = jsonObject.optBoolean("isWomanFirstMsg");
        // Types 1001 and 1002 take priority over the self and first-message rule below. An empty
        // configured tip falls through to the final hide.
        if(messageType == 1001 || messageType == 1002) {
            String text = AutoReplyTips.getInstance().getTip("systemAutoAnchor_second_Tips");
            if(!TextUtils.isEmpty(text)){
                // Hash-tagged words are collected first, and then every '#' is removed. Each word
                // is located with indexOf in the stripped text, so the first occurrence of the
                // word is the one colored.
                List<String> words = StringUtils2.extractHashTags(text);
                text = text.replaceAll("#", "");
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                for (int i = 0; i < words.size(); i++) {
                    String word = words.get(i);
                    int index = text.indexOf(word);
                    int end = index + word.length();
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF733C"));
                    style.setSpan(colorSpan1, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // The background and white text are set every time because showRandomGiftTips
                // styles the same view differently on other rows.
                anchorTipsText.setBackgroundResource(R.drawable.chat_tips_bg_shape);
                anchorTipsText.setTextColor(Color.parseColor("#FFFFFF"));
                EmojiTextHelper.setEmojiText(anchorTipsText, style, false);
                anchorTipsText.setVisibility(View.VISIBLE);
                return;
            }
        } else if (TextUtils.equals("0", AccountManager.getInstance(AppGlobals.getContext()).getSex())
                && msg.isSelf() && isWomanFirstMsg && AuthManager.getInstance().isVideoAuthPassed()) {
            String text = "";
            // Real-name-authed accounts get the version without a '#'-wrapped segment. The other
            // version has one such segment, which the loop below colors and makes clickable.
            if (AuthManager.getInstance().isRealNameAuthed()) {
                text = "[爱心]为表诚意，对方每次和你发消息需要消耗金币，及时回复对方消息可获得积分收益。\n互相关注后消息免费，祝遇有缘人~";
            } else {
                text = "[爱心]为表诚意，对方每次和你发消息需要消耗金币，及时回复对方消息可获得积分收益\n#真人认证后收益翻倍#。\n互相关注后消息免费，祝遇有缘人~";
            }
            if (!TextUtils.isEmpty(text)) {
                anchorTipsText.setBackgroundResource(R.drawable.chat_tips_bg_shape);
                anchorTipsText.setTextColor(Color.parseColor("#FFFFFF"));
                List<String> words = StringUtils2.extractHashTags(text);
                text = text.replaceAll("#", "");
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                for (int i = 0; i < words.size(); i++) {
                    String word = words.get(i);
                    int index = text.indexOf(word);
                    int end = index + word.length();
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF733C"));
                    style.setSpan(colorSpan1, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Each highlighted segment also gets an AuthenticityLinkSpan over the same
                    // range. The LinkMovementMethod set below is what lets those spans receive
                    // taps.
                    AuthenticityLinkSpan bannerLinkSpan = new AuthenticityLinkSpan(this);
                    style.setSpan(bannerLinkSpan, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                EmojiTextHelper.setEmojiText(anchorTipsText, style, false);
                anchorTipsText.setMovementMethod(LinkMovementMethod.getInstance());
                anchorTipsText.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached when no branch produced text, including when a configured tip is empty.
        anchorTipsText.setVisibility(View.GONE);
    }
    /**
     * Builds the random gift notice from the custom JSON. It reads the key "msgType", not
     * "messageType". Any msgType other than 11 leaves anchorTipsText as bind left it, hidden.
     */
    private void showRandomGiftTips(MessageInfo msg) {
        // Reads getCustomJson, a different cache from the content JSON used by the other tip
        // methods.
        JSONObject jsonObject = msg.getCustomJson();
        if (jsonObject == null) {
            anchorTipsText.setVisibility(View.GONE);
            return;
        }
        int messageType = jsonObject.optInt("msgType");
        if(messageType == 11){
            boolean isRandomGift = jsonObject.optBoolean("is_random_gift");
            if (isRandomGift){
                String boxName = jsonObject.optString("random_boxName");
                String giftName = jsonObject.optString("gift_name");
                String nickName = jsonObject.optString("from_name");
                String extraLink = jsonObject.optString("blind_box_detail");
                int giftNum = jsonObject.optInt("gift_num");
                // The two highlighted pieces are built first so they can be found in the full
                // sentence. For example, gift_num 2 and gift_name "Rose" give the gift piece
                // "Rose2个。".
                String hightBoxName = giftNum+"个【"+boxName+"】";
                String hightGiftName = giftName+giftNum+"个。";

                String allStr = "恭喜 "+ nickName + " 通过送出" + hightBoxName +
                        "拆出 " + hightGiftName +
                        "了解详情>";
                SpannableStringBuilder content = new SpannableStringBuilder(allStr);
                // Each highlight is placed with indexOf on the assembled string, and the guards
                // skip the span when a piece is not found.
                int index1 = allStr.indexOf(hightBoxName);
                if (index1 >= 0) {
                    content.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_AD86FF)),
                            index1, index1 + hightBoxName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                int index2 = allStr.indexOf(hightGiftName);
                if (index2 >= 0) {
                    content.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_AD86FF)),
                            index2, index2 + hightGiftName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                int index3 = allStr.indexOf("了解详情>");
                if (index3 >= 0) {
                    // The link label has 5 characters, so index3 + 5 covers exactly that label.
                    // The span carries the "blind_box_detail" value as its link.
                    content.setSpan(new BannerLinkSpan2(this, extraLink),
                            index3, index3 + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // This tip is drawn without the bubble background and in grey text, unlike the
                // anchor tips that share this view. SpanLinkMovementMethod makes the link span
                // clickable.
                anchorTipsText.setBackground(null);
                anchorTipsText.setTextColor(Color.parseColor("#A5A6A7"));
                anchorTipsText.setVisibility(View.VISIBLE);
                anchorTipsText.setText(content);
                anchorTipsText.setMovementMethod(SpanLinkMovementMethod.getInstance());

            }else {
                // A random-gift message whose "is_random_gift" is false hides the tip.
                anchorTipsText.setVisibility(View.GONE);
            }
        }


    }
    @Override
    public void bind(MessageInfo msg, int position) {
        // super.bind runs first. The bubble is then reset to the plain left or right drawable, so
        // a background set on contentLayout during an earlier bind of this recycled holder does
        // not carry over.
        super.bind(msg, position);
        setBubbleBackground(msg);

        // normalTextOnly is false only when the IM message has a custom int other than -1 and a
        // blank custom string. For example, custom int 0 with an empty string enables the text
        // tips. Custom int -1 keeps normalTextOnly true, which skips the tips and, for self-sent
        // messages, shows the custom string as right info.
        boolean normalTextOnly=true;
        if((msg.getTimMessage().getCustomInt()!=-1 ) && (StringUtils2.isBlank(msg.getTimMessage().getCustomStr()) ) ){
            normalTextOnly=false;
        }
        //调整 昵称图像位置
        if (msg.isSelf()) {
            // Self-sent rows chain the badges leftward from the name: user name, vest, sex/age,
            // title gift, fresh, noble, superR and lianghao, each START_OF the next. Both START_OF
            // and END_OF are written so the rule from the opposite orientation on a recycled row
            // is overwritten.
            leftHeadFrame.setVisibility(View.GONE);
            rightHeadFrame.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lianghaoIconLp=(RelativeLayout.LayoutParams) lianghaoIcon.getLayoutParams();
            lianghaoIconLp.addRule(RelativeLayout.END_OF,RelativeLayout.TRUE);
            lianghaoIconLp.addRule(RelativeLayout.START_OF,R.id.ivSuperRGrade);
            lianghaoIconLp.setMargins(0,0,marginEnd,0);

            RelativeLayout.LayoutParams superRIconLp=(RelativeLayout.LayoutParams) superRIcon.getLayoutParams();
            superRIconLp.addRule(RelativeLayout.END_OF,RelativeLayout.TRUE);
            superRIconLp.addRule(RelativeLayout.START_OF,R.id.ivNobleLevel);
            superRIconLp.setMargins(0,marginIcon,marginEnd,0);

            RelativeLayout.LayoutParams nobelIconLp=(RelativeLayout.LayoutParams) nobleIcon.getLayoutParams();
            nobelIconLp.addRule(RelativeLayout.END_OF,RelativeLayout.TRUE);
            nobelIconLp.addRule(RelativeLayout.START_OF,R.id.iv_fresh);
            nobelIconLp.setMargins(0,marginIcon,marginEnd,0);

            RelativeLayout.LayoutParams freshIconLp=(RelativeLayout.LayoutParams) freshIcon.getLayoutParams();
            freshIconLp.addRule(RelativeLayout.END_OF,RelativeLayout.TRUE);
            freshIconLp.addRule(RelativeLayout.START_OF,R.id.titleGiftView);
            freshIconLp.setMargins(0,marginLarge,marginEnd,0);

            RelativeLayout.LayoutParams titleGiftViewLp=(RelativeLayout.LayoutParams) titleGiftView.getLayoutParams();
            titleGiftViewLp.addRule(RelativeLayout.END_OF,RelativeLayout.TRUE);
            titleGiftViewLp.addRule(RelativeLayout.START_OF,R.id.liveSexAge);
            titleGiftViewLp.setMargins(0,marginSmall,0,0);

            RelativeLayout.LayoutParams sexAgeViewLp=(RelativeLayout.LayoutParams) sexAgeView.getLayoutParams();
            sexAgeViewLp.addRule(RelativeLayout.END_OF,RelativeLayout.TRUE);
            sexAgeViewLp.addRule(RelativeLayout.START_OF,R.id.ivVest);
            sexAgeViewLp.setMargins(0,marginSmall,marginEnd,0);

            RelativeLayout.LayoutParams vestIconLp=(RelativeLayout.LayoutParams) vestIcon.getLayoutParams();
            vestIconLp.addRule(RelativeLayout.END_OF,RelativeLayout.TRUE);
            vestIconLp.addRule(RelativeLayout.START_OF,R.id.user_name_tv);
            vestIconLp.setMargins(0,marginMedium,marginEnd,0);

        } else {
            // Received rows build the mirror image of that chain, with each badge END_OF the
            // previous one, starting from the user name.
            leftHeadFrame.setVisibility(View.VISIBLE);
            rightHeadFrame.setVisibility(View.GONE);

            RelativeLayout.LayoutParams vestIconLp=(RelativeLayout.LayoutParams) vestIcon.getLayoutParams();
            vestIconLp.addRule(RelativeLayout.START_OF,RelativeLayout.TRUE);
            vestIconLp.addRule(RelativeLayout.END_OF,R.id.user_name_tv);
            vestIconLp.setMargins(0,marginMedium,marginEnd,0);

            RelativeLayout.LayoutParams sexAgeViewLp=(RelativeLayout.LayoutParams) sexAgeView.getLayoutParams();
            sexAgeViewLp.addRule(RelativeLayout.START_OF,RelativeLayout.TRUE);
            sexAgeViewLp.addRule(RelativeLayout.END_OF,R.id.ivVest);
            sexAgeViewLp.setMargins(0,marginSmall,marginEnd,0);

            RelativeLayout.LayoutParams titleGiftViewLp=(RelativeLayout.LayoutParams) titleGiftView.getLayoutParams();
            titleGiftViewLp.addRule(RelativeLayout.START_OF,RelativeLayout.TRUE);
            titleGiftViewLp.addRule(RelativeLayout.END_OF,R.id.liveSexAge);
            titleGiftViewLp.setMargins(0,marginSmall,0,0);

            RelativeLayout.LayoutParams freshIconLp=(RelativeLayout.LayoutParams) freshIcon.getLayoutParams();
            freshIconLp.addRule(RelativeLayout.START_OF,RelativeLayout.TRUE);
            freshIconLp.addRule(RelativeLayout.END_OF,R.id.titleGiftView);
            freshIconLp.setMargins(0,marginLarge,marginEnd,0);

            RelativeLayout.LayoutParams nobelIconLp=(RelativeLayout.LayoutParams) nobleIcon.getLayoutParams();
            nobelIconLp.addRule(RelativeLayout.START_OF,RelativeLayout.TRUE);
            nobelIconLp.addRule(RelativeLayout.END_OF,R.id.iv_fresh);
            nobelIconLp.setMargins(0,marginIcon,marginEnd,0);

            RelativeLayout.LayoutParams superRIconLp=(RelativeLayout.LayoutParams) superRIcon.getLayoutParams();
            superRIconLp.addRule(RelativeLayout.START_OF,RelativeLayout.TRUE);
            superRIconLp.addRule(RelativeLayout.END_OF,R.id.ivNobleLevel);
            superRIconLp.setMargins(0,marginIcon,marginEnd,0);

            RelativeLayout.LayoutParams lianghaoIconLp=(RelativeLayout.LayoutParams) lianghaoIcon.getLayoutParams();
            lianghaoIconLp.addRule(RelativeLayout.START_OF,RelativeLayout.TRUE);
            lianghaoIconLp.addRule(RelativeLayout.END_OF,R.id.ivSuperRGrade);
            lianghaoIconLp.setMargins(0,0,marginEnd,0);
        }

        // The configured avatar size must be a two-entry array of width and height in pixels. It
        // is applied to both avatar frames, whichever one is visible.
        if (layoutUi.getAvatarSize() != null && layoutUi.getAvatarSize().length == 2) {
            ViewGroup.LayoutParams leftParams = leftHeadFrame.getLayoutParams();
            leftParams.width = layoutUi.getAvatarSize()[0];
            leftParams.height = layoutUi.getAvatarSize()[1];
            leftHeadFrame.setLayoutParams(leftParams);

            ViewGroup.LayoutParams rightParams = rightHeadFrame.getLayoutParams();
            rightParams.width = layoutUi.getAvatarSize()[0];
            rightParams.height = layoutUi.getAvatarSize()[1];
            rightHeadFrame.setLayoutParams(rightParams);
        }
        if (msg.isSelf()) {
            // A configured visibility of 0, which equals View.VISIBLE, is treated as unset. The
            // default then shows the name only when msg.isCanceled() is true, and in that case
            // pushes the avatar down by marginNameTop to make room.
            if (layoutUi.getRightNameVisibility() != 0) {
                userNameView.setVisibility(layoutUi.getRightNameVisibility());
            } else {
                if (!msg.isCanceled()) {
                    userNameView.setVisibility(View.GONE);
                } else {
                    userNameView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightHeadFrame.getLayoutParams();
                    lp.topMargin = marginNameTop;
                }
            }
        } else {
            if (layoutUi.getLeftNameVisibility() != 0) {
                userNameView.setVisibility(layoutUi.getLeftNameVisibility());
            } else {
                if (!msg.isCanceled()) {
                    userNameView.setVisibility(View.GONE);
                } else {
                    userNameView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) leftHeadFrame.getLayoutParams();
                    lp.topMargin = marginNameTop;
                }
            }
        }
        // A name color or font size of 0 means not configured, and the view keeps its current
        // value.
        if (layoutUi.getNameColor() != 0) {
            userNameView.setTextColor(layoutUi.getNameColor());
        }
        if (layoutUi.getNameFontSize() != 0) {
            userNameView.setTextSize(layoutUi.getNameFontSize());
        }
        // The long-click listener is attached before the identity branch, so it is present even
        // for the official-role avatars set below.
        leftHeadFrame.setOnLongClickListener(new MessageLongClickListener(this,position,msg));
        // The profile may be null when it is not in the local cache. In that case the name and
        // avatar fall back to the fields on the IM message.
        TIMUserProfile userProfile = ImProfileUtils.fetchUserProfile(msg.getSenderId());
        boolean isOfficial = ImUserRoles.isOfficial(msg.getSenderId());
        boolean isActiveHelper = ImUserRoles.isActiveHelper(msg.getSenderId());
        boolean isChamberlain = ImUserRoles.isChamberlain(msg.getSenderId());
        // The role checks are tested in order (official, active helper, chamberlain), and the
        // first match wins. These branches set only the name and the left avatar, and they skip
        // the profile badges and the right-side avatar update.
        if (isOfficial) {
            userNameView.setText(ResourceUtils.getResourceString(R.string.im_str_qingtian_official));
            leftHeadFrame.setIvHeadImg(R.drawable.ic_qingtian_official);
            leftHeadFrame.setFrameSize(56,56);
        } else if (isActiveHelper) {
            userNameView.setText(ResourceUtils.getResourceString(R.string.im_str_active_helper));
            leftHeadFrame.setIvHeadImg(R.drawable.ic_qingtian_activity_official);
            leftHeadFrame.setFrameSize(56,56);
        } else if (isChamberlain) {
            userNameView.setText(ResourceUtils.getResourceString(R.string.im_str_qt_chamberlain));
            leftHeadFrame.setIvHeadImg(R.drawable.icon_qt_chamberlain);
            leftHeadFrame.setFrameSize(56,56);
        } else {
            // With no profile, every badge here is hidden. The name falls back to the message's
            // sender nickname, and then to the raw sender id.
            if (userProfile == null) {
                TIMMessage message=msg.getTimMessage();

                sexAgeView.setVisibility(View.GONE);
                lianghaoIcon.setVisibility(View.GONE);
                nobleIcon.setVisibility(View.GONE);
                superRIcon.setVisibility(View.GONE);
                titleGiftView.setVisibility(View.GONE);

                if(!StringUtils2.isBlank(message.getSenderNickname())){
                    userNameView.setText(message.getSenderNickname());
                }else{
                    userNameView.setText( msg.getSenderId());
                }

                if(!msg.isSelf()){
                    leftHeadFrame.setFrameSize(56,56);
                    String url = message.getSenderFaceUrl();
                    if (!TextUtils.isEmpty(url)) {
                        leftHeadFrame.setIvHeadImg(url);
                    } else {
                        leftHeadFrame.setIvHeadImg(R.drawable.default_circle_head);
                    }
                }
            } else {
                 String nickName="";
                // A sender name stored on the MessageInfo takes precedence over the profile
                // nickname. The profile nickname takes precedence over the sender id.
                if(TextUtils.isEmpty(msg.getSenderName())){
                    if (!TextUtils.isEmpty(userProfile.getNickName())) {
                        nickName = userProfile.getNickName();
                    } else {
                        nickName = msg.getSenderId();
                    }
                    userNameView.setText(nickName);
                }else{
                    userNameView.setText(msg.getSenderName());
                }
                String iconUrl = ImProfileUtils.getCustomInfoString(userProfile, "GiftIcon");
                //查询聊天场景(亲友圈)
                if(ActivityStack.top() instanceof GroupFamilyChatActivity || ActivityStack.top() instanceof GroupChatActivity) {
                    if(StringUtils2.isBlank(iconUrl)) {
                        sexAgeView.setVisibility(msg.isCanceled() ? View.VISIBLE : View.GONE);
                        String age = ImProfileUtils.getCustomInfoString(userProfile, "Age");
                        sexAgeView.updateAgeByFlag(age, TextUtils.equals("1", String.valueOf(userProfile.getGender())));
                    } else {
                        sexAgeView.setVisibility(View.GONE);
                    }
                }else{
                    sexAgeView.setVisibility(msg.isCanceled() ? View.VISIBLE : View.GONE);
                    String age = ImProfileUtils.getCustomInfoString(userProfile, "Age");
                    sexAgeView.updateAgeByFlag(age, TextUtils.equals("1", String.valueOf(userProfile.getGender())));
                }


                // The frame URL is applied only when the profile has a face URL. Otherwise the
                // default circle head is shown.
                if (!msg.isSelf()) {
                    leftHeadFrame.setFrameSize(56,56);
                    if (!TextUtils.isEmpty(userProfile.getFaceUrl())) {
                        leftHeadFrame.setIvHeadImg(userProfile.getFaceUrl());
                        String frameUrl = ImProfileUtils.getCustomInfoString(userProfile, "Frame");
                        leftHeadFrame.setIvHeadFrame(frameUrl);
                    } else {
                        leftHeadFrame.setIvHeadImg(R.drawable.default_circle_head);
                    }
                }
                // Badges from profile custom fields are shown only when msg.isCanceled() is true.
                // Otherwise lianghao, noble and title-gift are hidden in the else branch below.
                if (msg.isCanceled()) {
                    String honor = ImProfileUtils.getCustomInfoString(userProfile, "BeautNum");
                    if(StringUtils2.isBlank(honor)){
                        lianghaoIcon.setVisibility(View.GONE);
                    }else{
                        lianghaoIcon.setVisibility(View.VISIBLE);
                    }

                    // An "SRSwitch" of "1" hides the superR badge outright. Otherwise an
                    // unresolved drawable id 0, or a value of "0", hides it and loads a 1px
                    // transparent image, so the recycled ImageView does not keep an old badge.
                    String value = ImProfileUtils.getCustomInfoString(userProfile, "SRSwitch");
                    if (TextUtils.equals("1", value)) {
                        superRIcon.setVisibility(View.GONE);
                    } else {
                        value = ImProfileUtils.getCustomInfoString(userProfile, "SuperR");
                        int superR = SuperDrawableResolver.getDrawableId(context, value);
                        if (TextUtils.equals(value, "0") || superR == 0) {
                            superRIcon.setVisibility(View.GONE);
                            superR = R.drawable.trans_1px;
                        } else {
                            superRIcon.setVisibility(View.VISIBLE);
                        }
                        superRIcon.setImageResource(superR);
                    }

                    value = ImProfileUtils.getCustomInfoString(userProfile, "NobleLev");
                    // NobleResourceMapper returns -1 when there is no medal, and that also swaps
                    // in the transparent placeholder.
                    int drawable = NobleResourceMapper.getMedalIcon(value);
                    if (drawable == -1) {
                        nobleIcon.setVisibility(View.GONE);
                        nobleIcon.setImageResource(R.drawable.trans_1px);
                    } else {
                        nobleIcon.setVisibility(View.VISIBLE);
                        nobleIcon.setImageResource(drawable);
                    }
                    String freshFlag = ImProfileUtils.getCustomInfoString(userProfile, "Fresh");
                    // The fresh badge appears only inside the family group chat screen, even
                    // though title gifts are also shown in the plain group chat.
                    if (TextUtils.equals(freshFlag,"1") && ActivityStack.top() instanceof GroupFamilyChatActivity) {
                        freshIcon.setVisibility(View.VISIBLE);
                    } else {
                        freshIcon.setVisibility(View.GONE);
                    }
                    if (ActivityStack.top() instanceof GroupFamilyChatActivity || ActivityStack.top() instanceof GroupChatActivity) {
                            String TagName = ImProfileUtils.getCustomInfoString(userProfile, "TagName");
                            String TitleCol = ImProfileUtils.getCustomInfoString(userProfile, "TitleCol");
                            String TitleBg = ImProfileUtils.getCustomInfoString(userProfile, "TitleBg");
                            if (StringUtils2.isBlank(iconUrl)) {
                                titleGiftView.setVisibility(View.GONE);
                            } else {
                                titleGiftView.setVisibility(View.VISIBLE);
                                titleGiftView.showGiftTag(iconUrl, TitleCol, TitleBg);
                                titleGiftView.applyLayoutForMode();
                                titleGiftView.setText(TagName);
                            }
                    }
                } else {
                    lianghaoIcon.setVisibility(View.GONE);
                    nobleIcon.setVisibility(View.GONE);
                    titleGiftView.setVisibility(View.GONE);
                }
            }
            // Self-sent rows always show the current account's head image. The frame comes from
            // the sender profile looked up above.
            if (msg.isSelf()) {
                rightHeadFrame.setIvHeadImg(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
                rightHeadFrame.setFrameSize(56,56);
                String frameUrl = ImProfileUtils.getCustomInfoString(userProfile, "Frame");
                rightHeadFrame.setIvHeadFrame(frameUrl);
            }
        }
        //显示加载转
        if (msg.isSelf() && msg.getRetryCount() != 3 && msg.getRetryCount() != 2 && !msg.isRevoked()) {
            // A self-sent message shows the spinner unless its retry count is 2 or 3 or it is
            // revoked. For example, a retry count of 0 or 1 keeps it spinning.
            sendingProgress.setVisibility(View.VISIBLE);
        } else {
            sendingProgress.setVisibility(View.GONE);
        }
        // The long-click and avatar-click listeners are attached only when the adapter supplied a
        // click listener.
        if(null != clickListener){
            contentLayout.setOnLongClickListener(new ContentLongClickListener(this,isOfficial,position,msg));
            leftHeadFrame.setOnClickListener(new ContentClickListener(this,isOfficial,position,msg));
            rightHeadFrame.setOnClickListener(new ContentItemClickListener(this,position,msg));
        }
        // Content taps are handled only when the retry count is 3. Any other value sets null and
        // clears a listener left by a previous bind. This line runs before the retry count may be
        // changed further down in bind.
        contentLayout.setOnClickListener(msg.getRetryCount() == 3 ? new CustomContentClickListener(this,position,msg) : null);

        // All tip and info views are cleared before any helper runs, so each helper only has to
        // show what applies to the current message.
        tipsText.setText("");
        tipsText.setVisibility(View.GONE);
        securityTipsText.setText("");
        securityTipsText.setVisibility(View.GONE);
        anchorTipsText.setVisibility(View.GONE);
        leftInfoText.setVisibility(View.GONE);
        leftInfoText.setText("");
        rightInfoText.setVisibility(View.GONE);
        rightInfoText.setText("");

        if (!msg.isCanceled()) {
            // Text and anchor tips are suppressed when either the current account's id or the open
            // C2C chat's id is a housekeeper. A missing chat info is checked as an empty id.
            boolean isHousekeeper = RelationCache.isHousekeeper(XMParams.getInviteCode());
            ChatInfo chatInfo = C2CChatManager.getInstance().getChatInfo();
            boolean isHousekeeper2 = RelationCache.isHousekeeper(chatInfo == null ? "" : chatInfo.getId());
            if (!isHousekeeper && ! isHousekeeper2) {
                showTextTips(msg, normalTextOnly);
                showAnchorTips(msg);
            }
        }else {
            // Rows where msg.isCanceled() is true get only the random gift tip.
            showRandomGiftTips(msg);
        }
        if (msg.isSelf()) {
            // A view can have only one parent, so parentLayout is removed before being re-added.
            // For self-sent rows it goes last in contentLayout2, and for received rows it goes
            // first (index 0), which puts the status and info views on the opposite side of the
            // bubble.
            contentLayout2.removeView(parentLayout);
            contentLayout2.addView(parentLayout);

            // Custom ints 213 and 10101 never show right-side info and leave the retry count
            // untouched.
            if (msg.getTimMessage().getCustomInt() != 213 &&
                    msg.getTimMessage().getCustomInt() != 10101) {
                if (normalTextOnly) {
                    String customStr=msg.getTimMessage().getCustomStr();
                    if (!TextUtils.isEmpty(customStr)) {
                        rightInfoText.setVisibility(View.VISIBLE);
                        rightInfoText.setText(customStr);
                    }
                    // Marks the message with retry count 3. The next bind therefore hides the
                    // spinner and attaches the content tap listener, although this bind already
                    // evaluated both with the old value.
                    msg.setRetryCount(3);
                } else {
                    // For custom payload messages, a retry count of 3 shows the localized
                    // send-error text on the right.
                    if (msg.getRetryCount() == 3) {
                        rightInfoText.setVisibility(View.VISIBLE);
                        rightInfoText.setText(ResourceUtils.getResourceString(R.string.im_str_message_send_error));
                    }else {
                        msg.setRetryCount(msg.getRetryCount());
                    }
                }
            }
        } else {
            contentLayout2.removeView(parentLayout);
            contentLayout2.addView(parentLayout,0);
            JSONObject jsonObject;
            // For received messages, the extra JSON is read only with three or more elements. It
            // comes from the last element, or from index 1 when the last element is sound. For
            // example, [text, custom, custom] reads element 2, and [text, custom, sound] reads
            // element 1.
            int size = msg.getTimMessage().getElementCount();
            if(size>2){
                TIMElem elem0 = msg.getTimMessage().getElement(size -1);
                if(elem0.getType() ==TIMElemType.Sound){
                    elem0 = msg.getTimMessage().getElement(1);
                }
                if(elem0 instanceof TIMCustomElem) {
                    TIMCustomElem elem1 = (TIMCustomElem) elem0;
                    String ext = new String(elem1.getData());
                    if(msg.getExtJson()==null){
                        jsonObject = MessageSender.parseJsonObject(ext);
                        msg.setExtJson(jsonObject);
                    }else{
                        jsonObject = msg.getExtJson();
                    }
                    // A non-blank "integral" value from that cached extra JSON is shown to the
                    // left of the bubble.
                    if (jsonObject != null && !StringUtils2.isBlank(jsonObject.optString("integral"))) {
                        leftInfoText.setVisibility(View.VISIBLE);
                        leftInfoText.setText(jsonObject.optString("integral"));
                    }
                }
            }
        }
        // The vest badge is hidden first and shown only when msg.isCanceled() is true and the last
        // element's JSON has a "Vest" value with a known icon. Gender 2 maps to "0", and any other
        // gender maps to "1". This block and showTextTips both fill the content JSON cache, but
        // the msg.isCanceled() check lets only one of them run in a given bind.
        vestIcon.setVisibility(View.GONE);
        if(msg.isCanceled()) {
            int size = msg.getTimMessage().getElementCount();
            if(size>0) {
                TIMElem elem0 = msg.getTimMessage().getElement(size - 1);
                if(elem0 instanceof TIMCustomElem) {
                    TIMCustomElem elem1 = (TIMCustomElem) elem0;
                    JSONObject jsonObject;
                    if(msg.getContentJson()==null){
                        jsonObject = MessageSender.parseJsonObject(new String(elem1.getData()));
                        msg.setContentJson(jsonObject);
                    }else{
                        jsonObject = msg.getContentJson();
                    }
                    if(userProfile!=null&&jsonObject!=null&&!StringUtils2.isBlank(jsonObject.optString("Vest"))){
                        int id=VestIconHelper.getVestIcon(userProfile.getGender() == 2 ? "0":"1",jsonObject.optString("Vest"));
                        if(id!=-1){
                            vestIcon.setVisibility(View.VISIBLE);
                            vestIcon.setImageResource(id);
                        }
                    }
                }
            }
        }
        contentLayout2.setVisibility(View.VISIBLE);
        // The read label appears only when the chat style enables it, and only for self-sent rows
        // where msg.isCanceled() is false. The label text is picked from msg.isRevoked().
        if (ChatConfig.getInstance().getStyle().isUnreadVisible()){
            if (msg.isSelf() && !msg.isCanceled()) {
                readStatusText.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) readStatusText.getLayoutParams();
                layoutParams.gravity= Gravity.CENTER_VERTICAL;
                readStatusText.setLayoutParams(layoutParams);
                if(msg.isRevoked()){
                    readStatusText.setText(R.string.has_read);
                }else{
                    readStatusText.setText(R.string.unread);
                }
            } else {
                readStatusText.setVisibility(View.GONE);
            }
        }
        // Rows where msg.isCanceled() is true show name and badges, so the name, sex/age and
        // lianghao views are pushed down to line up with the avatar.
        if (msg.isCanceled()) {
            RelativeLayout.LayoutParams userNameViewLp=(RelativeLayout.LayoutParams) userNameView.getLayoutParams();
            RelativeLayout.LayoutParams sexAgeViewLp=(RelativeLayout.LayoutParams) sexAgeView.getLayoutParams();
            RelativeLayout.LayoutParams lianghaoIconLp=(RelativeLayout.LayoutParams) lianghaoIcon.getLayoutParams();

            userNameViewLp.topMargin=marginNameTop;
            userNameViewLp.rightMargin=marginEnd;

            lianghaoIconLp.topMargin=marginLarge;
            sexAgeViewLp.topMargin=marginLarge;

        }
        // bindContent runs last, after every shared view is set, so a subclass can change any of
        // this state, such as making audioUnreadText visible again.
        audioUnreadText.setVisibility(View.GONE);
        bindContent(msg, position);
    }
    /**
     * Maps noble levels "6", "7" and "8" to the three noble bubble drawables for the side the
     * message is on. Any other value, including null, gets the plain bubble that
     * setBubbleBackground also uses.
     */
    public void setNobleBubbleBackground(boolean isSelf, String lev) {
        if (TextUtils.equals("6",lev)){
            contentLayout.setBackgroundResource(isSelf
                    ? R.drawable.ic_chat_msg_right_noble_1_bg
                    : R.drawable.ic_chat_msg_left_noble_1_bg);
        }else if (TextUtils.equals("7",lev)){
            contentLayout.setBackgroundResource(isSelf
                    ? R.drawable.ic_chat_msg_right_noble_2_bg
                    : R.drawable.ic_chat_msg_left_noble_2_bg);
        }else if (TextUtils.equals("8",lev)){
            contentLayout.setBackgroundResource(isSelf
                    ? R.drawable.ic_chat_msg_right_noble_3_bg
                    : R.drawable.ic_chat_msg_left_noble_3_bg);
        }else {
            contentLayout.setBackgroundResource(isSelf
                    ? R.drawable.ic_chat_msg_right_bg
                    : R.drawable.ic_chat_msg_left_bg);
        }
    }
    public void setBubbleBackground(MessageInfo msg) {
        contentLayout.setBackgroundResource(msg.isSelf()
                ? R.drawable.ic_chat_msg_right_bg
                : R.drawable.ic_chat_msg_left_bg);
    }

    /**
     * Package-private, so subclasses must live in this package. It is called at the end of bind,
     * once per bind.
     */
    abstract void bindContent(MessageInfo msg, int position);
}
