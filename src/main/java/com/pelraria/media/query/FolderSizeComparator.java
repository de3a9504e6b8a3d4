package com.pelraria.media.query;

import com.pelraria.common.imagepicker.bean.ImageFolder;

import java.util.Comparator;

/**
 * Comparator that sorts image folders by their number of media files in descending order.
 */
final class FolderSizeComparator implements Comparator<ImageFolder> {

    @Override
    public int compare(ImageFolder o1, ImageFolder o2) {
        // Larger folders come first; equal counts return 0, so a stable sort keeps their prior
        // order.
        if (o1.getMediaFiles().size() > o2.getMediaFiles().size()) {
            return -1;
        }
        if (o1.getMediaFiles().size() < o2.getMediaFiles().size()) {
            return 1;
        }
        return 0;
    }
}
