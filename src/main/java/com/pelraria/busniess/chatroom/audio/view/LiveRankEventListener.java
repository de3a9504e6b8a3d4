/*
 * Call-signal listener that updates the top title's hours rank from rank-change signals; ring
 * start and ring end are ignored.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.live.bean.LiveHoursRankBean;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.videochat.callback.CallSignalListener;

import org.json.JSONObject;

class LiveRankEventListener implements CallSignalListener {
    final AudioViewContainer container;

    LiveRankEventListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onRingEnd() {
    }

    @Override
    public void onRingStart() {
    }

    @Override
    public void onSignalReceived(JSONObject data, String signalType) {
        // The hash only filters; equals on the exact string sets the index, so an unknown type
        // leaves it at -1 and matches no case.
        int hashCode_ = signalType.hashCode();
        int index = -1;
        if (hashCode_ != -1575058990) {
            if (hashCode_ == -460671539 && signalType.equals("everyFireRankChange")) {
                index = 1;
            }
        } else if (signalType.equals("fireRankChange")) {
            index = 0;
        }
		switch (index) {
            case 0:
            case 1:
                // Both signal types share this branch, and it acts only in type-four rooms with
                // non-null data.
                if (ChatRoomState.getInstance().isTypeFourLive()
                        && data != null) {
                    LiveHoursRankBean bean = LiveHoursRankBean.parseJson(data.toString());

                    if (bean != null) {
                        // Only everyFireRankChange tags the parsed bean with rank type 3;
                        // fireRankChange keeps the type the parse gave.
                        if ("everyFireRankChange".equals(signalType)) {
                            bean.setRankType(3);
                        }
                        container.topTitleView.setHoursRank(bean);
                    }
                }
                break;
        }
    }
}
