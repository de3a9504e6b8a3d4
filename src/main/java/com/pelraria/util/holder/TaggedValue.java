package com.pelraria.util.holder;

/**
 * Transport object carrying an int code and an object tag.
 */
public class TaggedValue {

    /**
     * Plain mutable holder; code is 0 and tag is null until set.
     */
    private int code;

    private Object tag;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return this.tag;
    }
}
