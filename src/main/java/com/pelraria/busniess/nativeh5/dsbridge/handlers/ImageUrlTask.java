/*
 * Completes the upload request on the main thread with {"imageUrl": url}. The page receives a
 * result even if building the object fails, though that result may lack the URL.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import org.json.JSONObject;

class ImageUrlTask implements Runnable {
    final ImageUploadCallback owner;
    final String imageUrl;

    ImageUrlTask(ImageUploadCallback owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("imageUrl", imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.task.callback.onResult(obj);
    }
}
