/*
 * Converts seek bar progress into a playback position by scaling it with the view's duration over
 * 1000, both for the time label and for the seek request.
 */
package com.pelraria.busniess.community.video.view;

import android.widget.SeekBar;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.comment.list.CommentConverter;

class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoDscView view;

    VideoSeekBarListener(VideoDscView view) { this.view = view; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 250 with duration 60000 gives 15000. Integer division truncates,
        // and onStopTrackingTouch uses the same formula, so the label matches the seek target.
        int i = seekBar.getProgress() * view.duration / 1000;
        view.curPosText.setText(CommentConverter.formatDuration(String.valueOf(i)));
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        TrackMethodHook.onStopTrackingTouch(this, seekBar);
        if (view.controlListener != null) {
            view.controlListener.seekTo(seekBar.getProgress() * view.duration / 1000);
        }
    }
}
