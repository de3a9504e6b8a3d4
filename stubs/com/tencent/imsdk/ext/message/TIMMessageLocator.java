package com.tencent.imsdk.ext.message;

/** Stand-in for Tencent IM SDK (TIMMessageLocator): names one message by its sequence and random number. */
public class TIMMessageLocator {
    private final long seq;
    private final long rand;

    public TIMMessageLocator(long seq, long rand) {
        this.seq = seq;
        this.rand = rand;
    }

    public long getSeq() {
        return seq;
    }

    public long getRand() {
        return rand;
    }
}
