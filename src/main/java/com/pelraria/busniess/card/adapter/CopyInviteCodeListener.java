/*
 * Copies the card user's invite code to the clipboard when the copy label is tapped, using the
 * application context rather than the tapped view's context.
 */
package com.pelraria.busniess.card.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.card.entity.CpUserInfo;
import com.pelraria.common.drawable.DeviceUtils;
import com.xyz.qingtian.R;

class CopyInviteCodeListener implements View.OnClickListener {
    final CpCardUserListAdapter adapter;
    final CpUserInfo info;

    CopyInviteCodeListener(CpCardUserListAdapter cpCardUserListAdapter, CpUserInfo cpUserInfo) {
        this.adapter = cpCardUserListAdapter;
        this.info = cpUserInfo;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The confirmation toast appears only when copyToClipboard returns true; a false result
        // leaves the tap silent.
        if (DeviceUtils.copyToClipboard(AppGlobals.getContext(), info.getInviteCode())) {
            UserErrorToaster.showErrorToast(R.string.person_id_copied);
        }
    }
}
