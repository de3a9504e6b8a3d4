/*
 * Runnable that captures a context and a type and, when run, passes them to
 * PushDispatcher.dispatchDelayed, so the call can happen later on whichever thread runs it.
 */
package com.pelraria.busniess.push.dispatch;

import android.content.Context;

final class PushDispatchTask implements Runnable {
    final Context context;
    final int type;

    PushDispatchTask(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void run() {
        PushDispatcher.dispatchDelayed(context, type);
    }
}
