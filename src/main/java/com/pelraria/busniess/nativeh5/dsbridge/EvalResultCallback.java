/*
 * Receives the value that evaluateJavascript returns for bridge scripts and discards it, because
 * its body is empty.
 */
package com.pelraria.busniess.nativeh5.dsbridge;

import android.webkit.ValueCallback;

class EvalResultCallback implements ValueCallback<String> {
    final SHBridgeHelper helper;

    EvalResultCallback(SHBridgeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceiveValue(String value) {
        
    }
}
