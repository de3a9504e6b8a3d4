package com.pelraria.media.query;

import com.pelraria.common.imagepicker.bean.MediaFile;

import java.util.Comparator;

/**
 * Comparator that sorts media files by date token in descending order.
 */
final class DateTokenComparator implements Comparator<MediaFile> {

    @Override
    public int compare(MediaFile o1, MediaFile o2) {
        // Explicit comparisons avoid overflow from narrowing the difference of two long tokens to
        // int.
        if (o1.getDateToken() > o2.getDateToken()) {
            return -1;
        }
        if (o1.getDateToken() < o2.getDateToken()) {
            return 1;
        }
        return 0;
    }
}
