/*
 * Turns RTC engine events into state changes on a LivePushController and calls to its listener and
 * eventListener. The flags publishStarted, publishStopped, failureNotified and alreadyPublishing
 * live on the controller and are shared with it, and most handlers do nothing once destroyed is
 * set. A channel join either reports publishing at once or starts transcoding and adds a publish
 * URL. Later streaming state changes keep onPublishStarted and onConnectionLost from repeating.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.rtc.engine.RtcEventListener;
import com.pelraria.rtc.engine.VolumeInfo;

import java.util.List;

class RoomEventAdapter extends RtcEventListener {

    final LivePushController owner;

    RoomEventAdapter(LivePushController owner) {
        this.owner = owner;
    }

    @Override
    public void onStreamUnpublished(String url) {
        if (owner.destroyed) {
            return;
        }
        // A publish URL is added back only while publishStopped is set and the engine named a URL.
        if (url != null && owner.publishStopped) {
            owner.addPublishUrl();
        }
    }

    @Override
    public void onStreamPublished(String url, int error) {
        if (owner.destroyed) {
            return;
        }
        if (error != 0 && owner.publishStopped) {
            // Codes 1, 10 and 154 only report the status change with true; 155 reports it with
            // false and also adds the publish URL again.
            if (error == 1 || error == 10 || error == 154) {
                if (owner.listener != null) {
                    owner.listener.onLiveStatusChanged(true);
                }
            } else if (error == 155) {
                if (owner.listener != null) {
                    owner.listener.onLiveStatusChanged(false);
                }
                owner.addPublishUrl();
            }
        }
    }

    @Override
    public void onRtmpStreamingStateChanged(String channelId, int result, int error) {
        if (owner.destroyed) {
            return;
        }
        // 2: streaming running, 4: streaming failed
        if (result == 2) {
            if (owner.listener != null) {
                if (!owner.publishStarted) {
                    owner.listener.onPublishStarted();
                }
            }
            // The running state clears failureNotified and marks publishing as started, so a
            // repeat of state 2 does not call onPublishStarted twice.
            owner.failureNotified = false;
            owner.publishStarted = true;
            owner.publishStopped = false;
        } else if (result == 4) {
            if (owner.publishStarted) {
                if (owner.listener != null) {
                    owner.listener.onLiveStatusChanged(true);
                }
            }
            owner.publishStarted = false;
            owner.failureNotified = true;
        }
    }

    @Override
    public void onAudioVolumeIndication(final List<VolumeInfo> speakers) {
        if (owner.listener != null) {
            owner.listener.onVolumeChanged(speakers);
        }
    }

    @Override
    public void onChannelMediaRelayStateChanged(boolean success) {
        super.onChannelMediaRelayStateChanged(success);
        if (owner.eventListener != null) {
            owner.eventListener.onMuteChanged(success);
        }
    }

    @Override
    public void onJoinChannelSuccess() {
        // alreadyPublishing is set before the destroyed check, so only the first join is handled
        // even if it arrives after destroy; from then on it also makes onError return early.
        if (owner.alreadyPublishing) {
            return;
        }
        owner.alreadyPublishing = true;
        if (owner.destroyed) {
            return;
        }
        owner.publishStopped = false;
        // Play type "6" and multi-live rooms count as publishing as soon as the channel is joined;
        // other rooms first update transcoding and add the publish URL.
        if (TextUtils.equals(owner.livePlayType, "6") || owner.isMultiLive()) {
            if (owner.listener != null) {
                if (!owner.publishStarted) {
                    owner.listener.onPublishStarted();
                }
            }
            owner.publishStarted = true;
        } else {
            owner.updateTranscoding();
            owner.addPublishUrl();
        }
    }

    @Override
    public void onConnectionStateChanged(int state) {
        if (owner.destroyed) {
            return;
        }
        if (owner.listener != null) {
            owner.listener.onConnectionStateChanged(state);
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        // Error 17 is ignored outright, and so is every error once a channel join has been
        // handled.
        if (errorCode == 17) {
            return;
        }
        if (owner.destroyed) {
            return;
        }
        if (owner.alreadyPublishing) {
            return;
        }
        owner.publishStarted = false;
        if (owner.listener != null) {
            // failureNotified limits onConnectionLost to one call until a running streaming state
            // clears it.
            if (!owner.failureNotified) {
                owner.listener.onConnectionLost();
            }
        }
        owner.failureNotified = true;
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        if (owner.eventListener != null) {
            owner.eventListener.onSpeakingChanged(uid, reason);
        }
    }

    @Override
    public void onUserJoined(int uid) {
        super.onUserJoined(uid);
        if (owner.eventListener != null) {
            owner.eventListener.onVolumeChanged(uid, 0);
        }
    }
}
