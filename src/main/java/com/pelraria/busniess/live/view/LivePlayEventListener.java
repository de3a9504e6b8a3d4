/*
 * This listener reacts to the live player's event codes by updating the play view's pausedState
 * and layouts. Codes -2301 and 2006 clear pausedState and request the current account's status,
 * which LiveStatusCheckCallback then acts on. Code 2004 sets pausedState and may show the live
 * layout, 2009 may exit the PK layout and 2007 only clears pausedState. All other codes and
 * network status are ignored.
 */
package com.pelraria.busniess.live.view;

import android.os.Bundle;
import android.view.View;

import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.tencent.rtmp.ITXLivePlayListener;

class LivePlayEventListener implements ITXLivePlayListener {
    final LiveVideoPlayView  playView;

    LivePlayEventListener(LiveVideoPlayView view) {
        this.playView = view;
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    // Player events: -2301 disconnected, 2004 playback began, 2009 resolution changed, 2006 playback ended, 2007 loading
    @Override
    public void onPlayEvent(int n, Bundle bundle) {
        if (n == -2301) {
            this.playView.pausedState = false;
            // The lookup uses the current info's account id, and its result arrives later in
            // LiveStatusCheckCallback.
            LiveRoomApi.fetchTargetUser(this.playView.getCurrentLiveInfo().getAccId(), new LiveStatusCheckCallback(this));
            return;
        }
        if (n == 2004) {
            this.playView.pausedState = true;
            // The layout is shown when the view is not muted. When muted, it is shown only if
            // shouldResume returns true.
            if (!this.playView.isMuted || this.playView.shouldResume()) {
                this.playView.showLiveLayout();
            }
            // resetLiveViews runs only while started is false.
            if (this.playView.started) return;
            this.playView.resetLiveViews();
            return;
        }
        if (n == 2009) {
            // EVT_PARAM2 defaults to 1280 when missing. The size is refreshed only when it is not
            // 480 and pkView is VISIBLE.
            if (480 != bundle.getInt("EVT_PARAM2", 1280) && this.playView.pkView.getVisibility() == View.VISIBLE) {
                this.playView.exitPkLayout();
            }
            return;
        }
        // Codes other than 2006 and 2007 reach this point and have no effect.
        if (n != 2006) {
            if (n != 2007) return;
            this.playView.pausedState = false;
            return;
        }
        this.playView.pausedState = false;
        LiveRoomApi.fetchTargetUser(this.playView.getCurrentLiveInfo().getAccId(), new LiveStatusCheckCallback(this));
    }
}
