/*
 * Turns incoming call signals into RecommendAnchorManager actions. The record string is first
 * mapped to a local type, and a second switch acts on it. Audio success, video success and second
 * signals build a RecommendAnchorBean from the signal JSON and show the recommend dialog. An exit
 * signal closes a showing dialog and reports how long it was shown, and the ring callbacks do
 * nothing.
 */
package com.pelraria.b.q.recommend;

import android.text.TextUtils;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.maindialog.bean.RecommendAnchorBean;
import com.pelraria.app.AppGlobals;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.videochat.callback.CallSignalListener;

import org.json.JSONObject;

class VideoCallMessageListener implements CallSignalListener {
    final RecommendAnchorManager manager;
    int callType;

    VideoCallMessageListener(RecommendAnchorManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRingStart() {

    }

    @Override
    public void onSignalReceived(JSONObject object, String record) {
        // Reset to 1 on every signal; only audio success changes it to 2 before the anchor is
        // built.
        callType = 1;
        int type;
        switch (record) {
            case "DP_AUDIO_SUCCESS":
                type = 0;
                break;
            case "DP_VIDEO_SUCCESS":
                type = 1;
                break;
            case "DP_VIDEO_EXIT":
                type = 3;
                break;
            case "DP_VIDEO_SECOND":
                type = 2;
                break;
            // Unknown records map to -1, and the second switch ignores them.
            default:
                type = -1;
                break;
        }
        switch (type) {
            case 0:
                // No break here: audio success falls through to the shared show path with callType
                // 2.
                callType = 2;
            case 1:
            case 2:
                // Nothing is shown unless the current activity is showable, the JSON is present
                // and the local account's sex value is "1".
                if (!manager.isShowableActivity(manager.activity)) {
                    return;
                }
                if (object == null || !TextUtils.equals("1", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
                    return;
                }

                // 显示
                manager.currentAnchor = new RecommendAnchorBean();
                manager.currentAnchor.setCallType(callType);
                manager.currentAnchor.setAccid(object.optString("accid"));
                manager.currentAnchor.setInviteCode(object.optString("inviteCode"));
                manager.currentAnchor.setNickName(object.optString("nickname"));
                manager.currentAnchor.setHeadImg(object.optString("avatar"));
                manager.currentAnchor.setAge(object.optString("age"));
                // dpStyle defaults to 1 when absent; other missing fields become empty strings
                // through optString.
                manager.currentAnchor.setType(object.optInt("dpStyle", 1));
                manager.showRecommendDialog(manager.currentAnchor);
                break;
            case 3:
                // 取消视频
                if (manager.currentDialog != null && manager.currentDialog.isShowing()) {
                    manager.currentDialog.dismiss();
                    UserErrorToaster.showErrorMessage("对方取消了视频通话");
                    // Elapsed seconds since lastShowTime, truncated toward zero; for example,
                    // 12,500 ms gives 12.
                    manager.reportRecommendShow(manager.currentAnchor, "1", (int) ((System.currentTimeMillis() - manager.lastShowTime) / 1000));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRingEnd() {

    }

}
