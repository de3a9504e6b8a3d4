/*
 * Turns a native method's outcome into a JavaScript call. Results and completion go to the
 * request's callback name, and errors go to the failCallback field read from the request JSON.
 */
package com.pelraria.busniess.nativeh5.dsbridge;

class ResponseHandler implements CompletionHandler {
    final AsyncMethodInvoker task;

    ResponseHandler(AsyncMethodInvoker task) {
        this.task = task;
    }

    @Override
    public void onResult(Object res) {
        task.owner.helper.sendSuccess(res, task.callbackName);
    }

    @Override
    public void onError(String err) {
        task.owner.helper.sendError(task.params.optString("failCallback"),err);
    }

    @Override
    public void complete() {
        // Completion sends a success message with null data, which JSONObject.put leaves out of
        // the message.
        task.owner.helper.sendSuccess(null, task.callbackName);
    }
}
