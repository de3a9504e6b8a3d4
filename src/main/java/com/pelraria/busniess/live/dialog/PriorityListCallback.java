/*
 * On a "0" result, parses the JSON body's priorityList into LivePowerBean code and name pairs. It
 * keeps code "15" only when isOtherUserOnSeat is true, appends the beans to the dialog's
 * powerItems and refreshes its adapter.
 */
package com.pelraria.busniess.live.dialog;

import android.text.TextUtils;

import com.pelraria.busniess.live.bean.LivePowerBean;
import com.pelraria.live.callback.TargetLiveCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PriorityListCallback implements TargetLiveCallback {

    final LivePersonalMoreDialog dialog;

    PriorityListCallback(LivePersonalMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(String resultCode, String result) {
        // result is parsed as JSON only when resultCode is "0". Other results change nothing.
        if (TextUtils.equals("0", resultCode)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing or non-array priorityList yields an empty list, so nothing is added
                // but the adapter is still notified.
                JSONArray priority = jsonObject.optJSONArray("priorityList");
                List<LivePowerBean> beanList = new ArrayList<>();
                if (null != priority) {
                    for (int i = 0; i < priority.length(); i++) {
                        // A non-object entry gives null, and the next call then throws. The catch
                        // prints it, and none of this result's items are added.
                        JSONObject object = priority.optJSONObject(i);
                        String code = object.optString("code");
                        String name = object.optString("name");
                        if (TextUtils.equals("15", code)) {
                            // code "15" is only listed when the dialog allows it
                            if (dialog.isOtherUserOnSeat()) {
                                LivePowerBean powerBean = new LivePowerBean();
                                powerBean.setCode(code);
                                powerBean.setName(name);
                                beanList.add(powerBean);
                            }
                        } else {
                            LivePowerBean powerBean = new LivePowerBean();
                            powerBean.setCode(code);
                            powerBean.setName(name);
                            beanList.add(powerBean);
                        }
                    }
                }
                // Appends to whatever powerItems already holds; nothing is cleared first.
                dialog.powerItems.addAll(beanList);
                dialog.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
