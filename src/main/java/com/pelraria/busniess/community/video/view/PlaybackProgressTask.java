/*
 * Drives a one-second tick for the full-screen player for as long as it stays posted on the shared
 * static handler. Because each run re-posts itself first, stopping it requires removing this
 * Runnable from that handler. Each run reads the duration and position from the player's video
 * view and sets each milestone flag at most once. It then pushes the values to the overlay's seek
 * bar and time labels.
 */
package com.pelraria.busniess.community.video.view;

/**
 * Runs once per second: adds to the play time, reschedules itself, marks the
 * start and quarter milestones and pushes the progress to the overlay.
 */
class PlaybackProgressTask implements Runnable {

    final FullScreenVideoPlayView playView;
    boolean reportedStart;
    boolean reportedQuarter;
    boolean reportedHalf;
    boolean reportedThreeQuarter;

    PlaybackProgressTask(FullScreenVideoPlayView playView) {
        this.playView = playView;
        reportedStart = false;
        reportedQuarter = false;
        reportedHalf = false;
        reportedThreeQuarter = false;
    }

    @Override
    public void run() {
        // Counts ticks rather than actual playback: the time grows by 1000 ms on every run,
        // whatever the player's position.
        playView.playTime += 1000;
        FullScreenVideoPlayView.handler.postDelayed(this, 1000);

        int duration = playView.videoView.getDuration();
        int position = playView.videoView.getCurrentPosition();

        // The position > 0 guard keeps every flag unset until the player reports some progress.
        if (position > 0 && !reportedStart) {
            reportedStart = true;
        }
        // Example: with a duration of 60000 ms, this flag is set once the position reaches 15000.
        // Integer division truncates, so a duration of 10 gives a threshold of 2.
        if (position > 0
                && position >= duration / 4
                && !reportedQuarter) {
            reportedQuarter = true;
        }
        if (position > 0
                && position >= duration / 2
                && !reportedHalf) {
            reportedHalf = true;
        }
        // The multiplication happens before the division, so a duration of 10 gives 30 / 4 = 7.
        if (position > 0
                && position >= (duration * 3 / 4)
                && !reportedThreeQuarter) {
            reportedThreeQuarter = true;
        }

        // The overlay is optional; without one, only the play time and the flags change.
        if (playView.videoDscView != null) {
            playView.videoDscView.updateProgress(
                    playView.videoView.getDuration(),
                    playView.videoView.getCurrentPosition());
        }
    }
}
