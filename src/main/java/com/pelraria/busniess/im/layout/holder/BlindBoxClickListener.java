/*
 * Handles a tap on a blind-box gift message by taking the first matching branch. A throttled tap
 * does nothing. A message whose isSelf() is true, or one from another sender, dispatches event 107
 * with the extra JSON. A message whose custom int is 2 shows an error toast. Otherwise the box
 * reward is loaded by box id, and a BlindBoxOpenCallback reads this listener's fields when the
 * result comes back.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.busniess.blindbox.repository.BlindBoxRepository;

import org.json.JSONObject;

class BlindBoxClickListener implements View.OnClickListener {

    /**
     * Kept so BlindBoxOpenCallback can reach the holder, message, chatId, teamId and sessionId
     * through this listener after the asynchronous load.
     */
    final CustomMessageGroupSingleBlindBoxGiftHolder holder;
    final MessageInfo message;
    final JSONObject extraJson;
    final String senderId;
    final String boxId;
    final String chatId;
    final String teamId;
    final String sessionId;

    BlindBoxClickListener(CustomMessageGroupSingleBlindBoxGiftHolder holder,
                          MessageInfo message,
                          JSONObject extraJson,
                          String senderId,
                          String boxId,
                          String chatId,
                          String teamId,
                          String sessionId) {
        this.holder = holder;
        this.message = message;
        this.extraJson = extraJson;
        this.senderId = senderId;
        this.boxId = boxId;
        this.chatId = chatId;
        this.teamId = teamId;
        this.sessionId = sessionId;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The throttle check comes first, so rapid repeat taps neither dispatch events nor start
        // duplicate reward loads.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        // Self-sent messages skip the sender check and go out with extraJson unchanged.
        if (message.isSelf()) {
            EventDispatcher.getInstance().sendEventWithData(107, extraJson);
            return;
        }
        // A sender that does not match the account id is flagged as gift_from_other. The flag is
        // written into the shared extraJson, so it stays there for later taps.
        if (!TextUtils.equals(senderId, XMParams.getAccountId())) {
            try {
                extraJson.put("gift_from_other", "true");
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventDispatcher.getInstance().sendEventWithData(107, extraJson);
            return;
        }
        // Reaching this point means the sender matches the current account. Custom int 2 is the
        // value BlindBoxOpenCallback sets for code 104, so no load is tried.
        if (message.getCustomInt() == 2) {
            UserErrorToaster.showErrorMessage("盲盒已失效,下次记得及时领取哟");
            return;
        }
        // The result arrives later through BlindBoxOpenCallback, which updates this holder's views
        // and the message state.
        BlindBoxRepository.getInstance().loadBlindBoxReward(boxId, new BlindBoxOpenCallback(this));
    }
}
