/*
 * Applies the block-status query result from loadBlackStatus to the activity's isBlack flag and
 * switch image; a failure only shows the returned tip. Both do nothing once the activity is
 * finishing or destroyed.
 */
package com.pelraria.busniess.im.friendsetting;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.friends.bean.IsBlackBean;
import com.pelraria.friends.listener.IsBlackListener;

import java.util.List;

class BlackStatusCallback implements IsBlackListener {
    final FriendSettingActivity activity;
    final String accId;

    BlackStatusCallback(FriendSettingActivity activity, String accId) {
        this.activity = activity;
        this.accId = accId;
    }

    @Override
    public void onFailure(String tip) {
        if (!activity.isFinishingOrDestroyed()) {
            UserErrorToaster.showErrorMessage(tip);
        }
    }

    @Override
    public void onSuccess(List<IsBlackBean> data) {
        if (!activity.isFinishingOrDestroyed()) {
            for (int blackIdx = 0; blackIdx < data.size(); blackIdx++) {
                IsBlackBean blackBean = data.get(blackIdx);
                if (TextUtils.equals(accId, blackBean.getUid())) {
                    // Status "1" sets blocked and "0" clears it; any other value leaves isBlack at
                    // the false set by loadBlackStatus. Entries for other uids are skipped, and
                    // with no match the switch is not redrawn.
                    if (TextUtils.equals("1", blackBean.getStatus())) {
                        activity.isBlack = true;
                    } else if (TextUtils.equals("0", blackBean.getStatus())) {
                        activity.isBlack = false;
                    }
                    activity.updateBlackSwitch();
                }
            }
        }
    }
}
