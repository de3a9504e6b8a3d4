/*
 * Single callback that delivers a gift component once it has been loaded.
 */
package com.pelraria.busniess.blindbox.callback;

import com.pelraria.busniess.gift.entity.GiftComponent;

/********************************************
 * 礼物组件回调
 *******************************************/
public interface GiftComponentListener {
    void onComponentLoaded(GiftComponent component);
}
