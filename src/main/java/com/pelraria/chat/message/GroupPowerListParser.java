/*
 * Converts a "200" response into a list of GroupPowerBean, each carrying the entry's code and
 * priorityName, and passes the list to the CompleteCallback when one is set. A non-"200" code
 * shows the server msg via UserErrorToaster and delivers an empty list; a parse error is printed,
 * reported with the raw body and delivers whatever was collected.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.busniess.im.bean.GroupPowerBean;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class GroupPowerListParser implements ResponseListener {
    final CompleteCallback callback;

    GroupPowerListParser(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String success) {
        List<GroupPowerBean> powerList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(success);
            if (TextUtils.equals("200", json.optString("code"))) {
                JSONArray dataArray = json.optJSONArray("data");
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        // getJSONObject throws for a non-object element, ending the loop through
                        // the catch with the earlier entries kept.
                        JSONObject objectJson = dataArray.getJSONObject(i);
                        if (objectJson != null) {
                            GroupPowerBean power = new GroupPowerBean();
                            String powerName = objectJson.optString("priorityName");
                            // This inner code is the power's own code, not the response status
                            // code read above.
                            String powerCode = objectJson.optString("code");
                            power.setCode(powerCode);
                            power.setPriorityName(powerName);
                            powerList.add(power);
                        }
                    }
                }
            } else {
                UserErrorToaster.showErrorMessage(json.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ReportSender.sendInviteMessageReport(12, "im_group_get_list_error", e.getMessage(), success);
        }
        if (this.callback != null) {
            this.callback.onComplete(powerList);
        }
    }
}
