/*
 * Handles the first-charge lookup made for users with no recorded recharges. A reward offer opens
 * AutoChargeDialog, while "not first charge" or a null info goes back through
 * MatchDialogCallback.onRetry. The response handler never calls this listener on a non-zero code
 * or a parse error, so in those cases neither path runs.
 */
package com.pelraria.charge.ui;

import android.app.Activity;
import android.content.Context;

import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.charge.info.FirstChargeRewardInfo;
import com.pelraria.charge.api.FirstChargeApi;
import com.pelraria.charge.dialog.AutoChargeDialog;
import com.pelraria.videochat.callback2.MatchDialogCallback;

final class FirstChargeDialogCallback implements FirstChargeApi.FirstChargeListener {
    final Context context;
    final String source;
    final String entrance;
    final MatchDialogCallback callback;

    FirstChargeDialogCallback(Context context, String source, String entrance, MatchDialogCallback callback) {
        this.context = context;
        this.source = source;
        this.entrance = entrance;
        this.callback = callback;
    }

    @Override
    public void onNoFirstCharge() {
        if (callback != null) {
            callback.onRetry();
        }
    }

    @Override
    public void onRewardLoaded(FirstChargeRewardInfo info) {
        // When the context is null or its Activity is gone, the offer is dropped without calling
        // onRetry, unlike the null-info branch below.
        if (context == null) {
            return;
        } else if (context instanceof Activity && ActivityUtils.isActivityGone((Activity) context)) {
            return;
        }

        // A null info is treated like having no first-charge offer.
        if (info != null) {
            new AutoChargeDialog(context, source, entrance, info, callback).show();
        } else if (callback != null) {
            callback.onRetry();
        }
    }
}
