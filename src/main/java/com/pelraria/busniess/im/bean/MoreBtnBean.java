/*
 * Describes one button in a "more" panel: an icon resource id, a display name, a tag and a red-dot
 * flag. The class also holds a fixed set of label strings and matching icon ids. Callers pick a
 * BTN_ label and its ICON_ partner, then fill a bean through the setters. Nothing in the bean ties
 * the name, tag and icon together, so pairing them correctly is up to the caller.
 */
package com.pelraria.busniess.im.bean;

import com.xyz.qingtian.R;

import java.io.Serializable;

public class MoreBtnBean implements Serializable {
    /**
     * Each label here pairs with the ICON_ constant of the same suffix below, for example BTN_DICE
     * with ICON_DICE. Adding a button means adding both.
     */
    public static final String BTN_GUESS  = "猜拳";
    public static final String BTN_DICE  = "骰子";
    public static final String BTN_GAME  = "游戏";
    public static final String BTN_TAKE_PIC = "拍摄";
    public static final String BTN_PIC = "相册";
    public static final String BTN_CHAT_BG = "聊天背景";
    public static final String BTN_FAMILY_CARD = "家族名片";
    public static final String BTN_FLOWER = "情侣花园";
    public static final String BTN_TRUE_WORD = "真心话";

    public static final int ICON_GUESS  = R.drawable.ic_more_guess;
    public static final int ICON_DICE  = R.drawable.ic_more_dice;
    public static final int ICON_GAME  = R.drawable.ic_more_game;
    public static final int ICON_TAKE_PIC = R.drawable.ic_more_take_pic;
    public static final int ICON_PIC = R.drawable.ic_more_pic;
    public static final int ICON_CHAT_BG = R.drawable.ic_chat_bg;
    public static final int ICON_FAMILY_CARD = R.drawable.ic_more_family_card;
    public static final int ICON_FLOWER = R.drawable.ic_more_flower;
    public static final int ICON_TRUE_WORD = R.drawable.ic_more_true_word;


    private int icon;
    private String name;
    /**
     * Held apart from name, so a button can be identified by a value other than its visible label.
     */
    private String tag;
    /**
     * Starts false, so a button shows no red dot until setHasRedDot(true) is called.
     */
    private boolean hasRedDot;

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public boolean isHasRedDot() {
        return hasRedDot;
    }

    public void setHasRedDot(boolean hasRedDot) {
        this.hasRedDot = hasRedDot;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
