/*
 * Orders gift wall entries by price from highest to lowest, converting each price string with
 * StringUtils2.toInt.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.busniess.mine.bean.GiftWallInfo;
import com.pelraria.common.drawable.StringUtils2;

import java.util.Comparator;

/** 按价格降序。 */
class GiftWallComparator implements Comparator<GiftWallInfo> {
    final GiftWallCallbackX owner;

    GiftWallComparator(GiftWallCallbackX socialGiftWallCallback) {
        this.owner = socialGiftWallCallback;
    }

    @Override
    public int compare(GiftWallInfo giftWallInfo1, GiftWallInfo giftWallInfo2) {
        // The arguments are swapped so Integer.compare gives descending order: prices 50 and 200
        // compare as 200 against 50, which puts 200 first.
        return Integer.compare(
                StringUtils2.toInt(giftWallInfo2.getPrice()),
                StringUtils2.toInt(giftWallInfo1.getPrice()));
    }
}
