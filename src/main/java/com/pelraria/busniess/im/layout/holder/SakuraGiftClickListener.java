/*
 * Turns a tap on a gift card into a GiftEntity of type "12" filled from the stored gift,
 * commodity, count and price strings. It dispatches the entity as event 178, then sends view
 * report 98 with the gift id.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.drawable.StringUtils2;

class SakuraGiftClickListener implements View.OnClickListener {

    final CustomSakuraGiftHolder holder;
    final String giftId;
    final String commodityName;
    final String commodityId;
    final String giftNum;
    final String price;

    SakuraGiftClickListener(CustomSakuraGiftHolder holder, String giftId, String commodityName, String commodityId, String giftNum, String price) {
        this.holder = holder;
        this.giftId = giftId;
        this.commodityName = commodityName;
        this.commodityId = commodityId;
        this.giftNum = giftNum;
        this.price = price;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // A new entity is built on every tap, so the dispatched data is never shared between taps.
        GiftEntity entity = new GiftEntity();
        entity.setType("12");
        entity.setGiftId(giftId);
        entity.setCommodityName(commodityName);
        entity.setCommodityId(commodityId);
        // giftNum is the only field converted; the entity stores an int count, parsed here by
        // StringUtils2.toInt, while price stays a string.
        entity.setGiftNum(StringUtils2.toInt(giftNum));
        entity.setPrice(price);
        EventDispatcher.getInstance().sendEventWithData(178, entity);
        //上报
        ViewReporter.reportDetailed("98", 1, giftId, "", null);
    }
}
