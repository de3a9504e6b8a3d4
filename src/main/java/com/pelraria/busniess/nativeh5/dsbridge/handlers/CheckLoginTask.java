/*
 * Requests a bonus from FamilyInviteManager for a bridge call. BonusSuccessCallback then completes
 * the stored CompletionHandler when the request succeeds.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.busniess.nativeh5.dsbridge.CompletionHandler;
import com.pelraria.domain.ActivityStack;
import com.pelraria.b.q.recommend.FamilyInviteManager;

import org.json.JSONObject;

class CheckLoginTask implements Runnable {
    final DsBridgeApi handler;
    final JSONObject params;
    final CompletionHandler callback;

    CheckLoginTask(DsBridgeApi handler, JSONObject params, CompletionHandler callback) {
        this.handler = handler;
        this.params = params;
        this.callback = callback;
    }


    @Override
    public void run() {
        try {
            JSONObject args = this.params.optJSONObject("params");
            // With no activity at the top of ActivityStack, nothing is requested and the page gets
            // no answer.
            if (ActivityStack.top() == null) {
                return;
            }
            FamilyInviteManager.getInstance().requestBonus(new BonusSuccessCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
