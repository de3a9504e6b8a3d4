/*
 * Answers a failed upload on the main thread with an empty JSON object rather than an error, so
 * the page simply finds no imageUrl.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import org.json.JSONObject;

class FailTask implements Runnable {
    final ImageUploadCallback owner;

    FailTask(ImageUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JSONObject object = new JSONObject();
        owner.task.callback.onResult(object);
    }
}
