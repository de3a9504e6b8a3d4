/*
 * On success, sends the owner's message through GroupChatManager with a null callback. On error,
 * builds a PageItem report that puts the error code as text in the url field and the message in
 * imagePath, names the owner panel's group id in the description, and dispatches it through
 * ReportSender.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.busniess.im.layout.manager.GroupChatManager;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMCallBack;

class GroupJoinRetryCallback implements TIMCallBack {
    final GiftSendCallback owner;

    GroupJoinRetryCallback(GiftSendCallback owner) {
        this.owner = owner;
    }

        @Override
        public void onError(int code, String msg) {
            PageItem pageItem = new PageItem();
            pageItem.setUrl("" + code);
        pageItem.setImagePath(msg);
            pageItem.setCode(12);
            pageItem.setName("im_group_reconnection_error");
            pageItem.setDescription("Retry Failed to join group " + owner.panel.groupId);
        ReportSender.dispatchReport(pageItem);
    }

        @Override
        public void onSuccess() {
        GroupChatManager.getInstance().sendMessage(owner.message, null);
    }
}
