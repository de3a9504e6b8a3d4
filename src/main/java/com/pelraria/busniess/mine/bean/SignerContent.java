/*
 * Wraps a single text field, content, in a Serializable bean with a getter and a setter.
 */
package com.pelraria.busniess.mine.bean;

import java.io.Serializable;

public class SignerContent implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
