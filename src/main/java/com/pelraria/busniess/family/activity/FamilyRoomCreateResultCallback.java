/*
 * Handles the server reply to a family video-room creation request. A result of "0" means success:
 * the compressed cover file is removed and the reply is parsed to launch the new room. A family
 * chat message and event 116 announce the room, the family type is reported, and the activity
 * closes. Any other result shows msg as the error and leaves the activity open.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;

import com.pelraria.busniess.live.bean.LiveStartBean;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.live.callback.CodeMessageListener;
import com.pelraria.b.m.parsers.LiveJsonParser;

import java.io.File;

import org.json.JSONObject;

class FamilyRoomCreateResultCallback implements CodeMessageListener {
    final FamilyVideoRoomCreateActivity activity;
    final String source;

    FamilyRoomCreateResultCallback(FamilyVideoRoomCreateActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onResult(String result, String msg) {
        // When isFinishingOrDestroyed() is true the reply is dropped, and loading is not dismissed.
        if (activity.isFinishingOrDestroyed()) return;
        if (TextUtils.equals("0", result)) {
            // An exception inside the success steps is only printed. The success toast, loading
            // dismissal and finish still run afterwards.
            try {
                if (!TextUtils.isEmpty(activity.familyRemark)) {
                    File fileToDelete = new File(activity.familyRemark);
                    if (fileToDelete.exists()) {
                        fileToDelete.delete();
                    }
                }
                LiveStartBean liveInfo = LiveJsonParser.parseLiveStart(new JSONObject(msg));
                LiveRoomLauncher.launch(activity.currentActivity, liveInfo.getId(), "", 0, "1");
                String coverUrl = activity.familyCover;
                // The chat message uses the server's live info cover when present, and falls back
                // to the uploaded familyCover URL otherwise.
                if (liveInfo.getLiveInfo() != null) coverUrl = liveInfo.getLiveInfo().getCover();
                // source is concatenated with an empty string, so a null source is sent as the
                // text "null".
                MessageSender.sendFamilyVideoRoomChat("create", activity.familyGroupId, liveInfo.getId(), coverUrl, null, null, true, activity.familyGroupId, "" + source);
                EventDispatcher.getInstance().sendEvent(116);
                LiveRoomApi.reportFamilyType(activity.familyGroupId, "2");
            } catch (Exception e) {
                e.printStackTrace();
            }
            UserErrorToaster.showErrorMessage("创建成功");
            activity.dismissLoading();
            activity.finish();
        } else {
            UserErrorToaster.showErrorMessage(msg);
            activity.dismissLoading();
        }
    }
}
