/*
 * Drives local camera capture, beauty processing and remote video views for an Agora-backed call.
 * initLocalPreviewVideo must run first: it takes the shared camera manager from RenderManager,
 * takes the beauty engine from its preprocessor, and wires up preview, capture size and frame
 * rate. After that, the lifecycle calls start and stop capture, with preview start and stop posted
 * to the render thread. The engine fetched in the constructor sets up the remote views.
 */
package com.pelraria.rtc.engine.agora;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.busniess.videochat.bean.CallTimeBean;
import com.pelraria.beauty.CameraOrientation;
import com.pelraria.module.beauty.panel.BeautyPanel;
import com.pelraria.module.beauty.processor.BeautyPreprocessor;
import com.pelraria.module.beauty.processor.FrameObserver;
import com.pelraria.rtc.engine.RtcEngineManager;
import com.pelraria.rtc.engine.RtcVideoProcess;
import com.pelraria.videochat.render.RenderManager;

import crypto.BeautyEngine;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.rtc.RtcEngine;

public class RtcVideoPresenter implements RtcVideoProcess {
    private AgoraRtcEngine rtcEngine;
    private FragmentActivity activity;
    CameraVideoManager cameraManager;//本地摄像头推测的画面先通过这个路由引流到美颜处理
    BeautyEngine renderer;

    private BeautyPanel beautyHelper;

    /**
     * onResume and onPause both clear every pending message on this main-thread handler.
     */
    final Handler mainHandler = new CaptureHandler(this, Looper.getMainLooper());

    boolean resumed;

    private int cameraFacing = 1;
    boolean active;

    private TextureView localPreview;
    private View remoteSurfaceView;

    public RtcVideoPresenter(FragmentActivity activity) {
        this.activity = activity;
        // Always uses the engine registered under "1", cast to the Agora implementation, whatever
        // channel the caller is on.
        rtcEngine = (AgoraRtcEngine) RtcEngineManager.getInstance().getEngine("1");
    }

    final void startCameraCapture() {
        if (null != cameraManager) {
            cameraManager.startCapture();
        }

        if (null != renderer) {
            // Preview start runs on RenderManager's render thread, and only once
            // initLocalPreviewVideo has set the renderer.
            RenderManager.getInstance().post(new StartPreviewTask(this));
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        RenderManager.getInstance().post(new StopPreviewTask(this));
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        resumed = true;
        startCameraCapture();
        mainHandler.removeCallbacksAndMessages(null);

        // Because older messages are cleared first, repeated resumes leave one delayed message,
        // due 1000 ms after the latest resume.
        mainHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onDestroy() {
        if (cameraManager != null) {
            // Detaches the listener, because the camera manager is held by the RenderManager
            // singleton and would otherwise keep calling back into this presenter.
            cameraManager.setCameraStateListener(null);
        }
    }

    @Override
    public void finish() {
    }

    /**
     * 创建远端用户预览
     */
    public View createRemoteView(int uid) {
        // The view is returned but not attached to any layout. Unlike setupRemoteVideo, it is not
        // kept for getRemoteSurfaceView.
        SurfaceView surfaceView = RtcEngine.CreateRendererView(activity);
        rtcEngine.setupRemoteVideo(String.valueOf(uid), surfaceView);

        return surfaceView;
    }

    @Override
    public void setupRemoteVideo(int uid, FrameLayout containVideoView) {
        if (null == containVideoView) {
            return;
        }

        remoteSurfaceView = RtcEngine.CreateRendererView(activity);
        rtcEngine.setupRemoteVideo(String.valueOf(uid), remoteSurfaceView);
        containVideoView.addView(remoteSurfaceView);
    }


    /**
     * 添加本地预览
     */
    public void attachPreview(TextureView textureView, FragmentActivity activity) {
        this.activity = activity;
        this.localPreview = textureView;

        // Uses whatever renderer is set at this point, which is null until initLocalPreviewVideo
        // has run.
        beautyHelper = new BeautyPanel(activity, renderer);

        if (null != cameraManager) {
            cameraManager.setLocalPreview(localPreview);
        }

    }

    @Override
    public void initLocalPreviewVideo(TextureView mLocalPreview, CallTimeBean callTimeBean) {
        localPreview = mLocalPreview;

        // Preprocessing is enabled and the camera turned on before the preprocessor is initialised
        // and its beauty engine taken. The cast holds because RenderManager builds the manager
        // with a BeautyPreprocessor.
        cameraManager = RenderManager.getInstance().getCameraManager();

        cameraManager.getPreprocessor().enablePreProcess(true);
        rtcEngine.enableCamera(true);
        cameraManager.getPreprocessor().initPreprocessor();
        renderer = ((BeautyPreprocessor)cameraManager.getPreprocessor()).getEngine();

        if (null != activity) {
            beautyHelper = new BeautyPanel(activity, renderer);
        }
        cameraManager.setCameraStateListener(new CaptureStateAdapter(this));
        rtcEngine.setVideoConfig(callTimeBean);
        // Picture size comes from duration and talkDuration, and frame rate from waitDuration.
        // VideoChannel sets these to 720 and 960 for channel "2", 480 and 640 for any other
        // channel, and 15.
        cameraManager.setPictureSize(callTimeBean.duration, callTimeBean.talkDuration);
        cameraManager.setFrameRate(callTimeBean.waitDuration);

        cameraManager.setFacing(0);
        cameraManager.setLocalPreviewMirror(0);

        if (null != localPreview) {
            cameraManager.setLocalPreview(localPreview);
        }

        rtcEngine.setVideoFrameListener(new FrameObserver());
    }

    @Override
    public void switchCamera() {
        if (null != cameraManager) {
            cameraManager.switchCamera();
        }

        // Flips the facing between 1 and 0, starting from 1, so the beauty engine follows the
        // camera switch.
        cameraFacing = 1 - cameraFacing;
        renderer.switchCamera(cameraFacing, CameraOrientation.findCameraOrientation(cameraFacing));
    }

    @Override
    public void showMeiYan(View v) {
        if (null != beautyHelper) {
            beautyHelper.show(activity, v);
        }
    }

    @Override
    public View getRemoteSurfaceView() {
        return remoteSurfaceView;
    }

    public void setBeautyEnabled(boolean enabled) {
        if (null != beautyHelper) {
            beautyHelper.setEnabled(enabled);
        }
    }
}
