/*
 * Connects the recommend-list request to the UI. A loaded list opens ChargeDialog with the source,
 * entrance and full-screen flag captured when ChargeDialogLauncher built this adapter. A failure
 * asks the MatchDialogCallback to retry. Because the reply arrives later, the context is checked
 * before anything is shown.
 */
package com.pelraria.charge.ui;

import android.app.Activity;
import android.content.Context;

import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.charge.info.ChargeInfo;
import com.pelraria.busniess.im.dialog.ChargeDialog;
import com.pelraria.charge.api.RechargeListApi;
import com.pelraria.videochat.callback2.MatchDialogCallback;

import java.util.List;

final class ChargeListCallbackAdapter implements RechargeListApi.RechargeListCallback {
    final Context context;
    final String source;
    final String entrance;
    final boolean showFullScreen;
    final MatchDialogCallback callback;

    ChargeListCallbackAdapter(Context context, String source, String entrance,
                              boolean showFullScreen, MatchDialogCallback callback) {
        this.context = context;
        this.source = source;
        this.entrance = entrance;
        this.showFullScreen = showFullScreen;
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        // Reached for a non-zero response code as well as a parse error, since the response
        // handler routes both here.
        if (callback != null) {
            callback.onRetry();
        }
    }

    @Override
    public void onRecommendLoaded(String wxPay, List<ChargeInfo> recommendList) {
        // A null context, or an Activity that ActivityUtils reports gone, drops the result
        // silently: no dialog opens and onRetry is not called. A non-Activity context skips the
        // liveness check.
        if (context == null) {
            return;
        } else if (context instanceof Activity && ActivityUtils.isActivityGone((Activity) context)) {
            return;
        }
        ChargeDialog.showChargeDialog(context, source, entrance, wxPay, recommendList, showFullScreen, callback);
    }
}
