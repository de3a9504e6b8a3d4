/*
 * Carries display options for conversation rows: text sizes, unread badge visibility, bold title,
 * face display and a tag. The defaults are fixed in the field initialisers, and only the tag can
 * be changed, through a chainable setter.
 */
package com.pelraria.busniess.im.layout.config;

public class ConversationStyle {
    private int timeTextSize = 60;
    private int titleTextSize = 15;
    private int lastMsgTextSize = 4;
    private boolean unreadVisible = true;
    private boolean boldTitle = false;
    private boolean showFace = false;
    private String tag;

    /**
     * Returns this so the tag can be set inline while the style is built.
     */
    public ConversationStyle setTag(final String tag){
        this.tag = tag;
        return this;
    }

    public String getTag(){
        return tag;
    }

    public int getTimeTextSize(){
        return timeTextSize;
    }

    public int getLastMsgTextSize(){
        return lastMsgTextSize;
    }

    public int getTitleTextSize(){
        return titleTextSize;
    }

    public boolean isUnreadVisible(){
        return unreadVisible;
    }

    public boolean isBoldTitle(){
        return boldTitle;
    }

    public boolean isShowFace(){
        return showFace;
    }
}
