/*
 * On error, files the same report as GroupJoinRetryCallback: a PageItem with the error code as
 * text in its url, the message in imagePath, code 12 and the owner panel's group id in the
 * description, sent through ReportSender. A successful result is not acted on.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.im.callback2.ImResultCallback;

import org.json.JSONObject;

class GroupJoinRetryListener implements ImResultCallback {
    final GiftSendCallback owner;

    GroupJoinRetryListener(GiftSendCallback owner) {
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
    public void onResult(String str1, String str2, String str3, JSONObject jsonObject, String str4, boolean z, String str5, String str6) {
    }
}
