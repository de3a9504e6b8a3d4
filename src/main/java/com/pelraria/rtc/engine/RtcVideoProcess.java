/*
 * Controls local preview, remote rendering, camera switching and lifecycle for a video call,
 * hiding which SDK does the work. RtcVideoProcessFactory picks the implementation.
 */
package com.pelraria.rtc.engine;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pelraria.busniess.videochat.bean.CallTimeBean;

public interface RtcVideoProcess {
    View getRemoteSurfaceView();

    void initLocalPreviewVideo(TextureView textureView, CallTimeBean callTimeBean);

    void onDestroy();

    void onResume();

    void onPause();

    void setupRemoteVideo(int uid, FrameLayout flContainerRemote);

    void switchCamera();

    void finish();

    void showMeiYan(View btnMeiYan);
}
