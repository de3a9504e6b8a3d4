/*
 * Drives local and remote video for a call through the ZegoRtcEngine registered under key "2",
 * which is the value that engine's getSdkType returns. initLocalPreviewVideo must run first: it
 * fetches the beauty renderer for that key, builds the effect panel and the frame filter, applies
 * the video settings and installs the filter as the engine's custom processing handler. Preview
 * starts only later, in onResume or restartPreviewVideo, and onPause stops it. Remote users are
 * played under stream IDs equal to their uid in decimal, and finish releases the filter and
 * detaches the engine's event handler.
 */
package com.pelraria.busniess.rtc.zego;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import crypto.BeautyEngine;

import com.pelraria.module.beauty.panel.BeautyPanel;
import com.pelraria.busniess.faceunity.zego.ZeGoVideoFilterByProcess;
import com.pelraria.busniess.videochat.bean.CallTimeBean;
import com.pelraria.rtc.engine.RtcEngineManager;
import com.pelraria.rtc.engine.RtcVideoProcess;
import com.pelraria.videochat.render.RenderManager;

public class ZeGoRtcVideoProcess implements RtcVideoProcess {

    private TextureView preView;
    private View remoteSurfaceView;
    private FragmentActivity activity;
    /**
     * Starts true, and switchCamera flips it before passing it on. So the first call passes false,
     * the second passes true again, and so on.
     */
    private boolean switchCameraEnable = true;

    private BeautyEngine mFURenderer;
    private BeautyPanel mEffectPanel;
    private ZegoRtcEngine engine;
    private ZeGoVideoFilterByProcess videoFilterByProcess;

    public ZeGoRtcVideoProcess(FragmentActivity activity) {
        this.activity = activity;
        engine = (ZegoRtcEngine) RtcEngineManager.getInstance().getEngine("2");
    }

    @Override
    public void finish() {
        // Call this only after initLocalPreviewVideo, the single place videoFilterByProcess is
        // assigned.
        videoFilterByProcess.stopAndDeAllocate();
        engine.removeEventHandler();
    }

    @Override
    public View getRemoteSurfaceView() {
        return remoteSurfaceView;
    }

    @Override
    public void initLocalPreviewVideo(TextureView textureView, CallTimeBean callTimeBean) {
        preView = textureView;
        mFURenderer = RenderManager.getInstance().getRendererForRoom("2");
        // With no activity the panel stays null, and showMeiYan then does nothing.
        if (activity != null) {
            mEffectPanel = new BeautyPanel(activity, mFURenderer);
        }
        videoFilterByProcess = new ZeGoVideoFilterByProcess(mFURenderer);
        engine.setVideoConfig(callTimeBean);
        engine.enableCustomVideoProcessing();
        engine.enableCamera(true);
        engine.setCustomVideoProcessHandler(videoFilterByProcess);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
        engine.stopPreview();
    }

    @Override
    public void onResume() {
        if (preView != null) {
            engine.startPreview(preView);
        }
    }

    public void restartPreviewVideo(TextureView textureView, FragmentActivity activity) {
        this.activity = activity;
        preView = textureView;
        if (mFURenderer != null) {
            mEffectPanel = new BeautyPanel(activity, mFURenderer);
        }
        engine.startPreview(textureView);
    }

    public View setupRemoteVideo(int uid) {
        // The view is not stored in remoteSurfaceView, so the caller must attach it and keep track
        // of it.
        TextureView remoteView = new TextureView(activity);
        remoteView.setVisibility(View.VISIBLE);
        engine.setupRemoteVideo(uid + "", remoteView);
        return remoteView;
    }

    @Override
    public void setupRemoteVideo(int uid, FrameLayout videoView) {
        if (videoView != null) {
            remoteSurfaceView = new TextureView(activity);
            remoteSurfaceView.setVisibility(View.VISIBLE);
            engine.setupRemoteVideo(uid + "", remoteSurfaceView);
            videoView.addView(remoteSurfaceView);
        } else {
            // With no container, the stream is still played, but with no view to draw on.
            engine.setupRemoteVideo(uid + "", null);
        }
    }

    @Override
    public void showMeiYan(View parentView) {
        if (mEffectPanel != null) {
            mEffectPanel.show(activity, parentView);
        }
    }

    @Override
    public void switchCamera() {
        switchCameraEnable = !switchCameraEnable;
        engine.useFrontCamera(switchCameraEnable);
    }

}
