/*
 * Builds MP4 MediaFile items from the external video store for MediaQuery.queryAll. For each row,
 * toItem reads ten projected columns and runs a second provider query to find the thumbnail path
 * for that row's _ID. It then returns null for a row with no path, an unreadable or empty file, or
 * a duration under one second. queryAll skips null items, so those videos never reach the result
 * list.
 */
package com.pelraria.media.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelraria.common.imagepicker.bean.MediaFile;

import java.io.File;

/**
 * MediaStore query for videos (MP4), including their thumbnail paths.
 */
public class VideoQuery extends MediaQuery<MediaFile> {

    public VideoQuery(Context context) {
        super(context);
    }

    @Override
    protected MediaFile toItem(Cursor cursor) {
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        String mime = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
        Integer bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
        String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
        long dateToken = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
        // DURATION is read as an int and widened to long; it is later compared against 1000, one
        // second in the provider's millisecond units.
        long duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
        // _ID is the key matched against the thumbnail table's VIDEO_ID column below.
        int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
        int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
        int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
        // Query thumbnail
        String videoThumb = "";
        // A separate cursor is opened for each video row and closed in the finally block. Any
        // failure leaves videoThumb as the empty string rather than aborting the row.
        Cursor thumbCursor = null;
        try {
            String[] projection = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
            String selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
            String[] selectionArgs = new String[]{String.valueOf(videoId)};
            thumbCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            // Only the first matching thumbnail row is used; when no row matches, the empty string
            // stays in place.
            if (thumbCursor != null && thumbCursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the column is absent; the catch below handles
                // it.
                videoThumb = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (thumbCursor != null) {
                try {
                    thumbCursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (path == null) {
            // A null item tells queryAll to skip this row.
            return null;
        }
        // Filter out unreadable or too-short videos
        File file = new File(path);
        // File.length() is 0 for a missing file, so that case is dropped as well. Example: a
        // readable 900 ms clip returns null, while a 1000 ms clip passes.
        if (!file.canRead() || file.length() <= 0 || duration < 1000) {
            return null;
        }
        MediaFile mediaFile = new MediaFile();
        // Type 2 marks videos, as opposed to the 1 that ImageQuery uses.
        mediaFile.setType(2); // video
        mediaFile.setPath(path);
        mediaFile.setMime(mime);
        mediaFile.setFolderId(bucketId);
        mediaFile.setFolderName(bucketName);
        mediaFile.setDateToken(dateToken);
        mediaFile.setDuration(duration);
        mediaFile.setSize(size);
        mediaFile.setVideoThumb(videoThumb);
        mediaFile.setWidth(width);
        mediaFile.setHeight(height);
        return mediaFile;
    }

    @Override
    protected String getSortOrder() {
        // The provider returns rows newest-added first; MediaFolderGrouper re-sorts by date token
        // afterwards.
        return MediaStore.Video.Media.DATE_ADDED + " DESC";
    }

    @Override
    protected String[] getProjection() {
        // Must include _ID, DURATION, WIDTH and HEIGHT, because toItem reads each of them by name.
        return new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT
        };
    }

    @Override
    protected Uri getUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String getSelection() {
        // The positional %1$s produces "mime_type IN (?,?)", with two placeholders bound to
        // getSelectionArgs.
        return String.format("%1$s IN (?,?)", MediaStore.Video.Media.MIME_TYPE);
    }

    @Override
    protected String[] getSelectionArgs() {
        return new String[]{"video/mp4", "video/ext-mp4"};
    }
}
