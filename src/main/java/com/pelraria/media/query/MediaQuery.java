package com.pelraria.media.query;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Abstract base class for querying media content providers.
 * Subclasses define specific query parameters for images, videos, etc.
 *
 * @param <T> the type of media item to return
 */
public abstract class MediaQuery<T> {

    /**
     * Supplies the ContentResolver for queryAll and for any extra lookups a subclass makes in
     * toItem.
     */
    protected Context context;

    public MediaQuery(Context context) {
        this.context = context;
    }

    // --- Abstract methods that subclasses must implement ---

    /**
     * Converts a cursor row into a media item.
     */
    protected abstract T toItem(Cursor cursor);

    /**
     * Returns the sort order for the query.
     */
    protected abstract String getSortOrder();

    /**
     * Returns the projection columns for the query.
     */
    protected abstract String[] getProjection();

    /**
     * Returns the content URI for the query.
     */
    protected abstract Uri getUri();

    /**
     * Returns the selection clause for the query.
     */
    protected abstract String getSelection();

    /**
     * Returns the selection arguments for the query.
     */
    protected abstract String[] getSelectionArgs();

    /**
     * Executes the query and returns all media items.
     */
    public ArrayList<T> queryAll() {
        // Never null: if the query throws, the caller gets the rows read before the failure,
        // possibly none.
        ArrayList<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            // getSelection() and getSelectionArgs() must line up, one placeholder per argument, in
            // order.
            cursor = resolver.query(getUri(), getProjection(), getSelection(), getSelectionArgs(), getSortOrder());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    T item = toItem(cursor);
                    // A subclass returns null from toItem to drop a row.
                    if (item != null) {
                        result.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after a failed read.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
