/*
 * Converts IM SDK TIMMessage objects into local MessageInfo models for display, and builds
 * outgoing TIMMessage and MessageInfo pairs. For incoming messages, the public parse, filter and
 * convert methods pick one element per message: the last one if it is a Sound, otherwise the
 * first. They pass it to ele2MessageInfo, which fills the MessageInfo's status, preview text
 * (extra), file paths and sizes. For some custom payloads it also dispatches events, sends view
 * reports or replays gift animations. The outgoing builders create a fresh TIMMessage; all but
 * buildTipsMessage append a second custom element carrying review parameters from buildReviewMsg
 * or buildCommonCustomElem.
 */
package com.pelraria.busniess.im.modules.message;

import android.net.Uri;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.codec.ParamCodec;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.channel.XMParams;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.gift.entity.GiftSendUserInfo;
import com.pelraria.busniess.im.group.GroupMessageCache;
import com.pelraria.busniess.im.utils.DateFormatUtil;
import com.pelraria.busniess.im.utils.FileSizeUtils;
import com.pelraria.busniess.im.utils.ImLogger;
import com.pelraria.busniess.im.utils.ImPaths;
import com.pelraria.busniess.im.utils.ImUserTagManager;
import com.pelraria.busniess.im.utils.ImageSizeUtils;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.chat.message.PlayGameOrderApi;
import com.pelraria.chat.message.RelationCache;
import com.pelraria.chat.message.SingleChatStateCache;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsElemGroupInfo;
import com.tencent.imsdk.TIMGroupTipsElemMemberInfo;
import com.tencent.imsdk.TIMGroupTipsGroupInfoType;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;
import com.xyz.qingtian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息转化类
 * 将云通信SDK提供的TIMMessage数据模型转化成本地封装消息模型，并构造待发送的消息
 */
public class MessageConverter {
    /**
     * Log tag passed to ImLogger by ele2MessageInfo and isInputStatusJson.
     */
    private static final String TAG = "d";

    /**
     * 消息类型转换为int值
     *
     * @param type 消息类型
     * @return 返回int类型
     */
    private static int getElemTypeInt(TIMElemType type) {
        // Types not listed return -1. The codes line up with the status values the builders set:
        // Text gives 0 (buildTextMessage), Image 0x20 = 32 (buildImageMessage), Sound 0x30 = 48
        // (buildSoundMessage).
        int code = -1;
        // The remaining codes follow the same steps of 0x10: Video gives 64, File 80, Location 96,
        // Face 112 (the same value that custom msgType 21 sets for dynamic faces) and GroupTips
        // 256. Custom, Invalid and any other SDK type keep -1.
        switch (type) {
            case Text:
                code = 0x0;
                break;
            case Image:
                code = 0x20;
                break;
            case Sound:
                code = 0x30;
                break;
            case Video:
                code = 0x40;
                break;
            case File:
                code = 0x50;
                break;
            case Location:
                code = 0x60;
                break;
            case Face:
                code = 0x70;
                break;
            case GroupTips:
                code = 0x0100;
                break;
        }
        return code;
    }

    /**
     * Overload with needReview forced to false, so gift animations are not replayed and
     * needReview-only view reports are not sent. parseMessages, parseMessagesForAt and
     * parseMessagesSimple use this path; only parseMessagesWithFlag passes needReview through.
     */
    private static MessageInfo ele2MessageInfo(MessageInfo msg, TIMMessage message,
                                               TIMElem ele, boolean isGroup, boolean isCheck) {
        return ele2MessageInfo(msg, message, ele, isGroup, isCheck, false);
    }

    /**
     * 将TimMessage转化为MessageInfo消息
     * 返回MessageInfo消息
     */
    private static MessageInfo ele2MessageInfo(MessageInfo msg, TIMMessage message,
                                               TIMElem ele, boolean isGroup, boolean isCheck, boolean needReview) {
        // Any invalid input returns null instead of a partial model, and every caller treats null
        // as "skip this element". Deleted messages and Invalid elements are rejected here even
        // though the public callers also check deletion, because this method can be reached with
        // an arbitrary element.
        if (msg == null || message == null || message.status() == TIMMessageStatus.HasDeleted || message.getElementCount() == 0 || ele == null || ele.getType() == TIMElemType.Invalid) {
            ImLogger.e(TAG, "ele2MessageInfo parameters error");
            return null;
        }
        // Holds the preview text chosen by the branch below. Most branches copy it into extra; the
        // revoke step at the end may replace it.
        String prviewText = "";
        String sender = message.getSender();

        // The raw SDK message and the chosen element are kept on the model, so later code (for
        // example the mention scan in parseMessagesForAt) can re-read the original payload.
        msg.setTimMessage(message);
        msg.setTimElem(ele);
        // isCanceled() is the group flag for the rest of this method. The gift branch and the
        // revoke text test it, as does parseMessagesForAt.
        msg.setCanceled(isGroup);    // 标记是否是群消息
        msg.setMsgId(message.getMsgId());   //设置消息Id
        msg.setMsgUniqueId(message.getMsgUniqueId());
        msg.setRevoked(message.isPeerReaded());
        msg.setSenderId(sender);

        // In groups, a non-empty name card becomes the sender name; otherwise senderName is left
        // as the model holds it, and the group_create text falls back to the sender id.
        if (isGroup) {
            TIMGroupMemberInfo memberInfo = message.getSenderGroupMemberProfile();
            if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getNameCard())) {
                msg.setSenderName(memberInfo.getNameCard());
            }
        }
        msg.setTimestamp(message.timestamp());
        // isSelf compares the SDK sender with the local invite code. Later branches choose between
        // "to" and "from" wording with this flag or with the same comparison written out.
        msg.setSelf(sender.equals(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode()));
        TIMElemType type = ele.getType();
        // Custom elements carry either one of three plain command strings or a JSON object whose
        // msgType picks the display form.
        if (type == TIMElemType.Custom) {
            TIMCustomElem customElem = (TIMCustomElem) ele;
            // The bytes are decoded with the platform default charset, matching the
            // default-charset getBytes() the builders in this class use when encoding payloads.
            String param = new String(customElem.getData());
            if (TextUtils.equals(param, "group_create")) {
                // group_create gets status 257; the preview is the formatted creator name followed
                // by the localized create-group suffix.
                msg.setStatus(257);

                //如果创建群 的名字存在，则添加到MessageInfo中
                String name = TextUtils.isEmpty(msg.getSenderName()) ? msg.getSenderId() : msg.getSenderName();
                name = ImPaths.formatName(name);
                name = name + ResourceUtils.getResourceString(R.string.im_str_tag_create_group);

                msg.setExtra(name);

            } else if (TextUtils.equals(param, "group_delete")) {
                msg.setStatus(258);

                //如果删除群的信息存在，则添加到MessageInfo中
                String deleteName = new String(customElem.getExt());
                msg.setExtra(deleteName);
            } else if (TextUtils.equals(param, "accost_overdue")) {
                msg.setStatus(264);
                int strId = msg.isSelf() ? R.string.im_str_from_accost_overdue : R.string.im_str_to_accost_overdue;
                prviewText = ResourceUtils.getResourceString(strId);
                msg.setExtra(prviewText);
            } else {

                // Payloads that isInputStatusJson recognises (code 14 with the input-status title)
                // return null, so a typing indicator never becomes a visible row.
                if (isInputStatusJson(customElem.getData())) return null;
                JSONObject object;

                try {
                    //设置消息的状态
                    msg.setStatus(128);

                    object = new JSONObject(param);
                    msg.setContentJson(object);
                    // The payload is also the message's custom data, as the sender's MessageInfo
                    // holds it (room listeners and card holders read getCustomJson()).
                    msg.setCustomJson(object);

                    // optBoolean and optInt return false and 0 for missing keys. A payload without
                    // msgType therefore lands in the default case, and isThreeDayLovers only
                    // switches wording in cases 2, 3 and 6.
                    boolean isThreeDayLover = object.optBoolean("isThreeDayLovers");
                    int msgType = object.optInt("msgType");
                    // Each case sets extra and usually a status. Case 7 also stores a child type
                    // in sendStatus, and cases 9, 10 and 12 reuse unreadNum and thumbPath for call
                    // data.
                    switch (msgType) {
                        // Cases 1 to 4 show the payload's content field as is and differ only in
                        // the status they set.
                        case 1:
                            prviewText = object.optString("content");
                            msg.setExtra(prviewText);
                            msg.setStatus(2064);
                            break;
                        case 2:
                            prviewText = object.optString("content");
                            msg.setExtra(prviewText);
                            msg.setStatus(2057);
                            break;
                        case 3:
                            prviewText = object.optString("content");
                            msg.setExtra(prviewText);
                            msg.setStatus(2053);
                            break;
                        case 4:
                            prviewText = object.optString("content");
                            msg.setExtra(prviewText);
                            msg.setStatus(2052);
                            break;
                        // Case 5 wording depends on direction: the local sender sees the
                        // receiver's toNickName, and the receiver sees the sender's nickName.
                        case 5: {
                            if (TextUtils.equals(msg.getSenderId(), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
                                prviewText = ResourceUtils.getFormattedString(R.string.im_str_game_flower_inviter, object.optString("toNickName"));
                            } else {
                                prviewText = ResourceUtils.getFormattedString(R.string.im_str_game_flower_invitee, object.optString("nickName"));
                            }
                            // replaceAll treats "#" as a regex that matches only that character,
                            // so every '#' from the formatted resource string is removed; for
                            // example "a#b#" becomes "ab".
                            prviewText = prviewText.replaceAll("#", "");
                            msg.setExtra(prviewText);
                            msg.setStatus(2050);
                            break;
                        }
                        // Case 6 picks one of four strings: sender or receiver, each in a
                        // three-day-lover and a normal form. The '#' characters are then stripped
                        // as in case 5.
                        case 6: {
                            if (TextUtils.equals(msg.getSenderId(), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
                                String toNickName = object.optString("toNickName");
                                if (isThreeDayLover) {
                                    prviewText = ResourceUtils.getFormattedString(R.string.im_str_new_game_cp_invite_to, toNickName);
                                } else {
                                    prviewText = ResourceUtils.getFormattedString(R.string.im_str_game_cp_invite_to, toNickName);
                                }

                            } else {
                                String nickName = object.optString("nickName");
                                if (isThreeDayLover) {
                                    prviewText = ResourceUtils.getFormattedString(R.string.im_str_new_game_cp_invite_from, nickName);
                                } else {
                                    prviewText = ResourceUtils.getFormattedString(R.string.im_str_game_cp_invite_from, nickName);
                                }
                            }
                            prviewText = prviewText.replaceAll("#", "");
                            msg.setExtra(prviewText);
                            msg.setStatus(2049);
                            break;
                        }
                        // Tip payloads like the ones buildTipsMessage produces. The default
                        // preview is the tips field, and childTipsType selects extra events or
                        // replacement texts.
                        case 7: { //提示语

                            msg.setStatus(256);

                            prviewText = object.optString("tips");
                            msg.setExtra(prviewText);

                            int childTipType = object.optInt("childTipsType");

                            // The child tip type is kept in sendStatus, so the UI can tell tip
                            // variants apart even though they all share status 256 unless a child
                            // case changes it.
                            msg.setSendStatus(childTipType);

                            switch (childTipType) {

                                // Child type 0 dispatches a TaggedValue with code 59 only on the
                                // isCheck path (parseMessagesForAt). identityType 1 moves the
                                // message to status 2088.
                                case 0: {
                                    if (isCheck) {
                                        TaggedValue taggedValue = new TaggedValue();
                                        taggedValue.setCode(59);
                                        EventDispatcher.getInstance().dispatchEvent(taggedValue);
                                    }
                                    if (1 == object.optInt("identityType")) {
                                        msg.setStatus(2088);
                                    }
                                    break;
                                }
                                // Child types 11 and 15 only dispatch TaggedValue codes 68 and 69
                                // when isCheck is true; their text stays the tips field.
                                case 11: {
                                    if (isCheck) {
                                        TaggedValue taggedValue = new TaggedValue();
                                        taggedValue.setCode(68);
                                        EventDispatcher.getInstance().dispatchEvent(taggedValue);
                                    }
                                    break;
                                }
                                case 15: {
                                    if (isCheck) {
                                        TaggedValue taggedValue = new TaggedValue();
                                        taggedValue.setCode(69);
                                        EventDispatcher.getInstance().dispatchEvent(taggedValue);
                                    }
                                    break;
                                }
                                // For an accepted invite, the wording depends on the local user
                                // being the sender. Event 63 is sent only when the peer accepted
                                // and the call came through the isCheck path.
                                case 2: { //邀请已经接受

                                    if (TextUtils.equals(msg.getSenderId(), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
                                        if (isThreeDayLover) {
                                            prviewText = ResourceUtils.getFormattedString(R.string.im_str_new_cp_accept_invite, object.optString("toNickName"));
                                        } else {
                                            prviewText = ResourceUtils.getFormattedString(R.string.im_str_accept_invite, object.optString("toNickName"));
                                        }
                                    } else {
                                        if (isThreeDayLover) {
                                            prviewText = ResourceUtils.getFormattedString(R.string.im_str_new_cp_to_accept_from_invite, object.optString("nickName"));
                                        } else {
                                            prviewText = ResourceUtils.getFormattedString(R.string.im_str_to_accept_from_invite, object.optString("nickName"));
                                        }
                                        // 对方接受
                                        if (isCheck) {
                                            // sendEvent takes the bare code, unlike the
                                            // TaggedValue dispatch used for child types 0, 11 and
                                            // 15.
                                            EventDispatcher.getInstance().sendEvent(63);
                                        }
                                    }

                                    msg.setExtra(prviewText);
                                    break;
                                }
                                // A rejected invite mirrors child type 2: four wordings chosen by
                                // direction and isThreeDayLovers, and no event is sent.
                                case 3: { //邀请被拒绝
                                    if (TextUtils.equals(msg.getSenderId(), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
                                        if (isThreeDayLover) {
                                            prviewText = ResourceUtils.getFormattedString(R.string.im_str_new_cp_refused_invite, object.optString("toNickName"));
                                        } else {
                                            prviewText = ResourceUtils.getFormattedString(R.string.im_str_refused_invite, object.optString("toNickName"));
                                        }
                                    } else {
                                        if (isThreeDayLover) {
                                            prviewText = ResourceUtils.getFormattedString(R.string.im_str_new_cp_to_refused_from_invite, object.optString("nickName"));
                                        } else {
                                            prviewText = ResourceUtils.getFormattedString(R.string.im_str_to_refused_from_invite, object.optString("nickName"));
                                        }
                                    }
                                    msg.setExtra(prviewText);
                                    break;
                                }
                                case 42: {
                                    String apprenticeAccId = object.optString("apprentice_accid");
                                    // The remind text depends on whether apprentice_accid equals
                                    // XMParams.getAccountId(). The view report is sent only in that
                                    // branch, and only for isCheck or needReview.
                                    if (TextUtils.equals(XMParams.getAccountId(), apprenticeAccId)) {
                                        msg.setExtra(ResourceUtils.getResourceString(R.string.im_str_apprentice_task_remind));
                                        if (isCheck || needReview) {
                                            ViewReporter.reportSimple("129", 3);
                                        }
                                    } else {
                                        msg.setExtra(ResourceUtils.getResourceString(R.string.im_str_master_task_remind));
                                    }
                                    //设置当前的消息类型
                                    msg.setStatus(2089);
                                    // Child type 42 always ends with status 2089, whichever remind
                                    // text was chosen.
                                    break;
                                }
                                // Child types 33, 34 and 36 replace the tips text with fixed
                                // literals, and the status stays 256.
                                case 33: {
                                    prviewText = "[\u76f2\u76d2] \u76f2\u76d2\u793c\u7269\u88ab\u9886\u53d6";
                                    msg.setExtra(prviewText);
                                    break;
                                }
                                case 34: {
                                    prviewText = "[\u5c0f\u7ea2\u5305] \u7ea2\u5305\u88ab\u9886\u53d6";
                                    msg.setExtra(prviewText);
                                    break;
                                }
                                case 36: {
                                    msg.setExtra("\u7a7a\u6295\u88ab\u9886\u53d6");
                                    break;
                                }
                                // Child types 37, 38 and 41 blank the preview, so these tips show
                                // no text in previews.
                                case 37:
                                case 38:
                                case 41: {
                                    msg.setExtra("");
                                    break;
                                }

                                // Unknown child types keep the tips text, unless it is blank, in
                                // which case the generic custom-message string is shown instead.
                                default: {
                                    if (StringUtils2.isBlank(object.optString("tips"))) {
                                        msg.setExtra(ResourceUtils.getResourceString(R.string.im_str_custom_msg));
                                    }
                                    break;
                                }
                            }
                            break;
                        }

                        // Gift messages. msgType 11 is a normal gift; msgType 26 is also a gift
                        // but, once a gift entity is known, gets status 2086 and a fixed literal
                        // preview.
                        case 11:
                        case 26: { //礼物发出

                            // Missing fields come back as "" or 0 from optString and optInt, so a
                            // gift with no gift_num is formatted with 0.
                            String giftId = object.optString("gift_id");
                            String smallType = object.optString("gift_small_type");
                            String giftName = object.optString("gift_name");
                            int num = object.optInt("gift_num");
                            int source = object.optInt("gift_source");

                            //这些来源的礼物不播放动画
                            boolean isNeedAnim = !(source == 2 || source == 6 || source == 1 || source == 5);

                            // Group gifts set status and text here and break out, without the
                            // entity lookup or the animation replay below. Example: small type "6"
                            // with gift_user_number 3 gives 2066, and small type "1" with 1 user
                            // gives 2055.
                            if (msg.isCanceled()) {
                                int userNumber = object.optInt("gift_user_number");
                                msg.setStatus("6".equals(smallType)
                                        ? (userNumber > 1 ? 2066 : 2067) :
                                        (userNumber > 1 ? 2056 : 2055));

                                String msgDesc = object.optString("gift_msg_desc");
                                String name = object.optString("from_name");
                                String toInviteCode = object.optString("toInviteCode");
                                // With more than one recipient, a blank recipient tag is replaced
                                // by a fixed literal and the group send string gets name, tag,
                                // gift name and count.
                                if (userNumber > 1) {//群体
                                    String codeTag = object.optString("gift_user_number_tag");
                                    if (StringUtils2.isBlank(codeTag)) {
                                        codeTag = "\u591a\u4eba";
                                    }
                                    prviewText = ResourceUtils.getFormattedString(R.string.gift_str_send_group, name, codeTag, giftName, num);
                                } else {
                                    // For a single recipient, the special receive string is used
                                    // only when toInviteCode is the local user; any other member
                                    // sees the send string filled with gift_msg_desc.
                                    if (TextUtils.equals(toInviteCode, AccountManager.getInstance(AppGlobals.getContext()).getInviteCode()))
                                        //展示在接收者的聊天内容上 特殊展示
                                        prviewText = ResourceUtils.getFormattedString(R.string.gift_str_receive_group_extra, name, giftName, num);
                                    else
                                        prviewText = ResourceUtils.getFormattedString(R.string.gift_str_send_group, name, msgDesc, giftName, num);
                                }
                                msg.setExtra(prviewText);
                                break;
                            }
                            //收到礼物 展示出来
                            String sendType = smallType;
                            // Private-chat gift: small type "6" gives 2065, every other type 2051.
                            // msgType 26 may overwrite this with 2086 below.
                            if (TextUtils.equals("6", sendType)) {
                                msg.setStatus(2065);
                            } else {
                                msg.setStatus(2051);
                            }
                            // The local gift cache is tried first. For msgType 26 with no cached
                            // entity, a GiftEntity is built from the payload so the animation data
                            // still exists.
                            GiftEntity giftEntity = GiftEntityHelper.getGiftById(giftId);
                            // The sakura SVGA text and colour come from the "2" fields when the
                            // local sex is "0" and from the "1" fields otherwise. A blank gift_id
                            // becomes commodity id "0"; the type "12" and text size 15 are fixed.
                            if (giftEntity == null && msgType == 26) {//以消息中的礼物信息为准
                                String sakuraId = object.optString("gift_id");
                                String svgaUrl = object.optString("sakura_svga_url");
                                String svgaText;
                                String svgaTextColor;
                                String mSex = AccountManager.getInstance(AppGlobals.getContext()).getSex();
                                if (TextUtils.equals("0", mSex)) {
                                    svgaText = object.optString("sakura_svga_text2");
                                    svgaTextColor = object.optString("sakura_svga_text_color2");
                                } else {
                                    svgaText = object.optString("sakura_svga_text1");
                                    svgaTextColor = object.optString("sakura_svga_text_color1");
                                }
                                giftEntity = new GiftEntity();
                                giftEntity.setCommodityId(StringUtils2.isBlank(sakuraId) ? "0" : sakuraId);
                                giftEntity.setSvgaText(svgaText);
                                giftEntity.setSvgaTextColor(svgaTextColor);
                                giftEntity.setSvgBigAnimUrl(svgaUrl);
                                giftEntity.setSvgaTextSize(15);
                                giftEntity.setType("12");

                            }
                            // Formatting and animation replay are wrapped so that any failure
                            // leaves the generic custom-message text, not a half-built preview.
                            try {
                                if (giftEntity != null) {
                                    if (msg.isSelf()) {
                                        prviewText = ResourceUtils.getFormattedString(R.string.gift_str_send, giftEntity.getCommodityName(), num);
                                    } else {
                                        prviewText = ResourceUtils.getFormattedString(R.string.gift_str_receive, giftEntity.getCommodityName(), num);
                                    }

                                    // For msgType 26, the preview built above from
                                    // getCommodityName is discarded: extra becomes a fixed literal
                                    // and the status 2086.
                                    if (msgType == 26) {
                                        msg.setStatus(2086);
                                        msg.setExtra("\u606d\u559c\u4f60\u4eec\u89e6\u53d1\u4e86\u6a31\u82b1\u4e4b\u604b");
                                    } else {
                                        msg.setExtra(prviewText);
                                    }
                                    // The animation replays only on the needReview path
                                    // (filterMessages), for a message the SDK reports unread,
                                    // whose entity isBigGift, and whose source passes isNeedAnim.
                                    // Reloading history after reading therefore does not replay
                                    // it.
                                    if (needReview && !message.isRead() && giftEntity.isBigGift()) {
                                        if (isNeedAnim) {
                                            String giftSmallType = object.optString("gift_small_type");
                                            String fromName = object.optString("from_name");
                                            String fromHeadUrl = object.optString("from_head_url");
                                            int num2 = object.optInt("gift_luck_times");
                                            int award = object.optInt("gift_luck_reward");
                                            if (msg.isCanceled()) {//群体
                                                int giftUserNumber = object.optInt("gift_user_number");
                                                String giftUserNumberTag = object.optString("gift_user_number_tag");
                                                String toNickName = object.optString("toInviteCode");
                                                String giftMsgDesc = object.optString("gift_msg_desc");
                                                String toHeadUrl = object.optString("toHeadImg");

                                                GiftSendInfo giftSendInfo = new GiftSendInfo();
                                                giftSendInfo.setGift(giftEntity);
                                                GiftSendUserInfo sendUserInfo = new GiftSendUserInfo();
                                                sendUserInfo.inviteCode = message.getSender();
                                                sendUserInfo.nickName = fromName;
                                                sendUserInfo.headImg = fromHeadUrl;
                                                giftSendInfo.setListener(sendUserInfo);

                                                //接收者对象
                                                GiftDisplayInfo giftDisplayInfo = new GiftDisplayInfo();
                                                giftDisplayInfo.subtitle = toNickName;
                                                giftDisplayInfo.iconUrl = giftMsgDesc;
                                                giftDisplayInfo.colorValue = toHeadUrl;
                                                giftSendInfo.setReceivers(giftDisplayInfo);

                                                giftSendInfo.setCountdown(source);//礼物来源
                                                giftSendInfo.setState(num);
                                                giftSendInfo.setPosition(giftUserNumber);
                                                giftSendInfo.setRecipientId(giftUserNumberTag);
                                                giftSendInfo.setNum(num2);
                                                giftSendInfo.setPrice(award);
                                                giftSendInfo.setGift(giftEntity);
                                                MessageSender.sendGiftMessage(giftSendInfo);

                                            } else {
                                                //个体
                                                GiftSendInfo giftSendInfo = new GiftSendInfo();
                                                // Sender data comes from the SDK sender and the
                                                // payload's from_name and from_head_url. The
                                                // receiver is the local account: accid, invite code,
                                                // nickname and head image go into title, subtitle,
                                                // iconUrl and colorValue.
                                                GiftSendUserInfo sendUserInfo = new GiftSendUserInfo();
                                                sendUserInfo.inviteCode = message.getSender();
                                                sendUserInfo.nickName = fromName;
                                                sendUserInfo.headImg = fromHeadUrl;
                                                giftSendInfo.setListener(sendUserInfo);
                                                //接收者对象
                                                GiftDisplayInfo giftDisplayInfo = new GiftDisplayInfo();
                                                // getNum and getPrice receive the luck times and
                                                // luck reward, while setState and setCountdown
                                                // receive the gift count and gift source. The field
                                                // names of GiftSendInfo are used as they stand.
                                                giftDisplayInfo.title = AccountManager.getInstance(AppGlobals.getContext()).getAccid();
                                                giftDisplayInfo.subtitle = AccountManager.getInstance(AppGlobals.getContext()).getInviteCode();
                                                giftDisplayInfo.iconUrl = AccountManager.getInstance(AppGlobals.getContext()).getNickName();
                                                giftDisplayInfo.colorValue = AccountManager.getInstance(AppGlobals.getContext()).getHeadImg();
                                                giftSendInfo.setReceivers(giftDisplayInfo);
                                                giftSendInfo.setNum(num2);
                                                giftSendInfo.setPrice(award);
                                                giftSendInfo.setState(num);
                                                giftSendInfo.setCountdown(source);
                                                // For msgType 11, the entity's type is overwritten
                                                // with gift_small_type before sending; for 26 the
                                                // entity keeps the type it already had, such as the
                                                // "12" set when it is built from the payload.
                                                if (msgType != 26) {
                                                    giftEntity.setType(giftSmallType);
                                                }
                                                giftSendInfo.setGift(giftEntity);
                                                MessageSender.sendGiftWithReceiver(giftSendInfo);
                                            }
                                        }
                                    }
                                } else {
                                    // Without a gift entity, the preview falls back to the
                                    // payload's gift_name. An empty name gives a generic gift tag;
                                    // otherwise the send or receive string is chosen by isSelf.
                                    if (TextUtils.isEmpty(giftName)) {
                                        if (msgType == 26) {
                                            msg.setStatus(2086);
                                            prviewText = "\u606d\u559c\u4f60\u4eec\u89e6\u53d1\u4e86\u6a31\u82b1\u4e4b\u604b";
                                        } else {
                                            prviewText = ResourceUtils.getResourceString(R.string.im_str_tag_gift_msg);
                                        }
                                    } else {
                                        if (msgType == 26) {
                                            msg.setStatus(2086);
                                            prviewText = "\u606d\u559c\u4f60\u4eec\u89e6\u53d1\u4e86\u6a31\u82b1\u4e4b\u604b";
                                        } else {
                                            prviewText = msg.isSelf() ? ResourceUtils.getFormattedString(R.string.gift_str_send, giftName, num) :
                                                    ResourceUtils.getFormattedString(R.string.gift_str_receive, giftName, num);
                                        }
                                    }
                                    msg.setExtra(prviewText);
                                }
                            } catch (Exception e) {
                                // Any exception in the gift formatting or replay leaves the
                                // generic custom-message text; the status already set in this case
                                // is kept.
                                msg.setExtra(ResourceUtils.getResourceString(R.string.im_str_custom_msg));
                                e.printStackTrace();
                            }
                            break;
                        }
                        //被叫去发起通话
                        case 9:
                        // Call invitations keep status 128. caller_type "1" selects the video tag
                        // and any other value the audio tag; for example "0" or a missing field
                        // gives audio.
                        case 10:
                        case 12: {
                            boolean isVideo = "1".equals(object.optString("caller_type"));
                            prviewText = ResourceUtils.getResourceString(isVideo ? R.string.im_str_tag_call_video : R.string.im_str_tag_call_audio);

                            msg.setExtra(prviewText);
                            //被叫收到信息
                            msg.setUnreadNum(msgType);
                            // unreadNum carries the msgType (9, 10 or 12) and thumbPath carries
                            // the call's channelId, so the call UI can read them from the model.
                            msg.setThumbPath(object.optString("channelId"));
                            break;
                        }
                        case 13: {
                            String title = object.optString("title");
                            msg.setExtra(title);
                            msg.setStatus(2054);
                            break;
                        }
                        // Red packet preview is "[label] title". Type 2 uses the luck label and
                        // type 0 the common label; any other value, for example 1, uses the word
                        // label.
                        case 14: {    //红包
                            String redPackageTitle = object.optString("redPackageTitle");
                            int redPackageType = object.optInt("redPackageType");
                            if (redPackageType == 2) {
                                prviewText = "[" + ResourceUtils.getResourceString(R.string.red_package_luck) + "] " + redPackageTitle;
                            } else if (redPackageType == 0) {
                                prviewText = "[" + ResourceUtils.getResourceString(R.string.red_package_common) + "] " + redPackageTitle;
                            } else {
                                prviewText = "[" + ResourceUtils.getResourceString(R.string.red_package_word) + "] " + redPackageTitle;
                            }

                            msg.setExtra(prviewText);
                            msg.setStatus(2068);
                            break;
                        }
                        // The family invite preview is the formatted title with every '#' removed,
                        // like cases 5 and 6.
                        case 15: { //家族邀请码的分享
                            String familyInviteText = ResourceUtils.getFormattedString(R.string.family_str_inviter, object.optString("title"));
                            prviewText = familyInviteText.replaceAll("#", "");
                            msg.setExtra(prviewText);
                            msg.setStatus(2069);
                            break;
                        }
                        // The airdrop preview is just the payload's airdropsTitle, with status
                        // 2070.
                        case 16: { //空投
                            String airdropsTitle = object.optString("airdropsTitle");
                            msg.setExtra(airdropsTitle);
                            msg.setStatus(2070);  //空投消息
                            break;
                        }
                        // Cases 17, 18, 22, 27 and 33 show the content field with their own
                        // status; cases 19 and 20 use fixed literals.
                        case 17:
                            prviewText = object.optString("content");
                            msg.setExtra(prviewText);
                            msg.setStatus(2071);
                            break;
                        case 18:
                            prviewText = object.optString("content");
                            msg.setExtra(prviewText);
                            msg.setStatus(2072);
                            break;
                        case 19:
                            prviewText = "[\u6e38\u620f]";
                            msg.setExtra(prviewText);
                            msg.setStatus(2073);
                            break;
                        case 20:
                            prviewText = "[\u6e38\u620f\u7ed3\u675f]";
                            msg.setExtra(prviewText);
                            msg.setStatus(2080);
                            break;
                        // Dynamic face: the URL goes to extraText for loading, and the name is
                        // shown as is. An empty name or the literal "[]" falls back to the
                        // custom-emoji string. Status 112 equals the code getElemTypeInt gives the
                        // built-in Face type.
                        case 21: { //动态表情
                            String faceUrl = object.optString("faceUrl");
                            msg.setExtraText(faceUrl);
                            String faceName = object.optString("faceName");
                            if (TextUtils.isEmpty(faceName) || TextUtils.equals(faceName, "[]")) {
                                msg.setExtra(ResourceUtils.getResourceString(R.string.im_str_custom_emoji));
                            } else {
                                msg.setExtra(faceName);
                            }
                            msg.setStatus(112);  //动态表情
                            break;
                        }
                        case 22:
                            prviewText = object.optString("content");
                            msg.setExtra(prviewText);
                            msg.setStatus(2081);
                            break;
                        // True-word message: when key_true_word_type is "answer", the preview is a
                        // two-line question and answer; for any other type only the question is
                        // shown. The status is 2082 either way.
                        case 23: {
                            String openType = object.optString("key_true_word_type");
                            String question = object.optString("key_true_word_question");
                            String answer = object.optString("key_true_word_answer");
                            if (TextUtils.equals(openType, "answer")) {
                                prviewText = "\u95ee\uff1a" + question + "\n" + "\u7b54\uff1a" + answer;
                                msg.setExtra(prviewText);
                            } else {
                                msg.setExtra(question);
                            }
                            msg.setStatus(2082);
                            break;
                        }

                        // The view report "57" goes out only on the isCheck or needReview paths,
                        // so plain history loads do not report.
                        case 24: {
                            if (isCheck || needReview) {
                                ViewReporter.reportDetailed("57", 3, "", "", null);
                            }
                            prviewText = object.optString("content");
                            msg.setExtra(prviewText);
                            msg.setStatus(2083);
                            break;
                        }

                        // Play-order messages. Child type 1 uses fixed texts for order status 0 or
                        // 2 and status 2084; any other child type gets its text from
                        // PlayGameOrderApi and status 2085. Both paths send event 172 when isCheck
                        // is true.
                        case 25: {
                            int playCompanionOrderType = object.optInt("play_order_child_type");
                            int orderStatus = object.optInt("play_order_status");
                            String text;
                            if (playCompanionOrderType == 1) {

                                // For child type 1, an order status other than 0 or 2 sets no
                                // extra here, so the model keeps its previous extra.
                                if (orderStatus == 0) {

                                    if (msg.isSelf()) {
                                        text = "\u4ed8\u6b3e\u6210\u529f\uff0c\u7b49\u5f85\u5bf9\u65b9\u63a5\u5355";
                                    } else {
                                        text = "\u4ed8\u6b3e\u6210\u529f\uff0c\u5f85\u63a5\u5355";
                                    }
                                    msg.setExtra(text);
                                } else if (orderStatus == 2) {
                                    if (msg.isSelf()) {
                                        text = "\u5df2\u63a5\u5355\uff0c\u8ba2\u5355\u5f00\u59cb";
                                    } else {
                                        text = "\u5df2\u63a5\u5355\uff0c\u8ba2\u5355\u5f00\u59cb";
                                    }
                                    msg.setExtra(text);
                                }

                                if (isCheck) {
                                    EventDispatcher.getInstance().sendEvent(172);
                                }

                                msg.setStatus(2084);  //游戏接单消息
                                break;

                            }

                            //获取文案
                            text = PlayGameOrderApi.getOrderStatusText(msg.isSelf(), orderStatus);
                            // The shared order-status text is chosen by direction and order status
                            // inside PlayGameOrderApi.
                            msg.setExtra(text);
                            if (isCheck) {
                                EventDispatcher.getInstance().sendEvent(172);
                            }

                            msg.setStatus(2085);
                            break;
                        }
                        case 27:
                            prviewText = object.optString("content");
                            msg.setExtra(prviewText);
                            msg.setStatus(2087);
                            break;
                        // Cases 28 to 32 use fixed literals. Cases 29 to 32 pick the sender or
                        // receiver wording by isSelf.
                        case 28://收到师徒任务提醒
                            prviewText = "\u6536\u5230\u4e00\u6761\u5e08\u5f92\u4efb\u52a1\u63d0\u9192";
                            msg.setExtra(prviewText);
                            msg.setStatus(2096);
                            break;
                        case 29://家族邀请
                            prviewText = msg.isSelf() ? "\u5df2\u53d1\u9001\u5bb6\u65cf\u9080\u8bf7" : "\u9080\u8bf7\u4f60\u52a0\u5165\u5bb6\u65cf";
                            msg.setExtra(prviewText);
                            msg.setStatus(2097);
                            break;
                        case 30://邀请发布爱情故事
                            prviewText = msg.isSelf() ? "\u9080\u8bf7\u5bf9\u65b9\u53d1\u5e03\u7231\u60c5\u6545\u4e8b" : "\u9080\u8bf7\u4f60\u53d1\u5e03\u7231\u60c5\u6545\u4e8b";
                            msg.setExtra(prviewText);
                            msg.setStatus(2098);
                            break;
                        case 31://拍卖厅
                            prviewText = msg.isSelf() ? "\u9080\u8bf7\u5bf9\u65b9\u52a0\u5165\u3010\u62cd\u5356\u5385\u3011" : "\u5bf9\u65b9\u9080\u8bf7\u4f60\u52a0\u5165\u3010\u62cd\u5356\u5385\u3011";
                            msg.setExtra(prviewText);
                            msg.setStatus(2099);
                            break;
                        case 32://心动厅
                            prviewText = msg.isSelf() ? "\u9080\u8bf7\u5bf9\u65b9\u52a0\u5165[\u7231\u5fc3]\u5fc3\u52a8\u5385[\u7231\u5fc3]" : "\u5bf9\u65b9\u9080\u8bf7\u4f60\u52a0\u5165[\u7231\u5fc3]\u5fc3\u52a8\u5385[\u7231\u5fc3]";
                            msg.setExtra(prviewText);
                            msg.setStatus(2100);
                            break;
                        case 33: {
                            prviewText = object.optString("content");
                            msg.setExtra(prviewText);
                            msg.setStatus(2101);
                            break;

                        }
                        // Unknown msgTypes, including 0 for a payload without msgType and 8 (the
                        // type buildLiveMessage writes), keep status 128 and show the generic
                        // custom-message string.
                        default:
                            prviewText = ResourceUtils.getResourceString(R.string.im_str_custom_msg);
                            msg.setExtra(prviewText);
                            break;

                    }
                } catch (Exception e) {
                    // This catch sees JSON parse failures and any runtime error in the cases.
                    // Status stays 128 unless a case changed it before failing.
                    msg.setExtra(ResourceUtils.getResourceString(R.string.im_str_custom_msg));
                    e.printStackTrace();
                }
            }
        } else if (type == TIMElemType.GroupTips) {
            // Group tip: the text is a subject name followed by localized action phrases. The
            // status depends on the tip type, and tip types not handled below leave the status
            // unset here.
            TIMGroupTipsElem groupTips = (TIMGroupTipsElem) ele;
            TIMGroupTipsType tipsType = groupTips.getTipsType();

            String name = "";
            // Names come from the changed-member map's keys, joined by a full-width comma. After
            // the third name, the etc suffix is added and the loop stops when more than three
            // exist: five members give "a，b，c" plus the suffix, while exactly three give "a，b，c".
            if (groupTips.getChangedGroupMemberInfo().size() > 0) {
                Object[] members = groupTips.getChangedGroupMemberInfo().keySet().toArray();
                for (int i = 0; i < members.length; ++i) {
                    if (i != 0) {
                        name += "\uff0c";
                    }
                    name += members[i].toString();
                    if (i == 2 && members.length > 3) {
                        name += ResourceUtils.getResourceString(R.string.im_str_etc);
                        break;
                    }
                }
            } else {
                // With no changed members, the subject is the operator's identifier.
                name = groupTips.getOpUserInfo().getIdentifier();
            }
            // The name is passed through ImPaths.formatName before any phrase is appended.
            name = ImPaths.formatName(name);
            String tipsText = name;
            // Join, Quit and Kick get 259, 260 and 261. SetAdmin, CancelAdmin, most info changes
            // and mute changes all share 263.
            if (tipsType == TIMGroupTipsType.Join) {
                msg.setStatus(259);
                tipsText += ResourceUtils.getResourceString(R.string.im_str_tips_add_group);
            }
            if (tipsType == TIMGroupTipsType.Quit) {
                msg.setStatus(260);
                tipsText += ResourceUtils.getResourceString(R.string.im_str_tips_exit_group);
            }
            if (tipsType == TIMGroupTipsType.Kick) {
                msg.setStatus(261);
                tipsText += ResourceUtils.getResourceString(R.string.im_str_tips_t_group);
            }

            if (tipsType == TIMGroupTipsType.SetAdmin) {
                msg.setStatus(263);
                tipsText += ResourceUtils.getResourceString(R.string.im_str_tips_setting_admin);
            }

            if (tipsType == TIMGroupTipsType.CancelAdmin) {
                msg.setStatus(263);
                tipsText += ResourceUtils.getResourceString(R.string.im_str_tips_cancel_admin);
            }

            // Each changed group-info item appends its phrase, and "、" goes between items but not
            // after the last. Only a name change sets 262, so for name plus notification the final
            // status is 263 from the last item.
            if (tipsType == TIMGroupTipsType.ModifyGroupInfo) {
                List<TIMGroupTipsElemGroupInfo> groupInfoList = groupTips.getGroupInfoList();
                for (int i = 0; i < groupInfoList.size(); ++i) {
                    TIMGroupTipsElemGroupInfo item = groupInfoList.get(i);
                    TIMGroupTipsGroupInfoType infoType = item.getType();
                    if (infoType == TIMGroupTipsGroupInfoType.ModifyName) {
                        msg.setStatus(262);
                        tipsText += ResourceUtils.getResourceString(R.string.im_str_group_modify_name) + "\"" + item.getContent()
                                + "\"";
                    } else if (infoType == TIMGroupTipsGroupInfoType.ModifyNotification) {
                        msg.setStatus(263);
                        tipsText += ResourceUtils.getResourceString(R.string.im_str_group_modify_notice) + "\"" + item.getContent()
                                + "\"";
                    } else if (infoType == TIMGroupTipsGroupInfoType.ModifyOwner) {
                        msg.setStatus(263);
                        tipsText += ResourceUtils.getResourceString(R.string.im_str_group_transfer) + "\"" + item.getContent()
                                + "\"";
                    } else if (infoType == TIMGroupTipsGroupInfoType.ModifyFaceUrl) {
                        msg.setStatus(263);
                        tipsText += ResourceUtils.getResourceString(R.string.im_str_group_update_head);
                    } else if (infoType == TIMGroupTipsGroupInfoType.ModifyIntroduction) {
                        msg.setStatus(263);
                        tipsText += ResourceUtils.getResourceString(R.string.im_str_group_update_introduce) + "\"" + item.getContent()
                                + "\"";
                    }
                    // The separator is added even when the item's info type matched none of the
                    // branches above.
                    if (i < groupInfoList.size() - 1) {
                        tipsText += "\u3001";
                    }
                }
            }

            // Only the first member-info entry is read. A positive shutup time appends the banned
            // phrase with the time from DateFormatUtil; zero or less appends the unbanned phrase.
            if (tipsType == TIMGroupTipsType.ModifyMemberInfo) {
                List<TIMGroupTipsElemMemberInfo> memberInfoList = groupTips.getMemberInfoList();
                if (memberInfoList.size() > 0) {
                    TIMGroupTipsElemMemberInfo item = memberInfoList.get(0);
                    long time = item.getShutupTime();
                    if (time > 0) {
                        msg.setStatus(263);
                        tipsText += ResourceUtils.getResourceString(R.string.im_str_banned) + "\""
                                + DateFormatUtil.formatTime(time) + "\"";
                    } else {
                        msg.setStatus(263);
                        tipsText += ResourceUtils.getResourceString(R.string.im_str_unbanned);
                    }
                }
            }
            // tipsText starts as the name, so it is empty only when the name is empty and no tips text
            // was appended. In that case the element is dropped.
            if (TextUtils.isEmpty(tipsText)) {
                return null;
            }
            msg.setExtra(tipsText);
        } else if (type == TIMElemType.Text) {
            // Plain text is shown as is; its status 0 is set by getElemTypeInt after this chain.
            TIMTextElem e = (TIMTextElem) ele;
            prviewText = e.getText();
            msg.setExtra(prviewText);
        } else if (type == TIMElemType.Face) {
            TIMFaceElem faceEle = (TIMFaceElem) ele;
            // A face element without data, or with JSON lacking faceUrl, yields null so the caller
            // drops it. A JSON parse error is only printed and the model is still returned.
            if (faceEle.getData() == null) {
                ImLogger.e("MessageInfoUtil", "faceEle data is null");
                return null;
            }
            try {
                JSONObject object = new JSONObject(new String(faceEle.getData()));
                String faceUrl = object.optString("faceUrl");
                if (TextUtils.isEmpty(faceUrl)) {
                    ImLogger.e("MessageInfoUtil", "faceEle url is null");
                    return null;
                }
                msg.setExtraText(faceUrl);
                String faceName = object.optString("faceName");
                // Unlike custom msgType 21, a non-empty face name is shown wrapped in square
                // brackets.
                if (TextUtils.isEmpty(faceName)) {
                    msg.setExtra(ResourceUtils.getResourceString(R.string.im_str_custom_emoji));
                } else {
                    msg.setExtra("[" + faceName + "]");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (type == TIMElemType.Sound) {
            // Outgoing voice uses the local recording path. Incoming voice is cached as audioDir
            // plus the element uuid.
            TIMSoundElem soundElem = (TIMSoundElem) ele;
            if (msg.isSelf()) {
                msg.setFileUrl(soundElem.getPath());
            } else {
                String path = ImPaths.audioDir + soundElem.getUuid();
                File file = new File(path);
                // When the cached file is missing, fileUrl is not set here; the download runs
                // through getSoundToFile, and SoundPathCallBack receives the model and the target
                // path.
                if (!file.exists()) {
                    soundElem.getSoundToFile(path, new SoundPathCallBack(msg, path));
                } else {
                    msg.setFileUrl(path);
                }
            }
            prviewText = ResourceUtils.getResourceString(R.string.im_str_tag_voice);
            msg.setExtra(prviewText);
        } else if (type == TIMElemType.Image) {
            // Own images with a local path take their size from the file. Other images use the
            // SDK's thumbnail dimensions, and the file URL is set only when the thumbnail is
            // already cached under imageDir.
            TIMImageElem imageElem = (TIMImageElem) ele;
            String path = imageElem.getPath();
            // The two values from ImageSizeUtils go into elemType and dataSize, the same fields
            // that receive the thumbnail width and height below.
            if (msg.isSelf() && !TextUtils.isEmpty(path)) {
                msg.setFileUrl(path);
                int[] size = ImageSizeUtils.getImageSize(path);
                msg.setElemType(size[0]);
                msg.setDataSize(size[1]);
            } else {
                List<TIMImage> images = imageElem.getImageList();
                for (int i = 0; i < images.size(); i++) {
                    TIMImage image = images.get(i);
                    // Only Thumb entries are used. If several exist, the last one wins, and a
                    // missing cached file leaves fileUrl unset while the size is still recorded.
                    if (image.getType() == TIMImageType.Thumb) {
                        String imagePath = ImPaths.imageDir + image.getUuid();
                        msg.setElemType((int) image.getWidth());
                        msg.setDataSize((int) image.getHeight());
                        File file = new File(imagePath);
                        if (file.exists()) {
                            msg.setFileUrl(imagePath);
                        }
                    }
                }
            }
            prviewText = ResourceUtils.getResourceString(R.string.im_str_tag_image);
            msg.setExtra(prviewText);
        } else if (type == TIMElemType.Video) {
            TIMVideoElem elem = (TIMVideoElem) ele;
            // Own videos with a snapshot path use the local snapshot and video files. Otherwise
            // the URI points at videoDir plus the video uuid, and the snapshot is used only if it
            // is cached.
            if (msg.isSelf() && !TextUtils.isEmpty(elem.getSnapshotPath())) {
                int[] size = ImageSizeUtils.getImageSize(elem.getSnapshotPath());
                msg.setElemType(size[0]);
                msg.setDataSize(size[1]);
                msg.setFileUrl(elem.getSnapshotPath());
                msg.setUri(FileSizeUtils.getUriFromPath(elem.getVideoPath()));
            } else {
                // getVideoInfo and getSnapshotInfo are dereferenced directly, so this branch
                // expects the SDK to supply both for non-local videos.
                TIMVideo video = elem.getVideoInfo();
                msg.setUri(Uri.parse(ImPaths.videoDir + video.getUuid()));
                TIMSnapshot snapshot = elem.getSnapshotInfo();
                msg.setElemType((int) snapshot.getWidth());
                msg.setDataSize((int) snapshot.getHeight());
                String path = ImPaths.imageDir + snapshot.getUuid();
                File file = new File(path);
                if (file.exists()) {
                    msg.setFileUrl(path);
                }
            }
            prviewText = ResourceUtils.getResourceString(R.string.im_str_tag_video);
            msg.setExtra(prviewText);
        } else if (type == TIMElemType.File) {
            // An empty uuid is replaced by the current millis concatenated with the file name, so
            // a millis value of 123 and name a.pdf give the cache name 123a.pdf.
            TIMFileElem elem = (TIMFileElem) ele;
            String uuid = elem.getUuid();
            if (TextUtils.isEmpty(uuid)) {
                uuid = System.currentTimeMillis() + elem.getFileName();
            }
            String filePath = ImPaths.fileDir + uuid;
            File file = new File(filePath);
            // retryCount encodes file state: a cached file gives 2 for own and 6 for received
            // messages, an existing own original gives 2, and anything else gives 5. For own
            // messages the send-status step below replaces this value when the status is SendFail,
            // SendSucc or Sending.
            if (file.exists()) {
                msg.setRetryCount(msg.isSelf() ? 2 : 6);
                msg.setFileUrl(filePath);
            } else {
                if (msg.isSelf() && !TextUtils.isEmpty(elem.getPath()) && new File(elem.getPath()).exists()) {
                    msg.setRetryCount(2);
                    msg.setFileUrl(elem.getPath());
                } else {
                    msg.setRetryCount(5);
                    msg.setFileUrl(filePath);
                }

            }
            prviewText = ResourceUtils.getResourceString(R.string.im_str_tag_file);
            msg.setExtra(prviewText);
        }
        // 自定义消息和群提示已在上面设置状态
        if (type != TIMElemType.Custom && type != TIMElemType.GroupTips) {
            // For example, an Image element ends with status 32 and a Sound element with 48, the
            // same values buildImageMessage and buildSoundMessage set.
            msg.setStatus(getElemTypeInt(type));
        }

        // A revoked message overrides everything above: retryCount, status and unreadCount all
        // become 275 and the preview is replaced.
        if (message.status() == TIMMessageStatus.HasRevoked) {
            msg.setRetryCount(275);
            msg.setStatus(275);
            msg.setUnreadCount(275);
            //设置撤回消息
            prviewText = msg.isCanceled() ? msg.isSelf() ? ResourceUtils.getFormattedString(R.string.im_str_withdraw_msg, "\u4f60") : ResourceUtils.getFormattedString(R.string.im_str_withdraw_msg, msg.getTimMessage().getSenderNickname()) : ResourceUtils.getResourceString(R.string.im_str_admin_withdraw);
            // In groups, your own revoke is formatted with a fixed literal and others' with the
            // SDK sender nickname; in private chats the admin-withdraw string is used.
            msg.setExtra(prviewText);
        } else if (msg.isSelf()) {
            // Own messages map send state to retryCount: SendFail 3, SendSucc 2, Sending 1. Other
            // states, and all received messages, keep whatever retryCount the element branch set.
            if (message.status() == TIMMessageStatus.SendFail) {
                msg.setRetryCount(3);
            } else if (message.status() == TIMMessageStatus.SendSucc) {
                msg.setRetryCount(2);
            } else if (message.status() == TIMMessageStatus.Sending) {
                msg.setRetryCount(1);
            } else {
                return msg;
            }
        }
        return msg;
    }

    /**
     * Builds the review element appended to outgoing chat messages. The top-level JSON holds
     * display flags, and reviewParam (plus commonParam when requested) holds the strings
     * ParamCodec.decryptString returns for the JSON objects. The same top-level object is stored
     * on msg as reviewJson.
     */
    private static TIMCustomElem buildReviewMsg(MessageInfo msg, MessageParams messageParams, String timestamp, String msgId, String lastUpdateTime) {
        TIMCustomElem customElem = new TIMCustomElem();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", messageParams.getTips());
            jsonObject.put("messageType", messageParams.getMessageType());
            jsonObject.put("chatType", messageParams.getChatType());
            // isUseChatCard is true only for chatType 3 when RelationCache reports a chat card.
            jsonObject.put("isUseChatCard", RelationCache.hasChatCard() && messageParams.getChatType() == 3);
            jsonObject.put("freeRelation", RelationCache.hasFreeRelation());
            jsonObject.put("isCheck", messageParams.getIsCheck());
            jsonObject.put("isClear", messageParams.getIsClear());
            jsonObject.put("textType", messageParams.getTextType());
            jsonObject.put("isTop", messageParams.isTopMsg());
            jsonObject.put("atAccId", messageParams.getAtAccId());
            jsonObject.put("atInviteCode", messageParams.getAtInviteCode());
            jsonObject.put("isCp", RelationCache.getEnabled());
            jsonObject.put("isShowConversation", messageParams.isShowConversation());
            jsonObject.put("isTourist", ImUserTagManager.getInstance().isTourist(messageParams.getGroupId()));
            jsonObject.put("Vest", ImUserTagManager.getInstance().isVest(messageParams.getGroupId()));
            // isWomanFirstMsg requires all three: local sex "0", a pending record for the target
            // in SingleChatStateCache, and an existing relation.
            jsonObject.put("isWomanFirstMsg", TextUtils.equals("0", AccountManager.getInstance(AppGlobals.getContext()).getSex()) && SingleChatStateCache.isRecordPending(
                    messageParams.getToInviteCode()) && RelationCache.hasRelation());
            // Every app-wide common parameter is copied into a separate object, which is only
            // attached when isCommonParam is true.
            JSONObject params = new JSONObject();
            Map<String, String> map = XMParams.getAppCommonParams();
            for (String key : map.keySet()) {
                params.put(key, map.get(key));
            }
            // review参数
            JSONObject reviewObject = new JSONObject();
            reviewObject.put("From_Account", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            reviewObject.put("To_Account", messageParams.getToInviteCode());
            // Review content is sent only when isReviewShumei is set; review data is preferred
            // unless blank, in which case the raw data is used. Otherwise content is "".
            if (messageParams.isReviewShumei()) {
                reviewObject.put("content", StringUtils2.isBlank(messageParams.getReviewData()) ? messageParams.getData() : messageParams.getReviewData());
            } else {
                reviewObject.put("content", "");
            }

            // 表情消息处理
            if (messageParams.getMsgType() == 112) {
                // Face messages (msgType 112) add face review fields. relationText carries the
                // face name only when isRelativeFace is "1".
                reviewObject.put("idType", String.valueOf(messageParams.getIdType()));
                reviewObject.put("isRelation", messageParams.getIsRelativeFace());
                if (TextUtils.equals(messageParams.getIsRelativeFace(), "1")) {
                    reviewObject.put("relationText", messageParams.getFaceName());
                } else {
                    reviewObject.put("relationText", "");
                }
                // org.json drops a key put with a null value, so a null tips value would leave
                // content missing; this re-adds it as "" for face messages. msgType 4 is then
                // written into the top-level object.
                String content = jsonObject.optString("content");
                if (TextUtils.isEmpty(content)) {
                    jsonObject.put("content", "");
                }
                jsonObject.put("msgType", 4);
            }

            reviewObject.put("MsgTime", timestamp);
            reviewObject.put("mId", msgId);
            reviewObject.put("fromaccid", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
            reviewObject.put("toaccid", messageParams.getToAccId());
            reviewObject.put("mTime", lastUpdateTime);
            // MessageSender returns -1 when it has no last message; lastMType is then the string
            // "null" instead of the number.
            int type = MessageSender.getLastMessageType(messageParams.getToInviteCode(), messageParams.isGroup());
            Object nType = "null";
            if (type != -1) {
                nType = type;
            }
            reviewObject.put("lastMType", nType);
            reviewObject.put("mType", String.valueOf(messageParams.getMessageType()));
            reviewObject.put("lastMId", messageParams.getLastMId());
            reviewObject.put("lastAccid", messageParams.getLastAccId());
            reviewObject.put("lastMTime", messageParams.getLastMTime());
            reviewObject.put("nickname", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            reviewObject.put("otherSex", String.valueOf(messageParams.getOtherSex()));
            reviewObject.put("groupId", messageParams.getGroupId());
            reviewObject.put("batchNumber", messageParams.getBatchNumber());
            reviewObject.put("atAccid", messageParams.getAtAccId());
            // When the anchor enters an audio room, msgOrigin "6" is added with a nested object
            // holding the anchor accid; a failure there is printed without aborting the rest.
            if (messageParams.isAnchorEnterAudioRoom()) {
                reviewObject.put("msgOrigin", "6");
                try {
                    JSONObject msgOriginData = new JSONObject();
                    msgOriginData.put("homeownerAccid", messageParams.getAnchorAccId());
                    reviewObject.put("msgOriginData", msgOriginData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (messageParams.isCommonParam()) {
                jsonObject.put("commonParam", ParamCodec.decryptString(params.toString()));
            }
            // reviewParam is always written. If an earlier put throws, setData is skipped, and the
            // element goes out without data and msg gets no reviewJson.
            jsonObject.put("reviewParam", ParamCodec.decryptString(reviewObject.toString()));
            // getBytes uses the platform default charset, the same one ele2MessageInfo uses to
            // decode custom data.
            customElem.setData(jsonObject.toString().getBytes());
            msg.setReviewJson(jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return customElem;
    }

    /**
     * 将消息转化为消息实体类
     */
    public static List<MessageInfo> parseMessages(TIMMessage message, boolean isGroup) {
        // Returns null for a null, deleted or empty message. An empty list means ele2MessageInfo
        // rejected the chosen element, and at most one MessageInfo is ever produced.
        if (message == null || message.status() == TIMMessageStatus.HasDeleted || message.getElementCount() == 0) {
            return null;
        }
        List<MessageInfo> infoList = new ArrayList<>();
        if (message.getElementCount() > 0) {
            TIMElem elem = message.getElement(0);
            // A Sound element in the last position is preferred over the first element; in all
            // other cases the first element is converted, so a trailing review element is never
            // shown.
            TIMElem lastElem = message.getElement(message.getElementCount() - 1);
            if (lastElem.getType() == TIMElemType.Sound) {
                elem = lastElem;
            }
            MessageInfo info = new MessageInfo();
            // isCheck is false here, so no events or isCheck reports are triggered while
            // converting.
            if (ele2MessageInfo(info, message, elem, isGroup, false) != null) {
                infoList.add(info);
            }
        }
        return infoList;
    }

    /**
     * Same element choice as parseMessages, but with isCheck true, so the tip, order and report
     * side effects in ele2MessageInfo fire. Group messages that mention the local accid are also
     * put into GroupMessageCache.
     */
    public static List<MessageInfo> parseMessagesForAt(TIMMessage message, boolean isGroup) {
        if (message == null || message.status() == TIMMessageStatus.HasDeleted || message.getElementCount() == 0) {
            return null;
        }
        List<MessageInfo> infoList = new ArrayList<>();
        if (message.getElementCount() > 0) {
            TIMElem elem = message.getElement(0);
            TIMElem lastElem = message.getElement(message.getElementCount() - 1);
            if (lastElem.getType() == TIMElemType.Sound) {
                elem = lastElem;
            }
            MessageInfo info = new MessageInfo();
            if (ele2MessageInfo(info, message, elem, isGroup, true) != null) {
                // Only group messages (the isCanceled flag) whose first element is custom JSON
                // with msgType 1 and an atUserInfo object are scanned for mentions.
                if (info.isCanceled()) {
                    TIMMessage timMessage = info.getTimMessage();
                    if (timMessage.getElementCount() > 0) {
                        TIMElem e = timMessage.getElement(0);
                        if (e instanceof TIMCustomElem) {
                            TIMCustomElem c = (TIMCustomElem) e;
                            byte[] bytes = c.getData();
                            String s = new String(bytes);
                            JSONObject json = MessageSender.parseJsonObject(s);
                            if (json != null) {
                                int msgType = json.optInt("msgType");
                                if (msgType == 1) {
                                    JSONObject atUserInfo = json.optJSONObject("atUserInfo");
                                    if (atUserInfo != null) {
                                        String content = json.optString("content");
                                        // Each extracted mention must appear as "@id" in the
                                        // content, and its atUserInfo entry (keyed by the trimmed
                                        // id) must have toAccId equal to the local accid. For
                                        // example, content "@u1 hi" with atUserInfo
                                        // {"u1":{"toAccId": own accid}} caches the message once.
                                        List<String> atList = StringUtils2.extractAtMentions(content);
                                        for (String atAccId : atList) {
                                            String keyString = "@" + atAccId;
                                            int startIndex = content.indexOf(keyString);
                                            int endIndex = startIndex + keyString.length();
                                            if (startIndex >= 0 && endIndex >= 0) {
                                                JSONObject atObject = atUserInfo.optJSONObject(atAccId.trim());
                                                if (atObject != null) {
                                                    String toAccId = atObject.optString("toAccId");
                                                    // The cache call sits inside the loop, so a message
                                                    // that names the local user under several mention
                                                    // ids is added once per matching id.
                                                    if (TextUtils.equals(toAccId, AccountManager.getInstance(AppGlobals.getContext()).getAccid())) {
                                                        GroupMessageCache.addMessage(info);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The message is returned whether or not it mentioned the local user.
                infoList.add(info);
            }
        }
        return infoList;
    }

    /**
     * 将消息转化为消息实体类
     */
    public static List<MessageInfo> parseMessagesSimple(TIMMessage message, boolean isGroup) {
        // Same conversion as parseMessages: one element, isCheck false and needReview false.
        if (message == null || message.status() == TIMMessageStatus.HasDeleted || message.getElementCount() == 0) {
            return null;
        }
        List<MessageInfo> infoList = new ArrayList<>();
        if (message.getElementCount() > 0) {
            TIMElem elem = message.getElement(0);
            TIMElem lastElem = message.getElement(message.getElementCount() - 1);
            if (lastElem.getType() == TIMElemType.Sound) {
                elem = lastElem;
            }
            MessageInfo info = new MessageInfo();
            if (ele2MessageInfo(info, message, elem, isGroup, false) != null) {
                infoList.add(info);
            }
        }
        return infoList;
    }

    /**
     * 将消息转化为消息实体类
     */
    public static List<MessageInfo> parseMessagesWithFlag(TIMMessage message, boolean isGroup, boolean needReview) {
        // Like parseMessagesSimple, but needReview is passed through, enabling gift animation
        // replay and needReview view reports.
        if (message == null || message.status() == TIMMessageStatus.HasDeleted || message.getElementCount() == 0) {
            return null;
        }
        List<MessageInfo> infoList = new ArrayList<>();
        if (message.getElementCount() > 0) {
            TIMElem elem = message.getElement(0);
            TIMElem lastElem = message.getElement(message.getElementCount() - 1);
            if (lastElem.getType() == TIMElemType.Sound) {
                elem = lastElem;
            }
            MessageInfo info = new MessageInfo();
            if (ele2MessageInfo(info, message, elem, isGroup, false, needReview) != null) {
                infoList.add(info);
            }
        }
        return infoList;
    }


    /**
     * Converts only messages from group conversations, skipping those whose first element is a
     * profile, SNS or group-system notice. A null input list returns null, and messages rejected
     * by parseMessagesSimple are skipped.
     */
    public static List<MessageInfo> convertGroupMessages(List<TIMMessage> originMsgList, boolean isGroup) {
        if (originMsgList == null) {
            return null;
        }
        List<MessageInfo> messageInfoList = new ArrayList<>();
        for (int i = 0; i < originMsgList.size(); i++) {
            TIMMessage msg = originMsgList.get(i);
            if (msg.getConversation().getType() == TIMConversationType.Group) {
                TIMElem elem = msg.getElement(0);
                TIMElemType type = elem.getType();
                // Only the first element is checked for these notice types, even though
                // parseMessagesSimple may then convert the last element.
                if (type == TIMElemType.ProfileTips || type == TIMElemType.SNSTips || type == TIMElemType.GroupSystem) {
                    continue;
                }
                List<MessageInfo> infoList = parseMessagesSimple(msg, isGroup);
                if (infoList == null) {
                    continue;
                }
                messageInfoList.addAll(infoList);
            }
        }
        return messageInfoList;
    }

    /**
     * 过滤消息，避免出现其他人的消息
     */
    public static List<MessageInfo> filterMessages(List<TIMMessage> originMsgList, boolean isGroup, String tag, boolean needReview) {
        // In one-to-one chats, a message from anyone other than tag (and not from the local user)
        // is dropped. One error report is sent after the loop, carrying only the last dropped
        // message; for example, with tag A and messages from A, B and C, B and C are dropped and
        // the report contains C's text. Group lists are never filtered.
        String errorMsg;
        if (originMsgList == null) {
            return null;
        }
        TIMMessage errorMessage = null;
        boolean isErrorMessage = false;
        List<MessageInfo> messageInfoList = new ArrayList<>();
        for (int i = 0; i < originMsgList.size(); i++) {
            TIMMessage msg = originMsgList.get(i);
            boolean isCurrent = isMessageFromSender(msg, tag);
            if (!isGroup && !isCurrent) {
                errorMessage = msg;
                isErrorMessage = true;   // 单聊中出现了不属于当前会话的消息
                continue;
            }
            List<MessageInfo> infoList = parseMessagesWithFlag(msg, isGroup, needReview);
            if (infoList == null) {
                continue;
            }
            messageInfoList.addAll(infoList);
        }
        if (isErrorMessage) {
            errorMsg = "\u6d88\u606f\u51fa\u73b0\u7b2c\u4e09\u8005\u4e86";
            ReportSender.sendReportWithContent(3, -1, errorMsg, errorMessage.toString());
        }
        return messageInfoList;
    }

    public static boolean isMessageFromSender(TIMMessage originMsg, String tag) {
        // Null and own messages always count as current, and a blank tag disables the check.
        if (originMsg == null || originMsg.isSelf()) {
            return true;
        }
        if (StringUtils2.isBlank(tag)) return true;
        return TextUtils.equals(originMsg.getSender(), tag);
    }

    /**
     * @param message 判断消息是否包含输入状态的json
     */
    public static boolean containsInputStatus(TIMMessage message) {
        // Scans every element, not only the one the parse methods convert; true means any custom
        // element carries the input-status payload.
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i).getType() == TIMElemType.Custom) {
                if (isInputStatusJson(((TIMCustomElem) message.getElement(i)).getData())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param data 解析转化成json
     */
    private static boolean isInputStatusJson(byte[] data) {
        // Decodes as UTF-8, parses into MessageExtraInfo through JsonUtils, and matches only code
        // 14 with the exact title string. Any decode or parse exception is logged and treated as
        // not an input status.
        try {
            String json = new String(data, "UTF-8");
            MessageExtraInfo extraInfo = JsonUtils.fromJson(json, MessageExtraInfo.class);
            if (extraInfo != null && extraInfo.code == 14 &&
                    TextUtils.equals(extraInfo.title, "EIMAMSG_InputStatus_Ing")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ImLogger.e(TAG, "parse json error");
            return false;
        }
    }

    /**
     * 整合图片成MessageInfo消息
     *
     * @param msgParams 拼接参数
     * @return MessageInfo
     */
    public static MessageInfo buildImageMessage(MessageParams msgParams) {

        // The message holds the image element first and the reviewParam element second. Both the
        // TIMMessage and msg store the timestamp in seconds.
        MessageInfo msg = new MessageInfo();

        // The element's path and the model's fileUrl both come from the file path FileSizeUtils
        // resolves for the URI. The two size values go into elemType and dataSize, as in the
        // incoming image branch.
        TIMImageElem elem = new TIMImageElem();

        msg.setUri(msgParams.getUri());
        int[] size = ImageSizeUtils.getImageSize(msgParams.getUri());
        String path = FileSizeUtils.getFilePath(msgParams.getUri());

        elem.setPath(path);
        msg.setFileUrl(path);
        msg.setElemType(size[0]);
        msg.setDataSize(size[1]);

        TIMMessage timMessage = new TIMMessage();

        timMessage.setSender(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        // SDK timestamps are in seconds, while lastUpdateTime below is in millis; buildReviewMsg
        // receives both as strings, as MsgTime and mTime.
        timMessage.setTimestamp(System.currentTimeMillis() / 1000);

        //设置是否压缩发送
        if (!msgParams.isCompressed()) {
            //确认原图格式
            elem.setLevel(0);
        }

        // The image element is added before the review element, so the parse methods pick the
        // image when the message is read back.
        timMessage.addElement(elem);

        msg.setSelf(true);
        msg.setTimestamp(System.currentTimeMillis() / 1000);

        msg.setLastUpdateTime(System.currentTimeMillis());

        // 审核拼接
        TIMCustomElem customElem = buildReviewMsg(msg, msgParams, String.valueOf(msg.getTimestamp()), timMessage.getMsgId(), String.valueOf(msg.getLastUpdateTime()));
        // The review element gets timMessage's msgId as mId, so review data and message share an
        // id.
        timMessage.addElement(customElem);

        msg.setTimMessage(timMessage);
        msg.setExtra(ResourceUtils.getResourceString(R.string.im_str_tag_image));
        msg.setTimElem(elem);

        msg.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        // 32 matches the code getElemTypeInt gives Image, so a sent image and a reloaded one share
        // a status.
        msg.setStatus(32);


        return msg;

    }

    /**
     * 拼接语音MessageInfo消息
     *
     * @param msgParams 拼接参数
     * @return MessageInfo
     */
    public static MessageInfo buildSoundMessage(MessageParams msgParams) {

        // The model's fileUrl is the local recording path, as in the own-voice branch of
        // ele2MessageInfo.
        MessageInfo msg = new MessageInfo();

        // 设置录音路径
        msg.setFileUrl(msgParams.getAudioPath());
        TIMMessage message = new TIMMessage();
        message.setSender(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        message.setTimestamp(System.currentTimeMillis() / 1000);

        TIMSoundElem elemSound = new TIMSoundElem();
        // The duration is given in millis and converted to whole seconds by integer division, so
        // 4500 ms becomes 4.
        elemSound.setDuration(msgParams.getDuration() / 1000);
        elemSound.setPath(msgParams.getAudioPath());

        // The sound element comes first and the review element after it.
        message.addElement(elemSound);

        msg.setSelf(true);
        msg.setTimMessage(message);
        msg.setExtra(ResourceUtils.getResourceString(R.string.im_str_tag_voice));
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        msg.setLastUpdateTime(System.currentTimeMillis());

        // 审核拼接
        TIMCustomElem customElem = buildReviewMsg(msg, msgParams, String.valueOf(msg.getTimestamp()), message.getMsgId(), String.valueOf(msg.getLastUpdateTime()));
        message.addElement(customElem);

        msg.setTimElem(elemSound);

        msg.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        // 48 matches the code getElemTypeInt gives Sound.
        msg.setStatus(48);

        return msg;
    }

    /**
     * 普通文本消息拼接
     *
     * @param msgParams 拼接参数
     * @return MessageInfo
     */
    public static MessageInfo buildTextMessage(MessageParams msgParams) {
        // A text message holds a text element followed by the review element; the preview is the
        // raw text, and the status 0 matches the Text code.
        MessageInfo msg = new MessageInfo();

        TIMMessage message = new TIMMessage();

        TIMTextElem elemText = new TIMTextElem();
        // getData() is used both for the text element and the preview, and buildReviewMsg may send
        // it again as review content.
        elemText.setText(msgParams.getData());
        message.addElement(elemText);


        msg.setExtra(msgParams.getData());
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        msg.setLastUpdateTime(System.currentTimeMillis());
        msg.setTimElem(elemText);
        msg.setSelf(true);

        // 审核拼接
        TIMCustomElem customElem = buildReviewMsg(msg, msgParams, String.valueOf(msg.getTimestamp()), message.getMsgId(), String.valueOf(msg.getLastUpdateTime()));
        message.addElement(customElem);

        msg.setTimMessage(message);
        msg.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        msg.setStatus(0);

        return msg;
    }

    /**
     * 自定义消息拼接
     *
     * @param msgParams 拼接参数
     * @return MessageInfo
     */
    public static MessageInfo buildTextCustomMessage(MessageParams msgParams) {
        // A custom message holds the caller's data bytes followed by the review element. The
        // preview is left empty for the caller, and customJson holds the raw data string.
        MessageInfo msg = new MessageInfo();

        TIMMessage message = new TIMMessage();

        TIMCustomElem timCustomElem = new TIMCustomElem();
        // getData() must not be null; its bytes use the default charset that ele2MessageInfo
        // decodes with.
        timCustomElem.setData(msgParams.getData().getBytes());
        message.addElement(timCustomElem);

        // 设置发送者是自己
        msg.setSelf(true);
        msg.setTimMessage(message);
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        msg.setLastUpdateTime(System.currentTimeMillis());

        // 审核拼接
        TIMCustomElem customElem = buildReviewMsg(msg, msgParams, String.valueOf(msg.getTimestamp()), message.getMsgId(),
                String.valueOf(msg.getLastUpdateTime()));
        message.addElement(customElem);

        msg.setTimElem(timCustomElem);
        msg.setStatus(128);
        msg.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        msg.setCustomJson(msgParams.getData());
        msg.setExtra("");

        return msg;
    }

    /**
     * 提示消息实体类的封装
     *
     * @param msgParams 消息参数模型
     * @return MessageInfo 信息模型
     */
    public static MessageInfo buildTipsMessage(MessageParams msgParams) {
        MessageInfo msg = new MessageInfo();
        // Builds a msgType 7 tip payload of the shape ele2MessageInfo's case 7 reads (tips,
        // childTipsType, nickName, toNickName, isThreeDayLovers). Unlike the other builders, no
        // review element is added.
        try {
            TIMMessage message = new TIMMessage();
            TIMCustomElem customElem = new TIMCustomElem();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tips", msgParams.getTips());
            jsonObject.put("key_tips_jump_url", msgParams.getTipsUrl());
            jsonObject.put("nickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            jsonObject.put("accId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
            jsonObject.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            jsonObject.put("toAccId", msgParams.getToAccId());
            jsonObject.put("toInviteCode", msgParams.getToInviteCode());
            jsonObject.put("toNickName", msgParams.getToNickName());
            jsonObject.put("childTipsType", msgParams.getChildTipsType());
            // 7 routes this payload into the tip branch of ele2MessageInfo when it is read back.
            jsonObject.put("msgType", 7);
            jsonObject.put("isShowConversation", msgParams.isShowConversation());
            // 红包相关
            jsonObject.put("is_red_package_finish", msgParams.isFinish());
            jsonObject.put("redPacketId", msgParams.getRedPackageId());
            jsonObject.put("redPackageType", msgParams.getRedPackageType());
            // 空投相关
            jsonObject.put("is_airdrops_finish", msgParams.isAirdropsFinish());
            jsonObject.put("airdropsId", msgParams.getAirdropsId());
            jsonObject.put("airdropsType", msgParams.getAirdropsType());
            jsonObject.put("airdropsGiftName", msgParams.getAirdropsGift());
            jsonObject.put("airdropsGiftNum", msgParams.getAirdropsGiftNum());
            jsonObject.put("airdrops_gift_gold", msgParams.getAirdropsGiftGold());
            jsonObject.put("is_airdrops_best_luck", msgParams.isAirdropsBestLuck());
            // 摇摇乐相关
            jsonObject.put("shake_game_title", msgParams.getShakeGameTitle());
            jsonObject.put("shake_game_id", msgParams.getShakeGameId());
            jsonObject.put("shake_game_result", msgParams.isGameSendWin());
            jsonObject.put("shake_game_is_agree", msgParams.isGameAgree());

            // isCp and isThreeDayLovers are written only when true, so readers must treat a
            // missing key as false, which optBoolean does.
            if (RelationCache.getEnabled()) {
                jsonObject.put("isCp", true);
            }
            if (msgParams.isThreeDayLovers()) {
                jsonObject.put("isThreeDayLovers", true);
            }

            // If any put throws, the catch leaves msg without a TIMMessage, timestamps or status.
            customElem.setData(jsonObject.toString().getBytes());
            message.addElement(customElem);
            msg.setSelf(true);
            msg.setTimMessage(message);
            msg.setTimestamp(System.currentTimeMillis() / 1000);
            msg.setLastUpdateTime(System.currentTimeMillis());
            msg.setTimElem(customElem);
            msg.setStatus(128);
            msg.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return msg;
    }

    /**
     * Builds a room message with msgType 8 plus a review element from buildCommonCustomElem. When
     * read back through ele2MessageInfo, msgType 8 falls into its default case; the room code
     * reads the payload through contentJson and customJson instead.
     */
    public static MessageInfo buildLiveMessage(LiveMessageParams liveMessageParams) {
        MessageInfo msg = new MessageInfo();

        try {
            TIMMessage message = new TIMMessage();
            TIMCustomElem customElem = new TIMCustomElem();
            JSONObject jsonObject = new JSONObject();

            // Gift fields are written only when non-blank or, for the count, positive; gift type,
            // source and hot value are always written.
            if (!StringUtils2.isBlank(liveMessageParams.getGiftId())) {
                jsonObject.put("gift_id", liveMessageParams.getGiftId());
            }
            if (liveMessageParams.getGiftNum() > 0) {
                jsonObject.put("gift_num", liveMessageParams.getGiftNum());
            }
            if (!StringUtils2.isBlank(liveMessageParams.getGiftName())) {
                jsonObject.put("gift_name", liveMessageParams.getGiftName());
            }
            if (!StringUtils2.isBlank(liveMessageParams.getGiftUrl())) {
                jsonObject.put("gift_url", liveMessageParams.getGiftUrl());
            }
            if (!StringUtils2.isBlank(liveMessageParams.getGiftSvgUrl())) {
                jsonObject.put("gift_svga_url", liveMessageParams.getGiftSvgUrl());
            }
            jsonObject.put("gift_type", liveMessageParams.getGiftType());
            jsonObject.put("gift_source", liveMessageParams.getGiftSource());
            jsonObject.put("gift_hot_value", liveMessageParams.getHotValue());

            // The text goes under both msg_text and content, so readers of either key find it.
            jsonObject.put("msg_text", liveMessageParams.getData());
            jsonObject.put("content", liveMessageParams.getData()); //有些消息是content
            jsonObject.put("msgType", 8);
            jsonObject.put("msgLiveType", liveMessageParams.getLiveMsgType());
            jsonObject.put("toAccId", liveMessageParams.getToAccId());
            jsonObject.put("toInviteCode", liveMessageParams.getToInviteCode());

            jsonObject.put("toNickName", liveMessageParams.getToNickName());
            jsonObject.put("roomId", liveMessageParams.getRoomId());
            jsonObject.put("gift_small_type", liveMessageParams.getGiftSmallType());
            jsonObject.put("target_group_id", liveMessageParams.getTargetGroupId());
            jsonObject.put("target_group_name", liveMessageParams.getTargetGroupName());
            jsonObject.put("target_group_head_img", liveMessageParams.getTargetGroupHeadImg());
            // 注意，在有些情况下，这里面的数据发送时需要，自己的信息
            if (liveMessageParams.isMsgSelfData()) {
                // With self data enabled, each sender field uses the explicit value unless blank,
                // then the local account's value; both the short and the "from" prefixed keys are
                // written.
                if (StringUtils2.isBlank(liveMessageParams.getFromAccId())) {
                    jsonObject.put("accId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
                } else {
                    jsonObject.put("accId", liveMessageParams.getFromAccId());
                }
                jsonObject.put("fromAccId", StringUtils2.isBlank(liveMessageParams.getFromAccId()) ? AccountManager.getInstance(AppGlobals.getContext()).getAccid() :
                        liveMessageParams.getFromAccId());
                if (StringUtils2.isBlank(liveMessageParams.getFromNickName())) {
                    jsonObject.put("nickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
                } else {
                    jsonObject.put("nickName", liveMessageParams.getFromNickName());
                }

                jsonObject.put("fromNickName", StringUtils2.isBlank(liveMessageParams.getFromNickName()) ? AccountManager.getInstance(AppGlobals.getContext()).getNickName() :
                        liveMessageParams.getFromNickName());
                if (StringUtils2.isBlank(liveMessageParams.getFromHeadUrl())) {
                    jsonObject.put("headImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
                } else {
                    jsonObject.put("headImg", liveMessageParams.getFromHeadUrl());
                }
                jsonObject.put("fromHeadImg", StringUtils2.isBlank(liveMessageParams.getFromHeadUrl()) ? AccountManager.getInstance(AppGlobals.getContext()).getHeadImg() : liveMessageParams.getFromHeadUrl());
            }


            // These overrides run after the self-data block, so live types 7 and 8 always show a
            // fixed administrator name with blank ids and images.
            if (liveMessageParams.getLiveMsgType() == 7 || liveMessageParams.getLiveMsgType() == 8) { //管理员类型
                jsonObject.put("nickName", "\u7ba1\u7406\u5458");
                jsonObject.put("accId", "");
                jsonObject.put("headImg", "");

                jsonObject.put("fromNickName", "\u7ba1\u7406\u5458");
                jsonObject.put("fromAccId", "");
                jsonObject.put("fromHeadImg", "");
            }

            // Live type 9 blanks every sender field, also overriding the self-data values.
            if (liveMessageParams.getLiveMsgType() == 9) {
                jsonObject.put("nickName", "");
                jsonObject.put("accId", "");
                jsonObject.put("headImg", "");

                jsonObject.put("fromNickName", "");
                jsonObject.put("fromAccId", "");
                jsonObject.put("fromHeadImg", "");
            }

            jsonObject.put("selfRole", liveMessageParams.getSelfRole());
            jsonObject.put("gift_extra_tips", liveMessageParams.getGiftExtraTips());
            jsonObject.put("gift_luck_times", liveMessageParams.getTimes());
            jsonObject.put("gift_luck_reward", liveMessageParams.getReward());
            jsonObject.put("customInt", liveMessageParams.getCustomInt());
            // Wealth level comes from shared preferences and defaults to "1" when absent.
            String wealthLevel = SharedPrefsHelper.getString3("wealthLevel", "");
            jsonObject.put("user_level", TextUtils.isEmpty(wealthLevel) ? "1" : wealthLevel);
            jsonObject.put("user_noble_level", AccountManager.getInstance(AppGlobals.getContext()).getPeerLevel());

            jsonObject.put("super_r_grade", AccountManager.getInstance(AppGlobals.getContext()).getSuperRGrade());
            jsonObject.put("user_fresh", AccountManager.getInstance(AppGlobals.getContext()).getFresh());

            // 这里需要从TIM用户信息里面，去数据
            TIMUserProfile fetchUserProfile = ImProfileUtils.fetchUserProfile(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            if (fetchUserProfile != null) {
                jsonObject.put("medal_color", ImProfileUtils.getCustomInfoString(fetchUserProfile, "TitleCol"));
                jsonObject.put("medal_bg", ImProfileUtils.getCustomInfoString(fetchUserProfile, "TitleBg"));
                jsonObject.put("medal_name", ImProfileUtils.getCustomInfoString(fetchUserProfile, "TagName"));
                jsonObject.put("medal_url", ImProfileUtils.getCustomInfoString(fetchUserProfile, "GiftIcon"));

                jsonObject.put("super_r_switch", ImProfileUtils.getCustomInfoString(fetchUserProfile, "SRSwitch"));
                jsonObject.put("from_head_frame_url", ImProfileUtils.getCustomInfoString(fetchUserProfile, "Frame"));
            }

            // imMsgId defaults to the new TIMMessage's msgId, the same id the review element's mId
            // gets.
            if (StringUtils2.isBlank(liveMessageParams.getImMsgId())) {
                jsonObject.put("imMsgId", message.getMsgId());
            } else {
                jsonObject.put("imMsgId", liveMessageParams.getImMsgId());
            }

            // Blind-box fields are added only when isBlandBox is true.
            if (liveMessageParams.isBlandBox()) {
                jsonObject.put("is_random_gift", true);
                jsonObject.put("random_boxName", liveMessageParams.getBlindBoxName());
                jsonObject.put("blind_box_detail", liveMessageParams.getBlindBoxDetail());
            }
            customElem.setData(jsonObject.toString().getBytes());
            message.addElement(customElem);
            msg.setSelf(true);
            msg.setTimMessage(message);
            msg.setTimestamp(System.currentTimeMillis() / 1000);
            msg.setLastUpdateTime(System.currentTimeMillis());
            // The same JSON object is stored as both contentJson and customJson.
            msg.setContentJson(jsonObject);
            // The room's chat rows read the payload as the message's custom data (getCustomJson).
            msg.setCustomJson(jsonObject);

            // 审核数据
            TIMCustomElem reviewElem = buildCommonCustomElem(liveMessageParams.getData(), String.valueOf(msg.getTimestamp()), message.getMsgId(), String.valueOf(msg.getLastUpdateTime()),
                    liveMessageParams.getLiveId(), liveMessageParams.getRoomId(), liveMessageParams.getAnchorAccId(), liveMessageParams.getToAccId(), liveMessageParams.isAt(),
                    liveMessageParams.isReviewShumei());

            // The review element is added after the payload element; timElem points at the
            // payload, which is the one displayed.
            message.addElement(reviewElem);
            msg.setTimElem(customElem);
            msg.setStatus(128);
            msg.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return msg;
    }

    /**
     * 构造审核CustomElem
     *
     * @return TIMCustomElem
     */
    private static TIMCustomElem buildCommonCustomElem(String content, String timestamp, String msgId, String lastUpdateTime,
                                                       String channelId, String roomId, String anchorAccId, String tag1, boolean isAt, boolean isReviewShuMei) {
        // Builds the review element for room messages. Without isReviewShuMei it carries only the
        // fixed display fields and textType; with it, commonParam and reviewParam hold the strings
        // ParamCodec.decryptString returns for the JSON objects.
        TIMCustomElem customElem = new TIMCustomElem();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", "");
            jsonObject.put("messageType", 0);
            jsonObject.put("chatType", 0);
            jsonObject.put("isCheck", 0);
            // 按直播间类型设置文本类型
            String liveType = ChatRoomState.getInstance().getLiveType2();
            if (TextUtils.equals("3", liveType)) {
                jsonObject.put("textType", 4);
            } else if (TextUtils.equals("4", liveType)) {
                jsonObject.put("textType", 6);
            } else if (TextUtils.equals("5", liveType)) {
                jsonObject.put("textType", 7);
            } else if (TextUtils.equals("2", liveType)) {
                jsonObject.put("textType", 5);
            } else if (TextUtils.equals("6", liveType)) {
                jsonObject.put("textType", 9);
            } else if (TextUtils.equals("7", liveType)) {
                jsonObject.put("textType", 10);
            } else if (TextUtils.equals("8", liveType)) {
                jsonObject.put("textType", 11);
            } else {
                jsonObject.put("textType", 1);
            }
            if (isReviewShuMei) {
                JSONObject params = new JSONObject();

                // App common parameters are copied only on the review path.
                Map<String, String> map = XMParams.getAppCommonParams();
                for (String key : map.keySet()) {
                    params.put(key, map.get(key));
                }

                // review参数
                JSONObject object = new JSONObject();
                object.put("liveId", channelId);
                object.put("roomId", roomId);
                object.put("groupId", ChatRoomState.getInstance().getGroupId2());
                object.put("anchorAccid", anchorAccId);

                object.put("From_Account", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
                object.put("To_Account", "");
                // For @ messages, mentions are stripped from the review content and the tag1
                // argument, the toAccId passed by buildLiveMessage, is recorded as atAccid.
                if (isAt) {
                    object.put("content", StringUtils2.removeAtMentions(content));
                } else {
                    object.put("content", content);
                }

                object.put("MsgTime", timestamp);
                object.put("mId", msgId);
                object.put("fromaccid", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
                object.put("toaccid", "");
                object.put("mTime", lastUpdateTime);
                // Room reviews always report message types 0, with empty To_Account and toaccid,
                // because room messages have no single recipient.
                object.put("lastMType", 0);
                object.put("mType", 0);
                object.put("nickname", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
                if (isAt) {
                    object.put("atAccid", tag1);
                }
                jsonObject.put("commonParam", ParamCodec.decryptString(params.toString()));
                jsonObject.put("reviewParam", ParamCodec.decryptString(object.toString()));
            }
            // If any put fails, setData is skipped and the element goes out without data.
            customElem.setData(jsonObject.toString().getBytes());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return customElem;
    }

}
