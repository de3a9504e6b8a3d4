package com.solrarix.client.ui.widget;

import android.view.View;

class ViewCompatJellyBean {

    static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
