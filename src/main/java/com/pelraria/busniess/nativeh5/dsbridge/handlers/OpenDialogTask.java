/*
 * When run, shows a task-reward dialog on the topmost activity, using the "params" object from the
 * bridge request. The dialog's success listener is wired back to the H5 callback through
 * SuccessNotifier, which reads this task's callback field.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.busniess.maindialog.dialog.TaskRewardDialog;
import com.pelraria.busniess.nativeh5.dsbridge.CompletionHandler;
import com.pelraria.domain.ActivityStack;

import org.json.JSONObject;

class OpenDialogTask implements Runnable {

    final DsBridgeApi host;
    final JSONObject params;
    final CompletionHandler callback;

    OpenDialogTask(DsBridgeApi host, JSONObject params, CompletionHandler callback) {
        this.host = host;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            JSONObject rewardParams = params.optJSONObject("params");
            // With no activity on the stack, nothing is shown and the callback is never invoked.
            if (ActivityStack.top() != null) {
                TaskRewardDialog dialog = new TaskRewardDialog(ActivityStack.top());
                dialog.setListener(new SuccessNotifier(this));
                dialog.showReward(rewardParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
