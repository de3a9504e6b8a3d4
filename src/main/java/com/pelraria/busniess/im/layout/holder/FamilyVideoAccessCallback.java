/*
 * Receives the result of a family membership check for a video room. It launches the room when the
 * room is open to everyone or the user is the owner, shows a members-only toast otherwise, and
 * shows an error toast on failure.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyJoinCallback;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;

class FamilyVideoAccessCallback implements FamilyJoinCallback {
    final FamilyVideoClickListener holder;

    FamilyVideoAccessCallback(final FamilyVideoClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onJoined(String familyId, String openType, boolean isOwner) {
        // Open type "1" or ownership is enough. The launch uses the family id and the Context
        // reached through the click listener's holder.
        if (TextUtils.equals("1", openType) || isOwner) {
            LiveRoomLauncher.launchRoom(holder.holder.context, holder.familyId, "", 0, "17");
        } else {
            UserErrorToaster.showErrorMessage("当前视频房已设置为仅家族成员可进!");
        }
    }

    @Override
    public void onFail() {
        UserErrorToaster.showErrorMessage("");
    }
}
