/*
 * Supplies MediaQuery with the image-specific query parts: the external images URI, a selection
 * limited to JPEG and PNG, newest-taken-first ordering and a six-column projection. queryAll calls
 * these to run the provider query, then calls toItem on each row to turn the same six columns into
 * a MediaFile marked as type 1.
 */
package com.pelraria.media.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelraria.common.imagepicker.bean.MediaFile;

/**
 * MediaStore query for images (JPEG / PNG).
 */
public class ImageQuery extends MediaQuery<MediaFile> {

    public ImageQuery(Context context) {
        super(context);
    }

    @Override
    protected MediaFile toItem(Cursor cursor) {
        // Each column is looked up by name, so every column read here must also be listed in
        // getProjection.
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        String mime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
        // The int read from the cursor is boxed into an Integer for setFolderId.
        Integer bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
        String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        long dateToken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));

        MediaFile mediaFile = new MediaFile();
        // Type 1 marks images; VideoQuery marks its items with 2.
        mediaFile.setType(1); // image
        mediaFile.setPath(path);
        mediaFile.setMime(mime);
        mediaFile.setFolderId(bucketId);
        mediaFile.setFolderName(bucketName);
        mediaFile.setDateToken(dateToken);
        mediaFile.setSize(size);
        return mediaFile;
    }

    @Override
    protected String getSortOrder() {
        // The provider returns rows newest first; MediaFolderGrouper still re-sorts by date token
        // after grouping.
        return MediaStore.Images.Media.DATE_TAKEN + " desc";
    }

    @Override
    protected String[] getProjection() {
        return new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.SIZE
        };
    }

    @Override
    protected Uri getUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String getSelection() {
        // The two placeholders are bound in order to the two values from getSelectionArgs, so both
        // methods must keep the same count.
        return MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
    }

    @Override
    protected String[] getSelectionArgs() {
        return new String[]{"image/jpeg", "image/png"};
    }
}
