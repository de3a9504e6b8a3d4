package com.tencent.imsdk.ext.message;

/** Stand-in for Tencent IM SDK (TIMMessageReceipt): a read receipt. */
public class TIMMessageReceipt {
}
