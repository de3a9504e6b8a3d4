/*
 * Sends the edited notice when the title bar's right button is tapped. An empty text shows an
 * error toast and sends no request. Otherwise, when the activity came from a video room, the
 * live-room API is called with a save callback. In every other case the family group API is called
 * with the activity itself as callback. The loading indicator is shown only after the request has
 * been issued.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.b.m.callbacks.LiveRoomApi;

import java.util.HashMap;
import java.util.Map;

class EditFamilyNoticeSubmitListener implements TitleBar.OnRightBtnClickListener {
    final EditFamilyNoticeActivity activity;

    EditFamilyNoticeSubmitListener(EditFamilyNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        String noticeText = activity.editText.getText().toString();
        if (TextUtils.isEmpty(noticeText)) {
            UserErrorToaster.showErrorMessage("公告还没填写!");
            return;
        }
        if (activity.fromVideoRoom) {
            Map<String, String> params = new HashMap<>();
            params.put("liveId", activity.originalText);
            params.put("notice", noticeText);
            LiveRoomApi.fetchByParams(params, new FamilyNoticeSaveCallback(this, noticeText));
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("notice", noticeText);
            FamilyApi.updateGroup(params, activity.originalText, activity);
        }
        activity.showLoading();
    }
}
