package com.pelraria.media.query;

import com.pelraria.common.imagepicker.bean.ImageFolder;
import com.pelraria.common.imagepicker.bean.MediaFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups a list of media files by their folder (bucket).
 * Each folder contains all its media files and the cover image path.
 */
public class MediaFolderGrouper {

    /**
     * Groups media files by their bucket (folder) id.
     *
     * @param files the list of media files to group
     * @return a list of ImageFolder objects, sorted by size descending
     */
    public static List<ImageFolder> groupByFolder(ArrayList<MediaFile> files) {
        // Empty or null input returns null, not an empty list.
        if (files == null || files.isEmpty()) {
            return null;
        }
        Map<Integer, ImageFolder> folderMap = new HashMap<>();

        // Sort files by date token descending
        Collections.sort(files, new DateTokenComparator());

        // Create an "all" folder containing everything
        ImageFolder all = new ImageFolder(-1, "全部图片", files.get(0).getPath(), files);
        // The caller's list is sorted in place and then shared by this folder, so its cover is the
        // newest file.
        folderMap.put(-1, all);

        // Group files into their respective folders
        int size = files.size();
        for (int i = 0; i < size; i++) {
            MediaFile file = files.get(i);
            int key = file.getFolderId();
            ImageFolder folder = folderMap.get(key);
            if (folder == null) {
                // A folder's cover is the first file seen, which is its newest because files are
                // already sorted.
                folder = new ImageFolder(key, file.getFolderName(), file.getPath(), new ArrayList<>());
            }
            ArrayList<MediaFile> folders = folder.getMediaFiles();
            folders.add(file);
            folder.setMediaFiles(folders);
            folderMap.put(key, folder);
        }

        // Sort folders by size descending
        List<ImageFolder> folderArrayList = new ArrayList<>();
        for (int key : folderMap.keySet()) {
            folderArrayList.add(folderMap.get(key));
        }
        // The all folder holds every file, so it sorts first; ties with a single bucket follow
        // HashMap iteration order.
        Collections.sort(folderArrayList, new FolderSizeComparator());
        return folderArrayList;
    }
}
