package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMCustomElem): app-defined bytes (the app puts JSON in them). */
public class TIMCustomElem extends TIMElem {
    private byte[] data;
    private byte[] ext;

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getExt() {
        return ext;
    }
}
