/*
 * Wraps one script so that runJs can post it to the main thread, where it is passed to evaluateJs.
 */
package com.pelraria.busniess.nativeh5.dsbridge;

class EvaluateScriptTask implements Runnable {
    final SHBridgeHelper helper;
    final String script;
    EvaluateScriptTask(SHBridgeHelper helper, String script) {
        this.helper = helper;
        this.script = script;
    }

    @Override
    public void run() {
        helper.evaluateJs(script);
    }
}
