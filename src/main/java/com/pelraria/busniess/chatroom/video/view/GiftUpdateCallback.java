package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.callback.RequestCallback;

/**
 * When the server reports newer gifts for the room's source, the open panel reloads its list.
 */
class GiftUpdateCallback implements RequestCallback<Boolean> {

    final BaseVideoLiveView view;

    GiftUpdateCallback(BaseVideoLiveView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Boolean updated) {
        if (Boolean.TRUE.equals(updated) && view.giftPanel != null) {
            view.giftPanel.refreshGiftList();
        }
    }

    @Override
    public void onError(int code, String e) {
    }
}
