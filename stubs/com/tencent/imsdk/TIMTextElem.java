package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMTextElem): a text element. */
public class TIMTextElem extends TIMElem {
    private String text;

    public TIMTextElem() {
        super(TIMElemType.Text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
