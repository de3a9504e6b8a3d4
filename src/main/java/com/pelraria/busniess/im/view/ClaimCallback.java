/*
 * Handles the node info loaded when a queued airdrop is claimed, choosing the outcome from its
 * status and received flag. An unreceived status-1 node may be refused by account sex once its
 * active time has passed; otherwise it opens an AirdropOpenDialog, whose AirdropOpenHandler
 * finishes the claim. Statuses 2 and 3 show the dialog with other arguments and drop the node.
 * Load failures and unmatched statuses end in an error toast.
 */
package com.pelraria.busniess.im.view;

import android.app.Activity;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.airdrops.activity.AirDropsDetailActivity;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.busniess.airdrops.dialog.AirdropOpenDialog;
import com.pelraria.busniess.airdrops.net.AirdropsApi;
import com.xyz.qingtian.R;

class ClaimCallback implements AirdropsApi.NodeInfoListener {
    final AirdropsFloatView view;

    ClaimCallback(AirdropsFloatView view) {
        this.view = view;
    }

    @Override
    public void onNodeInfoLoaded(AirdropsNodeBean currentAirdrop) {
        int status = currentAirdrop.getStatus();

        if (status == 1 && currentAirdrop.isIs_received() == 0) {
            // Active time is compared in whole seconds, so the clock is divided by 1000. For
            // example, active_time 1000 with a clock of 1000500 ms gives 1000 - 1000 = 0
            // remaining, which counts as reached.
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            long activeTime = currentAirdrop.getActive_time();
            long remainingSeconds = activeTime - currentTimeSeconds;

            // Before the active time is reached the sex check is skipped and the dialog opens
            // directly.
            if (remainingSeconds <= 0) {
                int joinType = currentAirdrop.getJoin_type();
                String myGender = AccountManager.getInstance(AppGlobals.getContext()).getSex();
                // Join type 2 is refused when the account sex is "1", and join type 1 when it is
                // "0"; any other pair goes on to the dialog. equals is called on getSex's result,
                // so that result must not be null.
                boolean isJoinType2 = joinType == 2 && myGender.equals("1");
                boolean isJoinType1 = joinType == 1 && myGender.equals("0");

                if (isJoinType2 || isJoinType1) {
                    if (joinType == 2) {
                        UserErrorToaster.showErrorMessage("该空投仅限女士领取");
                    } else if (joinType == 1) {
                        UserErrorToaster.showErrorMessage("该空投仅限男士领取");
                    }
                    // A refused node is removed from the queue and no dialog is shown.
                    view.removeAirdrop(currentAirdrop.getOrder_id());
                    return;
                }
            }

            // The dialog needs an Activity context. With any other context nothing is shown here
            // and the node is not removed.
            if (view.context instanceof Activity) {
                AirdropOpenDialog dialog = new AirdropOpenDialog((Activity) view.context);
                dialog.setOpenListener(new AirdropOpenHandler(this, currentAirdrop));
                // Only this path attaches an open listener, so only this dialog can reach
                // AirdropOpenHandler. The fourth argument is 0 here, 3 for status 2 and 2 for
                // status 3.
                dialog.showAirdrop(view.sourceId, currentAirdrop.getOrder_id(),
                        currentAirdrop.getAirdropsType(), 0,
                        currentAirdrop.getActive_time(), currentAirdrop.getHeadImg(),
                        currentAirdrop.getNickName());
            }
        } else if (status == 2) {
            if (view.context instanceof Activity) {
                AirdropOpenDialog dialog = new AirdropOpenDialog((Activity) view.context);
                dialog.showAirdrop(view.sourceId, currentAirdrop.getOrder_id(),
                        currentAirdrop.getAirdropsType(), 3, 0,
                        currentAirdrop.getHeadImg(), currentAirdrop.getNickName());
            }
            // For statuses 2 and 3 the node is removed even when the context is not an Activity
            // and no dialog appeared.
            view.removeAirdrop(currentAirdrop.getOrder_id());
        } else if (status == 3) {
            if (view.context instanceof Activity) {
                AirdropOpenDialog dialog = new AirdropOpenDialog((Activity) view.context);
                dialog.showAirdrop(view.sourceId, currentAirdrop.getOrder_id(),
                        currentAirdrop.getAirdropsType(), 2, 0,
                        currentAirdrop.getHeadImg(), currentAirdrop.getNickName());
            }
            view.removeAirdrop(currentAirdrop.getOrder_id());
        } else if (status == 1 && currentAirdrop.isIs_received() == 1) {
            // The received node is removed first, then the detail screen opens with its order id
            // and airdrop type.
            view.removeAirdrop(currentAirdrop.getOrder_id());
            AirDropsDetailActivity.start(view.context, currentAirdrop.getOrder_id(),
                    currentAirdrop.getAirdropsType());
        } else {
            // Any other status, including status 1 with a received flag other than 0 or 1, shows
            // the bad-network string.
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.bad_net_work));
        }
    }

    @Override
    public void onNodeInfoFailed(String errMsg) {
        // An empty or null message is replaced by the generic retry string, so the toast always
        // has text.
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = ResourceUtils.getResourceString(R.string.net_exception_please_try_again);
        }
        UserErrorToaster.showErrorMessage(errMsg);
    }

}
