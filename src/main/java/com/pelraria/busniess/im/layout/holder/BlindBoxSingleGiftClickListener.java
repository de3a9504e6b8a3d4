/*
 * Handles taps on a single blind-box gift message. After the click throttle, a gift from someone
 * else asks the repository for its reward and hands the result to BlindBoxRewardHandler. A gift
 * the user sent posts event 107 with the extra JSON.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.busniess.blindbox.repository.BlindBoxRepository;

import org.json.JSONObject;

class BlindBoxSingleGiftClickListener implements View.OnClickListener {

    /**
     * Package-visible so BlindBoxRewardHandler can read these fields when the reward load returns.
     */
    final CustomMessageBlindBoxSingleGiftHolder holder;
    final MessageInfo message;
    private final String giftId;
    final String giftName;
    final String giftImage;
    final String giftDesc;
    private final JSONObject extra;

    BlindBoxSingleGiftClickListener(CustomMessageBlindBoxSingleGiftHolder singleGiftHolder, MessageInfo messageInfo,
                                    String id, String name, String img, String desc, JSONObject jsonObject) {
        this.holder = singleGiftHolder;
        this.message = messageInfo;
        this.giftId = id;
        this.giftName = name;
        this.giftImage = img;
        this.giftDesc = desc;
        this.extra = jsonObject;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Returns early when the shared throttle rejects the tap, so rapid taps do not each start
        // a reward request.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        if (!message.isSelf()) {
            BlindBoxRepository.getInstance().loadBlindBoxReward(giftId, new BlindBoxRewardHandler(this));
        } else if (message.isSelf()) {
            EventDispatcher.getInstance().sendEventWithData(107, extra);
        }
    }
}
