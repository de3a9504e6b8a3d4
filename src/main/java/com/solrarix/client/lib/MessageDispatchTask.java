/*
 * Defers a dispatch of a message list to the batch's dispatcher, using the session and user ids
 * held by the batch and passing replace through unchanged.
 */
package com.solrarix.client.lib;

import java.util.List;

class MessageDispatchTask implements Runnable {
    final V5ClientAgent.ChatDispatch batch;
    private final List messages;
    private final boolean replace;

    MessageDispatchTask(V5ClientAgent.ChatDispatch batchParam, List messages, boolean replace) {
        this.batch = batchParam;
        this.messages = messages;
        this.replace = replace;
    }

    @Override
    public void run() {
        batch.dispatcher.dispatch(messages, batch.sessionId, batch.userId, replace);
    }
}
