package com.tencent.imsdk;

/* Stand-in for Tencent IM SDK (TIMMessageStatus): written from the app's callers; no native IM library here. */
public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted, HasRevoked
}
