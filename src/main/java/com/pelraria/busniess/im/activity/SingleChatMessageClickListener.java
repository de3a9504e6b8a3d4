/*
 * Routes clicks on views inside single chat messages by view id. The targets are game invite
 * buttons, call tips, gift previews, the gift panel, true-word answers and a tips loading dialog.
 * Most branches read the partner's id and acc id from chatInfo, and the gift and true-word
 * branches also read fields from the message JSON. The true-word branch builds a custom text
 * message, adds it to the C2C chat list and sends it with push. Long clicks are ignored.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.channel.XMParams;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.game.api.GameApi;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.videochat.call.VideoChatManager;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.im.dialog.FlowerGiftDialog;
import com.pelraria.busniess.im.dialog.GiftPreviewDialog;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class SingleChatMessageClickListener implements CustomMessageLayout.OnItemLongClickListener {
    final SingleChatActivity activity;

    SingleChatMessageClickListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position, MessageInfo messageInfo, JSONObject messageJSON) {
    }

    @Override
    public void onItemClick(View view, int position, MessageInfo messageInfo, JSONObject messageJSON) {
        int viewId = view.getId();
        // tvIgnore and tvAgree both pass the partner acc id, 0 and a callback holding this
        // listener and the message JSON to GameApi. They differ only in the method and the
        // callback class used.
        if (viewId == R.id.tvIgnore) {
            GameApi.b(activity.chatInfo.getAccId(), 0, new RefuseInviteCallback(this, messageJSON));
        } else if (viewId == R.id.tvAgree) {
            GameApi.a(activity.chatInfo.getAccId(), 0, new AcceptInviteCallback(this, messageJSON));
        } else if (viewId == R.id.tv_left_tips) {
            CallConfigBean callConfigBean = new CallConfigBean();
            callConfigBean.setChannelName(activity.chatInfo.getId());
            callConfigBean.setCallType("2");
            callConfigBean.setEngineType("normal");
            callConfigBean.setToken(activity.chatInfo.getAccId());
            VideoChatManager.getInstance().startOutgoingCall(activity, callConfigBean, null);
        } else if (viewId == R.id.tv_right_tips || viewId == R.id.rl_call_now) {
            CallConfigBean callConfigBean = new CallConfigBean();
            callConfigBean.setChannelName(activity.chatInfo.getId());
            callConfigBean.setCallType("1");
            callConfigBean.setEngineType("normal");
            callConfigBean.setToken(activity.chatInfo.getAccId());
            VideoChatManager.getInstance().startOutgoingCall(activity, callConfigBean, null);
        } else if (viewId == R.id.viewGiftBg) {
            // The gift count is read from the "messageType" key. Through the opt getters, missing
            // keys yield "" or 0 rather than throwing.
            String gameFlower = messageJSON.optString("game_flower");
            int giftNum = messageJSON.optInt("messageType");
            String giftId = messageJSON.optString("gift_id");
            String gift_name = messageJSON.optString("gift_name");
            String url = messageJSON.optString("gift_url");
            // A game_flower of "1" shows the flower screenshot dialog with the partner's chat name
            // instead of the gift preview.
            if ("1".equals(gameFlower)) {
                String imageUrl = messageJSON.optString("game_flower_screenshot");
                FlowerGiftDialog.showDialog(activity.currentActivity, activity.chatInfo.getChatName(), imageUrl);
            } else {
                // When either the name or the URL is blank, both are taken from the cached gift
                // entity for gift_id. An unknown id leaves them as read from the JSON, possibly
                // blank.
                if (StringUtils2.isBlank(gift_name) || StringUtils2.isBlank(url)) {
                    GiftEntity mGiftEntity = GiftEntityHelper.getGiftById(giftId);
                    if (mGiftEntity != null) {
                        gift_name = mGiftEntity.getCommodityName();
                        url = mGiftEntity.getStaticIcon();
                    }
                }
                GiftPreviewDialog mGiftPreviewDialog = GiftPreviewDialog.showPreview(activity.currentActivity, messageInfo.isSelf(), giftNum, gift_name, url);
                // The preview dialog gets an InviteDialogCallback built around this listener.
                mGiftPreviewDialog.setListener(new InviteDialogCallback(this));
            }
        } else if (viewId == R.id.tv_gift_send || viewId == R.id.msg_content_fl) {
            activity.giftPanel.showFromDefault();
        } else if (viewId == R.id.true_word_answer) {
            // Empty question or answer values still build the message, producing the fixed
            // "问："/"答：" labels with blank text after them.
            String question = messageJSON.optString("key_true_word_question");
            String answer = messageJSON.optString("key_true_word_answer");
            // The chat type is derived from the type of the last message in this conversation,
            // read with false, and then mapped by resolveChatType.
            int lastMessageType = MessageSender.getLastMessageType(activity.chatInfo.getId(), false);
            int chatType = MessageSender.resolveChatType(lastMessageType);
            MessageParams mMessageParams = new MessageParams();
            mMessageParams.setChatType(chatType);
            mMessageParams.setToAccId(activity.chatInfo.getAccId());
            mMessageParams.setToInviteCode(activity.chatInfo.getId());
            // isCheck 0, isClear 1 and textType 0 are fixed for this reply. The review text
            // carries the question and the answer, and data carries the original message JSON.
            mMessageParams.setIsCheck(0);
            mMessageParams.setIsClear(1);
            mMessageParams.setOtherSex(activity.chatInfo.getGender());
            mMessageParams.setTextType(0);
            mMessageParams.setReviewData("问：" + question + "\n答：" + answer);
            mMessageParams.setData(messageJSON.toString());
            // The message type is the push category looked up for this conversation, also with
            // false.
            mMessageParams.setMessageType(MessageSender.getPushCategory(activity.chatInfo.getId(), false));
            // The last C2C message fills the last-message fields; with no conversation or message
            // they stay unset. Own messages record XMParams.getAccountId() as the sender, and others
            // record the partner's acc id.
            TIMConversation mTIMConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, activity.chatInfo.getId());
            TIMMessage mTIMMessage = null;
            if (mTIMConversation != null) {
                mTIMMessage = mTIMConversation.getLastMsg();
            }
            if (mTIMMessage != null) {
                String lastAccId = mTIMMessage.isSelf() ? XMParams.getAccountId() : activity.chatInfo.getAccId();
                mMessageParams.setLastAccId(lastAccId);
                mMessageParams.setLastMId(mTIMMessage.getMsgId());
                mMessageParams.setLastMTime(String.valueOf(mTIMMessage.timestamp()));
            }
            // The built message is added to the local C2C chat list first. It is then sent with
            // push to the partner's id, with a null callback.
            MessageInfo messageInfo1 = MessageConverter.buildTextCustomMessage(mMessageParams);
            messageInfo1.setUnreadCount(2082);
            // The extra field repeats the same question and answer text used for review.
            messageInfo1.setExtra("问：" + question + "\n答：" + answer);
            C2CChatManager.getInstance().addMessage(messageInfo1);
            MessageSender.sendC2CMessageWithPush(messageInfo1, activity.chatInfo.getId(), null);
        } else if (viewId == R.id.rl_tips) {
            // The rl_tips view only shows the loading dialog here.
            activity.showLoadingDialog();
        }
    }
}
