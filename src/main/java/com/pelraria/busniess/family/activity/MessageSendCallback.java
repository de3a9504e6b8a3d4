/*
 * Handles the send result of a Tencent IM message from TransferFamilyListActivity, holding the
 * message, chat id and member it concerns.
 */
package com.pelraria.busniess.family.activity;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import com.pelraria.busniess.family.bean.FamilyDetailInfo;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.report.sender.ReportSender;

class MessageSendCallback implements TIMValueCallBack<TIMMessage> {

    final TransferFamilyListActivity activity;
    final MessageInfo message;
    final String chatId;
    final FamilyDetailInfo member;

    MessageSendCallback(TransferFamilyListActivity transferFamilyListActivity, MessageInfo message, String chatId, FamilyDetailInfo member) {
        this.activity = transferFamilyListActivity;
        this.message = message;
        this.chatId = chatId;
        this.member = member;
    }

    @Override
    public void onError(int code, String desc) {
        // On failure the underlying TIMMessage is marked with custom int -1 and the error text.
        // The failure is then reported with the chat id and the member's content.
        this.message.getTimMessage().setCustomInt(-1);
        this.message.getTimMessage().setCustomStr(desc);
        ReportSender.sendReportToUser(1, code, desc, this.chatId, this.member.getContent());
    }

    @Override
    public void onSuccess(TIMMessage tIMMessage) {
    }
}
