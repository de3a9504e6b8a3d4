/*
 * Handles the reply to a live-status check sent by LiveStatusManager.sendInvite: a code of "200"
 * with data.status true opens the room, and anything else shows the data.toast text. The room kind
 * comes from isLiveRoom, and the entry source comes from the static LiveStatusManager.source, read
 * when the reply is handled.
 */
package com.pelraria.b.m.callbacks;

import android.content.Context;
import android.text.TextUtils;

import com.pelraria.domain.ActivityStack;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.maintab.activity.SearchAcountActivity;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

class InviteResponseHandler implements ResponseListener {

    final LiveStatusManager owner;
    final boolean isLiveRoom;
    final Context context;
    final String liveId;
    /**
     * When true, a refused invite also opens the user detail page for accid; the short sendInvite
     * overload always sets it to true.
     */
    final boolean showFailureToast;
    final String accid;

    InviteResponseHandler(LiveStatusManager owner, boolean isLiveRoom, Context context, String liveId, boolean showFailureToast, String accid) {
        this.owner = owner;
        this.isLiveRoom = isLiveRoom;
        this.context = context;
        this.liveId = liveId;
        this.showFailureToast = showFailureToast;
        this.accid = accid;
    }

    @Override
    public void onSuccess(String s) {
        boolean status = false;
        String msg = "";
        try {
            // A parse failure, or a reply without a data object, leaves status false and msg
            // empty, so only the failure branch runs.
            JSONObject object = new JSONObject(s);
            if ("200".equals(object.optString("code"))) {
                JSONObject data = object.optJSONObject("data");
                status = data.optBoolean("status");
                msg = data.optString("toast");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (status) {
            // Maps the stored source to the value passed on: "1" gives "10", "5" gives "11" when
            // the search account screen is on top and "8" otherwise, and any other source keeps
            // "1".
            String liveSource = "1";
            if (TextUtils.equals("1", LiveStatusManager.source)) {
                liveSource = "10";
            } else if (TextUtils.equals("5", LiveStatusManager.source)) {
                if (ActivityStack.top() instanceof SearchAcountActivity) {
                    liveSource = "11";
                } else {
                    liveSource = "8";
                }
            }
            if (isLiveRoom) {
                LiveRoomLauncher.launch(context, liveId, "", 0, liveSource);
            } else {
                ChatRoomAudioActivity.start(context, liveId, liveSource);
            }
        } else {
            if (!StringUtils2.isBlank(msg)) {
                UserErrorToaster.showErrorMessage(msg);
            }
            if (showFailureToast) {
                owner.openUserDetail(context, accid);
            }
        }
    }
}
