/*
 * Copies a loaded sticker list into StickersSettingDialog and then asks the dialog to update its
 * selection.
 */
package com.pelraria.busniess.live.dialog;

import android.app.Activity;

import com.pelraria.busniess.live.bean.SelectableItem;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ActivityUtils;

import java.util.List;

class StickersListCallback implements CompleteCallback<List<SelectableItem>> {

    final StickersSettingDialog dialog;

    StickersListCallback(StickersSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(List<SelectableItem> result) {
        try {
            // An empty result keeps the current stickers. A null result throws inside the try and
            // is only logged.
            if (result.size() == 0) {
                return;
            }
            // Skips the update when the dialog's context is an Activity that ActivityUtils reports
            // as gone.
            if (dialog.context instanceof Activity && ActivityUtils.isActivityGone((Activity) dialog.context)) {
                return;
            }
            dialog.stickers.clear();
            dialog.stickers.addAll(result);
            dialog.updateSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
