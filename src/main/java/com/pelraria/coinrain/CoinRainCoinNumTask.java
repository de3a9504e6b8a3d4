/*
 * Runnable posted by CoinRainManager.handleCoinNum that shows a coin-count result on the current
 * coin-rain dialog. It reads the top activity. Only when that activity is still alive, implements
 * CoinRainCallback and returns a dialog does it mark the dialog as submitting and pass it the
 * "coinNum" string from the JSON.
 */
package com.pelraria.coinrain;

import android.app.Activity;

import com.pelraria.domain.ActivityStack;
import com.pelraria.busniess.hongbao.view.CoinRainCallback;
import com.pelraria.busniess.hongbao.view.RedPacketGameDialog;

import org.json.JSONObject;

class CoinRainCoinNumTask implements Runnable {
    final CoinRainManager owner;
    final JSONObject json;

    CoinRainCoinNumTask(CoinRainManager owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            Activity top = ActivityStack.top();
            if (top == null || top.isFinishing()) {
                return;
            }
            if (top instanceof CoinRainCallback) {
                CoinRainCallback callback = (CoinRainCallback) top;
                // optString returns "" when "coinNum" is absent, so the dialog still receives a
                // result, just an empty one.
                String coinNum = json.optString("coinNum");
                RedPacketGameDialog dialog = callback.getDialog();
                if (dialog != null) {
                    dialog.setSubmitting(true);
                    dialog.showResult(coinNum);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
