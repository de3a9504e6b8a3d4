/*
 * Ends the slide-out of GroupChatActivity's @-me view. When the animation finishes, the view is
 * set GONE, animatingOut is cleared, and the tip may be shown again.
 */
package com.pelraria.busniess.im.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GroupChatHideAnimatorListener extends AnimatorListenerAdapter {

    final GroupChatActivity chatActivity;

    GroupChatHideAnimatorListener(GroupChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.chatActivity.atMeView.setVisibility(View.GONE);
        // Cleared only after the view is gone, so while this is true the view is still on screen
        // mid-animation.
        this.chatActivity.animatingOut = false;
        // With pendingCount at 0 the tip is shown right away; any other count, such as 2, leaves
        // it hidden.
        if (this.chatActivity.pendingCount == 0) {
            this.chatActivity.showAtMeTip();
        }
    }

}
