/*
 * Runs one asynchronous bridge call on the main thread. It invokes the stored method on its target
 * with the page's request JSON and a new ResponseHandler, which later turns the outcome into
 * JavaScript callbacks.
 */
package com.pelraria.busniess.nativeh5.dsbridge;

import java.lang.reflect.Method;

import org.json.JSONObject;

class AsyncMethodInvoker implements Runnable {
    final Method method;
    final Object target;
    final JSONObject params;
    final String callbackName;
    final SHBridgeHelper.InnerJavascriptInterface owner;
    AsyncMethodInvoker(SHBridgeHelper.InnerJavascriptInterface owner, Method method,Object target, JSONObject params, String callbackName) {
        this.owner = owner;
        this.method = method;
        this.target = target;
        this.params = params;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        try {
            method.invoke(target, params, new ResponseHandler(this));
        } catch (Exception e) {
            // Errors from reflection or from the target method are only printed, and the page gets
            // no failCallback message for them.
            e.printStackTrace();
        }
    }
}
