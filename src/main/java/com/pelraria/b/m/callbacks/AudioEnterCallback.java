/*
 * Handles the server's answer to entering a chat room's audio, turning it into a status string for
 * the CompleteCallback and reporting failures. onSuccess parses the JSON and passes the status on.
 * It then measures the time since startTime against timeoutMs and, on a parse error or a slow
 * answer, sends a report through reportError. All four fields are set once in the constructor and
 * only read afterwards.
 */
package com.pelraria.b.m.callbacks;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class AudioEnterCallback implements ResponseListener {
    final CompleteCallback callback;
    /**
     * Must be a SystemClock.elapsedRealtime() reading taken when the request went out, because
     * onSuccess subtracts it from that same clock.
     */
    final long startTime;
    final long timeoutMs;
    final String liveId;

    AudioEnterCallback(CompleteCallback completeCallback, long start, long timeout, String id) {
        callback = completeCallback;
        startTime = start;
        timeoutMs = timeout;
        liveId = id;
    }

    /**
     * The report carries code 25, a fixed name, the error type in the url field and the message in
     * the image path field, with liveId and the raw response as JSON in the description. A failing
     * put is only printed, so that JSON may lack a field.
     */
    private void reportError(String type, String message, String content) {
        PageItem PageItem = new PageItem();
        PageItem.setCode(25);
        PageItem.setName("chat_room_audio_enter_error");
        PageItem.setUrl(type);
        PageItem.setImagePath(message);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveId", liveId);
            jsonObject.put("content", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PageItem.setDescription(jsonObject.toString());
        ReportSender.dispatchReport(PageItem);
    }

    @Override
    public void onSuccess(String response) {
        String timeoutType = "2";
        String errorType = "";
        String status;
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            status = jsonObject.optString("code");
            // Code "0" is passed on as the status "0". Any other code takes data.status as the
            // status, or "2" when there is no data object.
            if (!TextUtils.equals("0", status)) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    status = data.optString("status");
                } else {
                    status = "2";
                }
                // A toast that throws is recorded as error type "1" with its message, but the
                // status chosen above stays as it is.
                try {
                    UserErrorToaster.showErrorMessage(jsonObject.optString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                    message = e.getMessage();
                    errorType = "1";
                }
            }
        } catch (Exception e) {
            // An unparseable response gives the callback the empty status and marks error type
            // "1".
            status = "";
            e.printStackTrace();
            message = e.getMessage();
            errorType = "1";
        }
        if (callback != null) {
            callback.onComplete(status);
        }
        // Example: startTime 1000, timeoutMs 5000 and an answer at 6500 give 5500 > 5000, so the
        // answer counts as a timeout.
        boolean timeout = SystemClock.elapsedRealtime() - startTime > timeoutMs;
        // report parse failures, and slow responses even when they succeeded
        if (!StringUtils2.isBlank(errorType) || timeout) {
            // A timeout wins over a parse error: a response that failed to parse and also came
            // late is reported as type "2", still with the exception message.
            reportError(!timeout ? errorType : timeoutType, message, response);
        }
    }
}
