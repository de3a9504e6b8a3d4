package com.pelraria.busniess.randommach.view;

import com.pelraria.business.common.view.widget.CircularWithBoxImage;
import com.pelraria.busniess.randommach.utils.AnimUtils;

/**
 * Once an avatar has popped in, it stays two seconds and then shrinks and fades out;
 * RemoveAnimListener then frees its slot and url.
 */
class UserAnimCallback implements AnimUtils.EndCallback {
    final RandomUserView userView;
    final CircularWithBoxImage image;
    final float scale;
    final String url;

    UserAnimCallback(RandomUserView userView, CircularWithBoxImage image, float scale, String url) {
        this.userView = userView;
        this.image = image;
        this.scale = scale;
        this.url = url;
    }

    @Override
    public void onEnd() {
        AnimUtils.scaleAndFadeDelayed(image, new float[]{scale, 0f}, new float[]{1f, 0f}, 500, 2000,
                new RemoveAnimListener(this));
    }
}
