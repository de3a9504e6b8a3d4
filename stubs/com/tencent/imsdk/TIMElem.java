package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMElem): one element of a message. */
public class TIMElem {
    private final TIMElemType type;

    protected TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
