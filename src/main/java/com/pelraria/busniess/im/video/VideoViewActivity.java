/*
 * Shows a still picture while a video prepares, then plays the video in its place, pausing when
 * the page leaves the foreground and stopping playback when it is destroyed.
 */
package com.pelraria.busniess.im.video;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.pelraria.business.image.ImageLoader;
import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

/**
 * Plays a chat video full screen (CustomMessageImageHolder.openVideo): the snapshot
 * ("camera_image_path") shows until the video ("camera_video_path", a Uri) starts; a tap closes
 * the page, the end of the video leaves its last frame.
 */
public class VideoViewActivity extends Activity implements View.OnClickListener {

    private VideoView videoView;
    private ImageView snapshotView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        videoView = findViewById(R.id.video_view);
        snapshotView = findViewById(R.id.video_snapshot);
        FrameLayout root = findViewById(R.id.video_root);
        root.setOnClickListener(this);
        String imagePath = getIntent().getStringExtra("camera_image_path");
        // An empty or absent path skips loading the snapshot; the video still plays.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageLoader.loadImageDefault(snapshotView, imagePath);
        }
        // Read as a Parcelable Uri, not a string; without it nothing plays and only the snapshot
        // stays.
        Uri videoUri = getIntent().getParcelableExtra("camera_video_path");
        if (videoUri != null) {
            videoView.setVideoURI(videoUri);
            // Hiding the snapshot waits for onPrepared, so it stays up while the source loads and
            // start() is not called before the player is ready.
            videoView.setOnPreparedListener(mp -> {
                snapshotView.setVisibility(View.GONE);
                videoView.start();
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a running video, so a finished one or one still loading is left alone.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and frees the player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        finish();
    }
}
