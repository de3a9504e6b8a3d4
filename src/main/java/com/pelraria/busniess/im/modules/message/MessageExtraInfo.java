/*
 * Plain holder of a code, title and content; strings default to empty.
 */
package com.pelraria.busniess.im.modules.message;

/**
 * 聊天消息扩展实体
 */
public class MessageExtraInfo {

    public int code = 0;
    public String title = "";
    public String content = "";

}
