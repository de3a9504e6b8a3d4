/*
 * Lists KTV songs with a button on each row whose label and style follow the song's status string.
 * Status "1" shows already chosen, "2" shows download progress, "-1" shows preparing, and any
 * other value shows a request button. A tap goes through MusicItemClickListener into requestSong
 * or requestSongFromUrl. These disable the button, move a status "0" song to "-1" and call
 * KtvMusicApi.chooseSong with roomId. startPlayback takes a song resource, marks the song "2" and
 * starts the lyric and music downloads through KtvMusicCache; a MusicPlayListener receives the
 * music download result.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.bean.KtvMusicResource;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;
import com.pelraria.busniess.chatroom.manager.KtvMusicCache;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.util.List;

public class MusicNormalListAdapter extends RecyclerView.Adapter<MusicNormalListAdapter.MusicNormalViewHolder> {

    private final List<KtvMusic> musicList;
    /**
     * Sent with every chooseSong request made from this adapter.
     */
    final String roomId;

    public static class MusicNormalViewHolder extends RecyclerView.ViewHolder {

        private final ImageView cover;
        private final TextView nameView;
        private final TextView singerView;
        final MediumBoldTextView editButton;
        /**
         * Each holder builds its own pair of drawables with 16 dp corners, so rows do not share a
         * background instance.
         */
        private final GradientDrawable orangeBackground;
        private final GradientDrawable grayBackground;

        public MusicNormalViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_music_name);
            singerView = itemView.findViewById(R.id.tv_singer);
            editButton = itemView.findViewById(R.id.tv_edit_music);
            orangeBackground = DrawableUtils.createGradient(
                    DensityUtils.dpIntToPx(16),
                    new int[]{-38245, -47767},
                    GradientDrawable.Orientation.LEFT_RIGHT);
            grayBackground = DrawableUtils.createSolidRounded(Color.parseColor("#F3F3F3"), DensityUtils.dpIntToPx(16));
        }
    }

    public MusicNormalListAdapter(List<KtvMusic> musicList, String roomId) {
        this.musicList = musicList;
        this.roomId = roomId;
    }

    @Override
    public MusicNormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(
                                R.layout.item_music_normal_layout, parent, false
                        );
        return new MusicNormalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MusicNormalViewHolder holder, int position) {
        KtvMusic music = musicList.get(position);
        holder.nameView.setText(music.getName());
        holder.singerView.setText(music.getSinger());
        // The three named statuses all use the grey style and differ only in their text. A null or
        // unknown status falls through to the request-song style.
        if (TextUtils.equals("1", music.getStatus())) {
            holder.editButton.setText("已点");
            holder.editButton.setTextColor(Color.parseColor("#B4B4B4"));
            holder.editButton.setBackground(holder.grayBackground);
        } else if (TextUtils.equals("2", music.getStatus())) {
            // A song in status "2" with a total progress of 40 shows "40%"; the label changes only
            // when the row is rebound.
            holder.editButton.setText(music.getTotalProgress() + "%");
            holder.editButton.setTextColor(Color.parseColor("#B4B4B4"));
            holder.editButton.setBackground(holder.grayBackground);
        } else if (TextUtils.equals("-1", music.getStatus())) {
            holder.editButton.setText("准备中");
            holder.editButton.setTextColor(Color.parseColor("#B4B4B4"));
            holder.editButton.setBackground(holder.grayBackground);
        } else {
            holder.editButton.setText("点歌");
            holder.editButton.setTextColor(Color.parseColor("#FFFFFF"));
            holder.editButton.setBackground(holder.orangeBackground);
        }
        // The cover uses 10 dp rounded corners, with icon_default_icon as the placeholder image.
        ImageLoader.loadCroppedRounded(holder.cover.getContext(), holder.cover, music.getPoster(),
                DensityUtils.dpIntToPx(10), R.drawable.icon_default_icon);
        // The listener captures this bind's position. Row refreshes it triggers are keyed to that position.
        holder.editButton.setOnClickListener(new MusicItemClickListener(this, holder, music, position));
    }

    /**
     * Set to true by release(); the adapter never clears it.
     */
    boolean released;

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    final void startPlayback(int position, KtvMusicResource resource, TextView statusText, KtvMusic bean,
            boolean fromInterrupt) {
        // A song already in status "1" is not downloaded again, and its row is left as it is.
        if (TextUtils.equals("1", bean.getStatus())) {
            return;
        }
        String downloadUrl = resource.getPlayUrl();
        String lyricUrl = resource.getLyric();
        // Marking the song "2" before the downloads start makes the row show progress. It also
        // makes requestSong and requestSongFromUrl return early for this song while the download
        // runs.
        bean.setStatus("2");
        // The row is refreshed at its list index.
        notifyItemChanged(position);
        // The lyric and the music are both downloaded under the song id. Only the music download
        // has a listener, which gets the position and the fromInterrupt flag.
        KtvMusicCache.getInstance().download(lyricUrl, bean.getId());
        KtvMusicCache.getInstance().downloadMusic(downloadUrl, bean.getId(),
                new MusicPlayListener(this, fromInterrupt, bean, statusText, position));
    }

    public void release() {
        released = true;
    }

    /**
     * The button is disabled first, so it stays disabled on the status "2" early return below. Status
     * "2" means a download is already running.
     */
    final void requestSong(TextView statusText, KtvMusic bean, int position) {
        statusText.setEnabled(false);
        if (TextUtils.equals("2", bean.getStatus())) {
            return;
        }
        // A negative cached position stops the request here, before any status change.
        if (KtvMusicPlayer.getInstance().getCachedPosition() < 0) {
            statusText.setEnabled(true);
            UserErrorToaster.showErrorMessage("歌曲点播失败");
            return;
        }
        // Only a status "0" song is moved to preparing and redrawn. Songs with other statuses keep
        // their state, but chooseSong is still called for them.
        if (TextUtils.equals("0", bean.getStatus())) {
            bean.setStatus("-1");
            notifyItemChanged(position);
        }
        // The result goes to MusicRetryCallback with the same position, button and song.
        KtvMusicApi.chooseSong(roomId, bean.getId(), "0",
                new MusicRetryCallback(this, position, statusText, bean));
    }

    /**
     * Runs the same checks and status change as requestSong. The chooseSong result goes to
     * MusicRequestCallback, which also gets songName.
     */
    final void requestSongFromUrl(String songName, TextView statusText, KtvMusic bean, int position) {
        statusText.setEnabled(false);
        if (TextUtils.equals("2", bean.getStatus())) {
            return;
        }
        if (KtvMusicPlayer.getInstance().getCachedPosition() < 0) {
            statusText.setEnabled(true);
            UserErrorToaster.showErrorMessage("歌曲点播失败");
            return;
        }
        if (TextUtils.equals("0", bean.getStatus())) {
            bean.setStatus("-1");
            notifyItemChanged(position);
        }
        KtvMusicApi.chooseSong(roomId, bean.getId(), "0",
                new MusicRequestCallback(this, songName, bean, position, statusText));
    }
}
