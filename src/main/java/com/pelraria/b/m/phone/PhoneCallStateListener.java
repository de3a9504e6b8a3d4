/*
 * Turns phone call state changes into app events. Ringing and off-hook both send event 50, so the
 * same event fires when a call comes in, is answered or an outgoing call connects, and a return to
 * idle sends event 51.
 */
package com.pelraria.b.m.phone;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pelraria.domain.EventDispatcher;

/**
 * 电话状态监听
 */
public class PhoneCallStateListener extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING://电话进来
            case TelephonyManager.CALL_STATE_OFFHOOK://来电接通 或者 去点拨出 接通
                EventDispatcher.getInstance().sendEvent(50);
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // 电话结束, 空闲时间
                EventDispatcher.getInstance().sendEvent(51);
                break;
            default:
                break;
        }
    }
}
