/*
 * When the avatar animation it is attached to ends, hides the image and removes its view and URL
 * from the RandomUserView's shown lists. This lets addRandomUser pick that slot again and
 * refreshUsers pick that URL again.
 */
package com.pelraria.busniess.randommach.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RemoveAnimListener extends AnimatorListenerAdapter {

    final UserAnimCallback owner;

    RemoveAnimListener(UserAnimCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.image.setVisibility(View.GONE);
        if (owner.userView.shownImages.contains(owner.image)) {
            owner.userView.shownImages.remove(owner.image);
        }
        if (owner.userView.shownUrls.contains(owner.url)) {
            owner.userView.shownUrls.remove(owner.url);
        }
    }
}
