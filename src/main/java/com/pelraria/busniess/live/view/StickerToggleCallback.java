/*
 * This callback handles the result of the sticker close request. On success it restores the view's
 * text style, tells the listener the sticker is off with {"onOff":false} and clears txtBg. On
 * failure it shows the sticker again along with a fixed toast.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

import org.json.JSONObject;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;

class StickerToggleCallback implements CompleteCallback<Boolean> {
    final StickerCloseClickListener  owner;

    StickerToggleCallback(StickerCloseClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onComplete(Boolean success) {
        if (success) {
            // setTextStyle receives the current txtBg before txtBg is set to null below.
            this.owner.stickerView.setTextStyle(this.owner.stickerView.txtColor, this.owner.stickerView.txtBg);
            JSONObject stickerState = new JSONObject();
            try {
                stickerState.put("onOff", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener was non-null when the click handler sent the request.
            this.owner.stickerView.listener.onStickerChange(stickerState.toString());
            this.owner.stickerView.txtBg = null;
            return;
        }
        this.owner.stickerView.setVisibility(View.VISIBLE);
        UserErrorToaster.showErrorMessage("\u7f51\u7edc\u5f02\u5e38\u8bf7\u91cd\u8bd5");
    }
}
