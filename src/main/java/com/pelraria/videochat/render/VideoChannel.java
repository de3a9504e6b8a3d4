/*
 * Wraps one named RTC channel: the engine is looked up by channel name, and a video controller
 * exists only after initLocalPreview. Preview, remote video, beauty panel and lifecycle calls go
 * to that controller when it exists; otherwise they are skipped or sent straight to the engine.
 * Audio, speaker and event handler calls always go to the engine. release finishes the controller
 * and then leaves the channel, clearing the handler and destroying the engine.
 */
package com.pelraria.videochat.render;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.busniess.videochat.bean.CallTimeBean;
import com.pelraria.rtc.engine.BaseRtcEngine;
import com.pelraria.rtc.engine.JoinConfig;
import com.pelraria.rtc.engine.RtcEngineManager;
import com.pelraria.rtc.engine.RtcEventListener;
import com.pelraria.rtc.engine.RtcVideoProcess;
import com.pelraria.rtc.engine.RtcVideoProcessFactory;

public class VideoChannel {
    private String channelName;
    private BaseRtcEngine rtcEngine;
    private RtcVideoProcess controller;

    public VideoChannel(String channelName) {
        this.channelName = channelName;

        rtcEngine = RtcEngineManager.getInstance().getEngine(this.channelName);
    }

    public int joinChannel(JoinConfig engineConfig) {
        if (null == controller) {
            // The camera is disabled first when initLocalPreview has not run; the engine's join
            // result is returned unchanged.
            rtcEngine.enableCamera(false);
        }

        return rtcEngine.joinChannel(engineConfig);
    }

    public void release() {
        if (null != controller) {
            controller.finish();
        }

        leaveChannel();
    }

    public void setupRemoteVideo(int uid, FrameLayout containVideoView) {
        if (null != controller) {
            controller.setupRemoteVideo(uid, containVideoView);
        } else {
            // With no controller, the engine is still given the user id, but with no view to
            // render into.
            rtcEngine.setupRemoteVideo(String.valueOf(uid), null);
        }
    }

    public void showMeiYan(View view) {
        if (null != controller) {
            controller.showMeiYan(view);
        }
    }

    public void initLocalPreview(FragmentActivity activity, TextureView textureView) {
        // 初始化本地视频流预览
        controller = RtcVideoProcessFactory.createWithActivity(channelName, activity);

        // Frame rate is 15 for every channel. Channel "2" gets 720, 960 and 1200, and any other
        // channel 480, 640 and 800. RtcVideoPresenter uses the first two as the camera picture
        // size, and the whole bean also goes to the engine's video config.
        CallTimeBean callTimeBean = new CallTimeBean();
        callTimeBean.waitDuration = 15;
        if ("2".equals(channelName)) {
            callTimeBean.duration = 720;
            callTimeBean.talkDuration = 960;
            callTimeBean.bonusDuration = 1200;
        } else {
            callTimeBean.duration = 480;
            callTimeBean.talkDuration = 640;
            callTimeBean.bonusDuration = 800;
        }
        controller.initLocalPreviewVideo(textureView, callTimeBean);
    }

    public void setEventListener(RtcEventListener handler) {
        rtcEngine.setEventHandler(handler);
    }

    public void enableSpeaker(boolean enableSpeaker) {
        rtcEngine.enableSpeaker(enableSpeaker);
    }

    public View getRemoteSurfaceView() {
        if (null != controller) {
            return controller.getRemoteSurfaceView();
        }

        return null;
    }

    public void muteLocalAudio(boolean muteLocalAudio) {
        rtcEngine.muteLocalAudioStream(muteLocalAudio);
    }

    public void leaveChannel() {
        // Leaves the room, then drops the event handler before destroying the engine, so the
        // handler is gone by teardown.
        rtcEngine.leaveRoom();
        rtcEngine.removeEventHandler();
        rtcEngine.destroyEngine(null);
    }

    public void muteLocalVideo(boolean muteLocalVideo) {
        rtcEngine.muteLocalVideoStream(muteLocalVideo);
    }

    public void onDestroy() {
        if (null != controller) {
            controller.onDestroy();
        }
    }

    public void onPause() {
        if (null != controller) {
            controller.onPause();
        }
    }

    public void onResume() {
        if (null != controller) {
            controller.onResume();
        }
    }

    public void switchCamera() {
        if (null != controller) {
            controller.switchCamera();
        }
    }
}
