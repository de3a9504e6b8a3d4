package com.pelraria.busniess.hongbao.view;

/**
 * Dismisses the owner of the given submit callback through dismissSafely.
 */
class ForceDismissTask implements Runnable {
    ForceDismissTask(RainSubmitCallback rainSubmitCallback) {
        this.task = rainSubmitCallback;
    }

    public void run() {
        task.owner.dismissSafely();
    }

    final RainSubmitCallback task;
}
