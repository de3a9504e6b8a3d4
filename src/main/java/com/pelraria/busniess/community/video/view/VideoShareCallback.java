/*
 * After a successful share, dispatches event 88 with the view's dynamicInfo, the same event the
 * like callback sends; a failed share does nothing.
 */
package com.pelraria.busniess.community.video.view;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.social.api.DashanHelper;

class VideoShareCallback implements DashanHelper.ResultListener {
    final VideoDscView view;

    VideoShareCallback(VideoDscView view) { this.view = view; }

    @Override
    public void onSuccess() {
        EventDispatcher.getInstance().sendEventWithData(88, view.dynamicInfo);
    }

    @Override public void onFail() { }
}
