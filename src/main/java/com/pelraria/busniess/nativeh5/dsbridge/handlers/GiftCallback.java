/*
 * Handles the outcome of a gift request for the bridge. Success posts SvgAnimTask to the main
 * thread, which answers the page and plays the gift animation. Errors never answer the page: code
 * 101 opens the charge dialog with the fixed source "10010" and the gifts string, and any other
 * code is ignored.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.nativeh5.dsbridge.CompletionHandler;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.callback.RequestCallback;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.charge.ui.ChargeDialogLauncher;

class GiftCallback implements RequestCallback<Boolean> {
        final DsBridgeApi handler;
        final CompletionHandler callback;
        final GiftEntity entity;
        final String gifts;

        GiftCallback(DsBridgeApi handler, CompletionHandler callback, GiftEntity entity, String gifts) {
            this.handler = handler;
            this.callback = callback;
            this.entity = entity;
            this.gifts = gifts;
        }

        @Override
        public void onSuccess(Boolean object) {
            ThreadUtils2.runOnMainThread(new SvgAnimTask(this));
        }

        @Override
        public void onError(int code, String msg) {
            // Nothing is shown once the activity is gone.
            if (ActivityUtils.isActivityGone(handler.activity)) {
                return;
            }
            if (code == 101) {
                ChargeDialogLauncher.show(handler.activity, "10010", gifts);
            }
        }
    }
