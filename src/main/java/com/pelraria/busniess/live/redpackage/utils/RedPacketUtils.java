package com.pelraria.busniess.live.redpackage.utils;

import android.text.TextUtils;

import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;

/**
 * Text for what a room red packet or treasure box gave.
 */
public class RedPacketUtils {

    /**
     * The coins, then each gift as name×count, joined by "、"; empty when the packet holds nothing.
     * For example 50 coins and two roses give "50金币、玫瑰×2".
     */
    public static String getAmountText(RoomRedPacketBean bean) {
        StringBuilder text = new StringBuilder();
        RoomRedPacketBean.Content content = bean.getContent();
        if (content == null) {
            return "";
        }
        if (!TextUtils.isEmpty(content.getBonus()) && !TextUtils.equals("0", content.getBonus())) {
            text.append(content.getBonus()).append("金币");
        }
        if (content.getGift() != null) {
            for (RoomRedPacketBean.Gift gift : content.getGift()) {
                if (text.length() > 0) {
                    text.append("、");
                }
                text.append(gift.getName()).append("×").append(gift.getNum());
            }
        }
        return text.toString();
    }
}
