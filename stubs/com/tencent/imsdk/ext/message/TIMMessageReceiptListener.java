package com.tencent.imsdk.ext.message;

import java.util.List;

/** Stand-in for Tencent IM SDK (TIMMessageReceiptListener): the peer read messages. */
public interface TIMMessageReceiptListener {
    void onRecvReceipt(List<TIMMessageReceipt> receipts);
}
