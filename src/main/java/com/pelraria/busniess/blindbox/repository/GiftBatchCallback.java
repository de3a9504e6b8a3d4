/*
 * Handles the result of a single gift send. It tells the caller about success, then turns the box
 * contents returned by the server into IM gift messages. Only box items whose key matches the
 * stored receiver id are used. Big gifts become one message per unit, and other gifts one message
 * carrying the count. If no item matches, the response entity itself is sent once. Error code 101
 * goes back to the caller; any other error is shown as a toast.
 */
package com.pelraria.busniess.blindbox.repository;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.gift.entity.GiftSendItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物发送返回体处理
 */
final class GiftBatchCallback implements RequestCallback<GiftSendInfo> {
    final RequestCallback callback;
    /**
     * GiftSender.sendGift passes the receiver account here. It is compared with each item's key,
     * which parseBoxDetails fills from "accid".
     */
    final String giftId;

    GiftBatchCallback(RequestCallback callback, String giftId) {
        this.callback = callback;
        this.giftId = giftId;
    }

    @Override
    public void onSuccess(GiftSendInfo entity) {
        // GiftSendResponseHandler sets showing to true before it calls onSuccess, so on that path
        // this branch is taken.
        if (entity.isShowing()) {
            if (callback != null) {
                // The caller is told of success before any IM message is sent.
                callback.onSuccess(true);
            }
            List<GiftSendItem> items = entity.getItems();
            if (items.size() > 0) {
                List<GiftSendItem> arrays = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    GiftSendItem item = items.get(i);
                    if (TextUtils.equals(giftId, item.getKey())) {
                        arrays.add(item);
                    }
                }
                // If nothing matched the receiver, control falls through to sending the whole
                // entity below.
                if (arrays.size() > 0) {
                    for (int i = 0; i < arrays.size(); i++) {
                        GiftSendItem item = arrays.get(i);
                        //大礼物遍历逐个拆分发送
                        if (item.getGift().isBigGift()) {
                            // Example: an item with num 3 yields three copies, each with state 1,
                            // so each unit plays its own animation.
                            for (int pos = 0; pos < item.getNum(); pos++) {
                                GiftSendInfo sendEntity = entity.copy();
                                sendEntity.setState(1);
                                sendEntity.setGift(item.getGift());
                                sendEntity.setSelected(true);
                                //设置礼物标签和名称
                                // As sent, animUrl is the box's name and giftName its detail page.
                                sendEntity.setAnimUrl(entity.getGift().getItemName());
                                sendEntity.setGiftName(entity.getGift().getInfo_url());
                                GiftSender.sendGiftEntity(sendEntity);
                            }
                            // Skips the combined send below for big gifts.
                            continue;
                        }
                        //小礼物合并发送
                        GiftSendInfo sendEntity = entity.copy();
                        // Example: a small gift with num 5 is sent as one message with state 5.
                        sendEntity.setState(item.getNum());
                        sendEntity.setGift(item.getGift());
                        sendEntity.setSelected(true);
                        //设置礼物标签和名称
                        sendEntity.setAnimUrl(entity.getGift().getItemName());
                        sendEntity.setGiftName(entity.getGift().getInfo_url());
                        GiftSender.sendGiftEntity(sendEntity);
                    }
                    // Returning here stops the original entity from also being sent at the end.
                    return;
                }
            }
            // Reached when the box list is empty or nothing matched the receiver.
            GiftSender.sendGiftEntity(entity);
        }
    }

    @Override
    public void onError(int code, String data) {
        // Only code 101 reaches the caller; for other codes the caller gets no callback, only a
        // toast.
        if (code == 101) {
            if (callback != null) {
                callback.onError(code, data);
            }
        } else {
            UserErrorToaster.showErrorMessage(data);
        }
    }
}
