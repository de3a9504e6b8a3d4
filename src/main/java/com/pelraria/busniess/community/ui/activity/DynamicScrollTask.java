/*
 * Runnable that calls performClick on owner.writePostLayout, running that view's click handling.
 */
package com.pelraria.busniess.community.ui.activity;

class DynamicScrollTask implements Runnable {

    final DynamicDetailActivity owner;

    DynamicScrollTask(DynamicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.writePostLayout.performClick();
    }
}
