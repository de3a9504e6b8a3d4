package com.pelraria.busniess.im.layout.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.pelraria.busniess.chatroom.utils.GlobalNotifyBean;

/**
 * End of one banner slide: the next queued notice slides in, or the banner hides (GONE, so the
 * next notice shows at once instead of queueing).
 */
class NobleQueueAnimatorListener extends AnimatorListenerAdapter {
    final NobleOpenSuspensionView view;

    NobleQueueAnimatorListener(NobleOpenSuspensionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GlobalNotifyBean next = view.queue.poll();
        if (next != null) {
            view.showNotice(next);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
