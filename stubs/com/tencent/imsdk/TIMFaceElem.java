package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMFaceElem): an emoji element (index and bytes). */
public class TIMFaceElem extends TIMElem {
    private byte[] data;

    public TIMFaceElem() {
        super(TIMElemType.Face);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
