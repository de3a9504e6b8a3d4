/*
 * Trampoline activity opened from a push: it turns the intent's extras into a push payload, hands
 * it to PushRouter or PushExtrasRouter, then closes itself. onCreate and onNewIntent each route
 * their intent and post a PushFinishTask one second later on the main-thread handler. Whichever
 * comes first, the first onPause or that task, clears pendingFinish and calls finish, and the
 * other then does nothing. onDestroy removes any task still queued.
 */
package com.pelraria.busniess.push.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.igexin.sdk.PushManager;
import com.pelraria.busniess.push.PushExtrasRouter;
import com.pelraria.busniess.push.dispatch.PushRouter;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.PrivacyGate;
import com.xyz.qingtian.R;
import com.xyz.qingtian.apng.utils.Md5Utils;

import org.json.JSONObject;

public class PushJumpActivity extends Activity {
    /**
     * Bound to the main looper, so the finish task runs on the UI thread like the lifecycle
     * callbacks that share pendingFinish.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // Cleared once the activity has been finished, either on the first pause or by the delayed task
    boolean pendingFinish = true;

    private void scheduleAutoFinish() {
        handler.postDelayed(new PushFinishTask(this), 1000L);
    }

    /**
     * Builds the payload from the "parm1" extra and adds taskId, messageId and actionId before
     * dispatch. If parm1 is empty, the whole extras bundle goes to PushExtrasRouter instead. If
     * parm1 is not valid JSON, the error is only logged and the unmodified string is still
     * dispatched. The outer catch only logs.
     */
    private void handlePushIntent(Intent intent) {
        String data;
        JSONObject json;
        int pushType;

        try {
            // While PrivacyGate.enforcedUpdateShowing is true, nothing is routed.
            if (PrivacyGate.enforcedUpdateShowing) {
                return;
            }

            data = intent.getStringExtra("parm1");

            if (TextUtils.isEmpty(data)) {
                PushExtrasRouter.getInstance().route(this, intent.getExtras());
                return;
            }

            try {
                json = new JSONObject(data);
                String taskId = intent.getStringExtra("gttask");
                json.put("taskId", taskId);
                // messageId is the MD5 of the task id joined with this device's push client id. A
                // null taskId enters the concatenation as the text "null".
                String messageId = Md5Utils.md5OfUtf8(taskId + PushManager.getInstance().getClientid(this));
                // Defaults to 0 when nothing is stored. Any value other than 101, 102 or 104 adds
                // no actionId, so PushRouter later reads it as an empty string.
                pushType = SharedPrefsHelper.getInt2("push_thirdTypeTokenType", 0);

                // Feedback action id depends on the third-party token type
                if (pushType == 101) {
                    json.put("actionId", "60020");
                } else if (pushType == 102) {
                    json.put("actionId", "60030");
                } else if (pushType == 104) {
                    json.put("actionId", "60040");
                }

                json.put("messageId", messageId);
                data = json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // needReport is true, so PushRouter reports the click and sends push feedback before
            // routing.
            PushRouter.dispatchPushData(this, data, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_live_item);
        handlePushIntent(getIntent());
        // Posted after routing returns, so the one-second countdown starts once dispatch is done.
        scheduleAutoFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a still-pending PushFinishTask so it never runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePushIntent(intent);
        scheduleAutoFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving this screen, for example when the routed screen starts, finishes it at once
        // instead of waiting for the delayed task.
        if (pendingFinish) {
            pendingFinish = false;
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Any startActivity call on this activity, such as PushRouter's relaunch intent when this
        // activity is the context, gets the right-to-left slide transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
