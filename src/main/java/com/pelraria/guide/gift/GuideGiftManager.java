/*
 * Singleton that shows a guide gift dialog only while enabled and skips the call while its dialog
 * is still showing. show checks the flag, the account's sex value and the activity, then attaches
 * ClaimResultHandler to a new dialog.
 */
package com.pelraria.guide.gift;

import android.app.Activity;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.guide.dialog.GuideGiftDialog;

public class GuideGiftManager {
    private GuideGiftDialog dialog;
    /**
     * Starts false, so setEnabled(true) must run before show has any effect; any claim from the
     * dialog turns it off again.
     */
    private boolean enabled = false;

    private GuideGiftManager() {
    }

    private static GuideGiftManager instance;

    public static synchronized GuideGiftManager getInstance() {
        if (instance == null) {
            instance = new GuideGiftManager();
        }
        return instance;
    }

    public void show(Activity activity) {
        if (!enabled) {
            return;
        }
        // An account whose sex value is not "1" turns the feature off, so later calls return early
        // until it is re-enabled.
        if (!TextUtils.equals("1", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            this.enabled = false;
            return;
        }
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new GuideGiftDialog(activity);
        dialog.setClaimListener(new ClaimResultHandler(this));
        dialog.show();
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
